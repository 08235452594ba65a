/*
 * Abstract panel view that shows business objects in a tree table whose rows are AuTreeTableNode
 * instances. The constructor calls init(), where subclasses fill columnArray, and then
 * buildDescriptors(), which turns each Column into entries of three table model descriptors.
 * refresh() builds a new model from createRootNode(), wraps it in a new AuTreeTable, restores the
 * expanded rows and calls the subclass's rendererTable(). Row lookups map a visible row to its
 * tree path and read a node's business object through getValueAt(-1). The nested renderer and
 * editor classes use those lookups with getCellBackground to colour cells, and spanSpannedColumns
 * merges the chosen columns over each expanded group.
 */
package ceab.aurora.client.ui;

import ceab.aurora.client.ui.renderers.AuRenderer;
import ceab.aurora.client.ui.spanview.CellSpan;
import ceab.aurora.client.ui.table.AuTreeTable;
import ceab.aurora.client.ui.table.AuTreeTableModel;
import ceab.aurora.client.ui.table.AuTreeTableModelAdapter;
import ceab.aurora.client.ui.table.AuTreeTableNode;
import ceab.aurora.client.ui.table.events.AuTreeTableMouseAdapter;
import ceab.aurora.service.Util;

import core.aurora.business.BusinessObject;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreePath;

public abstract class AuTreeTableView extends AuPanelView
{
    /**
     * Column indexes to merge vertically over each expanded top-level node and its children; the
     * empty default means no merging.
     */
    private int[] spannedColumns = new int[0];    
    
    public AuTreeTableView()
    {
        this("",false);
    }

    public AuTreeTableView(String caption)
    {
        this(caption,false);
    }

    public AuTreeTableView(boolean printable)
    {
        this("",printable);
    }

    public AuTreeTableView(String caption, boolean printable)
    {
        // init() must run before buildDescriptors(), which reads columnArray; since it is called
        // from this constructor, fields declared in a subclass are not yet initialised when init()
        // runs.
        super(caption, printable);
        init();
        buildDescriptors();
    }
    
    /**
     * One table column: header name, width, horizontal alignment, editability, tooltip and three
     * accessors, one per descriptor built in buildDescriptors (parent, single parent and leaf).
     */
    public class Column
    {
        public Column(String name, int width, int halign, ObjectAccessor singleSoAccessor, ObjectAccessor soAccessors, ObjectAccessor oAccessor)
        {
            this(name, width, halign,  false, singleSoAccessor, soAccessors, oAccessor);
        }
        
        /**
         * One accessor serves both the parent and single-parent descriptors; leaf rows get no
         * accessor.
         */
        public Column(String name, int width, int halign, ObjectAccessor singleSoAndSoAccessor)
        {
            this(name, width, halign,  false, singleSoAndSoAccessor, singleSoAndSoAccessor, null);
        }
        
        public Column(String name, int width, int halign, ObjectAccessor singleSoAndSoAccessor, String tooltip)
        {
            this(name, width, halign,  false, singleSoAndSoAccessor, singleSoAndSoAccessor, null, tooltip);
        }
        
        public Column(String name, int width, int halign, boolean editable, ObjectAccessor singleSoAndSoAccessor)
        {
            this(name, width, halign,  editable, singleSoAndSoAccessor, singleSoAndSoAccessor, null);
        }        

        /**
         * The parent descriptor gets no accessor here, only the single-parent and leaf descriptors
         * do.
         */
        public Column(String name, int width, int halign, ObjectAccessor singleSoAccessor, ObjectAccessor oAccessor)
        {
            this(name, width, halign, false, singleSoAccessor, null, oAccessor);
        }
        
        public Column(String name, int width, int halign, boolean editable, ObjectAccessor singleSoAccessor, ObjectAccessor soAccessor, ObjectAccessor oAccessor)
        {
            this(name, width, halign,  editable, singleSoAccessor, soAccessor, oAccessor, null);
        }
        
        public Column(String name, int width, int halign, boolean editable, ObjectAccessor singleSoAccessor, ObjectAccessor soAccessor, ObjectAccessor oAccessor, String tooltip)
        {
            this.name = name;
            this.width = width;
            this.halign = halign;
            this.editable = editable;
            singleParentAccessor = singleSoAccessor;
            parentAccessor = soAccessor;
            leafAccessor = oAccessor;
            // A null tooltip falls back to the column name, so the header always has a tooltip.
            this.tooltip = tooltip == null ? name : tooltip;
        }
        
