/*
 * Swing table model that shows a list of row objects, one per row, with columns taken from a
 * TableModelDescriptor. Each cell is read and written through the column's getObjectValue and
 * setObjectValue on the row object. A cell is editable only when its column is editable and
 * DynamicallyEditableDescriptor.checkCell accepts the row. The column class is inferred from the
 * first non-null value in that column.
 */
package russia.aurora.client.newui;

import core.aurora.client.newui.AuroraSpecificTM;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DynamicallyEditableDescriptor;
import core.aurora.client.ui.AuTableColumn;

import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import russia.aurora.client.newui.widget.MutableTableModelDescriptor;

public class GenericTableModel<T extends DataModel> extends AbstractTableModel implements AuroraSpecificTM {
    private TableModelDescriptor tableModelDescriptor;
    /**
     * Null until setData is called; until then getRowCount reports 0 and getRowObject returns
     * null.
     */
    private List<T> data;


    public GenericTableModel(TableModelDescriptor tableModelDescriptor) {
        this.tableModelDescriptor = tableModelDescriptor;
    }

    public int getRowCount() {
        return data == null ? 0 : data.size();
    }

    public int getColumnCount() {
        return tableModelDescriptor.getColumnCount();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        AuTableColumn auTableColumn = (AuTableColumn) tableModelDescriptor.getColumn(columnIndex);
        if (!auTableColumn.getEditable()) {
            return false;
        }
        T rowData = data.get(rowIndex);
        return DynamicallyEditableDescriptor.checkCell(tableModelDescriptor,rowData, rowIndex, columnIndex);
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        T rowData = data.get(rowIndex);
        Object objectValue = null;
        AuTableColumn auTableColumn;
        // With a MutableTableModelDescriptor, the column at this index is looked up by its header
        // text to find its original model index, and the value is read through that original
        // column. setValueAt and isCellEditable use getColumn(columnIndex) directly.
        if(tableModelDescriptor instanceof MutableTableModelDescriptor) {
            MutableTableModelDescriptor descr = (MutableTableModelDescriptor) tableModelDescriptor;
            int originalModelIndex = descr.getOriginalModelIndex((String) descr.getColumn(columnIndex).getHeaderValue());
            auTableColumn = (AuTableColumn) descr.getColumn(originalModelIndex, false);
        } else auTableColumn = (AuTableColumn) tableModelDescriptor.getColumn(columnIndex);
        // A failing getter is printed, and the cell shows null instead of the exception reaching
        // the table.
        try {
            objectValue = auTableColumn.getObjectValue(rowData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return objectValue;
    }

    @Override
    public String getColumnName(int column) {
        return (String) tableModelDescriptor.getColumn(column).getHeaderValue();
    }

    public void setData(List data) {
        // The assertion runs only when assertions are enabled. The list is stored as given, not
        // copied, and the whole table is refreshed.
        assert SwingUtilities.isEventDispatchThread() : "Not on EDT";
        this.data = data;
        fireTableDataChanged();
    }

    public List<T> getData() {
        return data;
    }

    public Class getColumnType(int columnIndex) {
        return null;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        Object value;
        // Scans rows until it finds the first non-null value: if a column holds null then 5, the
        // class is Integer. With no rows or only nulls it falls back to AbstractTableModel, which
        // gives Object.
        if(data != null && data.size() > 0 &&
                (value = getFirstNotNullValue(columnIndex)) != null)
            return value.getClass();
        return super.getColumnClass(columnIndex);
    }

    private Object getFirstNotNullValue(int column) {
        for (int i = 0; i < data.size(); i++) {
            Object value = getValueAt(i, column);
            if(value != null)
                return value;
        }
        return null;
    }

    public TableModelDescriptor getDescriptor() {
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        if (isCellEditable(rowIndex, columnIndex)) {
            T rowData = data.get(rowIndex);
            AuTableColumn auTableColumn = (AuTableColumn) tableModelDescriptor.getColumn(columnIndex);
            try {
                auTableColumn.setObjectValue(rowData, aValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Fires a full data change even when the cell was not editable and nothing was written.
        fireTableDataChanged();
    }

    /**
     * Out-of-range indexes and a missing list give null rather than an exception.
     */
    public T getRowObject(int index){
        if (data != null && index >= 0 && index < data.size())
            return data.get(index);
        else return null;
    }


}
