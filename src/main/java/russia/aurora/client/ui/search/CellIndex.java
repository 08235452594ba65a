package russia.aurora.client.ui.search;

/**
 * Container for grid co-ordinate (column and row indexes in 2D matrix).
 */

public class CellIndex {
    public int row;
    public int col;

    /**
     * Try to format this object as concise as possible
     * @return string representation in format (row, col)
     */
    public String toString() {
        return "(" + row + ", " + col + ")";
    }

    /**
     * Takes the row first, then the column.
     */
    public CellIndex(int y, int x) {
        col = x;
        row = y;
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

    /**
     * Row-major order: a lower row comes first, and the column decides only within the same row.
     */
    public boolean less(CellIndex loc) {
        return (row < loc.row || row == loc.row && col < loc.col);
    }

    /**
     * This takes a CellIndex, so it overloads equals rather than overriding Object.equals, and
     * hashCode is unchanged.
     */
    public boolean equals(CellIndex loc) {
        return (row == loc.row && col == loc.col);
    }

    public boolean lessEq(CellIndex loc) {
        return !greater(loc);
    }

    public boolean greaterEq(CellIndex loc) {
        return !less(loc);
    }

    public boolean greater(CellIndex loc) {
        return (row > loc.row || row == loc.row && col > loc.col);
    }

    public void setLocation(CellIndex loc) {
        row = loc.getRow();
        col = loc.getCol();
    }
}
