/*
 * A JTable that lays out group and total rows differently from data rows and keeps them out of
 * selection. For group rows, getCellRect widens column 1 over all later columns and gives those
 * columns zero width; for total rows, column 1 also covers the dummy columns that follow it, and
 * every dummy column gets zero width. columnAtPoint maps any point in a group row to column 0, and
 * isCellEditable makes group rows editable. changeSelection and getSelectedRows skip group and
 * total rows. Each method converts the view row to a model index and reads the row object from the
 * CheckedGroupTableModel.
 */
package ceab.aurora.client.newui.widget.impl;

import ceab.aurora.client.newui.CheckedGroupTableModel;
import ceab.aurora.client.newui.widget.SpanTableUI;

import core.aurora.client.newui.data.model.GroupElement;
import core.aurora.client.newui.data.model.TotalElement;
import core.aurora.client.ui.AuTableColumn;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.plaf.TableUI;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class CheckedRowsTable extends JTable {
    public CheckedRowsTable(TableModel dm, TableColumnModel cm) {
        super(dm, cm);
    }

    @Override
    public Rectangle getCellRect(int row, int column, boolean includeSpacing)
    {
        int rowIndex = convertRowIndexToModel(row);
        Object object = ((CheckedGroupTableModel) (getModel())).getRowObject(rowIndex);
        if (object instanceof GroupElement)
        {
            Rectangle cellRect = super.getCellRect(row, column, includeSpacing);
            // Example: with columns 0 to 4 of widths 20, 300, 80, 80, 80, a group row's column 1
            // is 540 wide and columns 2 to 4 are 0 wide.
            if (column == 1)
            {
                //добавим ширину ячеек остального количества колонок
                for (int i = 2; i < getColumnModel().getColumnCount(); i++) {
                    cellRect.width += getColumnModel().getColumn(i).getWidth();
                }
            }
            if(column > 1){cellRect.width = 0;}
            return cellRect;
        }

        if (object instanceof TotalElement) {
            AuTableColumn tableColumn = (AuTableColumn) ((CheckedGroupTableModel) (getModel())).getTotalsDescriptor().getColumn(column);
            Rectangle cellRect = super.getCellRect(row, column, includeSpacing);
            // Column 1 covers the following columns only while they are dummies; for example, if
            // column 2 is a dummy and column 3 is not, column 1 gains only column 2's width.
            if (column == 1)
            {
                //добавим ширину ячеек, если остальные колонки -- "наполнители"
                for (int i = 2; i < getColumnModel().getColumnCount(); i++)
                {
                    AuTableColumn currColumn = (AuTableColumn) ((CheckedGroupTableModel) (getModel())).getTotalsDescriptor().getColumn(i);
                    if (!currColumn.getDummy()) return cellRect;
                    else cellRect.width += getColumnModel().getColumn(i).getWidth();
                }
                return cellRect;
            }

            if (tableColumn.getDummy()) cellRect.width = 0;
            return cellRect;
        }
        return super.getCellRect(row, column, includeSpacing);
    }

    @Override
    public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend) {
        Object o = ((CheckedGroupTableModel)getModel()).getData().get(convertRowIndexToModel(rowIndex));
        // Clicks on group or total rows change nothing unless extend is set.
        if (extend || (!(o instanceof GroupElement) && !(o instanceof TotalElement))) {
            super.changeSelection(rowIndex, columnIndex,
                    toggle && getSelectionModel().getSelectionMode() != ListSelectionModel.SINGLE_SELECTION                          // single selection
                            && !(getSelectedRows().length == 1 && getSelectedRow() == rowIndex), // toggle-deselect of the only cell
                    extend);
            repaint();
        }
    }

    @Override
    public void setUI(javax.swing.plaf.TableUI ui) {
        // The argument is ignored: a new SpanTableUI is installed whenever Swing sets or updates
        // the UI, including after a look-and-feel change.
        super.setUI(new SpanTableUI());
    }

    @Override
    public boolean isCellEditable(int row, int column)
    {
        int rowIndex = convertRowIndexToModel(row);
        Object object = ((CheckedGroupTableModel) (getModel())).getRowObject(rowIndex);
        // Group rows are always editable, whatever the model says for the column.
        if (object instanceof GroupElement) return true;

        return super.isCellEditable(row, column);
    }

    /**
     * Для строк-групп любая точка строки относится к первой колонке.
     * @return индекс колонки
     */
    @Override
    public int columnAtPoint(Point point) {
        // Outside any row, this falls back to JTable's own lookup.
        int viewRow = rowAtPoint(point);
        if (viewRow == -1) return super.columnAtPoint(point);
        int rowIndex = convertRowIndexToModel(viewRow);
        Object object = ((CheckedGroupTableModel) (getModel())).getRowObject(rowIndex);
        if (object instanceof GroupElement)
            return 0;
        else
            return super.columnAtPoint(point);
    }

    @Override
    public int[] getSelectedRows() {
        // Same scan from the lowest to the highest selected index as in JTable, but an index is
        // kept only if its model row is neither a group nor a total. Example: with selection 2 to
        // 4, where 3 is a group row, the result is [2, 4].
        int iMin = selectionModel.getMinSelectionIndex();
        int iMax = selectionModel.getMaxSelectionIndex();

        if ((iMin == -1) || (iMax == -1)) {
            return new int[0];
        }

        int[] rvTmp = new int[1+ (iMax - iMin)];
        int n = 0;
        for(int i = iMin; i <= iMax; i++) {
            Object o = ((CheckedGroupTableModel)getModel()).getData().get(convertRowIndexToModel(i));
            if (selectionModel.isSelectedIndex(i) && !(o instanceof GroupElement) && !(o instanceof TotalElement)) {
                rvTmp[n++] = i;
            }
        }
        int[] rv = new int[n];
        System.arraycopy(rvTmp, 0, rv, 0, n);
        return rv;
    }
}
