package compass.aurora.client.ui;

import core.aurora.business.BusinessObject;
import core.aurora.client.ui.AuTableColumn;

import javax.swing.table.AbstractTableModel;

/**
 * BusinessObjectTableModel
 */
public class BusinessObjectTableModel extends AbstractTableModel implements AuroraSpecificTM {

  /**
   * Columns, headers and editability all come from this descriptor.
   */
  private final TableModelDescriptor descriptor;

  private BusinessObject businessObject;

  /**
   * BusinessObjectTableModel
   *
   * @param bo BusinessObject
   * @param descriptor TableModelDescriptor
   */
  public BusinessObjectTableModel(BusinessObject bo, TableModelDescriptor descriptor) {
    this.descriptor = descriptor;
    setBusinessObject(bo);
  }

  /**
   * getColumnCount
   *
   * @return int
   */
  public int getColumnCount() {
    return descriptor.getColumnCount();

  }

  /**
   * getRowCount
   *
   * @return int
   */
  public int getRowCount() {
    // The model always has exactly one row, showing the single business object.
    return 1;
  }

  /**
   * setBusinessObject
   *
   * @param bo BusinessObject
   */
  public void setBusinessObject(BusinessObject bo) {
    businessObject = bo;
  }

  /**
   * getBusinessObject
   *
   * @return BusinessObject
   */
  public BusinessObject getBusinessObject() {
    return businessObject;
  }

  /**
   * getValueAt
   *
   * @param row int
   * @param col int
   * @return Object
   */
  public Object getValueAt(int row, int col) {
    try {
      AuTableColumn tableColumn = (AuTableColumn) descriptor.getColumn(col);
      return tableColumn.getBOValue(businessObject);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return null;
  }

  /**
   * setValueAt
   *
   * @param value Object
   * @param row int
   * @param col int
   */
  public void setValueAt(Object value, int row, int col) {
    AuTableColumn tableColumn = (AuTableColumn) descriptor.getColumn(col);
    // Non-editable or dummy columns silently ignore edits, and no update event is fired.
    if (!tableColumn.getEditable() || tableColumn.getDummy()) {
      return;
    }

    try {
      tableColumn.setBOValue(businessObject, value);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    // The update event is fired even if setBOValue threw.
    fireTableCellUpdated(row, col);

  }

  /**
   * isCellEditable
   *
   * @param row int
   * @param col int
   * @return boolean
   */
  public boolean isCellEditable(int row, int col) {
    return descriptor.isCellEditable(row, col);
  }

  /**
   * getColumnName
   *
   * @param columnIndex int
   * @return String
   */
  public String getColumnName(int columnIndex) {
    return descriptor.getHeader(columnIndex);
  }

  /**
   * getColumnType
   *
   * @param columnIndex int
   * @return Class
   */
  public Class getColumnType(int columnIndex) {
    // A null value reports Object.
    Object value = getValueAt(0, columnIndex);
    return value == null ? Object.class : value.getClass();
  }

  /**
   * getColumnClass
   *
   * @param columnIndex int
   * @return Class
   */
  public Class getColumnClass(int columnIndex) {
    Object value = getValueAt(0, columnIndex);
    // Editable non-Boolean columns report AuValue's class so an editor for that type is chosen.
    // Boolean columns keep their own class so they show as checkboxes. A null value reports
    // Object.
    if (descriptor.getEditable(columnIndex) && !(value instanceof Boolean)) {
      AuValue v = new AuValue(value);
      return v.getClass();
    } else {
      return value == null ? Object.class : value.getClass();
    }

  }

  /**
   * getDescriptor
   *
   * @return TableModelDescriptor
   */
  public TableModelDescriptor getDescriptor() {
    return descriptor;
  }


}
