/*
 * Holds a mutable row and column pair with row-major ordering: one cell is less than another if
 * its row is smaller, or the rows match and its column is smaller.
 */
package ceab.aurora.client.ui.search;

// Row/column location of a table cell
public class CellIndex {
	
	public int row;
	public int col;
	
	@Override
	public String toString() {
		return "(" + String.valueOf(row) + ", " + String.valueOf(col) + ")";
	}

	public CellIndex(int row, int col) {
		this.col = col;
		this.row = row;
	}
	
	public CellIndex(CellIndex loc) {
		setLocation(loc);
	}

	public int getCol() {
		return col;
	}

	public int getRow() {
		return row;
	}

	public boolean less(CellIndex loc) {
		return row < loc.row || (row == loc.row && col < loc.col);
	}
	
	/**
	 * Takes a CellIndex, so it overloads equals; a call typed with an Object argument goes to
	 * Object.equals instead.
	 */
	public boolean equals(CellIndex loc) {
		return row == loc.row && col == loc.col;
	}
	
	/**
	 * Defined as the negation of greater, so equal cells satisfy both lessEq and greaterEq.
	 */
	public boolean lessEq(CellIndex loc) {
		return !greater(loc);
	}
	
	public boolean greaterEq(CellIndex loc) {
		return !less(loc);
	}

	public boolean greater(CellIndex loc) {
		return row > loc.row || (row == loc.row && col > loc.col);
	}
	
	public void setLocation(CellIndex loc) {
		this.row = loc.getRow();
		this.col = loc.getCol();
	}
}
