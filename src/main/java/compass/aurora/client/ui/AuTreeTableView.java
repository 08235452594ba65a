/*
 * Builds an abstract Swing panel that shows business objects as a tree table, where each Column
 * gives separate accessors for parent rows, single-parent rows and leaf rows. The constructor runs
 * the subclass's init before buildDescriptors, so the columns that init puts in columnArray are
 * the ones turned into the three table model descriptors. refresh rebuilds the model from
 * createRootNode and wraps it in an AuTreeTable. It then applies the expanded state and cell
 * attributes, lets the subclass install renderers, and places the table in the center. Row
 * lookups, renderers, editors and span helpers all read the tree path of a table row to reach the
 * node and its business object.
 */
package compass.aurora.client.ui;

import compass.aurora.client.ui.renderers.AuRenderer;
import compass.aurora.client.ui.spanview.CellSpan;
import compass.aurora.client.ui.table.AuTreeTable;
import compass.aurora.client.ui.table.AuTreeTableModel;
import compass.aurora.client.ui.table.AuTreeTableModelAdapter;
import compass.aurora.client.ui.table.AuTreeTableNode;
import compass.aurora.client.ui.table.events.AuTreeTableMouseAdapter;
import compass.aurora.service.Util;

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

import javax.swing.AbstractCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreePath;

/**
 * AuTreeTableView.java
 */
public abstract class AuTreeTableView extends AuPanelView {

	/**
	 * Column indices that spanSpannedColumns merges vertically; the array starts empty, so
	 * spanning changes nothing until setSpannedColumns is called.
	 */
	private int[] spannedColumns = {};
	/**
	 * Column definitions in display order; an index here matches the table column index used by
	 * getAlighnH and by the three descriptors.
	 */
	protected java.util.List<Column> columnArray = new ArrayList<Column>();

	/**
	 * One column's header, width, horizontal alignment, tooltip and the accessors for each kind of
	 * row; editable only reaches the parent and single-parent descriptors, because leaf columns
	 * are always added as not editable.
	 */
	public class Column {
		public String name;
		public int width;
		public int halign;
		public String tooltip;
		public ObjectAccessor parentAccessor;
		public ObjectAccessor singleParentAccessor;
		public ObjectAccessor leafAccessor;
		public boolean editable = false;

		/**
		 * Non-editable column that takes all three accessors; the tooltip falls back to the name.
		 */
		public Column(
			String name,
			int width,
			int halign,
			ObjectAccessor singleSoAccessor,
			ObjectAccessor soAccessor,
			ObjectAccessor oAccessor) {
			this(name, width, halign, false, singleSoAccessor, soAccessor, oAccessor);
		}

		/**
		 * The same accessor serves single-parent and parent rows, and the leaf accessor is null.
		 */
		public Column(String name, int width, int halign, ObjectAccessor singleSoAndSoAccessor) {
			this(
				name,
				width,
				halign,
				false,
				singleSoAndSoAccessor,
				singleSoAndSoAccessor,
				null);
		}

		/**
		 * Like the previous constructor but with an explicit tooltip; a null tooltip still falls
		 * back to the name.
		 */
		public Column(
			String name,
			int width,
			int halign,
			ObjectAccessor singleSoAndSoAccessor,
			String tooltip) {
			this(
				name,
				width,
				halign,
				false,
				singleSoAndSoAccessor,
				singleSoAndSoAccessor,
				null,
				tooltip);
		}

		public Column(
			String name,
			int width,
			int halign,
			boolean editable,
			ObjectAccessor singleSoAndSoAccessor) {
			this(name, width, halign, editable, singleSoAndSoAccessor, singleSoAndSoAccessor, null);
		}

		/**
		 * The parent accessor is left null, so only single-parent and leaf rows get an accessor.
		 */
		public Column(
			String name,
			int width,
			int halign,
			ObjectAccessor singleSoAccessor,
			ObjectAccessor oAccessor) {
			this(name, width, halign, false, singleSoAccessor, null, oAccessor);
		}

		public Column(
			String name,
			int width,
			int halign,
			boolean editable,
			ObjectAccessor singleSoAccessor,
			ObjectAccessor soAccessor,
			ObjectAccessor oAccessor) {
			this(name, width, halign, editable, singleSoAccessor, soAccessor, oAccessor, null);
		}

