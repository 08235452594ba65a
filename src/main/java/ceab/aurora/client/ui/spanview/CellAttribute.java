/*
 * Contract for a per-cell attribute store whose grid grows by rows and columns and can be resized.
 */
package ceab.aurora.client.ui.spanview;

import java.awt.Dimension;

public interface CellAttribute
{
	public abstract void addColumn();

	public abstract void addRow();

	public abstract void insertRow(int row);

	public abstract Dimension getSize();

	public abstract void setSize(Dimension dimension);    
    
}
