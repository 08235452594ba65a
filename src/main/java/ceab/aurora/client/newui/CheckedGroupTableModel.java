/*
 * A group table model in which group rows carry a checkbox in column 0 and every other row reads
 * its cells through column descriptors. Group rows must also implement SelectionElement, since
 * column 0 reads and writes their selection flag through that cast. Total rows are read through
 * the totals descriptor and ordinary rows through the data descriptor. Any exception from a column
 * accessor is printed, so the cell shows null rather than failing the table.
 */
package ceab.aurora.client.newui;

import ceab.aurora.client.newui.data.model.SelectionElement;

import core.aurora.client.newui.GroupTableModel;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.GroupElement;
import core.aurora.client.newui.data.model.TotalElement;
import core.aurora.client.ui.AuTableColumn;

public class CheckedGroupTableModel<T extends DataModel> extends GroupTableModel<T> {
    public CheckedGroupTableModel(TableModelDescriptor dataDescriptor) {
        super(dataDescriptor);
    }
    
    public CheckedGroupTableModel(TableModelDescriptor dataDescriptor, TableModelDescriptor totalsDescriptor) {
        super(dataDescriptor, totalsDescriptor);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        @SuppressWarnings("unchecked")
        T rowData = data.get(rowIndex);
        
        // For group rows only column 0 has a value, the Boolean selection flag. Every other column
        // of a group row is null.
        if(rowData instanceof GroupElement){
            if(columnIndex == 0) {
                SelectionElement selectionElement = (SelectionElement)rowData;
                return selectionElement.isSelection();
            }
            return null;
        } else {
            Object objectValue = null;
            if (rowData instanceof TotalElement) {
                AuTableColumn auTableColumn = (AuTableColumn) totalsDescriptor.getColumn(columnIndex);
                // Dummy total columns show an empty string instead of calling the accessor.
                if (auTableColumn.getDummy()) {
                    return "";
                }
                try {
                    objectValue = auTableColumn.getObjectValue(rowData);
                } catch (Exception e) {
                    e.printStackTrace();
                }    
                return objectValue;
            }

            AuTableColumn auTableColumn = (AuTableColumn) dataDescriptor.getColumn(columnIndex);
            try {
                objectValue = auTableColumn.getObjectValue(rowData);
            } catch (Exception e) {
                e.printStackTrace();
            }    
        
            return objectValue;
        }
    }
    
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        @SuppressWarnings("unchecked")
        T rowData = data.get(rowIndex);
        
        // Column 0 of a group row stores the selection flag. aValue must be a Boolean here, or the
        // cast throws.
        if(rowData instanceof GroupElement && columnIndex == 0){
            SelectionElement element = (SelectionElement)rowData;
            element.setSelection((Boolean) aValue);
        }
        
        // Independently of the selection step above, an editable cell is also written through the
        // data descriptor's column.
        if(isCellEditable(rowIndex, columnIndex)) {
            Object objectValue = null;
            AuTableColumn auTableColumn = (AuTableColumn) dataDescriptor.getColumn(columnIndex);
            try {
                auTableColumn.setObjectValue(rowData, aValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The row-updated event fires on every call, even when nothing was written, so views
        // always repaint the row.
        fireTableRowsUpdated(rowIndex, rowIndex);
    }
}
