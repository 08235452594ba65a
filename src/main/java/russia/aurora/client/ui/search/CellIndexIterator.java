package russia.aurora.client.ui.search;

/**
 * Iterator for matrix, that allows to move forward or backwards in grid.
 * Also it is possible to put some constrained on moving.
 */
public class CellIndexIterator {
    private final CellIndex bounds;
    private final CellIndex start;
    private final CellIndex end;
    private CellIndex loc = null;


    /**
     * Construct an iterator for matrix.
     * @param upperRight right top corner of given matrix
     * @throws Exception if given boundaries are wrong
     */
    public CellIndexIterator(CellIndex upperRight, CellIndex start, CellIndex end) throws Exception {
        bounds = upperRight;
        this.start = start;
        this.end = end;
        // The start check is skipped when start is null, but end must not be null. Only the upper
        // bound is checked here.
        if (start != null && start.greater(upperRight) || end.greater(upperRight)) {
            throw new Exception("Wrong bounds");
        }
    }

    /**
     * Construct an iterator for matrix.
     * @param upperRight right top corner of given matrix
     * @throws Exception if given boundaries are wrong
     */
    public CellIndexIterator(CellIndex upperRight) throws Exception {
        this(upperRight, new CellIndex(0, 0), upperRight);
    }

    public void setLocation(CellIndex loc) {
        this.loc = new CellIndex(loc);
    }

    /**
     * Wraps past the last column to column 0 of the next row; the row is never checked against the
     * bounds here.
     */
    private void moveForward() {
        loc.col++;
        if (loc.col > bounds.col) {
            loc.col = 0;
            loc.row++;
        }
    }

    /**
     * Move forward without overflow
     * @return true if possible to move forward, false otherwise
     */
    public boolean forward() {
        // The first call only places the cursor at start and counts as a successful move.
        if (loc == null) {
            loc = new CellIndex(start);
            return true;
        }
        // If the position is already out of range, the iterator stays where it is.
        if (!checkConstraints()) return false;

        CellIndex oldLoc = new CellIndex(loc);
        moveForward();
        boolean isOk = checkConstraints();
        // A move that leaves the range is undone, so the location stays on the last valid cell.
        if (!isOk) {
            loc = oldLoc;
        }
        return isOk;
    }

    /**
     * The cell must be between (0,0) and bounds and between start and end in row-major order.
     */
    private boolean checkConstraints() {
        return loc.greaterEq(new CellIndex(0, 0)) &&
                loc.lessEq(bounds) &&
                loc.lessEq(end) &&
                loc.greaterEq(start);
    }

    public CellIndex getLocation() {
        // Returns the live object, so callers who change it move the iterator too.
        return loc;
    }

    /**
     * Try to move backwards
     * @return true if underflow did not happen, and false otherwise.
     */
    public boolean backwards() {
        // The first call places the cursor at end, which supports a backward search starting from
        // the last cell.
        if (loc == null) {
            loc = new CellIndex(end);
            return true;
        }

        if (!checkConstraints()) return false;

        CellIndex oldLoc = new CellIndex(loc);

        moveBackwards();

        boolean isOk = checkConstraints();
        if (!isOk) {
            loc = oldLoc;
        }
        return isOk;
    }

    /**
     * Wraps from column 0 to the last column of the previous row.
     */
    private void moveBackwards() {
        loc.col--;
        if (loc.col < 0) {
            loc.col = bounds.col;
            loc.row--;
        }
    }
}
