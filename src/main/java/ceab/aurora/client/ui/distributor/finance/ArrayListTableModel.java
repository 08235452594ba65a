/*
 * Adapts a list of rows, each a list of cell values, and a list of column titles to a read-only
 * Swing table model. The column count comes from the titles and the row count from the outer list,
 * and both lists are kept as the references passed in.
 */
package ceab.aurora.client.ui.distributor.finance;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

// ArrayListTableModel
// выводит на экран лист данных List
class ArrayListTableModel extends AbstractTableModel
{
  private ArrayList<String> title;
  private ArrayList<List<Object>> info;

  public ArrayListTableModel(ArrayList<List<Object>> info, ArrayList<String> title)
     {      
       this.title = title;
       this.info = info;
     }

  public int getColumnCount() 
     {
       return title.size();
     }

  public int getRowCount() 
     {
       return info.size();
     }

  public Object getValueAt(int row, int col)
     {
       return (info.get(row)).get(col);
     }
     
  /**
   * Replaces the cell by removing index col and inserting the new value at the same index, so the
   * row keeps its length and order.
   */
  public void setValueAt(Object aValue, int row, int col)
     {
       info.get(row).remove(col);
       info.get(row).add(col, aValue);
     }

  public String getColumnName(int column)
     {
       return title.get(column);
     }

  public Class getColumnClass(int col)
     {
       return getValueAt(0, col).getClass();
     }

  public boolean isCellEditable(int row, int col)
     {
         return false;
     }
}
