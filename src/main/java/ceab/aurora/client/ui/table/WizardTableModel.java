/*
 * Base table model whose rows, values and selection come from subclasses, with columns fixed by a
 * non-empty ColumnDescription array. It reports 0 rows until WizardTable's constructor marks it
 * constructed, and while a given business model is inconsistent.
 */
package ceab.aurora.client.ui.table;

import ceab.aurora.client.ui.BusinessModel;
import ceab.aurora.client.ui.ColumnDescription;

import core.aurora.service.StringUtil;

import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

public abstract class WizardTableModel extends AbstractTableModel {

  private ColumnDescription[] columnsDesc;

  // при значении true разрешить реализации просчитывать значения колонок и пр.
  private boolean tableConstructed;

  private BusinessModel businessModel;

  public WizardTableModel(ColumnDescription[] _columnsDesc, final BusinessModel _businessModel) {
    if (_columnsDesc == null) {
      throw new NullPointerException();
    }
    if (_columnsDesc.length == 0) {
      throw new IllegalArgumentException();
    }
    columnsDesc = _columnsDesc;

    businessModel = _businessModel;
  }

  public final int getRowCount() {
    return isTableConstructed() && (businessModel == null || businessModel.isConsistent()) ?
        rowCount() : 0;
  }

  public abstract int rowCount();

  public final int getColumnCount() {
    return columnsDesc.length;
  }

  public String getColumnName(int col) {
    return columnsDesc[col].getName();
  }

  /**
   * Drives WizardTable's renderer and editor choice; a null value maps to Object, and a subclass
   * returning null makes the cell paint empty.
   */
  public Class getCellClass(int row, int col) {
    Object value = getValueAt(row, col);
    return value == null ? Object.class : value.getClass();
  }

  public String getToolTipText(int row, int col) {
    return StringUtil.toNullString(getValueAt(row, col));
  }

  /*
  Called when the table's selection has changed
   */
  public void valueChanged(ListSelectionModel selectionModel) {
  }

  /**
   * Selects nothing by default, so WizardTable clears any user selection after each change unless
   * a subclass overrides this.
   */
  public boolean isSelectedIndex(int index) {
    return false;
  }


  // --------------------------------------------------------------------------------------------

  boolean isTableConstructed() {
    return tableConstructed;
  }

  void setTableConstructed(boolean tableConstructed) {
    this.tableConstructed = tableConstructed;
  }
}
