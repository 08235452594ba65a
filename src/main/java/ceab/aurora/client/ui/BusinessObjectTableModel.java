package ceab.aurora.client.ui;

import core.aurora.business.BusinessObject;
import core.aurora.client.ui.AuTableColumn;

import javax.swing.table.AbstractTableModel;

/**
 * Table model to represent a single business object
 *
 */
public class BusinessObjectTableModel extends AbstractTableModel implements AuroraSpecificTM
{
  /**
   * the table model descriptor attached to this model
   */
  private TableModelDescriptor descriptor;

  /**
   * the underlying business object represented by this model
   */
  private BusinessObject businessObject;

  public BusinessObjectTableModel(BusinessObject bo, TableModelDescriptor descriptor)
  {
    this.descriptor = descriptor;
    setBusinessObject(bo);
  }

  /** Number of columns. */
  public int getColumnCount()
  {
    return descriptor.getColumnCount();
  }

  /**
   * Number of rows; always 1
   *
   * @return 1
   */
  public int getRowCount()
  {
    // The single business object always occupies exactly one row.
    return 1;
  }

  /** Set business object value. */
  public void setBusinessObject(BusinessObject bo)
  {
    businessObject = bo;
  }

  /** Return the current subject of the model. */
  public BusinessObject getBusinessObject()
  {
    return businessObject;
  }

  /** Value of item. */
  public Object getValueAt(int row, int col)
  {
    try
    {
      AuTableColumn tableColumn = (AuTableColumn)descriptor.getColumn(col);
      return tableColumn.getBOValue(businessObject);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();

      // A failure to read a value shows as null; getColumnType and getColumnClass then report
      // Object for that null.
      return null;
    }
  }

  /** The model passes a new value to the BO. */
  public void setValueAt(Object value, int row, int col)
  {
    AuTableColumn tableColumn = (AuTableColumn)descriptor.getColumn(col);
    // check if value setable
    if (!tableColumn.getEditable() || tableColumn.getDummy())
    {
      return;
    }

    try
    {
      tableColumn.setBOValue(businessObject, value);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
    fireTableCellUpdated(row, col);
  }

  /** Is a cell editable. */
  public boolean isCellEditable(int row, int col)
  {
    return descriptor.isCellEditable(row, col);
  }

  /** name of column. */
  public String getColumnName(int columnIndex)
  {
    return descriptor.getHeader(columnIndex);
  }

  /** Type of column. */
  public Class getColumnType(int columnIndex)
  {
    Object value = getValueAt(0, columnIndex);
    return value == null ? Object.class : value.getClass();
  }

  /**
   * (Interface Implementation for AuroraSpecificTM) This does the same as
   * {@link BusinessObjectTableModel#getColumnType(int)} but works correctly with
   * the combobox. If the column is editable and not boolean, then it always
   * returns the AuValue class to polimorphically treat the
   * combobox editor/renderer.
   *
   * @return Class
   */
  public Class getColumnClass(int columnIndex)
  {
    Object value = getValueAt(0, columnIndex);
    //Not editable cell is also ok, should return the object if the value is not boolean
    if (descriptor.getEditable(columnIndex) && !(value instanceof Boolean))
    {
      AuValue v = new AuValue(value);
      return v.getClass();
    }
    return value == null ? Object.class : value.getClass();
  }

  /** Returns the descriptor attached to this model. */
  public TableModelDescriptor getDescriptor()
  {
    return descriptor;
  }

}
