/*
 * Declares how a font is read or assigned for one cell or for a block of rows and columns.
 */
package compass.aurora.client.ui.spanview;

import java.awt.Font;

public interface CellFont {
	public Font  getFont (int row, int column);
	public void  setFont (Font font, int row,  int column);
	public void  setFont (Font font, int[] rows, int[] cols);
}
