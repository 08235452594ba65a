/*
 * Contract for per-cell fonts, read per cell and set on one cell or a row-column set.
 */
package ceab.aurora.client.ui.spanview;

import java.awt.Font;

public interface CellFont {
    public Font getFont(int row, int column);

    public void setFont(Font font, int row, int column);

    public void setFont(Font font, int[] rows, int[] columns);
}
