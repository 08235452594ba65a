/*
 * Steps a cell position through a grid in row-major order, one cell at a time forward or backward,
 * without leaving the window from start to end or the grid bounds. The first forward call lands on
 * start and the first backwards call on end without moving; later calls move one cell and return
 * false, keeping the old position, when the move would break a limit.
 */
package compass.aurora.client.ui.search;

public class CellIndexIterator
{
	/**
	 * Its col is the last column index of every row and drives the wrap in both move methods.
	 */
	private final CellIndex bounds;
	private final CellIndex start;
	private final CellIndex end;
	private CellIndex loc = null;

	public CellIndexIterator(CellIndex upperRight, CellIndex start, CellIndex end) throws Exception
	{
		bounds = upperRight;
		this.start = start;
		this.end = end;
		if (start != null && start.greater(upperRight) || end.greater(upperRight))
		{
			throw new Exception("Wrong bounds");
		}
	}
	
	public CellIndexIterator(CellIndex upperRight) throws Exception
	{
		this(upperRight, new CellIndex(0,0), upperRight);
	}
	
	public void setLocation(CellIndex loc)
	{
		this.loc = new CellIndex(loc);
	}
	private void moveForward()
	{
		// With bounds (2, 3), position (0, 3) wraps to (1, 0); at (2, 3) the step reaches (3, 0),
		// which forward rejects and undoes.
		loc.col++;
		if (loc.col > bounds.col)
		{
			loc.col = 0;
			loc.row++;
		}
	}
	
	public boolean forward()
	{
		
		if (loc == null)
		{
			loc = new CellIndex(start);
			return true;
		}
		if (!checkConstraints())
		{
			return false;
		}
		
		CellIndex oldLoc = new CellIndex(loc);
		this.moveForward();
		boolean isOk = this.checkConstraints();
		if (!isOk)
			loc = oldLoc;
		return isOk;
	}
	private boolean checkConstraints()
	{
		return loc.greaterEq(new CellIndex(0,0)) && loc.lessEq(bounds) && 
				loc.lessEq(end) && loc.greaterEq(start);
	}

	/**
	 * Returns the live position object, which later moves change in place.
	 */
	public CellIndex getLocation()
	{
		return loc;
	}
	public boolean backwards()
	{
		if (loc == null)
		{
			loc = new CellIndex(end);
			return true;
		}
		if (!checkConstraints())
			return false;
		CellIndex oldLoc = new CellIndex(loc);
		moveBackwards();
		boolean isOk = this.checkConstraints();
		if (!isOk)
		{
			loc = oldLoc;
		}
		return isOk;
	}
	
	private void moveBackwards()
	{
		loc.col--;
		if (loc.col < 0)
		{
			loc.col = bounds.col;
			loc.row--;
		}
	}
}
