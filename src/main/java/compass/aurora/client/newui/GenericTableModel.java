/*
 * Adapts a list of data model rows to a Swing table: each list element is a row and each column is
 * an AuTableColumn from the descriptor, which reads and writes the value on the row object.
 * setData swaps the row list on the event dispatch thread and tells listening tables to reload;
 * reads, edits and column-class lookups go through the descriptor on every call.
 */
package compass.aurora.client.newui;

import compass.aurora.client.newui.widget.MutableTableModelDescriptor;

import core.aurora.client.newui.AuroraSpecificTM;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DynamicallyEditableDescriptor;
import core.aurora.client.ui.AuTableColumn;

import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

/**
 * Table model over a list of data models, described by a TableModelDescriptor
 *
 */
public class GenericTableModel<T extends DataModel> extends AbstractTableModel implements
				AuroraSpecificTM {

	private TableModelDescriptor tableModelDescriptor;

	/**
	 * Null until setData; getRowCount, getColumnClass and getRowObject treat null as no rows,
	 * while getValueAt, isCellEditable and setValueAt index into it directly.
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
	    AuTableColumn auTableColumn =
					    (AuTableColumn) tableModelDescriptor.getColumn(columnIndex);

	    // Refused outright only when the column is neither editable nor enabled; otherwise
	    // DynamicallyEditableDescriptor.checkCell decides per row.
	    if (!auTableColumn.getEditable() && !auTableColumn.getEnabled()) {
		    return false;
	    }

	    T rowData = data.get(rowIndex);
	    return DynamicallyEditableDescriptor.checkCell(tableModelDescriptor, rowData, rowIndex, columnIndex);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        T rowData = data.get(rowIndex);
        Object objectValue = null;
        AuTableColumn auTableColumn;
        // A mutable descriptor may show columns in another order, so the shown column's header
        // text finds its original index; a column shown first whose header was originally third is
        // read by the column at index 2.
        if (tableModelDescriptor instanceof MutableTableModelDescriptor) {
            MutableTableModelDescriptor descr = (MutableTableModelDescriptor) tableModelDescriptor;
            int originalModelIndex = descr.getOriginalModelIndex((String) descr.getColumn(columnIndex).getHeaderValue());
            auTableColumn = (AuTableColumn) descr.getColumn(originalModelIndex, false);
        } else {
            auTableColumn = (AuTableColumn) tableModelDescriptor.getColumn(columnIndex);
        }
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

    @Override
    public void setData(List data) {
    	// The assert is active only when assertions are enabled; the list is stored as given.
    	assert SwingUtilities.isEventDispatchThread() : "Not on EDT";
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
		// Uses the class of the first non-null value scanning from the top row; with no rows or
		// only nulls the superclass default Object is returned.
		if (data != null && data.size() > 0 && (value = getFirstNotNullValue(columnIndex)) != null) {
			return value.getClass();
		} else {
			return super.getColumnClass(columnIndex);
		}
	}

	private Object getFirstNotNullValue(int column) {
		for (int i = 0; i < data.size(); i++) {
			Object value = getValueAt(i, column);
			if (value != null) {
				return value;
			}
		}
		return null;
	}

	@Override
    public TableModelDescriptor getDescriptor() {
        return null;
    }

	@Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
	    AuTableColumn auTableColumn =
					    (AuTableColumn) tableModelDescriptor.getColumn(columnIndex);

	    // isCellEditable also passes enabled but non-editable columns, so getEditable is checked
	    // again before writing; the update event fires even when nothing was written.
	    if (isCellEditable(rowIndex, columnIndex) && auTableColumn.getEditable()) {
		    T rowData = data.get(rowIndex);
		    try {
				auTableColumn.setObjectValue(rowData, aValue);
		    } catch (Exception e) {
			    e.printStackTrace();
		    }
	    }

        fireTableCellUpdated(rowIndex, columnIndex);
    }

    public T getRowObject(int index) {
        // No data or an out-of-range index gives null instead of an exception.
        if (data != null && index >= 0 && index < data.size()) {
            return data.get(index);
        }

        return null;
    }
}