        public String name;
        public int width;
        public int halign;
        public String tooltip;
        public ObjectAccessor parentAccessor;
        public ObjectAccessor singleParentAccessor;
        public ObjectAccessor leafAccessor;
        public boolean editable = false;
    }

    protected abstract void init();

    protected abstract AuTreeTableNode createRootNode();

    protected abstract Color getCellBackground(BusinessObject bo);
    
    public abstract BusinessObject getValueObject(int row);

    /**
     * Adds one column per Column to each of the three descriptors in the same order, so index i
     * names the same Column in all of them. Leaf columns are always added as not editable, while
     * the parent and single-parent columns take Column.editable. An empty columnArray yields three
     * empty descriptors.
     */
    protected void buildDescriptors()
    {
        parentTmd = new TableModelDescriptor();

        for (Column aColumnArray : columnArray)
        {
            parentTmd.addColumn(createParentAuTableColumn(aColumnArray), aColumnArray.editable);
        }

        singleParentTmd = new TableModelDescriptor();

        for (Column aColumnArray : columnArray)
        {
            singleParentTmd.addColumn(createSingleParentAuTableColumn(aColumnArray), aColumnArray.editable);
        }

        leafTmd = new TableModelDescriptor();

        for (Column aColumnArray : columnArray)
        {
            leafTmd.addColumn(createLeafParentAuTableColumn(aColumnArray), false);
        }
    }

    private AuTableColumn createSingleParentAuTableColumn(Column col)
    {
        return new AuTableColumn(col.name, col.name, col.singleParentAccessor, col.width, col.tooltip);
    }

    private AuTableColumn createLeafParentAuTableColumn(Column col)
    {
        return new AuTableColumn(col.name, col.name, col.leafAccessor, col.width, col.tooltip);
    }

    private AuTableColumn createParentAuTableColumn(Column col)
    {
        return new AuTableColumn(col.name, col.name, col.parentAccessor, col.width, col.tooltip);
    }

    public JTable getTable()
    {
        return treeTable;
    }

    @Override
    public void refresh()
    {
        // Clears the previous table from the panel before a new one is added.
        removeAll();
        // Listeners are removed from the three descriptors before a new model is built.
        UiUtils.removeAllListeners(parentTmd);
        UiUtils.removeAllListeners(singleParentTmd);
        UiUtils.removeAllListeners(leafTmd);
        model = createTableModel();
        treeTable = new AuTreeTable(model);
        treeTable.getTableHeader().setReorderingAllowed(false);
        treeTable.addMouseListener(new AuTreeTableMouseAdapter(treeTable, TREE_COLUMN));
        AuTreeTableModelAdapter adapter = (AuTreeTableModelAdapter) treeTable.getModel();
        // Cell attribute recreation is switched off while expandedState() expands rows. The
        // previous flag is then restored and the attributes are rebuilt once, so they match the
        // final set of visible rows.
        boolean recreateEnabled = adapter.isRecreateCellAttributeEnabled();
        adapter.setRecreateCellAttributeEnabled(false);
        treeTable.expandedState();
        adapter.setRecreateCellAttributeEnabled(recreateEnabled);
        adapter.recreateCellAttribute();
        // Runs only after treeTable exists, so subclasses can install their renderers on it.
        rendererTable();
        add(treeTable, BorderLayout.CENTER);
        revalidate();
    }

    public AuTreeTableModel createTableModel()
    {
        return new AuTreeTableModel(createRootNode());
    }

    public abstract void rendererTable();

