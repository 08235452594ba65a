/*
 * Table model that copies values from a list of business objects into a row-by-column array and
 * serves every cell from that array. The descriptor supplies column count, headers, editability
 * and the column objects used to read values. fillRowData() rebuilds the whole array through
 * processItem, which subclasses may override, while setValueAt writes an edit into the business
 * object and rereads only that row. rowCount and data reflect the list as of the last init.
 */
package compass.aurora.client.ui;

import core.aurora.business.BusinessObject;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.client.ui.NoSuchAccessorException;

import java.util.List;

import javax.swing.table.AbstractTableModel;

public class ListTableModel extends AbstractTableModel 
                            implements AuroraSpecificTM {

    protected TableModelDescriptor descriptor;
    protected List list;
    private int rowCount;
    
    /**
     * Indexed data[row][column] and sized rowCount by getColumnCount() in fillRowData().
     */
    protected Object[][] data;
    
    public ListTableModel(List list, TableModelDescriptor descriptor)
                             throws NoSuchAccessorException {
        init(list, descriptor);
    }
    
    /**
     * Order matters: the list must be set and rowCount taken from its size before fillRowData
     * allocates the array.
     */
    protected void init(List list, TableModelDescriptor descriptor) {
        this.descriptor = descriptor;
        setList(list);
        setRowCount(getList().size());
        fillRowData();
    }
  
    /**
     * Leaves descriptor, list and data null, so getColumnCount throws until a subclass has called
     * init.
     */
    public ListTableModel() { } 
    
    public int getColumnCount() { 
        return descriptor.getColumnCount();
    }
    public int getRowCount() { return rowCount; }
    protected void setRowCount(int rowCount) { this.rowCount = rowCount; }

    protected void setList(List list) {
        this.list = list;
    }
    public List getList() {
        return list;
    }
    
    public Object getValueAt(int row, int col) { 
        // Out-of-range indices or a null array give null instead of an exception.
        try { return data[row][col];
        } catch (Exception e) { return null; }
    }
    
    public void setValueAt(Object aValue, int row, int col)  { 
        AuTableColumn tableColumn = 
            (AuTableColumn) descriptor.getColumn(col);
        // Edits reach the business object only for editable, non-dummy columns; any other edit is
        // dropped and no event fires.
        if (tableColumn.getEditable() && !tableColumn.getDummy()) { 
        
            try {
                BusinessObject item = (BusinessObject) 
                            getList().get(row);
                tableColumn.setBOValue(item, aValue);
                // The cell first takes the raw input, then fillRowData(row) overwrites the whole
                // row with values read back from the object, so other columns of that row that
                // depend on it refresh too.
                data[row][col] = aValue;
                fillRowData(row);
            } catch (Exception ex) {
                ex.printStackTrace();  
            }
            // Fires even when writing to the object failed and only a stack trace was printed.
            fireTableCellUpdated(row, col);
        } else return;

    }
    
    public boolean isCellEditable(int row, int col)  {
        return descriptor.isCellEditable(row, col);
    }
    
    public String getColumnName(int column)  {
        return descriptor.getHeader(column);
    }

    public Class getColumnType(int columnIndex) {
        return (getValueAt(0, columnIndex)).getClass();
    }
    
    public Class<?> getColumnClass(int columnIndex)  {
        // The type comes from the first row's value: with no rows or a null first cell String is
        // used, and an editable column whose value is not Boolean reports AuValue, so the table
        // picks renderers and editors by that class instead of the value's own.
        if (rowCount == 0) return String.class;
        Object value = getValueAt(0, columnIndex); 
        if (value == null) return String.class;

        if (descriptor.getEditable(columnIndex) 
                && !(value instanceof Boolean)) {
            return AuValue.class;
        }
        return value.getClass();
    }
    
    protected void fillRowData(int row) {
       
        BusinessObject item;
        AuTableColumn tableColumn;
       
        item = (BusinessObject) getList().get(row);

        for (int k = 0; k < getColumnCount(); k++) {            
            tableColumn = (AuTableColumn) descriptor.getColumn(k);

            try {
                data[row][k] = tableColumn.getBOValue(item);

            } catch (Exception ex) {
                ex.printStackTrace();
            } 
        }
    }

    protected void fillRowData() {
        Object item;
        AuTableColumn tableColumn;
        // The loop below runs over getList().size(), which equals rowCount when called from init.
        data = new Object[rowCount][getColumnCount()];

        int row = 0;
        while (row < getList().size()) {
            item = getList().get(row);
            
            int column = 0;
            while (column < getColumnCount()) {
     
                tableColumn = (AuTableColumn) descriptor.getColumn(column);
                try {   
                    data[row][column] = processItem(item, tableColumn);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                column++;
            }           
            row++;
        }

    }

    protected Object processItem(final Object item, final AuTableColumn tableColumn)
              throws Exception {
        return tableColumn.getObjectValue(item);
    } 
  
    public TableModelDescriptor getDescriptor() {
        return descriptor;
    }
}
