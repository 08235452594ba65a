/*
 * Shows a business object's fields as a grid of label/value pairs inside a Swing panel. Each
 * requested column becomes two model columns. Even model columns show a descriptor column's header
 * value as a bold label, and odd ones show the value that column reads from the business object.
 * Cell (row, col) maps to descriptor column (row * modelColumns + col) / 2, filling rows left to
 * right. LabeledTableModel holds the counts, the business object and the descriptor, and
 * LabeledTable picks renderers and editors with the same mapping. setBusinessObject followed by
 * refresh fires header and data events, so Swing rebuilds the columns and repaints.
 */
package ceab.aurora.client.ui;

import ceab.aurora.client.service.AuFont;
import ceab.aurora.client.ui.renderers.AuRenderer;
import ceab.aurora.client.ui.util.ComponentHelper;

import core.aurora.business.BusinessObject;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.client.ui.NoSuchAccessorException;
import core.aurora.service.MapKey;
import core.aurora.service.StringUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * A panel holding one LabeledTable. The table sits inside a scroll pane with a bold header only
 * when column names are given.
 */
public class AuTableView extends AuPanelView {

    private final LabeledTable table;
    /**
     * Created in both cases but placed in the panel only when a header is present; refresh still
     * passes it to the size helper.
     */
    private final JScrollPane scrollPane;

    /**
     * rows and columns count label/value pairs, not model columns: columns = 3 gives 6 model
     * columns. Both must be positive or the model constructor throws IllegalArgumentException.
     */
    public AuTableView(final int rows, final int columns, final String... columnNames) {
        // Null and an empty array both mean no header; the header row, grid lines and scroll pane
        // all depend on this.
        final boolean headerPresent = columnNames != null && columnNames.length > 0;
        if (headerPresent)
            this.table = new LabeledTable(rows, columns, Arrays.asList(columnNames));
        else
            this.table = new LabeledTable(rows, columns, Collections.<String>emptyList());
        this.scrollPane = new JScrollPane();
        if (headerPresent) {
            final JTableHeader tableHeader = table.getTableHeader();
            tableHeader.setFont(AuFont.LABEL_BOLD);
            scrollPane.setViewportView(table);
            // The header becomes the scroll pane's column header view, so it stays above the rows
            // while they scroll.
            scrollPane.setColumnHeaderView(fixColors(tableHeader));
            add(fixColors(scrollPane));
            // Every layer that paints a background (panel, table, viewport, header viewport) gets
            // the same colors, so no default color shows through between them.
            fixColors(AuTableView.this);
            fixColors(table);
            fixColors(scrollPane.getViewport());
            fixColors(scrollPane.getColumnHeader());
        }
        else
            add(fixColors(table));
    }

    /**
     * Applies the shared colors and returns the same component, so the call can be nested inside
     * add and setColumnHeaderView.
     */
    private static Component fixColors(final Component component) {
        component.setBackground(AuColor.COLOR_BACK);
        component.setForeground(AuColor.COLOR_FORE);
        return component;
    }

    protected TableModelDescriptor getDescriptor() {
        return table.getDescriptor();
    }

    /**
     * With no business object the view is hidden and the parent refresh is skipped. Otherwise the
     * model fires its header and data events, and the minimum size is pinned to the new preferred
     * size so layouts can't shrink it. The helper then sizes the panel, scroll pane and table, and
     * only after that does the parent refresh run.
     */
    public void refresh() throws GuiException {
        if (getBusinessObject() == null) {
            setVisible(false);
            return;
        }
        setVisible(true);
        table.refresh();
        final Dimension dimension = getPreferredSize();
        setMinimumSize(dimension);
        ComponentHelper.fixComponentSize(this, scrollPane, table);
        super.refresh();
    }

    /**
     * An open cell editor is committed first, or cancelled if its value cannot be stopped, so the
     * value being typed is either written or dropped before the parent writes back. With no editor
     * open this goes straight to the parent updateBO.
     */
    public void updateBO() throws Exception {
        final TableCellEditor editor = table.getCellEditor();
        if (editor != null && !editor.stopCellEditing())
            editor.cancelCellEditing();
        super.updateBO();
    }

    public Component getHeader() {
        return table.getTableHeader();
    }

    /**
     * The object goes to both the panel and the table model before refresh redraws; passing null
     * hides the view.
     */
    @Override
    public void setBusinessObject(final BusinessObject bo) {
        super.setBusinessObject(bo);
        table.setBusinessObject(bo);
        refresh();
    }

