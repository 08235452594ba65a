/*
 * Contract for merged cells: combine joins the given rows and columns, split breaks a cell apart,
 * and getSpan's array is read at ROW and COLUMN.
 */
package ceab.aurora.client.ui.spanview;

public interface CellSpan {
    public abstract int[] getSpan(int row, int column);

    public abstract void setSpan(int[] span, int row, int column);

    public abstract boolean isVisible(int row, int column);

    public abstract void combine(int[] rows, int[] columns);

    public abstract void split(int row, int column);

    public static final int ROW = 0;
    public static final int COLUMN = 1;
}
