/*
 * Swing table over a GroupTableModel that draws merged cells for group and total rows from the
 * grouped columns of a GroupedTableModelDescriptor. getCellRect widens the cell at each group's
 * start position over the columns up to its stop position; group rows collapse every other cell,
 * while total rows stop spanning at the first non-dummy totals column. changeSelection and
 * getSelectedRows keep group and total rows out of the selection, and setUI always installs
 * SpanTableUI. The descriptor and totals descriptor must be GroupedTableModelDescriptor instances,
 * since they are cast on each call.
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

public class ReportTable extends JTable {

	public ReportTable(TableModel dm, TableColumnModel cm) {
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
			GroupedTableModelDescriptor groupedTableModelDescriptor = (GroupedTableModelDescriptor) ((GroupTableModel) getModel()).getDescriptor();
			boolean columnExist = false;
			for (GroupedTableModelDescriptor.GroupedColumn groupedColumn : groupedTableModelDescriptor.getGroupedColumns()) {
				if (column == groupedColumn.getStartPosition()) {
					// The stop position is exclusive and -1 means up to the last column; start 2
					// with stop 5 adds columns 3 and 4, while -1 with 6 columns adds 3 to 5.
					int stopPosition = groupedColumn.getStopPosition() == -1 ? getColumnModel().getColumnCount() : groupedColumn.getStopPosition();
					for (int i = groupedColumn.getStartPosition() + 1; i < stopPosition; i++) {
						origRect.width += getColumnModel().getColumn(i).getWidth();
					}
					columnExist = true;
					// The first group starting at this column decides the span.
					break;
				}
			}
			if (!columnExist) {
				// Cells of a group row that start no group get zero width, so they vanish under a
				// spanning cell.
				origRect.width = 0;
			}
			return origRect;
			// if this object is a total element
		}
		else if (object instanceof TotalElement) {
			// Used only for the dummy check after the loop.
			AuTableColumn tableColumn = (AuTableColumn) ((GroupTableModel) getModel()).getTotalsDescriptor().getColumn(column);

			Rectangle origRect = super.getCellRect(row, column, includeSpacing);

			GroupedTableModelDescriptor groupedTableModelDescriptor = (GroupedTableModelDescriptor) ((GroupTableModel) getModel()).getTotalsDescriptor();
			boolean columnExist = false;

			for (GroupedTableModelDescriptor.GroupedColumn groupedColumn : groupedTableModelDescriptor.getGroupedColumns()) {
				if (column == groupedColumn.getStartPosition()) {
					int stopPosition = groupedColumn.getStopPosition() == -1 ? getColumnModel().getColumnCount() : groupedColumn.getStopPosition();
					for (int i = groupedColumn.getStartPosition() + 1; i < stopPosition; i++) {
						AuTableColumn currColumn = (AuTableColumn) ((GroupTableModel) getModel()).getTotalsDescriptor().getColumn(i);
						// Spanning stops at the first non-dummy totals column, even before the
						// stop position.
						if (!currColumn.getDummy()) {
							break;
						}
						origRect.width += getColumnModel().getColumn(i).getWidth();
					}
					columnExist = true;
					break;
				}
			}
			// A non-dummy totals cell that starts no group keeps its own width.
			if (!columnExist && tableColumn.getDummy()) {
				origRect.width = 0;
			}

			return origRect;
		}

		return super.getCellRect(row, column, includeSpacing);

	}

	@Override
	public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend) {
		Object o = ((GroupTableModel) getModel()).getData().get(convertRowIndexToModel(rowIndex));
		// A plain click on a group or total row is ignored, but an extended range may run across
		// such rows; getSelectedRows drops them afterwards.
		if (!extend && (o instanceof GroupElement || o instanceof TotalElement)) {
			return;
		}

		// Toggling is turned off in single selection mode and when the clicked row is the sole
		// selected one, so such a click keeps it selected.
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