		public Column(
			String name,
			int width,
			int halign,
			boolean editable,
			ObjectAccessor singleSoAccessor,
			ObjectAccessor soAccessor,
			ObjectAccessor oAccessor,
			String tooltip) {
			this.name = name;
			this.width = width;
			this.halign = halign;
			this.editable = editable;
			this.singleParentAccessor = singleSoAccessor;
			this.parentAccessor = soAccessor;
			this.leafAccessor = oAccessor;
			// With a null tooltip the header name doubles as the tooltip text.
			this.tooltip = tooltip == null ? name : tooltip;
		}

	}

	public AuTreeTableView() {
		this("", false);
	}

	public AuTreeTableView(String name) {
		this(name, false);
	}

	public AuTreeTableView(boolean printable) {
		this("", printable);
	}

	/**
	 * init runs inside this constructor, before any subclass field initialisers have run, and
	 * buildDescriptors runs right after it; columns added later never reach the descriptors.
	 */
	public AuTreeTableView(String name, boolean printable) {
		super(name, printable);
		init();
		buildDescriptors();
	}

	protected abstract void init();

	/**
	 * Called by createTableModel on every refresh, so each refresh starts from a freshly built
	 * tree.
	 */
	protected abstract AuTreeTableNode createRootNode();

	/**
	 * A null result leaves the cell's current background unchanged in recolor and in the confirm
	 * renderer.
	 */
	protected abstract Color getCellBackground(BusinessObject bo);

	/**
	 * Gives the object behind a table row for recolor and for the confirm editor and renderer.
	 */
	public abstract BusinessObject getValueObject(int row);

	/**
	 * Three descriptors built from the same columns, differing only in which accessor each column
	 * uses.
	 */
	protected TableModelDescriptor parentTmd;
	protected TableModelDescriptor singleParentTmd;
	protected TableModelDescriptor leafTmd;

	protected void buildDescriptors() {
		parentTmd = new TableModelDescriptor();
		for (Column aColumnArray : columnArray) {
			parentTmd
				.addColumn(
					createParentAuTableColumn(aColumnArray),
					aColumnArray.editable);
		}

		singleParentTmd = new TableModelDescriptor();
		for (Column aColumnArray : columnArray) {
			singleParentTmd
				.addColumn(
					createSingleParentAuTableColumn(aColumnArray),
					aColumnArray.editable);
		}

		leafTmd = new TableModelDescriptor();
		for (Column aColumnArray : columnArray) {
			// Leaf columns are always added as not editable, whatever the Column's editable flag
			// says.
			leafTmd.addColumn(createLeafParentAuTableColumn(aColumnArray), false);
		}
	}

	private AuTableColumn createSingleParentAuTableColumn(Column col) {
		return new AuTableColumn(col.name, col.name, col.singleParentAccessor, col.width, col.tooltip);
	}

	private AuTableColumn createLeafParentAuTableColumn(Column col) {
		return new AuTableColumn(col.name, col.name, col.leafAccessor, col.width, col.tooltip);
	}

	private AuTableColumn createParentAuTableColumn(Column col) {
		return new AuTableColumn(col.name, col.name, col.parentAccessor, col.width, col.tooltip);
	}

	protected AuTreeTableModel model;
	protected AuTreeTable treeTable;
	/**
	 * Stays -1 until a subclass sets it; refresh hands it to the mouse adapter and addSpans
	 * compares the selected column against it.
	 */
	protected int TREE_COLUMN = -1;

	public JTable getTable() {
		return treeTable;
	}

	/**
	 * Clears the panel and the descriptors' listeners, then builds a new model, table and
	 * renderers from a new root node; every later lookup needs this to have run at least once.
	 */
	public void refresh() {
		removeAll();
		UiUtils.removeAllListeners(parentTmd);
		UiUtils.removeAllListeners(singleParentTmd);
		UiUtils.removeAllListeners(leafTmd);

		model = createTableModel();
		treeTable = new AuTreeTable(model);
		treeTable.getTableHeader().setReorderingAllowed(false);
		treeTable.addMouseListener(new AuTreeTableMouseAdapter(treeTable, TREE_COLUMN));
		AuTreeTableModelAdapter treeAdapter = (AuTreeTableModelAdapter) treeTable.getModel();
		boolean flag = treeAdapter.isRecreateCellAttributeEnabled();
		// Cell attribute recreation is switched off while expandedState runs, then the previous
		// setting is put back and the attributes are recreated once for the final row layout.
		treeAdapter.setRecreateCellAttributeEnabled(false);
		treeTable.expandedState();
		treeAdapter.setRecreateCellAttributeEnabled(flag);
		treeAdapter.recreateCellAttribute();
		// Runs after treeTable is built, so the subclass's renderers are installed on the new
		// table.
		rendererTable();
		add(treeTable, BorderLayout.CENTER);
		revalidate();

	}

