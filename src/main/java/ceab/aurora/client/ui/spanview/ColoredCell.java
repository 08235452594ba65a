package ceab.aurora.client.ui.spanview;

import java.awt.Color;

/**
 * Colors are kept per cell, addressed by row and column, separately for foreground and background.
 */
public interface ColoredCell
{
	/**
	 * Gets the foreground color of the given cell.
	 * 
	 * @param row - row of cell
	 * @param column - column of cell
	 * @return foreground color
	 */
	Color getForeground(int row, int column);
    /**
     * Sets a foreground color for some cell.
     * 
     * @param color
     * @param row
     * @param column
     */
	void setForeground(Color color, int row, int column);
	/**
	 * Sets a foreground color for some cells.
	 * 
	 * @param color - color
	 * @param rows - array of rows for changing cells
	 * @param columns - array of columns for changing cells
	 */
	void setForeground(Color color, int[] rows, int[] columns);
	/**
	 * Gets a background color of some cell.
	 * 
	 * @param row
	 * @param column
	 * @return the background color of this cell
	 */
	Color getBackground(int row, int column);
	/**
	 * Sets a background color for some cell.
	 * 
	 * @param color
	 * @param row
	 * @param column
	 */
	void setBackground(Color color, int row, int column);
	/**
	 * Sets a background color for some cells.
	 * 
	 * @param color
	 * @param rows
	 * @param columns
	 */
	void setBackground(Color color, int[] rows, int[] columns);
}
