/*
 * Holds inclusive row and column bounds of a block of cells; any bound set to ALL leaves that side
 * open.
 */
package compass.aurora.client.ui.reporting;

public class EditRange {

    /** Marks a bound that does not restrict the range. */
    public static final int ALL = -1;
    
    private int startRow;
    private int finishRow;
    private int startColumn;
    private int finishColumn;

    public EditRange(int startRow, int finishRow, int startColumn, int finishColumn) {
	this.startRow = startRow;
	this.startColumn = startColumn;
	this.finishColumn = finishColumn;
	this.finishRow = finishRow;
    }

    /**
     * With rows ALL..5 and columns 2..3, cell (4, 3) is inside and (6, 2) is not, because only the
     * finish row limits the rows.
     */
    public boolean containsCell(int row, int column) {
	return (((row >= startRow) || (startRow == ALL)) && ((row <= finishRow) || (finishRow == ALL)) && ((column >= startColumn) || (startColumn == ALL)) && ((column <= finishColumn) || (finishColumn == ALL)));
    }
}
