package ceab.aurora.client.ui;

import ceab.aurora.client.ui.table.GroupableTableHeader;

import core.aurora.service.log.LoggerContainer;

import java.awt.event.MouseEvent;
import java.util.EventObject;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Spanning Headers on Column Level for BulkBusinessObjectView.
 */
public class BulkGroupTable extends JTable implements GroupTable
{

  private boolean dontMove = false;
  private BulkBusinessObjectView bulkBusinessObjectView;

  public BulkGroupTable(BulkBusinessObjectView bulkBusinessObjectView, TableModel model)
  {
    super(model);
    this.bulkBusinessObjectView = bulkBusinessObjectView;

  }

  public BulkGroupTable(BulkBusinessObjectView bulkBusinessObjectView, TableModel model, TableColumnModel columnModel)
  {
    super(model, columnModel);
    this.bulkBusinessObjectView = bulkBusinessObjectView;
  }

  /**
   * Overwrite plain editable to see if we are allowed to edit it.
   */
  public boolean editCellAt(int row, int column, EventObject e)
  {

    // Shortcut: a double click never starts editing
    if (e != null && e instanceof MouseEvent)
    {
      if (((MouseEvent)e).getClickCount() > 1)
      {
        return false;
      }
    }

    // Check if someone, else had already started to edit, then another value cannot start to edit
    // Only if we are not editing ourself!
    if (!isEditing())
    {
      List<JTable> tables = bulkBusinessObjectView.getAllTables();
      for (JTable table : tables)
      {
        if (table.isEditing())
        {
          return false;
        }
      }
    }

    return super.editCellAt(row, column, e);
  }

  /**
   * Passthrough to super.changeSelection for callers outside this class.
   */
  public void superChangeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend)
  {
    super.changeSelection(rowIndex, columnIndex, toggle, extend);
  }

  public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend)
  {

    // If some table is editing, the selection change goes to that table instead.
    List<JTable> tables = bulkBusinessObjectView.getAllTables();
    for (JTable table : tables)
    {
      if (table.isEditing())
      {   //Somebody is editing
        if (!table.equals(this))
        { //somebody else then me, then change the focusable cell
          table.changeSelection(rowIndex, columnIndex, toggle, extend);
        }
        return;
      }
    }

    // Directions: 0 none, 1 east, 2 west, 4 north, 8 south
    if (bulkBusinessObjectView.getDirection() != 0 && !dontMove)
    {
      ListSelectionModel rsm = this.getSelectionModel();
      ListSelectionModel csm = this.getColumnModel().getSelectionModel();

      int deltaX = 0;
      if (bulkBusinessObjectView.getDirection() == 1)
      {
        deltaX = 1;
      }
      else if (bulkBusinessObjectView.getDirection() == 2)
      {
        deltaX = -1;
      }

      int deltaY = 0;
      if (bulkBusinessObjectView.getDirection() == 8)
      {
        deltaY = 1;
      }
      else if (bulkBusinessObjectView.getDirection() == 4)
      {
        deltaY = -1;
      }

      // Cell position
      int nextColumn = csm.getMinSelectionIndex() + deltaX;
      int nextRow = rsm.getMinSelectionIndex() + deltaY;

      // Moving east past the last column wraps to column 0 of the next row, e.g. column 5 of 6
      // gives row+1, column 0.
      if (nextColumn >= dataModel.getColumnCount())
      {
        nextRow++;
        nextColumn = 0;
      }
      else
      if (nextColumn < 0)
      {
        // deltaX >= 0 with a negative column only happens when nothing is selected; the column
        // anchor is used then.
        if (deltaX >= 0)
        {
          nextColumn = csm.getAnchorSelectionIndex();
        }
        else
        {
          nextRow--;
          nextColumn = dataModel.getColumnCount() - 1;
        }
      }

      if (nextRow > dataModel.getRowCount() || nextRow < -1)
      {
        LoggerContainer.debug("this is a mystery: nextRow=" + nextRow +
                              ", rowCount=" + dataModel.getRowCount() + ", direction+" + bulkBusinessObjectView.getDirection());
      }

      int newColumnIndex = nextColumn;
      // Only east and west skip non-editable columns; editability is checked on row 0 only, and -1
      // is passed on when none is editable.
      if (bulkBusinessObjectView.isFocusOnEditablesOnly())
      {
        if (bulkBusinessObjectView.getDirection() == 1)
        {
          newColumnIndex = getNextEditableColumn(nextColumn - 1, 1); // get next editable index first x > current
        }
        else if (bulkBusinessObjectView.getDirection() == 2)
        {
          newColumnIndex = getNextEditableColumn(nextColumn + 1, 2); // get next editable index first x < current
        }
      }

      if (0 <= nextRow && nextRow < getRowCount())
      {
        super.changeSelection(nextRow, newColumnIndex, toggle, extend);
      }
      else
      {
        // Jump to another table
        if (nextRow < 0)
        {
          bulkBusinessObjectView.jump(this, newColumnIndex, 4);
        }
        else
        {
          bulkBusinessObjectView.jump(this, newColumnIndex, 8);
        }
      }

      // Reset Direction
      bulkBusinessObjectView.setDirection(0);
      return;
    }

    // Any plain selection change clears the dontMove flag again.
    dontMove = false;
    super.changeSelection(rowIndex, columnIndex, toggle, extend);
  }

  /**
   * Next editable column, wrapping around; -1 if there is none.
   */
  private int getNextEditableColumn(int column, int direction)
  {
    int nextColumn = -1;
    if (direction  == 2)
    {
      for (int i = column - 1; i >= 0; i--)
      {
        if (dataModel.isCellEditable(0, i))
        {
          nextColumn = i;
          break;
        }
      }
      if (nextColumn == -1)
      {
        for (int i = dataModel.getColumnCount() - 1; i >= column; i--)
        {
          if (dataModel.isCellEditable(0, i))
          {
            nextColumn = i;
            break;
          }
        }
      }

    }
    else
    {
      for (int i = column + 1; i < dataModel.getColumnCount(); i++)
      {
        if (dataModel.isCellEditable(0, i))
        {
          nextColumn = i;
          break;
        }
      }
      if (nextColumn == -1)
      {
        for (int i = 0; i <= column; i++)
        {
          if (dataModel.isCellEditable(0, i))
          {
            nextColumn = i;
            break;
          }
        }
      }
    }
    return nextColumn;
  }

  /**
   * Sets the dontMove flag.
   */
  public void setDontMove(boolean flag)
  {
    dontMove = flag;
  }

  protected JTableHeader createDefaultTableHeader()
  {
    return new GroupableTableHeader(columnModel);
  }

  public boolean isCellSelected(int row, int column)
  {
    // A negative column always counts as selected.
    if (column < 0)
    {
      return true;
    }
    else
    {
      return super.isCellSelected(row, column);
    }
  }
}
