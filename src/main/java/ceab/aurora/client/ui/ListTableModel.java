/*
 * A table model that caches a row-by-column snapshot of a list's items, reading each cell through
 * the descriptor's column accessors. init stores the descriptor and the list, fixes the row count
 * to the list size and fills the cache. getValueAt serves values from the cache, while setValueAt
 * writes through to the business object and then re-reads that row. Because the row count is
 * captured only once, the model does not follow later changes to the list unless init runs again.
 */
package ceab.aurora.client.ui;

import core.aurora.business.BusinessObject;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.client.ui.NoSuchAccessorException;

import java.util.List;

import javax.swing.table.AbstractTableModel;

public class ListTableModel extends AbstractTableModel implements AuroraSpecificTM {
	protected TableModelDescriptor descriptor;

	protected List list;

	private int rowCount;

	protected Object[][] data;


	public ListTableModel (List list, TableModelDescriptor modelDescriptor) throws NoSuchAccessorException {
		init(list, modelDescriptor);
	}


	/**
	 * Order matters here: fillRowData sizes the array from rowCount and getColumnCount, so the
	 * descriptor and the row count must be set before it runs.
	 */
	protected void init(List list, TableModelDescriptor modelDescriptor) {
		this.descriptor = modelDescriptor;
		setList(list);
		setRowCount(getList().size());
		fillRowData();
	}
	
	
	/**
	 * This constructor leaves descriptor, list and data unset, so init must run before a table
	 * queries the model.
	 */
	public ListTableModel() {
	}


	public int getColumnCount() {
		return descriptor.getColumnCount();
	}

	public int getRowCount() {
		return rowCount;
	}

	protected void setRowCount (int rowCount) {
		this.rowCount = rowCount;
	}

	protected void setList (List list) {
		this.list = list;
	}

	public List getList() {
		return list;
	}


	public Object getValueAt(int row, int col) {
		// Any exception, such as an out-of-range index or a cache that is still null, yields null
		// instead of propagating.
		try {
			return data[row][col];
		} catch (Exception e) {
			return null;
		}
	}


	public void setValueAt(Object aValue, int row, int col) {
		AuTableColumn tableColumn = (AuTableColumn) descriptor.getColumn(col);
		// Edits to read-only or dummy columns are ignored without notice.
		if (!tableColumn.getEditable() || tableColumn.getDummy()) {
			return;
		}

		// On success the value is pushed into the item through the column and then the whole row
		// is re-read, so other columns in that row pick up the change. If the write fails, the
		// cache keeps the old value but the cell-updated event below still fires.
		try {
			BusinessObject item = (BusinessObject) getList().get(row);
			tableColumn.setBOValue(item, aValue);
			data[row][col] = aValue;
			fillRowData(row);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		fireTableCellUpdated(row, col);
	}


	public boolean isCellEditable(int row, int col) {
		return descriptor.isCellEditable(row, col);
	}


	public String getColumnName(int column) {
		return descriptor.getHeader(column);
	}


	public Class getColumnType(int columnIndex) {
        return getValueAt(0, columnIndex).getClass();
	}


	/**
	 * Example: a model with zero rows, or a null value in the first row, reports String. A
	 * non-editable column, or one holding a Boolean, reports the runtime class of its first-row
	 * value. Every other editable column reports AuValue.
	 */
	public Class<?> getColumnClass (int columnIndex) {
		if (rowCount == 0) {
			return String.class;
		}
		Object value = getValueAt(0, columnIndex);
		if (value == null) {
			return String.class;
		} else if (!descriptor.getEditable(columnIndex) || value instanceof Boolean) {
			return value.getClass();
		} else {
			/*
			 * Если есть редактируемые поля, то чтобы класс не был, выставляем единый для них AuValue.
			 * Иначе есть вероятность получения ошибок в редакторах.
			 * Пример: STRING, BOOL не совмещаются.
			 */
			return AuValue.class;
		}
	}


	/**
	 * Unlike the full fill, this single-row refresh casts the item to BusinessObject and reads
	 * with getBOValue. A failed read is printed and leaves that cell's earlier value in place.
	 */
	protected void fillRowData (int row) {
		BusinessObject item = (BusinessObject) getList().get(row);
		for (int k = 0; k < getColumnCount(); k++) {
			AuTableColumn tableColumn = (AuTableColumn) descriptor.getColumn(k);

			try {
				data[row][k] = tableColumn.getBOValue(item);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}


	/**
	 * The full fill reads every cell through processItem, so a subclass can change how cells are
	 * derived. A cell whose read fails stays null.
	 */
	protected void fillRowData () {
		data = new Object[rowCount][getColumnCount()];
        for (int row = 0; row < getList().size(); row++) {
            Object item = getList().get(row);
            for (int column = 0; column < getColumnCount(); column++) {
                AuTableColumn tableColumn = (AuTableColumn) descriptor.getColumn(column);
                try {
                    data[row][column] = processItem(item, tableColumn);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
	}


	/**
	 * The default implementation reads the cell with the column's getObjectValue.
	 */
	protected Object processItem (Object item, AuTableColumn tableColumn) throws Exception {
		return tableColumn.getObjectValue(item);
	}

	public TableModelDescriptor getDescriptor() {
		return descriptor;
	}
}
