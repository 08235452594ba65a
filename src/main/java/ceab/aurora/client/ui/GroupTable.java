/*
 * Table operations a group needs: row count, focus, clearing and direct selection changes.
 */
package ceab.aurora.client.ui;

public interface GroupTable {
  public int getRowCount();

  public void requestFocus();

  public void clearSelection();
  
  public void superChangeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend);
}
