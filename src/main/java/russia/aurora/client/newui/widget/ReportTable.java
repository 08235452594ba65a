/*
 * A JTable over a GroupTableModel whose group and total rows are drawn as merged spans taken from
 * GroupedTableModelDescriptor: group rows use the data descriptor and total rows use the totals
 * descriptor. Each grouped column gives a start position and a stop position, and getCellRect
 * widens the start cell over the span and collapses cells outside it. setUI always installs a
 * SpanTableUI. changeSelection and getSelectedRows keep group and total rows out of the selection,
 * looking each row object up by model row.
 */
package russia.aurora.client.newui.widget;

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
        // The tooltip is the header value of the column under the pointer, found again in the
        // header's column model by its model index.
        return new JTableHeader(columnModel) {
            @Override
            public String getToolTipText(MouseEvent e) {
                Point p = e.getPoint();
                int index = columnModel.getColumnIndexAtX(p.x);
                int realIndex =
                        columnModel.getColumn(index).getModelIndex();
                AuTableColumn tableColumn = (AuTableColumn)getColumnModel().getColumn(realIndex);
                return (String)tableColumn.getHeaderValue();
            }
        };
    }

    /**
     * For a group row, the data descriptor must be a GroupedTableModelDescriptor. A column that
     * starts a span grows by each column from start+1 up to, but not including, the stop position,
     * and every column that starts no span gets width 0. Example: with one span from 1 to 4 and
     * widths 40, 50, 60, 70 and 80, column 1 is 50+60+70 = 180 wide and the other columns are 0
     * wide.
     */
    public Rectangle getCellRect(int row, int column, boolean includeSpacing){
        int rowIndex = convertRowIndexToModel(row);
        Object object = ((GroupTableModel)getModel()).getRowObject(rowIndex);
        if(object instanceof GroupElement){
            Rectangle cellRect = super.getCellRect(row, column, includeSpacing);
            GroupedTableModelDescriptor groupedTableModelDescriptor = (GroupedTableModelDescriptor) ((GroupTableModel) getModel()).getDescriptor();
            boolean columnExist = false;
            for(GroupedTableModelDescriptor.GroupedColumn groupedColumn: groupedTableModelDescriptor.getGroupedColumns()){
                if(column == groupedColumn.getStartPosition()){
                    // A stop position of -1 means the span runs to the last column.
                    int stopPosition = (groupedColumn.getStopPosition()==-1) ? getColumnModel().getColumnCount() : groupedColumn.getStopPosition();
                    // The loop starts after the start column, whose own width is already in the
                    // width super returns.
                    for(int i = groupedColumn.getStartPosition()+1; i<stopPosition; i++){
                        cellRect.width+=getColumnModel().getColumn(i).getWidth();
                    }
                    columnExist = true;
                    break;
                }
            }
            if(!columnExist){
                cellRect.width = 0;
            }
            return cellRect;
        } else if(object instanceof TotalElement){
            AuTableColumn tableColumn = (AuTableColumn)((GroupTableModel)getModel()).getTotalsDescriptor().getColumn(column);
            Rectangle cellRect = super.getCellRect(row, column, includeSpacing);
            GroupedTableModelDescriptor groupedTableModelDescriptor = (GroupedTableModelDescriptor) ((GroupTableModel) getModel()).getTotalsDescriptor();
            boolean columnExist = false;
            for(GroupedTableModelDescriptor.GroupedColumn groupedColumn: groupedTableModelDescriptor.getGroupedColumns()){
                if(column == groupedColumn.getStartPosition()){
                    int stopPosition = (groupedColumn.getStopPosition()==-1) ? getColumnModel().getColumnCount() : groupedColumn.getStopPosition();
                    for(int i = groupedColumn.getStartPosition()+1; i<stopPosition; i++){
                        AuTableColumn currColumn = (AuTableColumn)((GroupTableModel) getModel()).getTotalsDescriptor().getColumn(i);
                        if(currColumn.getDummy()){
                            cellRect.width+=getColumnModel().getColumn(i).getWidth();
                        } else {
                            break;
                        }
                    }
                    columnExist = true;
                    break;
                }
            }
            if(!columnExist && tableColumn.getDummy()){
                cellRect.width = 0;
            }
            return cellRect;
        }
        return super.getCellRect(row, column, includeSpacing);
    }

    /**
     * Unlike MergedRowsTable, this does not check the row and column selection flags. A click on a
     * group or total row is ignored unless extend is set, and toggle is kept only in multi-select
     * modes when the row is not already the only selected row.
     */
    public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend) {

        Object o = ((GroupTableModel)getModel()).getData().get(convertRowIndexToModel(rowIndex));
        // Group rows must not be selected!
        if (extend || (!(o instanceof GroupElement) && !(o instanceof TotalElement))) {
            super.changeSelection(rowIndex, columnIndex, toggle && (getSelectionModel().getSelectionMode() != ListSelectionModel.SINGLE_SELECTION) && (getSelectedRows().length != 1 || getSelectedRow() != rowIndex), extend);
            repaint();
        }
    }

    /**
     * The UI passed in is ignored, and a new SpanTableUI is installed every time.
     */
    public void setUI(TableUI ui) {
        super.setUI(new SpanTableUI());
    }

    /**
     * Returns the selected view rows between the lowest and highest selected index whose row
     * objects are neither group nor total elements. It returns an empty array when nothing is
     * selected.
     */
    public int [] getSelectedRows() {
        int iMin = selectionModel.getMinSelectionIndex();
        int iMax = selectionModel.getMaxSelectionIndex();

        if ((iMin == -1) || (iMax == -1)) {
            return new int[0];
        }

        // The array is sized for the whole span and then trimmed to n.
        int[] rvTmp = new int[1+ (iMax - iMin)];
        int n = 0;
        for(int i = iMin; i <= iMax; i++) {
            Object o = ((GroupTableModel)getModel()).getData().get(convertRowIndexToModel(i));
            if (selectionModel.isSelectedIndex(i) && (!(o instanceof GroupElement) && !(o instanceof TotalElement))) {
                rvTmp[n++] = i;

            }
        }
        int[] rv = new int[n];
        System.arraycopy(rvTmp, 0, rv, 0, n);

        return rv;
    }
}
