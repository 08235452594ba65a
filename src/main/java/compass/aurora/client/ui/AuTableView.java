/*
 * Shows one business object as a grid of label/value pairs: each logical column is split into an
 * even label column and an odd value column, and each pair of cells maps to one TableColumn of a
 * TableModelDescriptor. LabeledTableModel reads labels from that column's header value and reads
 * or writes values through AuTableColumn on the current business object. LabeledTable picks each
 * cell's renderer and editor from the same descriptor column and sizes columns to their content.
 * AuTableView wraps the table in a scroll pane when column names are given. Changes to the
 * descriptor's columns, to the row or column count, and refresh calls all end in fireModelChanged,
 * which makes the table rebuild its columns and repaint.
 */
package compass.aurora.client.ui;

import compass.aurora.client.service.AuFont;
import compass.aurora.client.ui.renderers.AuRenderer;
import compass.aurora.client.ui.util.ComponentHelper;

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

public class AuTableView extends AuPanelView {

	/**
	 * Holds the model and the descriptor; the public setters below forward to it.
	 */
	private final LabeledTable table;
	private final JScrollPane scrollPane;

	public AuTableView(final int rows, final int columns, final String... columnNames) {
		super();
		// Header names decide the layout: with names, the table sits in a scroll pane whose column
		// header shows them and grid lines are drawn; without names, the bare table is added and
		// no header appears.
		final boolean headerPresent = columnNames != null && columnNames.length > 0;
		if (headerPresent)
			table = new LabeledTable(rows, columns, Arrays.asList(columnNames));
		else
			table = new LabeledTable(rows, columns, Collections.<String> emptyList());
		scrollPane = new JScrollPane();
		if (headerPresent) {
			final JTableHeader tableHeader = table.getTableHeader();
			tableHeader.setFont(AuFont.LABEL_BOLD);
			scrollPane.setViewportView(table);
			scrollPane.setColumnHeaderView(fixColors(tableHeader));
			add(fixColors(scrollPane));
			// The panel, table, viewport and header viewport are colored too, so the default
			// background does not show around or behind the cells.
			fixColors(this);
			fixColors(table);
			fixColors(scrollPane.getViewport());
			fixColors(scrollPane.getColumnHeader());
		} else
			add(fixColors(table));
	}

	/**
	 * Applies the shared foreground and background colors and returns the same component, so calls
	 * can be nested inside add and setColumnHeaderView.
	 */
	private static Component fixColors(final Component component) {
		component.setBackground(AuColor.COLOR_BACK);
		component.setForeground(AuColor.COLOR_FORE);
		return component;
	}

	/**
	 * Exposes the descriptor whose TableColumns define what each label/value pair shows; adding,
	 * removing or moving columns in it refreshes the table through ModelChangesListener.
	 */
	protected TableModelDescriptor getDescriptor() {
		return table.getDescriptor();
	}

	@Override
	public void refresh() throws GuiException {
		// With no business object the whole view is hidden instead of showing empty cells, and no
		// resizing is done.
		if (getBusinessObject() == null) {
			setVisible(false);
			return;
		}
		setVisible(true);
		// Firing a model change first lets the table rebuild its columns, so the preferred size
		// taken next reflects the current content.
		table.refresh();
		final Dimension dimension = getPreferredSize();
		setMinimumSize(dimension);
		ComponentHelper.fixComponentSize(this, scrollPane, table);
		super.refresh();
	}

	@Override
	public void updateBO() throws Exception {
		final TableCellEditor editor = table.getCellEditor();
		// A value that fails to commit is discarded so updateBO never leaves an editor open; with
		// no editor active, the superclass update runs directly.
		if (editor != null && !editor.stopCellEditing())
			editor.cancelCellEditing();
		super.updateBO();
	}

	public Component getHeader() {
		return table.getTableHeader();
	}

	@Override
	public void setBusinessObject(final BusinessObject bo) {
		// The panel gets the object before refresh runs, because refresh decides visibility from
		// getBusinessObject(); the table model also gets it so getValueAt can read from it.
		super.setBusinessObject(bo);
		table.setBusinessObject(bo);
		refresh();
	}

