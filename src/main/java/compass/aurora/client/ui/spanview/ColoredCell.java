/*
 * Lets a table read and set the foreground and background colour of a cell by column and row,
 * either for one cell or for arrays of indices.
 */
package compass.aurora.client.ui.spanview;

public interface ColoredCell {

    public java.awt.Color getForeground(int col, int row);
    public void setForeground(java.awt.Color c, int col, int row);
    public void setForeground(java.awt.Color c, int col[], int row[]);
	
    public java.awt.Color getBackground(int col, int row);
    public void setBackground(java.awt.Color c, int col, int row);
    public void setBackground(java.awt.Color c, int col[], int row[]);

}
