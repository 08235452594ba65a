/*
 * Swing table over a GroupTableModel whose group and total rows are drawn as merged cells.
 * getCellRect widens one cell of such a row over its neighbours and shrinks the covered cells to
 * zero width, and setUI always installs SpanTableUI as the delegate that paints them.
 * changeSelection and getSelectedRows keep group and total rows out of the selection, so
 * getSelectedRows returns view indices of ordinary data rows only. The model and its descriptors
 * are cast on each call, so the table works only with a GroupTableModel.
 */
package compass.aurora.client.newui.widget;

import core.aurora.client.newui.GroupTableModel;
import core.aurora.client.newui.data.model.GroupElement;
import core.aurora.client.newui.data.model.TotalElement;
import core.aurora.client.ui.AuTableColumn;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.plaf.TableUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class MergedRowsTable extends JTable {

	public MergedRowsTable(TableModel dm, TableColumnModel cm) {
		super(dm, cm);
	}

	@Override
	protected JTableHeader createDefaultTableHeader() {
		return new JTableHeader(columnModel) {
			@Override
			public String getToolTipText(MouseEvent e) {
				// convert col index to position and then to model index
				Point p = e.getPoint();
				int index = columnModel.getColumnIndexAtX(p.x);
				// A pointer beyond the last column gives -1, and then there is no tooltip.
				if (index == -1) {
					return null;
				}
				int realIndex = columnModel.getColumn(index).getModelIndex();

				AuTableColumn tableColumn = (AuTableColumn) getColumnModel().getColumn(realIndex);
				return (String) tableColumn.getHeaderValue();
			}
		};
	}

	// get the original rectangle of a cell to its grouped container size
	@Override
	public Rectangle getCellRect(int row, int column, boolean includeSpacing) {
		// Row objects are looked up by model index, so a sorted view still finds the right
		// element.
		int rowIndex = convertRowIndexToModel(row);
		Object object = ((GroupTableModel) getModel()).getRowObject(rowIndex);

		if (object instanceof GroupElement) {
			Rectangle origRect = super.getCellRect(row, column, includeSpacing);
			// The first cell of a group row takes the widths of all columns; with widths 100, 50
			// and 30 it is 180 wide, and cells 1 and 2 get width 0 so they vanish under it.
			if (column == 0) {
				for (int i = 1; i < getColumnModel().getColumnCount(); i++) {
					origRect.width += getColumnModel().getColumn(i).getWidth();
				}
			} else {
				origRect.width = 0;
			}
			return origRect;
			// if this object is a total element
		}
		else if (object instanceof TotalElement) {
			AuTableColumn tableColumn = (AuTableColumn) ((GroupTableModel) getModel()).getTotalsDescriptor().getColumn(column);

			Rectangle origRect = super.getCellRect(row, column, includeSpacing);

			if (column != 0) {
				// Column 0 always keeps its own width, and column 1 keeps it even when dummy, so a
				// total label in either stays visible.
				if (tableColumn.getDummy() && column != 1) {
					origRect.width = 0;
				} else {
					// Adds the widths of the dummy totals columns right after this one, stopping
					// at the first non-dummy; if column 2 is real, 3 and 4 are dummy and 5 is
					// real, cell 2 spans columns 2 to 4. Widths come from the data descriptor's
					// columns.
					for (int i = column + 1; i < getColumnCount(); i++) {
						if (!getTotalsColumnModel(i).getDummy()) {
							break;
						}
						origRect.width += getDataColumnModel(i).getWidth();
					}
				}
			}

			return origRect;
		}

		return super.getCellRect(row, column, includeSpacing);
	}

	private AuTableColumn getTotalsColumnModel(int column) {
		return (AuTableColumn) ((GroupTableModel) getModel()).getTotalsDescriptor().getColumn(column);
	}

	private AuTableColumn getDataColumnModel(int column) {
		return (AuTableColumn) ((GroupTableModel) getModel()).getDescriptor().getColumn(column);
	}

	@Override
	public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend) {
		if (!(getRowSelectionAllowed() || getColumnSelectionAllowed())) {
			return;
		}

		Object o = ((GroupTableModel) getModel()).getData().get(convertRowIndexToModel(rowIndex));
		// A plain click on a group or total row is ignored, but an extended range may run across
		// such rows; getSelectedRows drops them afterwards.
		if (!extend && (o instanceof GroupElement || o instanceof TotalElement)) {
			return;
		}

		// Toggling is turned off in single selection mode and when the clicked row is the sole
		// selected one, so such a click keeps it selected instead of emptying the selection.
		super.changeSelection(rowIndex, columnIndex, (toggle && getSelectionModel().getSelectionMode() != ListSelectionModel.SINGLE_SELECTION && (getSelectedRows().length != 1 || getSelectedRow() != rowIndex)), extend);
		repaint();
	}

	// install the UI delegate to handle spanning
	@Override
	public void setUI(TableUI ui) {
		// The delegate passed in is ignored.
		super.setUI(new SpanTableUI());
	}

	@Override
	public int[] getSelectedRows() {
		int iMin = selectionModel.getMinSelectionIndex();
		int iMax = selectionModel.getMaxSelectionIndex();

		if ((iMin == -1) || (iMax == -1)) {
			return new int[0];
		}

		// Sized for the whole range from min to max, e.g. 5 slots for rows 2 to 6, then trimmed to
		// the n entries that are selected data rows.
		int[] rvTmp = new int[1 + (iMax - iMin)];
		int n = 0;
		for (int i = iMin; i <= iMax; i++) {
			Object o = ((GroupTableModel) getModel()).getData().get(convertRowIndexToModel(i));
			if (selectionModel.isSelectedIndex(i) && !(o instanceof GroupElement) && !(o instanceof TotalElement)) {
				rvTmp[n++] = i;
			}
		}

		int[] rv = new int[n];
		System.arraycopy(rvTmp, 0, rv, 0, n);
		return rv;
	}
}
