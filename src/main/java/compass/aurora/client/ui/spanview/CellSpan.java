/*
 * Declares span queries and changes: combining rows and columns into one cell, splitting it again,
 * and checking whether a cell is hidden by a span.
 */
package compass.aurora.client.ui.spanview;

/**
 * Предоставляет возможность работы со спанами ячеек
 *
 */
public interface CellSpan {
	/**
	 * ROW and COLUMN index the array returned by getSpan and passed to setSpan.
	 */
	public static final int ROW    = 0;
	public static final int COLUMN = 1;
	public int[] getSpan( int row, int col );
	public void setSpan( int[] span, int row, int col );
	public boolean isVisible(int row, int col);
	public void combine( int[] row, int[] col );
  public void split( int row,  int col );
}
