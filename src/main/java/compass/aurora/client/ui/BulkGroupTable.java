/*
 * A JTable that works with the sibling tables of a BulkBusinessObjectView. It refuses to start an
 * edit while any table of the view is editing, and it ignores edits started by double clicks. It
 * turns selection changes into moves in the view's current direction: codes 1 and 2 step right and
 * left, 8 and 4 step down and up, and columns wrap onto the next or previous row. Moving past the
 * first or last row hands off to the view's jump method. After each directed move the direction is
 * reset to 0, and setDontMove lets one call fall through to a plain selection.
 */
package compass.aurora.client.ui;

import compass.aurora.client.ui.table.GroupableTableHeader;

import core.aurora.service.log.LoggerContainer;

import java.awt.event.MouseEvent;
import java.util.EventObject;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class BulkGroupTable extends JTable implements GroupTable {
  /**
   * When true, the next changeSelection does a plain selection and then clears this flag.
   */
  private boolean dontMove = false;
  private final BulkBusinessObjectView bulkBusinessObjectView;

  public BulkGroupTable(BulkBusinessObjectView bulkBusinessObjectView, TableModel model) {

    super(model);
    this.bulkBusinessObjectView = bulkBusinessObjectView;
  }

  public BulkGroupTable(BulkBusinessObjectView bulkBusinessObjectView, TableModel model, TableColumnModel columnModel) {

    super(model, columnModel);
    this.bulkBusinessObjectView = bulkBusinessObjectView;
  }

  public boolean editCellAt(int row, int column, EventObject e) {
    // Double and further clicks never start editing here.
    if (e != null && e instanceof MouseEvent && ((MouseEvent) e).getClickCount() > 1) {
      return false;
    }

    // All the view's tables are checked, so only one table can edit at a time. If this table is
    // already editing, the check is skipped.
    if (!isEditing()) {
      List<JTable> tables = bulkBusinessObjectView.getAllTables();
      for (JTable table : tables) {
        if (table.isEditing()) {
          return false;
        }
      }
    }

    return super.editCellAt(row, column, e);
  }


  /**
   * Plain JTable selection, bypassing the directional logic in changeSelection.
   */
  public void superChangeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend) {
    super.changeSelection(rowIndex, columnIndex, toggle, extend);
  }

  /**
   * Moves the selection according to the view's current direction,
   * jumping to a neighbouring table when the edge is passed.
   *
   * @param rowIndex    int
   * @param columnIndex int
   * @param toggle      boolean
   * @param extend      boolean
   */
  public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend) {
    List<JTable> tables = bulkBusinessObjectView.getAllTables();
    // While any table is editing, the call goes to that editing table, or is dropped if it is this
    // one, and no move happens.
    for (JTable table : tables) {
      if (table.isEditing()) {
        if (!table.equals(this)) {
          table.changeSelection(rowIndex, columnIndex, toggle, extend);
        }
        return;
      }
    }

    if (bulkBusinessObjectView.getDirection() == 0 || dontMove) {
      dontMove = false;
      super.changeSelection(rowIndex, columnIndex, toggle, extend);
      return;
    }

    ListSelectionModel rsm = getSelectionModel();
    ListSelectionModel csm = getColumnModel().getSelectionModel();
    int deltaX = 0;
    if (bulkBusinessObjectView.getDirection() == 1) {
      deltaX = 1;
    } else if (bulkBusinessObjectView.getDirection() == 2) {
      deltaX = -1;
    }

    int deltaY = 0;
    if (bulkBusinessObjectView.getDirection() == 8) {
      deltaY = 1;
    } else if (bulkBusinessObjectView.getDirection() == 4) {
      deltaY = -1;
    }

    // Starts from the lowest selected column and row. Example: direction 1 with column 4 selected
    // in a 5-column model gives nextColumn 5, which wraps to column 0 of the next row.
    int nextColumn = csm.getMinSelectionIndex() + deltaX;
    int nextRow = rsm.getMinSelectionIndex() + deltaY;

    if (nextColumn >= dataModel.getColumnCount()) {
      nextRow++;
      nextColumn = 0;
    } else if (nextColumn < 0) {
      // A negative column with no leftward step comes from an empty column selection (min index
      // -1), so the anchor index is used instead.
      if (deltaX >= 0) {
        nextColumn = csm.getAnchorSelectionIndex();
      } else {
        // Stepping left from column 0 moves to the last column of the previous row.
        nextRow--;
        nextColumn = dataModel.getColumnCount() - 1;
      }
    }
    // Out-of-range rows are only logged; the branch below still routes them to a jump.
    if (nextRow > dataModel.getRowCount() || nextRow < -1) {
      LoggerContainer.debug("this is a mystery: nextRow=" + nextRow + ", rowCount=" + dataModel.getRowCount() +
          ", direction+" + bulkBusinessObjectView.getDirection());
    }

    int newColumnIndex = nextColumn;

    // With focus on editables only, the target becomes the next editable column. The plus or minus
    // one undoes the step, because getNextEditableColumn starts one column away: direction 1 with
    // nextColumn 3 scans from column 3.
    if (bulkBusinessObjectView.isFocusOnEditablesOnly()) {
      if (bulkBusinessObjectView.getDirection() == 1) {
        newColumnIndex = getNextEditableColumn(nextColumn - 1, 1);
      } else if (bulkBusinessObjectView.getDirection() == 2) {
        newColumnIndex = getNextEditableColumn(nextColumn + 1, 2);
      }
    }

    // Rows inside this table are selected directly. A row below 0 asks the view to jump up (4),
    // and a row past the end asks it to jump down (8), keeping the target column.
    if (0 <= nextRow && nextRow < getRowCount()) {
      super.changeSelection(nextRow, newColumnIndex, toggle, extend);
    } else if (nextRow < 0) {
      bulkBusinessObjectView.jump(this, newColumnIndex, 4);
    } else {
      bulkBusinessObjectView.jump(this, newColumnIndex, 8);
    }
    bulkBusinessObjectView.setDirection(0);
  }

  /**
   * Searches from one column past the given one, in the given direction, for a column whose row 0
   * is editable. It wraps round to the other end and stops at the given column, and returns -1
   * when none is editable. Example: leftward from column 2 of 5 checks 1, 0, 4, 3, 2.
   */
  private int getNextEditableColumn(int column, int direction) {
    int nextColumn = -1;

    if (direction == 2) {
      for (int i = column - 1; i >= 0; i--) {
        if (dataModel.isCellEditable(0, i)) {
          nextColumn = i;
          break;
        }
      }
      if (nextColumn == -1) {
        for (int i = dataModel.getColumnCount() - 1; i >= column; i--) {
          if (dataModel.isCellEditable(0, i)) {
            nextColumn = i;
            break;
          }
        }
      }

    } else {
      for (int i = column + 1; i < dataModel.getColumnCount(); i++) {
        if (dataModel.isCellEditable(0, i)) {
          nextColumn = i;
          break;
        }
      }
      if (nextColumn == -1) {
        for (int i = 0; i <= column; i++) {
          if (dataModel.isCellEditable(0, i)) {
            nextColumn = i;
            break;
          }
        }
      }
    }

    return nextColumn;
  }


  public void setDontMove(boolean flag) {
    dontMove = flag;
  }

  /**
   * Supplies a GroupableTableHeader over this table's column model in place of the default header.
   */
  protected JTableHeader createDefaultTableHeader() {
    return new GroupableTableHeader(columnModel);
  }

  /**
   * A negative column is always treated as selected.
   *
   * @param row    int
   * @param column int
   * @return boolean
   */
  public boolean isCellSelected(int row, int column) {
    if (column < 0) {
      return true;
    }
    return super.isCellSelected(row, column);
  }
}