    /**
     * Returns the business object of the node at position depth on the row's tree path; 0 is the
     * root and 1 is a top-level node. Example: a leaf row with path [root, parent, leaf] gives the
     * parent's object for depth 1 and the leaf's for depth 2. depth must be below the path's
     * element count. Rows with fewer than two path elements give null. Before the first refresh
     * (model null) the panel's own business object is returned.
     */
    public BusinessObject getBusinessObject(final int rowId, int depth)
    {
        if (model != null)
        {
            AuTreeTableModelAdapter tableModel = (AuTreeTableModelAdapter) treeTable.getModel();
            TreePath path = tableModel.getTree().getPathForRow(rowId);
            if (path != null && path.getPathCount() >= 2)
            {
                AuTreeTableNode node = (AuTreeTableNode) path.getPathComponent(depth);
                // Column -1 of the node is read and cast to BusinessObject; getValue uses the same
                // convention.
                BusinessObject o = (BusinessObject) node.getValueAt(-1);
                return o;
            }
            else
            {
                return null;
            }
        }
        else
        {
            return super.getBusinessObject();
        }
    }

    /**
     * Nothing is written back from the table.
     */
    @Override
    public void updateBO() throws Exception
    {
    }

    @Override
    public boolean checkControls() throws Exception
    {
        return true;
    }

    protected void setSpannedColumns(int[] spannedColumns)
    {
        this.spannedColumns = spannedColumns;
    }

    /**
     * getSelectedRow() gives -1 when nothing is selected, which is turned into null here.
     */
    public BusinessObject getSelectedObject(int depth)
    {
        int rowId = treeTable.getSelectedRow();
        if (rowId < 0)
        {
            return null;
        }
        return getBusinessObject(rowId, depth);
    }

    /**
     * Depth 1 is the top-level node that contains the selected row.
     */
    public BusinessObject getSelectedObject()
    {
        return getSelectedObject(1);
    }

    /**
     * Like getBusinessObject, but takes the last element of the path, i.e. the object of the row's
     * own node at whatever depth it sits.
     */
    public BusinessObject getValue(final int rowId)
    {
        if (model != null)
        {
            AuTreeTableModelAdapter tableModel = (AuTreeTableModelAdapter) treeTable.getModel();
            TreePath path = tableModel.getTree().getPathForRow(rowId);
            if (path != null && path.getPathCount() >= 2)
            {
                AuTreeTableNode node = (AuTreeTableNode) path.getLastPathComponent();
                BusinessObject o = (BusinessObject) node.getValueAt(-1);
                return o;
            }
            else
            {
                return null;
            }
        }
        else
        {
            return super.getBusinessObject();
        }
    }

    /**
     * Stays -1 unless a subclass assigns TREE_COLUMN; refresh passes the same value to the
     * tree-table mouse adapter.
     */
    public int getTreeColumnIdx()
    {
        return TREE_COLUMN;
    }

    /**
     * Check-box cell editor. Each edit builds a new JCheckBox whose action command is the row
     * number as text, so the listener from createActionListener() can tell which row was toggled.
     * The box is enabled according to isObjectEnabled for the row's value object.
     */
    protected abstract class TableTreeConfirmEditor extends
            AbstractCellEditor implements TableCellEditor
    {
        public TableTreeConfirmEditor()
        {
        }

        protected abstract boolean isObjectEnabled(BusinessObject o);

        protected abstract ActionListener createActionListener();

        public Component getTableCellEditorComponent(JTable table,
                                                     Object value,
                                                     boolean isSelected,
                                                     final int row,
                                                     int column
        )
        {
            component = new JCheckBox();
            BusinessObject so = AuTreeTableView.this.getValueObject(row);
            component.setBackground(table.getSelectionBackground());
            component.setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
            ((JCheckBox) component).setSelected(value != null ? (Boolean) value : false);
            ((JCheckBox) component).setHorizontalAlignment(JCheckBox.CENTER);
            ((JCheckBox) component).setActionCommand("" + row);
            ((JCheckBox) component).addActionListener(createActionListener());
            component.setEnabled(isObjectEnabled(so));
            return component;
        }

        /**
         * Reads the check box made by the latest getTableCellEditorComponent call.
         */
        public Object getCellEditorValue()
        {
            return ((JCheckBox) component).isSelected() ? Boolean.TRUE
                    : Boolean.FALSE;
        }

        JComponent component = null;
    }

    /**
     * Check-box cell renderer that reuses itself for every cell. A row whose own node object
     * (getValue) is not the same instance as getValueObject(row) shows an empty coloured label
     * instead of a check box.
     */
    protected abstract class TableTreeConfirmRenderer extends JCheckBox implements TableCellRenderer, Serializable
    {
        public TableTreeConfirmRenderer()
        {
        }

