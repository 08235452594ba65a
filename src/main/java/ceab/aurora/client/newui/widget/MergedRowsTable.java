/*
 * Table over a GroupTableModel in which group rows span all columns and total cells stretch over
 * the dummy columns that follow them. getCellRect builds these spans, the table always installs
 * SpanTableUI, and selection skips group and total rows. View rows are converted to model rows
 * before the model is read.
 */
package ceab.aurora.client.newui.widget;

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
				Point p = e.getPoint();
				// getColumnIndexAtX returns -1 past the last column, which gives no tooltip.
				int index = columnModel.getColumnIndexAtX(p.x);
				if (index == -1) {
					return null;
				}
				int realIndex = columnModel.getColumn(index).getModelIndex();
				AuTableColumn tableColumn = (AuTableColumn) getColumnModel().getColumn(realIndex);
				return (String) tableColumn.getHeaderValue();
			}
		};
	}
	
	@Override
	public Rectangle getCellRect(int row, int column, boolean includeSpacing) {
		int rowIndex = convertRowIndexToModel(row);
		Object object = ((GroupTableModel) getModel()).getRowObject(rowIndex);

		if(object instanceof GroupElement) {
			Rectangle cellRect = super.getCellRect(row, column, includeSpacing);
	
			// A group row spans all columns through its first cell
			if(column == 0) {
				// Example: column widths 50, 80 and 70 give the first cell a width of 200, while
				// cells 1 and 2 get width 0.
				for(int i = 1; i < getColumnModel().getColumnCount(); i++) {
					cellRect.width += getColumnModel().getColumn(i).getWidth();
				}
			} else {
				cellRect.width = 0;
			}
	
			return cellRect;
		} else if(object instanceof TotalElement) {
			AuTableColumn tableColumn = (AuTableColumn)((GroupTableModel) getModel()).getTotalsDescriptor().getColumn(column);
			Rectangle cellRect = super.getCellRect(row, column, includeSpacing);
	
			// Column 0 of a total row keeps its normal rectangle.
			if (column == 0) {
			} else {
				// A total cell absorbs the following dummy columns
				if (tableColumn.getDummy() && column != 1) {
					// A dummy column other than column 1 collapses to zero width, because the cell
					// before it absorbs it.
					cellRect.width = 0;
				} else {
					// Otherwise the cell grows by each following dummy column until it reaches a
					// real one, using data column widths. With columns 2 and 3 dummy, cell 1 gains
					// both of their widths.
					for(int i = column + 1; i < getColumnCount(); i++) {
						if(getTotalsColumnModel(i).getDummy())
							cellRect.width += getDataColumnModel(i).getWidth();
						else
							break;
					}	
				}
			}
	
			return cellRect;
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
		if(!getRowSelectionAllowed() && !getColumnSelectionAllowed()) {
			return;
		}
		
		Object o = ((GroupTableModel) getModel()).getData().get(convertRowIndexToModel(rowIndex));
		// Without extend, a click on a group or total row changes nothing.
		if(!extend && (o instanceof GroupElement || o instanceof TotalElement))
			return;

		// Toggle is dropped in single selection mode and when this row is the only selected one,
		// so a toggle click cannot clear the last selection.
		super.changeSelection(rowIndex, columnIndex, toggle && getSelectionModel().getSelectionMode() != ListSelectionModel.SINGLE_SELECTION &&
				(getSelectedRows().length != 1 || getSelectedRow() != rowIndex), extend);
		
		repaint();
	}
	
	@Override
	public void setUI(TableUI ui) {
		// Whatever UI is passed, including one from updateUI on a look-and-feel change,
		// SpanTableUI is installed instead.
		super.setUI(new SpanTableUI());
	}
	
	
	public int[] getSelectedRows() {
		int iMin = selectionModel.getMinSelectionIndex();
        int iMax = selectionModel.getMaxSelectionIndex();

        if ((iMin == -1) || (iMax == -1)) {
            return new int[0];
        }

        // Group and total rows are never reported as selected
        int[] rvTmp = new int [1+ (iMax - iMin)];
        int n = 0;
        // Scans view rows from the min to the max selection index and keeps only selected data
        // rows. A selection from 2 to 5 with row 3 a group gives 2, 4, 5.
        for(int i = iMin; i <= iMax; i++) {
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
