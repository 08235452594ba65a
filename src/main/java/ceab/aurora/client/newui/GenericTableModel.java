/*
 * Swing table model that shows a list of DataModel rows. It takes the column count, names,
 * editability and cell access from a TableModelDescriptor whose columns are AuTableColumns. Cell
 * values are read and written through each column's getObjectValue and setObjectValue, and column
 * classes are inferred from the data.
 */
package ceab.aurora.client.newui;

import ceab.aurora.client.newui.widget.MutableTableModelDescriptor;

import core.aurora.client.newui.AuroraSpecificTM;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.ui.AuTableColumn;

import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

@SuppressWarnings("serial")
public class GenericTableModel<T extends DataModel> extends AbstractTableModel implements AuroraSpecificTM {
    private TableModelDescriptor tableModelDescriptor;
    /**
     * Null until setData runs; getRowCount reports zero rows until then.
     */
    private List<T> data;

    public GenericTableModel(TableModelDescriptor tableModelDescriptor) {
        this.tableModelDescriptor = tableModelDescriptor;
    }

    @Override
    public int getRowCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getColumnCount() {
        return tableModelDescriptor.getColumnCount();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return ((AuTableColumn) tableModelDescriptor.getColumn(columnIndex)).getEditable();
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        T rowData = data.get(rowIndex);
        Object objectValue = null;

        AuTableColumn auTableColumn;

        // With a MutableTableModelDescriptor, the value is read through the original column, found
        // by this column's header text, and not through the column at this index.
        if (this.tableModelDescriptor instanceof MutableTableModelDescriptor) {
            MutableTableModelDescriptor descr = (MutableTableModelDescriptor)tableModelDescriptor;
            int originalModelIndex = descr.getOriginalModelIndex((String)descr.getColumn(columnIndex).getHeaderValue());
            auTableColumn = (AuTableColumn) descr.getColumn(originalModelIndex, false);
        }else
            auTableColumn = (AuTableColumn) tableModelDescriptor.getColumn(columnIndex);

        // If the column accessor throws, the exception is printed and the cell shows null.
        try {
            objectValue = auTableColumn.getObjectValue(rowData);
        } catch (Exception e) {
            e.printStackTrace();
            //todo добавить тип ошибки
        }

        return objectValue;
    }

    @Override
    public String getColumnName(int column) {
        return  (String)tableModelDescriptor.getColumn(column).getHeaderValue();
    }

    @Override
    public void setData(List data) {
        // Checked only when assertions are enabled; replacing the data and firing the change are
        // expected to happen on the Swing event thread.
        assert SwingUtilities.isEventDispatchThread()
                : "Not on EDT";
        this.data = data;
        fireTableDataChanged();
    }

    @Override
    public List<T> getData() {
        return data;
    }

    @Override
    public Class getColumnType(int columnIndex) {
        return null;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        Object value;

        // Example: a column that is null in row 0 and holds an Integer in row 1 reports
        // Integer.class, and an all-null column falls back to AbstractTableModel's Object.class.
        // Each call scans rows through getValueAt until it finds a non-null value.
        if (data != null && data.size() > 0 && (value = getFirstNotNullValue(columnIndex)) != null)
            return value.getClass();

        return super.getColumnClass(columnIndex);
    }

    private Object getFirstNotNullValue(int column){
        Object value;
        for (int i = 0; i < data.size(); i++)
            if ((value = getValueAt(i, column)) != null)
                return value;

        return null;
    }

    /**
     * Always returns null, not the descriptor given to the constructor.
     */
    @Override
    public TableModelDescriptor getDescriptor() {
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // fireTableDataChanged runs even when the cell is not editable or the write throws.
        if (isCellEditable(rowIndex, columnIndex)) {
            T rowData = data.get(rowIndex);
            AuTableColumn auTableColumn = (AuTableColumn) tableModelDescriptor.getColumn(columnIndex);

            try {
                auTableColumn.setObjectValue(rowData, aValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        fireTableDataChanged();
    }

    /**
     * Returns null when there is no data list or the index is out of range, instead of throwing.
     */
    public T getRowObject(int index) {
        if (data != null && index >= 0 && index < data.size()){
            return data.get(index);
        }
        return null;
    }
}