	public AuTreeTableModel createTableModel() {
		return new AuTreeTableModel(createRootNode());
	}

	public abstract void rendererTable();

	/**
	 * Before the first refresh model is null and the panel's own business object is returned.
	 * Otherwise the row's tree path is read and the node at the given depth on it supplies its
	 * object through getValueAt(-1). Depth 0 is the root, so for a row at path root/A/B depth 1
	 * yields A's object and depth 2 yields B's. A missing path, or one holding only the root,
	 * yields null.
	 */
	public BusinessObject getBusinessObject(int rowId, int depth) {
		AuTreeTableModelAdapter tableModel;
		if (model != null) {
			tableModel = (AuTreeTableModelAdapter) treeTable.getModel();
		} else {
			return super.getBusinessObject();
		}

		TreePath path = tableModel.getTree().getPathForRow(rowId);
		BusinessObject bo;
		if ((path != null) && (path.getPathCount() >= 2)) {
			AuTreeTableNode node = (AuTreeTableNode) path.getPathComponent(depth);
			bo = (BusinessObject) node.getValueAt(-1);
		} else {
			bo = null;
		}

		return bo;
	}

	/**
	 * Default does nothing and checkControls always passes; subclasses override them.
	 */
	public void updateBO() throws Exception {
	}

	public boolean checkControls() throws Exception {
		return true;
	}

	protected void setSpannedColumns(int[] spannedColumns) {
		this.spannedColumns = spannedColumns;
	}

	/**
	 * Returns null when no row is selected; otherwise the node at the given depth on the selected
	 * row's path.
	 */
	public BusinessObject getSelectedObject(int depth) {
		int rowId = treeTable.getSelectedRow();
		if (rowId < 0) {
			return null;
		}
		return getBusinessObject(rowId, depth);
	}

	/**
	 * Depth 1 gives the top-level ancestor of the selected row, not the selected node itself.
	 */
	public BusinessObject getSelectedObject() {
		return getSelectedObject(1);
	}

	/**
	 * Same lookup as getBusinessObject, but it takes the last path component, so the result is the
	 * row's own node's object at any depth.
	 */
	public BusinessObject getValue(int rowId) {
		AuTreeTableModelAdapter tableModel;
		if (model != null) {
			tableModel = (AuTreeTableModelAdapter) treeTable.getModel();
		} else {
			return super.getBusinessObject();
		}

		TreePath path = tableModel.getTree().getPathForRow(rowId);
		BusinessObject bo;
		if ((path != null) && (path.getPathCount() >= 2)) {
			AuTreeTableNode node = (AuTreeTableNode) path.getLastPathComponent();
			bo = (BusinessObject) node.getValueAt(-1);
		} else {
			bo = null;
		}

		return bo;
	}

	public BusinessObject getBusinessObject(int row) {
		return getBusinessObject(row, 1);
	}

	/**
	 * The background comes from getCellBackground only for unselected rows with an object. The
	 * alignment is always set. With boldFont the font becomes bold 12-point Dialog; otherwise the
	 * font is left as it is.
	 */
	public void recolor(
		JLabel label,
		Object value,
		int row,
		boolean isSelected,
		boolean boldFont,
		int halign) {
		BusinessObject bo = getValueObject(row);
		if (bo != null) {
			if (!isSelected) {
				Color color = getCellBackground(bo);
				if (color != null) {
					label.setBackground(color);
				}
			}
		}
		label.setHorizontalAlignment(halign);

		if (boldFont) {
			Font font = new Font("Dialog", Font.BOLD, 12);
			label.setFont(font);
		}

	}

	/**
	 * Label renderer that applies the column alignment and row coloring and, when built as a tree
	 * renderer, the node's icon.
	 */
	public abstract class TableTreeCellRenderer extends AuRenderer {
		private boolean boldFont = false;
		private boolean treeRenderer = false;

		public TableTreeCellRenderer() {
			this(false, false);
		}

		public TableTreeCellRenderer(boolean boldFont) {
			this(boldFont, false);
		}

