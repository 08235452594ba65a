/*
 * Holds a mutable row and column cell position and compares positions in row-major order: row
 * first, column only to break ties.
 */
package compass.aurora.client.ui.search;

public class CellIndex
{
	public int row;
	public int col;
	
	public String toString()
	{
		return "(" + row + ", " + col + ")";
	}
	
	public CellIndex(int row, int col)
	{
		this.col = col;
		this.row = row;
	}
	public CellIndex(CellIndex loc)
	{
		setLocation(loc);
	}
	public int getCol()
	{
		return this.col;
	}
	public int getRow()
	{
		return this.row;
	}
	/**
	 * For example (1, 5) is less than (2, 0) because the rows differ, while (2, 0) is less than
	 * (2, 1).
	 */
	public boolean less(CellIndex loc)
	{
		return row < loc.row || row == loc.row && col < loc.col;
	}
	public boolean equals(CellIndex loc)
	{
		return row == loc.row && col == loc.col;
	}
	/**
	 * Defined as not greater, so equal positions count as lessEq.
	 */
	public boolean lessEq(CellIndex loc)
	{
		return !greater(loc);
	}
	
	public boolean greaterEq(CellIndex loc)
	{
		return !less(loc);
	}
	
	public boolean greater(CellIndex loc)
	{
		
		return row > loc.row || row == loc.row && col > loc.col;
	}
	public void setLocation(CellIndex loc)
	{
		row = loc.getRow();
		col = loc.getCol();
	}
}