        protected abstract boolean isObjectEnabled(BusinessObject o);

        public Component getTableCellRendererComponent(JTable table,
                                                       Object value,
                                                       boolean isSelected,
                                                       boolean hasFocus,
                                                       final int row,
                                                       int column
        )
        {
            final BusinessObject currentObject = AuTreeTableView.this.getValue(row);
            final BusinessObject valueObject = AuTreeTableView.this.getValueObject(row);
            if (currentObject != valueObject)
            {
                JLabel label = (JLabel) new AuRenderer().getTableCellRendererComponent(table, "", isSelected, hasFocus, row, column);
                recolor(label, valueObject, row, isSelected, false, JLabel.LEFT);
                return label;
            }
            else
            {
                // Selection colours win; otherwise the subclass's colour for the row is used when
                // it returns one.
                if (isSelected)
                {
                    setForeground(table.getSelectionForeground());
                    setBackground(table.getSelectionBackground());
                }
                else
                {
                    if (valueObject != null)
                    {
                        Color color = getCellBackground(valueObject);
                        if (color != null)
                        {
                            setBackground(color);
                        }
                    }
                }
            }
            if (hasFocus)
            {
                setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
            }
            else
            {
                setBorder(new EmptyBorder(1, 1, 1, 1));
            }
            setValue(value);
            setHorizontalAlignment(JCheckBox.CENTER);
            setEnabled(isObjectEnabled(valueObject));
            Color back = getBackground();
            // The check box is made non-opaque only when its background equals the background of
            // an opaque table, letting the table paint that cell.
            boolean colorMatch = (back != null) && back.equals(table.getBackground()) && table.isOpaque();
            setOpaque(!colorMatch);
            return this;
        }

        /**
         * Values that are not Boolean leave the previous checked state unchanged.
         */
        protected void setValue(Object value)
        {
            if (value instanceof Boolean)
            {
                setSelected((Boolean) value);
            }
        }
    }

    public void spans()
    {
        spanSpannedColumns();
    }

    /**
     * This and the helpers below read the current treeTable, so refresh() must have run first.
     */
    private AuTreeTableModel getTableModel()
    {
        AuTreeTableModelAdapter model = getTableModelAdapter();
        return model.getTreeTableModel();
    }

    protected AuTreeTableNode getRootNode()
    {
        return (AuTreeTableNode) getTableModel().getRoot();
    }

    protected CellSpan getCellSpan()
    {
        return (CellSpan) getTableModelAdapter().getCellAttribute();
    }

    private AuTreeTableModelAdapter getTableModelAdapter()
    {
        return (AuTreeTableModelAdapter) treeTable.getModel();
    }

    /**
     * Row numbers count one row per top-level node and one per direct child of each expanded one,
     * with no row for the root. Example: A with two children expanded gives rows {0, 1, 2};
     * currentRow reaches 3 in the loop, drops to 2, then becomes 3 for the next node B. A
     * collapsed node or one without children takes one row and gets no merge.
     */
    protected void spanSpannedColumns()
    {
        CellSpan cellAtt = getCellSpan();
        AuTreeTableNode root = getRootNode();
        int currentRow = 0;
        for (Iterator iter = root.getChilds().iterator(); iter.hasNext();)
        {
            AuTreeTableNode child = (AuTreeTableNode) iter.next();
            // state 2: the node's children are not shown
            if (!child.getChilds().isEmpty() && child.getState() != 2)
            {
                int[] rows = new int[child.getChilds().size() + 1];
                for (int i = 0; i < rows.length; i++, currentRow++)
                {
                    rows[i] = currentRow;
                }
                // The fill loop stops one past the group's last row; stepping back lets the shared
                // increment below move to the next top-level node.
                currentRow--;
                for (int c = 0; c < getSpannedColumns().length; c++)
                {
                    int column = getSpannedColumns()[c];
                    int[] cols =
                            {
                                    column
                            };
                    // Each spanned column is merged separately over the same block of rows.
                    cellAtt.combine(rows, cols);
                }
            }
            currentRow++;
        }
    }

