/*
 * Declares how a per-cell attribute store grows by rows and columns, inserts rows, and reports or
 * sets its size.
 */
package compass.aurora.client.ui.spanview;

import java.awt.Dimension;

public interface CellAttribute {
  public void addColumn();

  public void addRow();

  public void insertRow(int row);

  public Dimension getSize();

 	public void setSize(Dimension size);
}