		public TableTreeCellRenderer(boolean boldFont, boolean treeRenderer) {
			this.boldFont = boldFont;
			this.treeRenderer = treeRenderer;
		}

		protected abstract ImageIcon getIcon(AuTreeTableNode node);

		public Component getTableCellRendererComponent(
			JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row,
			int column) {
			// The base renderer runs first so the alignment, colors and font set below override
			// its settings.
			super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			setHorizontalAlignment(getAlighnH(column));
			recolor(this, value, row, isSelected, boldFont, getAlighnH(column));
			// The icon is looked up only for tree renderers inside an AuTreeTable; a null icon
			// leaves the current one in place.
			if (treeRenderer) {
				if (table instanceof AuTreeTable) {
					JTree tree = ((AuTreeTable) table).getTree();
					TreePath path = tree.getPathForRow(row);
					Object obj = path.getLastPathComponent();
					if (obj instanceof AuTreeTableNode) {
						ImageIcon ii = getIcon((AuTreeTableNode) obj);
						if (ii != null) {
							setIcon(ii);
						}
					}
				}
			}
			return this;
		}

		/**
		 * Boolean values are shown as one of two fixed words instead of true/false; other values
		 * go through Util.NVL with an empty-string default.
		 */
		public void setValue(Object value) {
			if (value instanceof Boolean) {
				setText(((Boolean) value).booleanValue() ? "да" : "нет");
			} else {
				super.setValue(Util.NVL(value, ""));
			}
		}

	}

	/**
	 * Returns the column's halign for a valid index and 0 otherwise; 0 equals
	 * SwingConstants.CENTER, so unknown columns are centered.
	 */
	protected int getAlighnH(int column) {
		if (column >= 0 && columnArray.size() > column) {
			return columnArray.get(column).halign;
		}
		return 0;
	}

	public int getTreeColumnIdx() {
		return TREE_COLUMN;
	}

	/**
	 * Checkbox editor that builds a new JCheckBox for each edit, tags it with the row number as
	 * its action command, and enables it only when isObjectEnabled allows the row's object.
	 */
	protected abstract class TableTreeConfirmEditor
	extends AbstractCellEditor
	implements TableCellEditor {
		/**
		 * Holds the checkbox from the latest getTableCellEditorComponent call; getCellEditorValue
		 * reads it, so it is set before an edit ends.
		 */
		JComponent component = null;

		public TableTreeConfirmEditor() {

		}

		protected abstract boolean isObjectEnabled(BusinessObject bo);

		protected abstract ActionListener createActionListener();

		public Component getTableCellEditorComponent(
			JTable table,
			Object value,
			boolean isSelected,
			int row,
			int column) {
			component = new JCheckBox();
			BusinessObject so = getValueObject(row);
			component.setBackground(table.getSelectionBackground());
			component.setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
			((JCheckBox) component).setSelected(value == null ? false : ((Boolean) value).booleanValue());
			((JCheckBox) component).setHorizontalAlignment(SwingConstants.CENTER);
			((JCheckBox) component).setActionCommand("" + row);
			((JCheckBox) component).addActionListener(createActionListener());
			// Disabled checkboxes still show the value but cannot be toggled.
			component.setEnabled(isObjectEnabled(so));
			return component;
		}

		/**
		 * Returns the checkbox state as a Boolean for the model.
		 */
		public Object getCellEditorValue() {
			return ((JCheckBox) component).isSelected() ? Boolean.TRUE : Boolean.FALSE;
		}

	}

