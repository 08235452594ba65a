/*
 * Table model over a BusinessObjectList that, on construction, copies every cell into a
 * row-by-column array through the descriptor's AuTableColumn accessors, and serves all reads from
 * that copy. Edits are written to the business object first, then to the copy, then announced with
 * a cell-updated event. Column count, names and editability come from the descriptor, and column
 * classes come from the first row's values.
 */
package compass.aurora.client.ui;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.client.ui.NoSuchAccessorException;
import core.aurora.service.ExceptionRuntimeWrapper;

import javax.swing.table.AbstractTableModel;

public class UnionTableModel extends AbstractTableModel implements AuroraSpecificTM {

  private TableModelDescriptor descriptor;
  private BusinessObjectList bolist;
  private int rowCount;

  private Object[][] data;

	public UnionTableModel() {}

  public UnionTableModel(BusinessObjectList bolist, TableModelDescriptor descriptor)  throws NoSuchAccessorException {

    this.descriptor = descriptor;
    setUnion(bolist);
    setRowCount(getUnion().size());

		// There is one row per list element and one column per descriptor column; getValueAt never
		// reads the business objects again after this.
		data = new Object[rowCount][getColumnCount()];
		for (int i=0; i<getUnion().size(); i++) {
      BusinessObject item=(BusinessObject)getUnion().get(i);
			for (int j=0; j<getColumnCount(); j++) {
				AuTableColumn column = (AuTableColumn) descriptor.getColumn(j);
				try {
					data[i][j] = column.getBOValue(item);
				} catch (NoSuchAccessorException  ex) {
          throw ex;
        } catch (Exception ex) {
					throw new GuiException("Ошибка при инициализации таблицы", ex);
				}
			}
		}
  }

	@Override
  public int getColumnCount() {
    return descriptor.getColumnCount();
  }
  @Override
  public int getRowCount() {
    return rowCount;
  }

  private void setRowCount(int rowCount) {
    this.rowCount=rowCount;
  }

  private void setUnion(BusinessObjectList bolist) {
    this.bolist=bolist;
  }

  public BusinessObjectList getUnion() {
    return bolist;
  }

  @Override
  public Object getValueAt(int row, int col) {
    // An empty list gives a zero-length array, so the row-0 lookups in the column-class methods
    // return null instead of failing.
    if (data != null && data.length > 0) {
      return data[row][col];
      }
		else return null;
  }

  @Override
  public void setValueAt(Object aValue, int row, int col) {
    AuTableColumn column = (AuTableColumn)descriptor.getColumn(col);
		// An edit to a read-only or dummy column is silently ignored.
		if (!column.getEditable() || column.getDummy())  return;

		BusinessObject bo = (BusinessObject) getUnion().get(row);
    try {
      // The business object is written first, so a failing setter leaves the cached cell unchanged
      // and fires no event.
      column.setBOValue(bo, aValue);
      data[row][col] = aValue;
      fireTableCellUpdated(row, col);
      return;
      } catch (Exception ex) {
          throw new ExceptionRuntimeWrapper(ex);
      }
  }
  @Override
  public boolean isCellEditable(int row, int col) {
  return descriptor.isCellEditable(row, col);
  }

  @Override
  public String getColumnName(int column) {
    return descriptor.getHeader(column);
  }
  @Override
  public Class getColumnType(int columnIndex) {
    // An empty table or a null first-row cell reports Object.
    Object value = getValueAt(0,columnIndex);
    if (null == value) return Object.class;
    return value.getClass();
  }

	@Override
  public Class getColumnClass(int columnIndex) {
		Object value = getValueAt(0,columnIndex);
		if (null == value) return Object.class;
    // For example, an editable column whose first value is a String reports AuValue's class, while
    // an editable Boolean column keeps Boolean.
    if ((descriptor.getEditable(columnIndex)) && (!(value instanceof Boolean))) {
      AuValue v = new AuValue(value);
      return v.getClass();
    }
		return value.getClass();
	}

  @Override
  public TableModelDescriptor getDescriptor() {
    return this.descriptor;
  }

}