    /**
     * Each fixer is shared by every cell of its kind, so a color or font set on it changes all
     * label cells or all value cells at once.
     */
    public IComponentUIFixer getLabelFixer() {
        return table.getLabelFixer();
    }

    public IComponentUIFixer getRendererFixer() {
        return table.getRendererFixer();
    }

    public TableCellRenderer getLabelRenderer() {
        return table.getLabelRenderer();
    }

    /**
     * The label fixer wraps this renderer each time an even column is rendered, so the fixer's
     * colors and font still override it.
     */
    public void setLabelRenderer(final TableCellRenderer labelRenderer) {
        table.setLabelRenderer(labelRenderer);
    }

    public void setRowCount(final int rowCount) {
        table.setRowCount(rowCount);
    }

    /**
     * Takes pairs: 4 here gives 8 model columns.
     */
    public void setColumnCount(final int columnCount) {
        table.setColumnCount(columnCount);
    }

    /**
     * Wraps another renderer and restyles whatever component it returns. One instance serves many
     * cells: callers swap the wrapped renderer with setRenderer just before rendering, so it keeps
     * no per-cell state. All fields are read and written under syncLock.
     */
    private static class ComponentUIFixer implements TableCellRenderer, IComponentUIFixer {

        private TableCellRenderer renderer;
        private Color foreColor;
        private Color backColor;
        private Font rendererFont;
        /**
         * Cached result of updateFix; true when at least one of the three overrides is non-null.
         */
        private boolean fixStyle;

        private final Object syncLock = new Object();

        private ComponentUIFixer(final TableCellRenderer renderer, final Color foreColor, final Color backColor, final Font rendererFont) {
            this.renderer = renderer;
            this.foreColor = foreColor;
            this.backColor = backColor;
            this.rendererFont = rendererFont;
            updateFix();
        }

        /**
         * Goes through the font constructor with a null renderer and font, which fills both colors
         * from AuColor. A renderer must be set before the first render call.
         */
        private ComponentUIFixer() {
            this(null, null);
        }

        private ComponentUIFixer(final TableCellRenderer renderer, final Font rendererFont) {
            this(renderer, AuColor.COLOR_FORE, AuColor.COLOR_BACK, rendererFont);
        }

        /**
         * Must run after every color or font change, so that rendering skips restyling exactly
         * when all three overrides are null.
         */
        private void updateFix() {
            synchronized (syncLock) {
                this.fixStyle = foreColor != null || backColor != null || rendererFont != null;
            }
        }

        /**
         * Calls the wrapped renderer, then overrides colors and font where they are set. A JLabel
         * with text gets an HTML tooltip wrapped at 150 with <br> breaks. An empty label has its
         * tooltip cleared, so a tooltip from an earlier cell does not stay on the reused
         * component. The lock is held across the delegate call, so the wrapped renderer can't be
         * swapped mid-render.
         */
        @Override
        public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus,
                                                       final int row, final int column) {
            final Component result;
            synchronized (syncLock) {
                result = renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                if (fixStyle) {
                    if (foreColor != null)
                        result.setForeground(foreColor);
                    if (backColor != null)
                        result.setBackground(backColor);
                    if (rendererFont != null)
                        result.setFont(rendererFont);
                    if (result instanceof JLabel) {
                        final JLabel label = JLabel.class.cast(result);
                        final String text = label.getText();
                        if (StringUtil.isEmpty(text))
                            label.setToolTipText(null);
                        else
                            label.setToolTipText("<html>" + StringUtil.wrap(text, 150, "<br>", true) + "</html>");
                    }
                }
                // Runs whether or not styling applies, so the returned component never reports a
                // minimum below its preferred size; doLayout reads the preferred widths of these
                // components.
                result.setMinimumSize(result.getPreferredSize());
            }
            return result;
        }

        @Override
        public Color getForeColor() {
            final Color foreColor;
            synchronized (syncLock) {
                foreColor = this.foreColor;
            }
            return foreColor;
        }

        @Override
        public void setForeColor(final Color foreColor) {
            synchronized (syncLock) {
                this.foreColor = foreColor;
                updateFix();
            }
        }

        @Override
        public Color getBackColor() {
            final Color backColor;
            synchronized (syncLock) {
                backColor = this.backColor;
            }
            return backColor;
        }

        @Override
        public void setBackColor(final Color backColor) {
            synchronized (syncLock) {
                this.backColor = backColor;
                updateFix();
            }
        }