    /**
     * Must be called after refresh(). A double click on the tree column of a non-leaf row redoes
     * the spans so they follow the new expanded rows, and spans() also runs once right away.
     */
    protected void addSpans()
    {

        treeTable.addMouseListener(new MouseAdapter()
        {
            public void mousePressed(MouseEvent me)
            {
                if (me.getClickCount() == 2)
                {
                    if (treeTable.getSelectedColumn() == TREE_COLUMN)
                    {
                        TreePath path = treeTable.getTree().getPathForRow(
                                treeTable.getSelectedRow());
                        Object obj = path.getLastPathComponent();
                        if (obj instanceof AuTreeTableNode)
                        {
                            if (!((AuTreeTableNode) obj).isLeaf())
                            {
                                spans();
                            }
                        }
                    }
                }
            }
        });
        spans();
    }

    public int[] getSpannedColumns()
    {
        return spannedColumns;
    }

    public BusinessObject getBusinessObject(int row)
    {
        return getBusinessObject(row, 1);
    }

    /**
     * Filled by subclasses in init(); its order sets the column indexes used by the descriptors
     * and by getAlighnH.
     */
    protected List<Column> columnArray = new ArrayList<Column>();
    protected TableModelDescriptor parentTmd;
    protected TableModelDescriptor singleParentTmd;
    protected TableModelDescriptor leafTmd;
    protected AuTreeTableModel model;
    protected AuTreeTable treeTable;
    protected int TREE_COLUMN = -1;

    /**
     * Text renderer that aligns and colours cells through recolor. When treeRenderer is set and
     * the table is an AuTreeTable, it also shows an icon for the row's node.
     */
    public abstract class TableTreeCellRenderer extends AuRenderer
    {
        private boolean boldFont = false;
        private boolean treeRenderer = false;

        public TableTreeCellRenderer()
        {
            this(false, false);
        }

        public TableTreeCellRenderer(boolean boldFont)
        {
            this(boldFont, false);
        }

        public TableTreeCellRenderer(boolean boldFont, boolean treeRenderer)
        {
            this.boldFont = boldFont;
            this.treeRenderer = treeRenderer;
        }

        protected abstract ImageIcon getIcon(AuTreeTableNode node);

        public Component getTableCellRendererComponent(final JTable table,
                                                       Object value,
                                                       boolean isSelected, boolean hasFocus,
                                                       final int row, int column)
        {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            setHorizontalAlignment(getAlighnH(column));
            recolor(this, value, row, isSelected, boldFont, getAlighnH(column));
            if (treeRenderer && table instanceof AuTreeTable)
            {
                TreePath path = ((AuTreeTable) table).getTree().getPathForRow(row);
                Object obj = path.getLastPathComponent();
                if(obj instanceof  AuTreeTableNode)
                {
                    ImageIcon icon = getIcon((AuTreeTableNode) obj);
                    // A null icon leaves setIcon uncalled.
                    if (icon != null)
                    {
                        setIcon(icon);
                    }
                }
            }
            return this;
        }

        public void setValue(Object value)
        {
            if (value instanceof Boolean)
            {
                // Booleans are shown as the Russian words for yes and no.
                setText(((Boolean) value).booleanValue() == true ? "да" : "нет");
            }
            else
            {
                // Non-Boolean values go through Util.NVL with an empty-string default.
                super.setValue(Util.NVL(value, ""));
            }
        }
    }

    /**
     * Sets the background from getCellBackground only for unselected rows that have a value
     * object, and only when that colour is not null. boldFont switches the font to bold 12-point
     * Dialog; otherwise the font is left unchanged.
     */
    public void recolor(final JLabel label, final Object value,
                         final int row,
                         final boolean isSelected, final boolean boldFont, final int halign)
    {
        BusinessObject bo = getValueObject(row);
        if (bo != null && !isSelected)
        {
            final Color color = getCellBackground(bo);
            if (color != null)
            {
                label.setBackground(color);
            }
        }
        label.setHorizontalAlignment(halign);
        if (boldFont)
        {
            Font font = new Font("Dialog", Font.BOLD, 12);
            label.setFont(font);
        }
    }

    /**
     * Returns the Column's alignment for a valid index and CENTER otherwise. Example: with three
     * columns, index 5 or -1 gives CENTER.
     */
    protected int getAlighnH(int column)
    {
        return (column >= 0 && columnArray.size() > column) ? columnArray.get(column).halign : SwingConstants.CENTER;
    }
}