	/**
	 * Shows a checkbox only on rows whose own node object is the same instance as
	 * getValueObject(row); other rows get a blank colored label.
	 */
	protected abstract class TableTreeConfirmRenderer
	extends JCheckBox
		implements TableCellRenderer, Serializable {
		public TableTreeConfirmRenderer() {
		}

		protected abstract boolean isObjectEnabled(BusinessObject bo);

		public Component getTableCellRendererComponent(
			JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row,
			int column) {
			BusinessObject currentObject = getValue(row);
			BusinessObject valueObject = getValueObject(row);

			// This is an identity comparison, not equals, so two equal but distinct objects still
			// give the blank label.
			if (currentObject != valueObject) {
				JLabel rEmpt =
					(JLabel) new AuRenderer().getTableCellRendererComponent(
						table,
						"",
						isSelected,
						hasFocus,
						row,
						column);

				recolor(rEmpt, valueObject, row, isSelected, false, SwingConstants.LEFT);
				return rEmpt;
			}

			if (isSelected) {
				setForeground(table.getSelectionForeground());
				setBackground(table.getSelectionBackground());
			} else {
				if (valueObject != null) {
					Color color = getCellBackground(valueObject);
					if (color != null) {
						setBackground(color);
					}
				}
			}

			if (hasFocus) {
				setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
			} else {
				setBorder(new EmptyBorder(1, 1, 1, 1));
			}

			setValue(value);

			setHorizontalAlignment(SwingConstants.CENTER);

			setEnabled(isObjectEnabled(valueObject));

			// The checkbox is made transparent only when its background matches an opaque table's
			// background; any other color is painted.
			Color back = getBackground();
			boolean colorMatch =
				(back != null && back.equals(table.getBackground()) && table.isOpaque());
			setOpaque(!colorMatch);
			return (this);
		}

		/**
		 * Values that are not Boolean leave the checkbox's selected state as it was.
		 */
		protected void setValue(Object value) {
			if (value instanceof Boolean) {
				setSelected(((Boolean) value).booleanValue());
			}
		}

	}

	/**
	 * Unwraps the tree model from the adapter installed on treeTable; this needs refresh to have
	 * run.
	 */
	private AuTreeTableModel getTableModel() {
		AuTreeTableModelAdapter model = getTableModelAdapter();
		AuTreeTableModel treeTableModel = model.getTreeTableModel();

		return treeTableModel;
	}

	/**
	 * Get root node
	 * @return AuTreeTableNode
	 */
	protected AuTreeTableNode getRootNode() {
		return (AuTreeTableNode) getTableModel().getRoot();
	}

	/**
	 * Get CellSpan
	 * @return CellSpan
	 */
	protected CellSpan getCellSpan() {
		// The adapter's cell attribute is cast to CellSpan, which gives combine for merging cells.
		return (CellSpan) getTableModelAdapter().getCellAttribute();
	}

	private AuTreeTableModelAdapter getTableModelAdapter() {
		return (AuTreeTableModelAdapter) treeTable.getModel();
	}

	/**
	 * Spans the spanned columns over the rows of each
	 * top-level node and its children.
	 */
	protected void spanSpannedColumns() {
		// Walks the top-level nodes while currentRow tracks each node's table row. A node with
		// children and a state other than 2 covers its own row plus one per direct child, and
		// those rows are combined in every spanned column. For a node at row 0 with 2 children,
		// tNum is {0,1,2}, currentRow reaches 3, drops to 2, then the final increment makes the
		// next node start at row 3. A node without children, or with state 2, advances one row.
		// Deeper descendants are not counted.
		CellSpan cellAtt = getCellSpan();
		AuTreeTableNode root = getRootNode();
		int currentRow = 0;
		Iterator iter = root.getChilds().iterator();
		while (iter.hasNext()) {
			AuTreeTableNode child = (AuTreeTableNode) iter.next();
			if (!child.getChilds().isEmpty() && child.getState() != 2) {
				int[] tNum = new int[child.getChilds().size() + 1];
				for (int i = 0; i < tNum.length; i++) {
					tNum[i] = currentRow++;
				}
				currentRow--;

				for (int i = 0; i < getSpannedColumns().length; i++) {
					int j = getSpannedColumns()[i];
					int[] cols = { j };
					cellAtt.combine(tNum, cols);
				}
			}
			currentRow++;
		}
	}

	/**
	 * Re-applies the spans whenever a non-leaf node in the tree column is double-clicked, and
	 * applies them once right away.
	 */
	protected void addSpans() {
		treeTable.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent me) {
				if (me.getClickCount() == 2
					&& treeTable.getSelectedColumn() == TREE_COLUMN) {
					JTree tree = treeTable.getTree();
					TreePath path = tree.getPathForRow(treeTable.getSelectedRow());
					Object obj = path.getLastPathComponent();
					if (obj instanceof AuTreeTableNode) {
						AuTreeTableNode tn = (AuTreeTableNode) obj;
						if (!tn.isLeaf()) {
							spans();
						}
					}
				}
			}
		});

		spans();
	}

	/**
	 * Overridable hook; by default it only calls spanSpannedColumns.
	 */
	public void spans() {
		spanSpannedColumns();
	}

	public int[] getSpannedColumns() {
		return spannedColumns;
	}

}
