/*
 * Swing table model over a list of DataModel rows that mixes plain rows, GroupElement headers and
 * TotalElement rows. Plain rows read and write cells through the AuTableColumn columns of
 * dataDescriptor, while total rows read through totalsDescriptor. Any total row therefore needs
 * the two-argument constructor. setData replaces the whole list and tells listeners to refresh.
 * Editing is allowed only on plain rows whose column is editable and which
 * DynamicallyEditableDescriptor.checkCell accepts.
 */
package core.aurora.client.newui;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DynamicallyEditableDescriptor;
import core.aurora.client.newui.data.model.GroupElement;
import core.aurora.client.newui.data.model.TotalElement;
import core.aurora.client.ui.AuTableColumn;

import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Every column count and header name comes from dataDescriptor, so any totals descriptor must line
 * up with it column by column.
 */
public class GroupTableModel<T extends DataModel> extends AbstractTableModel implements AuroraSpecificTM {
	protected List<T> data;
	protected TableModelDescriptor dataDescriptor;
	protected TableModelDescriptor totalsDescriptor;

	public GroupTableModel(TableModelDescriptor dataDescriptor) {
		this.dataDescriptor = dataDescriptor;
	}

	public GroupTableModel(TableModelDescriptor dataDescriptor, TableModelDescriptor totalsDescriptor) {
		this.dataDescriptor = dataDescriptor;
		this.totalsDescriptor = totalsDescriptor;
	}

	/**
	 * The list is stored as given; later changes made to it directly are not signalled to
	 * listeners.
	 */
	public void setData(List data) {
		this.data = data;
		fireTableDataChanged();
	}

	public List<T> getData() {
		return data;
	}

	public int getRowCount() {
		// A null list counts as zero rows, but getValueAt, setValueAt and isCellEditable index
		// data directly and need a list to be set.
		return data == null ? 0 : data.size();
	}

	public int getColumnCount() {
		return dataDescriptor.getColumnCount();
	}

	public String getColumnName(int column) {
		return (String)dataDescriptor.getColumn(column).getHeaderValue();
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		T rowData = data.get(rowIndex);
		// Group rows show their name in column 0 and an empty string in every other column.
		if (rowData instanceof GroupElement) {
			if (columnIndex == 0)
				return ((GroupElement)rowData).getGroupName();
			else return "";
		}
		else {
			Object objectValue = null;
			if (rowData instanceof TotalElement) {
				AuTableColumn auTableColumn = (AuTableColumn)totalsDescriptor.getColumn(columnIndex);
				// Dummy total columns show an empty string and skip getObjectValue.
				if(auTableColumn.getDummy())
					return "";
				// A failing column read is printed and the cell shows null.
				try {
					objectValue = auTableColumn.getObjectValue(rowData);
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				return objectValue;
			}
			else {
				AuTableColumn auTableColumn = (AuTableColumn)dataDescriptor.getColumn(columnIndex);
				try {
					objectValue = auTableColumn.getObjectValue(rowData);
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				return objectValue;
			}
		}
	}

	/**
	 * Returns null for a missing list or an index outside 0..size-1 rather than throwing.
	 */
	public T getRowObject(int index) {
		if (data != null && index >= 0 && index < data.size())
			return data.get(index);
		return null;
	}

	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		// Non-editable cells ignore the value, yet the update event still fires below, so the view
		// repaints the unchanged value.
		if(isCellEditable(rowIndex, columnIndex)) {
			T rowData = data.get(rowIndex);

			Object objectValue = null;
			AuTableColumn auTableColumn = (AuTableColumn)dataDescriptor.getColumn(columnIndex);
			try {
				auTableColumn.setObjectValue(rowData, aValue);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		fireTableCellUpdated(rowIndex, columnIndex);
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		AuTableColumn auTableColumn = (AuTableColumn)dataDescriptor.getColumn(columnIndex);
		// The column flag is checked first, so a read-only column returns false without looking at
		// the row.
		if(auTableColumn.getEditable() == false)
			return false;

		T rowData = data.get(rowIndex);

			if (rowData instanceof TotalElement)
				return false;
			else
				if(rowData instanceof GroupElement)
					return false;
				else return DynamicallyEditableDescriptor.checkCell(dataDescriptor, rowData, rowIndex, columnIndex);
	}

	public TableModelDescriptor getTotalsDescriptor() {
		return totalsDescriptor;
	}

	public Class getColumnType(int columnIndex) {
		// Takes the type from the first plain data row with a non-null value, as getColumnClass does.
		return getColumnClass(columnIndex);
	}

	/**
	 * Scans rows in order, skipping null, group and total rows, and returns the class of the first
	 * non-null cell. For example, rows [group, total, plain with null, plain with Integer] give
	 * Integer.class. With none found, AbstractTableModel returns Object.class. Each call reads the
	 * cells again.
	 */
	public Class<?> getColumnClass(int columnIndex) {
		if (data != null && data.size() > 0) {
			for (int i = 0; i < data.size(); i++) {
				Object rowValue = data.get(i);
				if (rowValue == null || rowValue instanceof GroupElement || rowValue instanceof TotalElement)
					continue;
				Object cellValue = getValueAt(i, columnIndex);
				if (cellValue != null)
					return cellValue.getClass();
			}
		}
		return super.getColumnClass(columnIndex);
	}

	public TableModelDescriptor getDescriptor() {
		return dataDescriptor;
	}
}