	/**
	 * The label fixer styles the even label cells (bold by default) and the renderer fixer styles
	 * the odd value cells (plain); a color or font set on either applies to every cell of that
	 * kind at the next paint.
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
	 * Used for every label cell, always wrapped by the label fixer, so the fixer's colors and font
	 * still override what this renderer sets.
	 */
	public void setLabelRenderer(final TableCellRenderer labelRenderer) {
		table.setLabelRenderer(labelRenderer);
	}

	/**
	 * Counts must be positive or the model throws IllegalArgumentException; the column count is in
	 * label/value pairs and is doubled inside, so 3 becomes 6 table columns.
	 */
	public void setRowCount(final int rowCount) {
		table.setRowCount(rowCount);
	}

	public void setColumnCount(final int columnCount) {
		table.setColumnCount(columnCount);
	}

	/**
	 * Wraps one delegate renderer and overrides the colors and font of the component it returns
	 * with the values set here that are not null. LabeledTable keeps one instance for label cells
	 * and one for value cells and swaps the delegate on every getCellRenderer call, so a returned
	 * fixer must be used before the next such call.
	 */
	private static class ComponentUIFixer implements TableCellRenderer, IComponentUIFixer {

		/**
		 * Null until setRenderer is called; LabeledTable.getCellRenderer sets it before handing
		 * the fixer out.
		 */
		private TableCellRenderer renderer;

		private Color foreColor;

		private Color backColor;

		private Font rendererFont;

		/**
		 * Summary of the three overrides, recomputed by updateFix on every setter; when false, the
		 * delegate's component is returned unchanged apart from its minimum size.
		 */
		private boolean fixStyle;

		/**
		 * Guards every field; getTableCellRendererComponent holds it for the whole delegate call,
		 * so the delegate cannot be swapped during a render.
		 */
		private final Object syncLock = new Object();

		private ComponentUIFixer(final TableCellRenderer renderer, final Color foreColor, final Color backColor, final Font rendererFont) {
			this.renderer = renderer;
			this.foreColor = foreColor;
			this.backColor = backColor;
			this.rendererFont = rendererFont;
			updateFix();
		}

		/**
		 * Starts with no delegate, the default colors and no font; LabeledTable then sets a font
		 * on each fixer.
		 */
		private ComponentUIFixer() {
			this(null, null);
		}

		private ComponentUIFixer(final TableCellRenderer renderer, final Font rendererFont) {
			this(renderer, AuColor.COLOR_FORE, AuColor.COLOR_BACK, rendererFont);
		}

		/**
		 * The setters call this while already holding syncLock, which is fine because Java
		 * monitors are reentrant.
		 */
		private void updateFix() {
			synchronized (syncLock) {
				fixStyle = foreColor != null || backColor != null || rendererFont != null;
			}
		}

		@Override
		public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
			synchronized (syncLock) {
				final Component result = renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				if (fixStyle) {
					if (foreColor != null)
						result.setForeground(foreColor);
					if (backColor != null)
						result.setBackground(backColor);
					if (rendererFont != null)
						result.setFont(rendererFont);
					// For labels, the text also becomes the tooltip: it goes through
					// StringUtil.wrap with width 150 and <br> as separator, inside an html tag.
					// Empty text clears the tooltip so one set for an earlier cell does not stay.
					if (result instanceof JLabel) {
						final JLabel label = (JLabel) result;
						final String text = label.getText();
						if (StringUtil.isEmpty(text))
							label.setToolTipText(null);
						else
							label.setToolTipText("<html>" + StringUtil.wrap(text, 150, "<br>", true) + "</html>");
					}
				}
				// Runs even when no style is overridden, so every rendered cell reports its
				// preferred size as its minimum.
				result.setMinimumSize(result.getPreferredSize());
				return result;
			}
		}