        @Override
        public Font getRendererFont() {
            final Font rendererFont;
            synchronized (syncLock) {
                rendererFont = this.rendererFont;
            }
            return rendererFont;
        }

        @Override
        public void setRendererFont(final Font rendererFont) {
            synchronized (syncLock) {
                this.rendererFont = rendererFont;
                updateFix();
            }
        }

        @Override
        public boolean isFixStyle() {
            final boolean fixStyle;
            synchronized (syncLock) {
                fixStyle = this.fixStyle;
            }
            return fixStyle;
        }

        public TableCellRenderer getRenderer() {
            final TableCellRenderer renderer;
            synchronized (syncLock) {
                renderer = this.renderer;
            }
            return renderer;
        }

        /**
         * Returns this fixer, not the argument, so getCellRenderer can install and return the
         * wrapper in one step. fixStyle is not recomputed because it depends only on colors and
         * font.
         */
        public TableCellRenderer setRenderer(final TableCellRenderer r) {
            synchronized (syncLock) {
                this.renderer = r;
            }
            return this;
        }
    }

    /**
     * Table model over the business object; columnCount here is the doubled model count. The name
     * list only feeds getColumnName and isHeaderPresent; cell contents come from the descriptor's
     * columns.
     */
    private static class LabeledTableModel extends AbstractTableModel {

        /**
         * Returned for cells without a value and used as the initial business object, so the model
         * stays empty until setBusinessObject.
         */
        private static final Object DEFAULT_VALUE = null;

        private int rowCount;
        private int columnCount;
        private final TableModelDescriptor model;
        private BusinessObject businessObject;
        private final java.util.List<String> columnHeader;

        /**
         * Guards counts, names and business object. It is also held while a column's getter or
         * setter runs, so the object can't be replaced during that call.
         */
        private final MapKey syncLock = new MapKey();

        private static final String COLUMN_COUNT_MUST_BE_POSITIVE = "Column count must be positive";
        private static final String ROW_COUNT_MUST_BE_POSITIVE = "Row count must be positive";

        private static final long serialVersionUID = 2812591625540088551L;

        /**
         * Rejects non-positive counts and a null descriptor with IllegalArgumentException; missing
         * names read as empty strings. The listener registered on the descriptor makes any column
         * add, remove, move or margin change refire both model events.
         */
        private LabeledTableModel(final int rowCount, final int columnCount, final TableModelDescriptor model,

                final Collection<String> columnNames) {

            if (columnCount <= 0)
                throw new IllegalArgumentException(COLUMN_COUNT_MUST_BE_POSITIVE);
            if (rowCount <= 0)
                throw new IllegalArgumentException(ROW_COUNT_MUST_BE_POSITIVE);
            if (model == null)
                throw new IllegalArgumentException("Table Column model must not be null");

            this.rowCount = rowCount;
            this.columnCount = columnCount;
            this.model = model;
            this.businessObject = (BusinessObject) DEFAULT_VALUE;
            this.columnHeader = new ArrayList<String>(columnCount);
            if (columnNames != null)
                columnHeader.addAll(columnNames);

            final TableColumnModelListener changesListener = new ModelChangesListener(this);
            model.addColumnModelListener(changesListener);
        }

        public int getRowCount() {
            final int rowCount;
            synchronized (syncLock) {
                rowCount = this.rowCount;
            }
            return rowCount;
        }

        public int getColumnCount() {
            final int columnCount;
            synchronized (syncLock) {
                columnCount = this.columnCount;
            }
            return columnCount;
        }

        /**
         * A non-positive value throws before anything changes. A valid change fires header and
         * data events, so JTable recreates its columns and rows.
         */
        public void setRowCount(final int rowCount) {
            synchronized (syncLock) {
                if (rowCount <= 0)
                    throw new IllegalArgumentException(ROW_COUNT_MUST_BE_POSITIVE);
                this.rowCount = rowCount;
                fireModelChanged();
            }
        }

        public void setColumnCount(final int columnCount) {
            synchronized (syncLock) {
                if (columnCount <= 0)
                    throw new IllegalArgumentException(COLUMN_COUNT_MUST_BE_POSITIVE);
                this.columnCount = columnCount;
                fireModelChanged();
            }
        }

        /**
         * Positions beyond the supplied names get an empty header: two names over 6 model columns
         * leave columns 2 to 5 blank.
         */
        @Override
        public String getColumnName(final int column) {
            synchronized (syncLock) {
                if (column < columnHeader.size())
                    return columnHeader.get(column);
                else
                    return "";
            }
        }

        /**
         * Label columns report String, and value columns report Object through the superclass;
         * JTable's default editor choice follows this.
         */
        @Override
        public Class<?> getColumnClass(final int columnIndex) {
            if (columnIndex % 2 == 0)
                return String.class;
            return super.getColumnClass(columnIndex);
        }

        /**
         * Negative indices and label columns defer to the superclass, which says not editable. A
         * value cell is editable when its column is an AuTableColumn marked editable, and also
         * when it is another column type or no column at all. setValueAt ignores writes to those
         * last two.
         */
        @Override
        public boolean isCellEditable(final int rowIndex, final int columnIndex) {
            if (rowIndex < 0 || columnIndex < 0)
                return super.isCellEditable(rowIndex, columnIndex);
            if (columnIndex % 2 == 0)
                return super.isCellEditable(rowIndex, columnIndex);
            final TableColumn column = getColumnAt(rowIndex, columnIndex);
            if (!(column instanceof AuTableColumn))
                return true;
            final AuTableColumn auColumn = AuTableColumn.class.cast(column);
            return auColumn.getEditable();
        }

        private boolean isEmpty() {
            final boolean empty;
            synchronized (syncLock) {
                empty = businessObject == null;
            }
            return empty;
        }

        /**
         * Returns null for negative indices, before a business object is set, past the last
         * descriptor column, or for a value cell whose column is not an AuTableColumn. Label cells
         * show the column's header value. Value cells read from the business object through the
         * column under the lock. Any getter failure, including a missing accessor, leaves as an
         * unchecked IllegalStateException.
         */
        @Override
        public Object getValueAt(final int rowIndex, final int columnIndex) {
            if (rowIndex < 0 || columnIndex < 0 || isEmpty())
                return DEFAULT_VALUE;
            final TableColumn column = getColumnAt(rowIndex, columnIndex);
            if (column == null)
                return column;
            if (columnIndex % 2 == 0)
                return column.getHeaderValue();
            if (!(column instanceof AuTableColumn))
                return DEFAULT_VALUE;
            final AuTableColumn auColumn = AuTableColumn.class.cast(column);
            try {
                final Object boValue;
                synchronized (syncLock) {
                    boValue = auColumn.getBOValue(businessObject);
                }
                return boValue;
            } catch (final NoSuchAccessorException e) {
                throw new IllegalStateException(e);
            } catch (final Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void setValueAt(final Object aValue, final int rowIndex, final int columnIndex) {
            // even columns hold labels, only value columns write back to the business object
            if (rowIndex < 0 || columnIndex < 0 || columnIndex % 2 == 0 || isEmpty())
                return;
            // Only AuTableColumn entries can write. Other columns and positions past the end drop
            // the value silently, while a failing setter is rethrown as IllegalStateException.
            final TableColumn column = getColumnAt(rowIndex, columnIndex);
            if (column == null || !(column instanceof AuTableColumn))
                return;
            final AuTableColumn auColumn = AuTableColumn.class.cast(column);
            try {
                synchronized (syncLock) {
                    auColumn.setBOValue(businessObject, aValue);
                }
            } catch (final Exception e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * Maps a cell to a descriptor column row by row. With 6 model columns, cell (1, 3) gives
         * (1*6+3)/2 = 4, and its label cell (1, 2) gives (6+2)/2 = 4, so each even/odd pair shares
         * one column. Returns null once the grid runs past the descriptor's columns.
         */
        private TableColumn getColumnAt(final int rowIndex, final int columnIndex) {
            synchronized (syncLock) {
                final int position = (rowIndex * columnCount + columnIndex) / 2;
                if (position < model.getColumnCount())
                    return model.getColumn(position);
                else
                    return null;
            }
        }

        /**
         * Sends a header-row event and then a whole-table data event to each listener. On a JTable
         * that auto-creates columns, the header event rebuilds its columns from getColumnCount,
         * and the data event then updates the rows. The listener array is taken before the lock,
         * so listeners added during the loop wait for the next call.
         */
        public void fireModelChanged() {
            final TableModelEvent eventData = new TableModelEvent(this);
            final TableModelEvent eventHeader = new TableModelEvent(this, TableModelEvent.HEADER_ROW);
            final TableModelListener[] listeners = listenerList.getListeners(TableModelListener.class);
            synchronized (syncLock) {
                for (final TableModelListener listener : listeners) {
                    listener.tableChanged(eventHeader);
                    listener.tableChanged(eventData);
                }
            }
        }

        public void setBusinessObject(final BusinessObject bo) {
            synchronized (syncLock) {
                this.businessObject = bo;
            }
        }

        public BusinessObject getBusinessObject() {
            final BusinessObject businessObject;
            synchronized (syncLock) {
                businessObject = this.businessObject;
            }
            return businessObject;
        }

        /**
         * True only when at least one name was supplied; LabeledTable uses it to turn grid lines
         * on.
         */
        public boolean isHeaderPresent() {
            final boolean present;
            synchronized (syncLock) {
                present = !columnHeader.isEmpty();
            }
            return present;
        }

        public TableModelDescriptor getDescriptor() {
            return model;
        }
    }

    /**
     * JTable over LabeledTableModel that picks renderers and editors per cell using the same pair
     * mapping and sizes each column to its widest cell.
     */
    private static class LabeledTable extends JTable {

        private TableCellRenderer labelRenderer;
        private final TableModelDescriptor descriptor;
        private final ComponentUIFixer labelFixer;
        private final ComponentUIFixer rendererFixer;
        private final LabeledTableModel model;
        /**
         * Fallback for value cells with no descriptor column or no renderer of their own.
         */
        private final TableCellRenderer nullRenderer = new AuRenderer();

        /**
         * columnCount pairs become columnCount * 2 model columns. The descriptor is created here
         * and held by the model, so table and model share one column list.
         */
        private LabeledTable(final int rowCount, final int columnCount, final java.util.List<String> columnNames) {
            super(new LabeledTableModel(rowCount, columnCount * 2, new TableModelDescriptor(), columnNames));
            this.model = LabeledTableModel.class.cast(getModel());
            descriptor = model.getDescriptor();
            // Label cells render bold and value cells plain; both fixers start with the AuColor
            // colors set by their constructor.
            labelFixer = new ComponentUIFixer();
            rendererFixer = new ComponentUIFixer();
            labelRenderer = new AuRenderer();
            labelFixer.setRendererFont(AuFont.LABEL_BOLD);
            rendererFixer.setRendererFont(AuFont.LABEL_PLAIN);
            initTable();
        }

        private void initTable() {
            // Needed so that the header-row events from fireModelChanged recreate the columns
            // after the row or column count changes.
            setAutoCreateColumnsFromModel(true);
            setShowGrid(model.isHeaderPresent());
            setForeground(AuColor.COLOR_FORE);
            setBackground(AuColor.COLOR_BACK);
            setRowSelectionAllowed(true);
            setColumnSelectionAllowed(true);
            final JTableHeader header = getTableHeader();
            // getCellRenderer and getColumnAt work on view column indices while the model works on
            // model indices, so reordering would pair the wrong cells.
            header.setReorderingAllowed(false);
        }

        public TableModelDescriptor getDescriptor() {
            return descriptor;
        }

        /**
         * Even columns get the label renderer and odd columns the descriptor column's renderer,
         * each wrapped in its shared fixer. The returned fixer holds the renderer just set, so the
         * caller must render before the next call for the same kind of cell.
         */
        public TableCellRenderer getCellRenderer(final int row, final int column) {
            if (column % 2 == 0) {
                final TableCellRenderer renderer;
                synchronized (getTreeLock()) {
                    renderer = labelFixer.setRenderer(labelRenderer);
                }
                return renderer;
            }
            else {
                final TableCellRenderer renderer;
                synchronized (getTreeLock()) {
                    renderer = rendererFixer.setRenderer(getCustomRenderer(row, column));
                }
                return renderer;
            }
        }

        private TableCellRenderer getCustomRenderer(final int row, final int column) {
            if (row < 0 || column < 0)
                return nullRenderer;
            final TableColumn columnAt = getColumnAt(row, column);
            if (columnAt == null)
                return nullRenderer;
            final TableCellRenderer renderer = columnAt.getCellRenderer();
            if (renderer != null)
                return renderer;
            return nullRenderer;
        }

        /**
         * Starts from JTable's own choice, which follows getColumnClass. An odd cell whose
         * descriptor column has its own editor uses that editor instead.
         */
        @Override
        public TableCellEditor getCellEditor(final int row, final int column) {
            final TableCellEditor tableCellEditor = super.getCellEditor(row, column);
            if (row < 0 || column < 0)
                return tableCellEditor;
            if (column % 2 == 0)
                return tableCellEditor;
            final TableColumn columnAt = getColumnAt(row, column);
            if (columnAt == null)
                return tableCellEditor;
            final TableCellEditor editor = columnAt.getCellEditor();
            if (editor == null)
                return tableCellEditor;
            return editor;
        }

        /**
         * Same formula as the model's getColumnAt, but unlocked here; the doubled count is read
         * through the model's locked getter.
         */
        private TableColumn getColumnAt(final int rowIndex, final int columnIndex) {
            final int position = (rowIndex * model.getColumnCount() + columnIndex) / 2;
            if (position < descriptor.getColumnCount())
                return descriptor.getColumn(position);
            else
                return null;
        }

        public BusinessObject getBusinessObject() {
            return model.getBusinessObject();
        }

        public void setBusinessObject(final BusinessObject businessObject) {
            model.setBusinessObject(businessObject);
        }

        public IComponentUIFixer getLabelFixer() {
            return labelFixer;
        }

        public IComponentUIFixer getRendererFixer() {
            return rendererFixer;
        }

        public TableCellRenderer getLabelRenderer() {
            final TableCellRenderer renderer;
            synchronized (getTreeLock()) {
                renderer = labelRenderer;
            }
            return renderer;
        }

        public void setLabelRenderer(final TableCellRenderer labelRenderer) {
            synchronized (getTreeLock()) {
                this.labelRenderer = labelRenderer;
            }
        }

        public void setRowCount(final int rowCount) {
            model.setRowCount(rowCount);
        }

        /**
         * Doubled so the caller keeps counting label/value pairs.
         */
        public void setColumnCount(final int columnCount) {
            model.setColumnCount(columnCount * 2);
        }

        /**
         * Fires both model events even when nothing changed, so columns are rebuilt and values are
         * read again from the business object.
         */
        public void refresh() {
            model.fireModelChanged();
        }

        /**
         * Table and header are resized and repainted after every model event, because column count
         * and widths may have changed.
         */
        public void tableChanged(final TableModelEvent e) {
            super.tableChanged(e);
            resizeAndRepaint();
            final JTableHeader header = getTableHeader();
            if (header != null)
                header.resizeAndRepaint();
        }

        /**
         * After the normal layout, each column's minimum and preferred width becomes its widest
         * rendered cell plus 20 pixels. Label columns also get this as their maximum, so leftover
         * width goes to value columns; a widest label of 85 pixels fixes that column at 105. Every
         * cell is rendered on each layout, so cost grows with rows times columns.
         */
        @Override
        public void doLayout() {
            super.doLayout();
            // dynamically adjust column width to the biggest cell
            final int columnCount = getColumnCount();
            final int rowCount = getRowCount();
            final TableColumnModel columns = getColumnModel();
            for (int column = 0; column < columnCount; column++) {
                double prefered = 0;
                for (int row = 0; row < rowCount; row++) {
                    final TableCellRenderer renderer = getCellRenderer(row, column);
                    final Component component = prepareRenderer(renderer, row, column);
                    final Dimension preferredSize = component.getPreferredSize();
                    prefered = Math.max(prefered, preferredSize.getWidth());
                }
                final TableColumn tableColumn = columns.getColumn(column);
                final int width = (int) prefered + 20;
                tableColumn.setMinWidth(width);
                tableColumn.setPreferredWidth(width);
                if (column % 2 == 0)
                    tableColumn.setMaxWidth(width);
            }
        }
    }

    /**
     * Passed straight to the table; doLayout changes only widths, never row heights.
     */
    public void setRowHeight(final int rowHeight) {
        table.setRowHeight(rowHeight);
    }


    /**
     * Listens on the descriptor and turns every structural change into a full model refresh;
     * selection changes are ignored.
     */
    private static class ModelChangesListener implements TableColumnModelListener {

        private final LabeledTableModel model;

        private ModelChangesListener(final LabeledTableModel model) {
            this.model = model;
        }

        @Override
        public void columnAdded(final TableColumnModelEvent e) {
            model.fireModelChanged();
        }

        @Override
        public void columnRemoved(final TableColumnModelEvent e) {
            model.fireModelChanged();
        }

        @Override
        public void columnMoved(final TableColumnModelEvent e) {
            model.fireModelChanged();
        }

        @Override
        public void columnMarginChanged(final ChangeEvent e) {
            model.fireModelChanged();
        }

        @Override
        public void columnSelectionChanged(final ListSelectionEvent e) {
            // No need to handle
        }
    }
}
