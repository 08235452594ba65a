/*
 * Walks cells row by row between start and end, inside a grid whose last cell is bounds, wrapping
 * the column to 0 after bounds.col. The first forward or backwards call only positions at start or
 * end. Each later call steps one cell, or returns false and keeps the old cell when the step would
 * leave the allowed range. setLocation lets a caller continue from any cell.
 */
package ceab.aurora.client.ui.search;

public class CellIndexIterator {
	private final CellIndex bounds;
	private final CellIndex start;
	private final CellIndex end;
	private CellIndex loc = null;
	
	public CellIndexIterator(CellIndex upperRight, CellIndex start, CellIndex end) throws Exception {
		this.bounds = upperRight;
		this.start = start;
		this.end = end;
		
		// Rejects a start or end lying past the grid's last cell; only start is checked for null.
		if ((start != null && start.greater(upperRight)) || end.greater(upperRight)) {
           throw new Exception("Wrong bounds");
		}
	}

	public CellIndexIterator(CellIndex upperRight) throws Exception {
		this(upperRight, new CellIndex(0, 0), upperRight);
	}
	
	public void setLocation(CellIndex loc) {
		this.loc = new CellIndex(loc);
	}
	
	private void moveForward() {
		loc.col++;
		if (loc.col > bounds.col) {
			loc.col = 0;
			loc.row++;
		}
	}

	public boolean forward() {
		if (loc == null) {
			loc = new CellIndex(start);
			return true;
		}
		
		if (!checkConstraints()) {
			return false;
		}
		
		// The copy restores the previous cell on failure. With bounds (2,3), stepping from (2,3)
		// gives (3,0), which fails the check, so the location stays at (2,3).
		CellIndex oldLoc = new CellIndex(loc);
		moveForward();
		boolean isOk = checkConstraints();
		if (!isOk) {
			loc = oldLoc;
		}
		
		return isOk;
	}	
	
	private boolean checkConstraints() {
		return loc.greaterEq(new CellIndex(0, 0)) && loc.lessEq(bounds)
			&& loc.lessEq(end) && loc.greaterEq(start);
	}

	public CellIndex getLocation() {
		return loc;
	}

	public boolean backwards() {
		if (loc == null) {
			loc = new CellIndex(end);
			return true;
		}
		
		if (!checkConstraints()) {
			return false;
		}
		
		CellIndex oldLoc = new CellIndex(loc);
		moveBackwards();
		boolean isOk = checkConstraints();
		if (!isOk) {
			loc = oldLoc;
		}
		
		return isOk;
	}

	private void moveBackwards() {
		loc.col--;
		// Stepping back from column 0 wraps to bounds.col on the previous row. From (0,0) this
		// gives (-1, bounds.col), which checkConstraints rejects.
		if (loc.col < 0) {
			loc.col = bounds.col;
			loc.row--;
		}		
	}
}
