/*
 * Expands or collapses a tree-table row on a double click in the tree column. It uses the table's
 * selected row and column rather than the click point. It finds the tree path for that row and,
 * for a non-leaf AuTreeTableNode, switches between collapsed and expanded while recording the
 * matching state on the node.
 */
package compass.aurora.client.ui.table.events;

import compass.aurora.client.ui.table.AuTreeTable;
import compass.aurora.client.ui.table.AuTreeTableNode;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.tree.TreePath;

public class AuTreeTableMouseAdapter
  extends MouseAdapter
{
  private AuTreeTable table = null;
  private int treeColumn = -1;

  public AuTreeTableMouseAdapter(AuTreeTable table, int treeColumn)
  {
    this.table = table;
    this.treeColumn = treeColumn;
  }

  public void mousePressed(MouseEvent me)
  {
    // Only a press with a click count of exactly two acts, so single and triple clicks are
    // ignored.
    if (me.getClickCount() == 2)
    {
      if (table != null)
      {
        if (table.getSelectedColumn() == treeColumn)
        {
          TreePath path = table.getTree().getPathForRow(table.getSelectedRow());
          Object node = path.getLastPathComponent();
          if (node instanceof AuTreeTableNode)
          {
            if(!((AuTreeTableNode)node).isLeaf())
            {
              // toggle between node states 1 and 2 on double click
              switch (((AuTreeTableNode)node).getState())
              {
                // State 1 leads to a collapse and state 2 to an expand. Any other state leaves
                // both the node and the tree unchanged.
                case 1:
                {
                  table.getTree().collapsePath(path);
                  ((AuTreeTableNode)node).setState(2);
                  break;
                }
                case 2:
                {
                  table.getTree().expandPath(path);
                  ((AuTreeTableNode)node).setState(1);
                  break;
                }
              }
            }
          }
        }
      }
    }
  }
}
