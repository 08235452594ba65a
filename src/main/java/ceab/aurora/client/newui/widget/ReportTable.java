/*
 * A table for grouped report rows held in a GroupTableModel, where a row is a group header
 * (GroupElement), a totals row (TotalElement) or plain data. getCellRect makes group and totals
 * rows look like spanning cells: the start column of each grouped span is widened over the columns
 * after it, and covered columns shrink to zero width. The UI is always replaced by SpanTableUI.
 * Group and totals rows are skipped by plain-click selection and dropped from getSelectedRows. The
 * model is cast to GroupTableModel and its descriptors to GroupedTableModelDescriptor throughout.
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

public class ReportTable extends JTable {

    public ReportTable(TableModel dm, TableColumnModel cm) {
        super(dm, cm);
    }

    @Override
    protected JTableHeader createDefaultTableHeader() {
        return new JTableHeader(columnModel) {
            @Override
            public String getToolTipText(MouseEvent e) {
                Point p = e.getPoint();
                // The x position is turned into a view column, then into its model index. That
                // model index is then used as a position in the column model, and the tooltip is
                // the header at that position.
                int index = columnModel.getColumnIndexAtX(p.x);
                int realIndex = columnModel.getColumn(index).getModelIndex();

                AuTableColumn tableColumn =
                        (AuTableColumn) (getColumnModel().getColumn(realIndex));

                return (String) tableColumn.getHeaderValue();

            }
        };
    }

    @Override
    public Rectangle getCellRect(int row, int column, boolean includeSpacing) {
        // The row is converted because sorting or filtering can reorder the view, while
        // getRowObject expects model indices.
        int rowIndex = convertRowIndexToModel(row);
        Object object = ((GroupTableModel)getModel()).getRowObject(rowIndex);
        if (object instanceof GroupElement) {
            Rectangle cellRect = super.getCellRect(row, column, includeSpacing);
            GroupedTableModelDescriptor groupedTableModelDescriptor = (GroupedTableModelDescriptor) ((GroupTableModel)this.getModel()).getDescriptor();
            
            // check if the current column is a group column
            boolean columnExist = false;
            for (GroupedTableModelDescriptor.GroupedColumn groupedColumn : groupedTableModelDescriptor.getGroupedColumns()) {
                // Only the start column of a span gets widened. Other columns are left for the
                // zero-width reset below.
                if (column != groupedColumn.getStartPosition()) {
                    continue;
                }
                
                // A stop position of -1 means the span runs to the last column. Example: start 2
                // with six columns gives stop 6, so the widths of columns 3, 4 and 5 are added.
                int stopPosition = groupedColumn.getStopPosition() == -1 ? getColumnModel().getColumnCount() : groupedColumn.getStopPosition();
                // The loop starts after the start column, whose own width is already in the base
                // rect.
                for (int i = groupedColumn.getStartPosition() + 1; i < stopPosition; i++) {
                    cellRect.width += getColumnModel().getColumn(i).getWidth();
                }
                
                columnExist = true;
                break;
            }
            
            // this is dummy column, so reset the width
            if (!columnExist) {
                // A group-row cell that starts no span gets zero width, so the widened start cell
                // covers it.
                cellRect.width = 0;
            }
            
            return cellRect;
        } else if (object instanceof TotalElement) {
            
            AuTableColumn tableColumn = (AuTableColumn) ((GroupTableModel)getModel())
                                                            .getTotalsDescriptor()
                                                            .getColumn(column);
            
            Rectangle cellRect = super.getCellRect(row, column, includeSpacing);
            GroupedTableModelDescriptor groupedTableModelDescriptor = (GroupedTableModelDescriptor) ((GroupTableModel)this.getModel()).getTotalsDescriptor();
            
            // check if the current column is a group column
            boolean columnExist = false;
            for (GroupedTableModelDescriptor.GroupedColumn groupedColumn : groupedTableModelDescriptor.getGroupedColumns()) {
                if (column != groupedColumn.getStartPosition()) {
                    continue;

                }
                
                int stopPosition = groupedColumn.getStopPosition() == -1 ? getColumnModel().getColumnCount() : groupedColumn.getStopPosition();
                // Here the span also ends at the first non-dummy column. Example: start 1 and stop
                // 5, with column 3 not a dummy, adds only the width of column 2.
                for (int i = groupedColumn.getStartPosition() + 1; i < stopPosition; i++) {
                    
                    AuTableColumn currColumn = (AuTableColumn) ((GroupTableModel)getModel()).getTotalsDescriptor()
                                                                .getColumn(i);
                    // if this is not dummy column - stop grouping
                    if (!currColumn.getDummy()) {
                        break;

                    }
                    
                    cellRect.width += getColumnModel().getColumn(i).getWidth();
                }
                
                columnExist = true;
                break;
            }
            
            // this is dummy column, so reset the width
            if (!columnExist && tableColumn.getDummy()) {
                cellRect.width = 0;
            }
            
            return cellRect;
        } else {
            return super.getCellRect(row, column, includeSpacing);
        }
    }
    

    
    @Override
    public void changeSelection(int rowIndex,
                                int columnIndex,
                                boolean toggle,
                                boolean extend) {
        
        // getData is indexed by model row, hence the conversion.
        Object o = ((GroupTableModel) this.getModel()).getData().get(convertRowIndexToModel(rowIndex));
        // Plain clicks on group or totals rows are ignored. An extending selection may still pass
        // over them, because getSelectedRows filters them out.
        if (!extend && (o instanceof GroupElement || o instanceof TotalElement)) {
            return;
        }
        
        // Toggle is honoured only in a multi-select mode and not when the clicked row is the only
        // selected one. A toggle-click on the sole selected row therefore keeps it selected.
        super.changeSelection(rowIndex, columnIndex,
                toggle && (getSelectionModel().getSelectionMode() != ListSelectionModel.SINGLE_SELECTION) &&
                            (getSelectedRows().length != 1 || getSelectedRow() != rowIndex),
                extend);
        
        repaint();
    }

    @Override
    public void setUI(TableUI ui) {
        // The given UI is discarded, so a look-and-feel update also ends up with SpanTableUI.
        super.setUI(new SpanTableUI());
    }
    
    /**
     * Return an array of all of the selected rows in the receiver, as view indices.
     * Rows holding a GroupElement or a TotalElement are not returned.
     *
     * @see JTable#getSelectedRows()
     */
    @Override
    public int[] getSelectedRows() {
        int iMin = selectionModel.getMinSelectionIndex();
        int iMax = selectionModel.getMaxSelectionIndex();

        if ((iMin == -1) || (iMax == -1)) {
            return new int[0];
        }

        // The temporary array covers the whole min-to-max range and n counts the rows kept.
        // Example: min 2, max 5, with rows 2, 3 and 5 selected and row 3 a group row, gives [2,
        // 5].
        int[] rvTmp = new int[1+ (iMax - iMin)];
        int n = 0;
        for(int i = iMin; i <= iMax; i++) {
            Object o = ((GroupTableModel)this.getModel()).getData().get(convertRowIndexToModel(i));
            if (selectionModel.isSelectedIndex(i) && !(o instanceof GroupElement) && !(o instanceof TotalElement)) {
                rvTmp[n++] = i;
            }
        }
        int[] rv = new int[n];
        System.arraycopy(rvTmp, 0, rv, 0, n);
        return rv;
    }

}