		@Override
		public Color getForeColor() {
			synchronized (syncLock) {
				return foreColor;
			}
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
			synchronized (syncLock) {
				return backColor;
			}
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
			synchronized (syncLock) {
				return rendererFont;
			}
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
			synchronized (syncLock) {
				return fixStyle;
			}
		}

		public TableCellRenderer getRenderer() {
			synchronized (syncLock) {
				return renderer;
			}
		}

		/**
		 * Returns the fixer itself, not the old delegate, so getCellRenderer can swap and return
		 * in one call.
		 */
		public TableCellRenderer setRenderer(final TableCellRenderer backRenderer) {
			synchronized (syncLock) {
				this.renderer = backRenderer;
				return this;
			}
		}
	}

	/**
	 * Table model over the label/value grid; the column count it stores is already doubled, and
	 * the pair a cell belongs to is found through getColumnAt.
	 */
	private static class LabeledTableModel extends AbstractTableModel {

		/**
		 * Returned for negative indices, when there is no business object, and for a value cell
		 * whose column is not an AuTableColumn; also the initial business object.
		 */
		private static final Object DEFAULT_VALUE = null;

		private int rowCount;

		private int columnCount;

		private final TableModelDescriptor model;

		private BusinessObject businessObject;

		/**
		 * Names are indexed by table column, not by pair: with 2 pairs and the names A and B,
		 * columns 0 and 1 show A and B, and columns 2 and 3 get an empty name.
		 */
		private final List<String> columnHeader;

		/**
		 * Used only as a monitor for the counts, the business object and the header list.
		 */
		private final MapKey syncLock = new MapKey();

		private static final String COLUMN_COUNT_MUST_BE_POSITIVE = "Column count must be positive";

		private static final String ROW_COUNT_MUST_BE_POSITIVE = "Row count must be positive";

		private static final long serialVersionUID = 2812591625540088551L;

		private LabeledTableModel(final int rowCount, final int columnCount, final TableModelDescriptor model, final Collection<String> columnNames) {
			if (columnCount <= 0)
				throw new IllegalArgumentException(COLUMN_COUNT_MUST_BE_POSITIVE);
			if (rowCount <= 0)
				throw new IllegalArgumentException(ROW_COUNT_MUST_BE_POSITIVE);
			if (model == null)
				throw new IllegalArgumentException("Table Column model must not be null");
			this.rowCount = rowCount;
			this.columnCount = columnCount;
			this.model = model;
			businessObject = (BusinessObject) DEFAULT_VALUE;
			columnHeader = new ArrayList<String>(columnCount);
			if (columnNames != null)
				columnHeader.addAll(columnNames);
			// The listener fires a full model change whenever the descriptor gains, loses or moves
			// a column or changes its margins, so the grid follows the descriptor without further
			// calls.
			final TableColumnModelListener changesListener = new ModelChangesListener(this);
			model.addColumnModelListener(changesListener);
		}

		@Override
		public int getRowCount() {
			synchronized (syncLock) {
				return rowCount;
			}
		}

		@Override
		public int getColumnCount() {
			synchronized (syncLock) {
				return columnCount;
			}
		}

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

		@Override
		public String getColumnName(final int column) {
			synchronized (syncLock) {
				if (column < columnHeader.size())
					return columnHeader.get(column);
				return "";
			}
		}

		@Override
		public Class<?> getColumnClass(final int columnIndex) {
			// Label columns are declared String, so the table picks its String renderer and editor
			// for them; value columns keep the Object default.
			return columnIndex % 2 == 0 ? String.class : super.getColumnClass(columnIndex);
		}

		@Override
		public boolean isCellEditable(final int rowIndex, final int columnIndex) {
			// Negative indices and label columns fall back to AbstractTableModel, which refuses
			// editing; a value cell is editable when its descriptor column is not an
			// AuTableColumn, or when getEditable allows it.
			if (rowIndex < 0 || columnIndex < 0)
				return super.isCellEditable(rowIndex, columnIndex);
			if (columnIndex % 2 == 0)
				return super.isCellEditable(rowIndex, columnIndex);
			final TableColumn column = getColumnAt(rowIndex, columnIndex);
			if (!(column instanceof AuTableColumn))
				return true;
			final AuTableColumn auColumn = (AuTableColumn) column;
			return auColumn.getEditable();
		}

		private boolean isEmpty() {
			synchronized (syncLock) {
				return businessObject == null;
			}
		}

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
			final AuTableColumn auColumn = (AuTableColumn) column;
			// Accessor failures and any other exception are rethrown unchecked, so a failing
			// getter propagates out of getValueAt as an IllegalStateException.
			try {
				synchronized (syncLock) {
					return auColumn.getBOValue(businessObject);
				}
			} catch (final NoSuchAccessorException e) {
				throw new IllegalStateException(e);
			} catch (final Exception e) {
				throw new IllegalStateException(e);
			}
		}

		@Override
		public void setValueAt(final Object aValue, final int rowIndex, final int columnIndex) {
			// only value cells (odd columns) write back to the business object
			if (rowIndex < 0 || columnIndex < 0 || columnIndex % 2 == 0 || isEmpty())
				return;
			// Cells past the descriptor's columns and cells backed by a plain TableColumn are
			// skipped, so an edit there changes nothing.
			final TableColumn column = getColumnAt(rowIndex, columnIndex);
			if (column == null || !(column instanceof AuTableColumn))
				return;
			final AuTableColumn auColumn = (AuTableColumn) column;
			try {
				synchronized (syncLock) {
					auColumn.setBOValue(businessObject, aValue);
				}
			} catch (final Exception e) {
				throw new IllegalStateException(e);
			}
		}

		private TableColumn getColumnAt(final int rowIndex, final int columnIndex) {
			synchronized (syncLock) {
				// Pairs are numbered row by row: with 2 pairs per row (4 table columns), cells
				// (1,2) and (1,3) give (1*4+2)/2 = 3 and (1*4+3)/2 = 3, so both use descriptor
				// column 3; a position at or past the descriptor's count yields null and leaves
				// the pair blank.
				final int position = (rowIndex * columnCount + columnIndex) / 2;
				if (position < model.getColumnCount())
					return model.getColumn(position);
				return null;
			}
		}

		public void fireModelChanged() {
			final TableModelEvent eventData = new TableModelEvent(this);
			final TableModelEvent eventHeader = new TableModelEvent(this, TableModelEvent.HEADER_ROW);
			// The listener array is taken before locking. Each listener first gets a HEADER_ROW
			// event, which makes JTable recreate its columns because auto-creation is on, and then
			// an all-rows data event that repaints the content.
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
				businessObject = bo;
			}
		}

		public BusinessObject getBusinessObject() {
			synchronized (syncLock) {
				return businessObject;
			}
		}

		public boolean isHeaderPresent() {
			synchronized (syncLock) {
				return !columnHeader.isEmpty();
			}
		}

		public TableModelDescriptor getDescriptor() {
			return model;
		}
	}

	/**
	 * JTable that sends each cell to the descriptor column of its pair for rendering and editing,
	 * and sizes columns to their widest rendered cell.
	 */
	private static class LabeledTable extends JTable {

		private TableCellRenderer labelRenderer;

		private final TableModelDescriptor descriptor;

		private final ComponentUIFixer labelFixer;

		private final ComponentUIFixer rendererFixer;

		private final LabeledTableModel model;

		/**
		 * Fallback value renderer for cells with no descriptor column, or whose column has no
		 * renderer of its own.
		 */
		private final TableCellRenderer nullRenderer = new AuRenderer();

		private LabeledTable(final int rowCount, final int columnCount, final List<String> columnNames) {
			// The column count is given in pairs and doubled here, so 0 pairs makes the model
			// throw IllegalArgumentException.
			super(new LabeledTableModel(rowCount, columnCount * 2, new TableModelDescriptor(), columnNames));
			model = (LabeledTableModel) getModel();
			descriptor = model.getDescriptor();
			labelFixer = new ComponentUIFixer();
			rendererFixer = new ComponentUIFixer();
			labelRenderer = new AuRenderer();
			labelFixer.setRendererFont(AuFont.LABEL_BOLD);
			rendererFixer.setRendererFont(AuFont.LABEL_PLAIN);
			initTable();
		}

		private void initTable() {
			setAutoCreateColumnsFromModel(true);
			setShowGrid(model.isHeaderPresent());
			setForeground(AuColor.COLOR_FORE);
			setBackground(AuColor.COLOR_BACK);
			setRowSelectionAllowed(true);
			setColumnSelectionAllowed(true);
			final JTableHeader header = getTableHeader();
			// Reordering is off because getCellRenderer and getCellEditor take label/value parity
			// and the descriptor position from the view column index, while the model receives
			// model indices; a fixed order keeps the two equal.
			header.setReorderingAllowed(false);
		}

		public TableModelDescriptor getDescriptor() {
			return descriptor;
		}

		@Override
		public TableCellRenderer getCellRenderer(final int row, final int column) {
			// Even columns get the shared label fixer wrapping labelRenderer, and odd columns the
			// shared value fixer wrapping the descriptor column's renderer; each swap is done
			// under the component tree lock.
			if (column % 2 == 0)
				synchronized (getTreeLock()) {
					return labelFixer.setRenderer(labelRenderer);
				}
			synchronized (getTreeLock()) {
				return rendererFixer.setRenderer(getCustomRenderer(row, column));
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

		@Override
		public TableCellEditor getCellEditor(final int row, final int column) {
			// Starts from the editor JTable picks by column class and replaces it only for value
			// cells whose descriptor column has its own editor.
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

		private TableColumn getColumnAt(final int rowIndex, final int columnIndex) {
			// Same pair mapping as LabeledTableModel.getColumnAt, computed with the model's
			// doubled column count.
			final int position = (rowIndex * model.getColumnCount() + columnIndex) / 2;
			if (position < descriptor.getColumnCount())
				return descriptor.getColumn(position);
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
			synchronized (getTreeLock()) {
				return labelRenderer;
			}
		}

		public void setLabelRenderer(final TableCellRenderer labelRenderer) {
			synchronized (getTreeLock()) {
				this.labelRenderer = labelRenderer;
			}
		}

		public void setRowCount(final int rowCount) {
			model.setRowCount(rowCount);
		}

		public void setColumnCount(final int columnCount) {
			// Doubling keeps the label/value pairing; passing 3 gives 6 table columns.
			model.setColumnCount(columnCount * 2);
		}

		public void refresh() {
			model.fireModelChanged();
		}

		@Override
		public void tableChanged(final TableModelEvent e) {
			// After JTable's own handling, the table and its header are resized and repainted, so
			// a changed column count also updates the header.
			super.tableChanged(e);
			resizeAndRepaint();
			final JTableHeader header = getTableHeader();
			if (header != null)
				header.resizeAndRepaint();
		}

		@Override
		public void doLayout() {
			// After the default layout, each column is measured by rendering every row and taking
			// the widest preferred width plus 20 pixels; cells 80 and 95 wide give 115. That width
			// becomes the minimum and preferred width, and label columns also get it as their
			// maximum, so only value columns can grow.
			super.doLayout();
			final int columnCount = getColumnCount();
			final int rowCount = getRowCount();
			final TableColumnModel columns = getColumnModel();
			double prefered;
			for (int column = 0; column < columnCount; column++) {
				prefered = 0;
				for (int row = 0; row < rowCount; row++) {
					final TableCellRenderer renderer = getCellRenderer(row, column);
					// prepareRenderer runs the fixers, so the measured widths include their fonts.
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

	public void setRowHeight(final int rowHeight) {
		table.setRowHeight(rowHeight);
	}

	/**
	 * Turns any structural change of the descriptor into a full model change; column selection
	 * changes leave the grid as it is.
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
		}
	}
}
