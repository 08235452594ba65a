/*
 * A JTable over a GroupTableModel that draws group and total rows as merged cells and keeps them
 * out of the row selection. getCellRect widens a leading cell across the columns that follow it
 * and gives the covered cells zero width. setUI always installs a SpanTableUI to paint those
 * rectangles. changeSelection and getSelectedRows both look up the row object by converting the
 * view row to a model row first, so sorting the view does not change which rows are treated as
 * group or total rows.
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

public class MergedRowsTable extends JTable {

    public MergedRowsTable(TableModel dm, TableColumnModel cm) {
        super(dm, cm);
    }

    @Override
    protected JTableHeader createDefaultTableHeader() {
        // The header's tooltip is the header value of the column under the pointer. It is null
        // when the pointer is past the last column, where getColumnIndexAtX gives -1.
        return new JTableHeader(columnModel) {
            @Override
            public String getToolTipText(MouseEvent e) {
                Point p = e.getPoint();
                int index = columnModel.getColumnIndexAtX(p.x);
                if (index == -1) {
                    return null;
                }
                // The column's model index is then used as the index for fetching the column again
                // from the header's column model, and the result is cast to AuTableColumn.
                int realIndex =
                        columnModel.getColumn(index).getModelIndex();
                AuTableColumn tableColumn = (AuTableColumn)getColumnModel().getColumn(realIndex);
                return (String)tableColumn.getHeaderValue();
            }
        };
    }

    /**
     * Example: with four columns of widths 50, 60, 70 and 80, a group row's column 0 is
     * 50+60+70+80 = 260 wide and columns 1 to 3 get width 0, so one cell covers the whole row. In
     * a total row, column 0 keeps its own width. A non-dummy totals column, or column 1, grows by
     * each following column up to the first non-dummy totals column, and any other dummy column
     * collapses to zero. All other rows keep the default rectangle.
     */
    public Rectangle getCellRect(int row, int column, boolean includeSpacing){
        // The model is queried by model row, so a sorted or filtered view still picks the right
        // row object to decide the span.
        int rowIndex = convertRowIndexToModel(row);
        Object object = ((GroupTableModel)getModel()).getRowObject(rowIndex);
        if(object instanceof  GroupElement){
            Rectangle cellRect = super.getCellRect(row, column, includeSpacing);
            if(column == 0){
                for(int i=1;i<getColumnModel().getColumnCount();i++){
                    cellRect.width+=getColumnModel().getColumn(i).getWidth();
                }
            }else{
                cellRect.width = 0;
            }
            return cellRect;
        } else if(object instanceof TotalElement){
            AuTableColumn tableColumn = (AuTableColumn)((GroupTableModel)getModel()).getTotalsDescriptor().getColumn(column);
            Rectangle cellRect = super.getCellRect(row, column, includeSpacing);
            if(column != 0){
                if(!tableColumn.getDummy() || column == 1) {
                    // The dummy test reads the totals descriptor while the added width comes from
                    // the data descriptor, both at the same index i.
                    for(int i=column+1;i<getColumnCount() && getTotalsColumnModel(i).getDummy();i++){
                        cellRect.width+=getDataColumnModel(i).getWidth();
                    }
                }else{
                    cellRect.width = 0;
                }
            }
            return cellRect;
        }
        return super.getCellRect(row, column, includeSpacing);
    }

    private AuTableColumn getTotalsColumnModel(int column){
        return (AuTableColumn)((GroupTableModel)getModel()).getTotalsDescriptor().getColumn(column);
    }

    private AuTableColumn getDataColumnModel(int column){
        return (AuTableColumn)((GroupTableModel)getModel()).getDescriptor().getColumn(column);
    }

    /**
     * The toggle flag is kept only in multi-select modes, and it is dropped when the clicked row
     * is already the only selected row, so clicking that row again leaves it selected. A click on
     * a group or total row is ignored unless extend is set, so a shift-range may still cross such
     * rows.
     */
    public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend) {
        // Nothing changes when both row selection and column selection are disabled.
        if (rowSelectionAllowed || getColumnSelectionAllowed()) {

            Object o = ((GroupTableModel)getModel()).getData().get(convertRowIndexToModel(rowIndex));
            // Group rows must not be selected!
            if (extend || (!(o instanceof GroupElement) && !(o instanceof TotalElement))) {
                super.changeSelection(rowIndex, columnIndex, toggle && (getSelectionModel().getSelectionMode() != ListSelectionModel.SINGLE_SELECTION) && (getSelectedRows().length != 1 || getSelectedRow() != rowIndex), extend);
                repaint();
            }
        }
    }

    /**
     * The UI passed in is ignored, and a new SpanTableUI is installed every time.
     */
    public void setUI(TableUI ui) {
        super.setUI(new SpanTableUI());
    }

    /**
     * Scans every index from the lowest to the highest selected one and keeps each selected view
     * row whose row object is neither a group nor a total element. Example: with rows 2 to 5
     * selected and row 3 a group row, the result is {2,4,5}. Returns an empty array when nothing
     * is selected.
     */
    public int [] getSelectedRows() {
        int iMin = selectionModel.getMinSelectionIndex();
        int iMax = selectionModel.getMaxSelectionIndex();

        if ((iMin == -1) || (iMax == -1)) {
            return new int[0];
        }

        // The array is sized for the whole span and then trimmed to the n rows actually kept.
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
