/*
 * Adapts a list of row lists and a list of column titles into a Swing table model; cells are read
 * as info[row][col] and none of them can be edited.
 */
package compass.aurora.client.ui.distributor.finance;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

class ArrayListTableModel extends AbstractTableModel 
{
	private ArrayList <String> title;
	private ArrayList <List<Object>> info;
	
	public ArrayListTableModel ( ArrayList <List<Object>> info, ArrayList <String> title )
	{
		this.title = title;
		this.info = info;
	}

	@Override
	public int getColumnCount() 
	{
		return title.size ();
	}

	@Override
	public int getRowCount() {
		return info.size();
	}

	@Override
	public Object getValueAt(int row, int col) 
	{
		return info.get ( row ).get(col);
	}
	
	public void setValueAt ( Object aValue, int row, int col )
	{
		// Removing the cell and then inserting at col replaces it, so the row keeps its length and
		// every other cell keeps its position.
		info.get ( row ).remove (col);
		info.get ( row ).add    (col, aValue);
	}

	@Override
	public String getColumnName(int column) 
	{
		return title.get (column);
	} 
	
	public Class getColumnClass ( int col )
	{
		// The class is taken from row 0, so the model needs at least one row with a non-null value
		// in that column.
		return getValueAt(0,col).getClass();
	}
	
	public boolean isCellEditable ( int row, int col )
	{
		return false;
	}
	
}
