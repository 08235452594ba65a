/*
 * Describes an inclusive rectangle of table cells in which any bound set to ALL leaves that side
 * open, and tests whether a cell lies inside it.
 */
package ceab.aurora.client.ui.reporting;

public class EditRange {
	public static final int ALL = -1;
	private int startRow, finishRow, startColumn, finishColumn;
	public EditRange(int startRow, int finishRow, int startColumn, int finishColumn) {
		this.startRow = startRow;
		this.startColumn = startColumn;
		this.finishColumn = finishColumn;
		this.finishRow = finishRow;
	}
	
	/**
	 * Example: EditRange(ALL, ALL, 3, 3) accepts any row in column 3, but rejects column 4 because
	 * 4 <= 3 fails and finishColumn is not ALL.
	 */
	public boolean containsCell(int row, int column) {
		return (row >= startRow || startRow == ALL) && 
		       (row <= finishRow ||  finishRow == ALL) && 
		       (column >= startColumn || startColumn == ALL) &&
		       (column <= finishColumn || finishColumn == ALL);
	}
}
