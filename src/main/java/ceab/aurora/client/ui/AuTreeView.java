/*
 * Panel that shows its business object as a JTree built by MyTreeModel from a DataModelDescriptor.
 * refresh() records which rows are expanded, builds a new tree and installs a renderer and an
 * editor named by the descriptor's "renderer" and "editor" values. It then expands the matching
 * paths again. The selection accessors cast the selected tree nodes straight to BusinessObject.
 */
package ceab.aurora.client.ui;

import core.aurora.business.BusinessObject;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

public class AuTreeView extends AuPanelView implements ListView
{
  public AuTreeView(DataModelDescriptor descriptor)
  {
    setDescriptor(descriptor);
  }

  public void refresh() throws GuiException
  {
    try
    {
      // Expanded paths are recorded before the old tree is replaced; on the first refresh the list
      // stays empty.
      List<TreePath> expanded = new ArrayList<TreePath>();
      if (tree != null)
      {
        int rc = tree.getRowCount();
        for (int i = 0; i < rc; i++)
        {
          if (tree.isExpanded(i))
          {
            expanded.add(tree.getPathForRow(i));
          }
        }
      }

      removeAll();
      setLayout(new BorderLayout());
      tree = new JTree(new MyTreeModel(getBusinessObject(), getDescriptor()));
        
      String rendererClassName=(String) getDescriptor().getValue("renderer");
      if(rendererClassName!=null && !rendererClassName.equals(""))
      {
        // The named class is loaded reflectively with its no-argument constructor; any failure
        // here surfaces as a GuiException.
        TreeCellRenderer r = (TreeCellRenderer)Class.forName(rendererClassName).newInstance();
        tree.setCellRenderer(r);        
      }    
        
      String editorClassName=(String) getDescriptor().getValue("editor");      
      if(editorClassName!=null && !editorClassName.equals(""))
      {
        TreeCellEditor e = (TreeCellEditor)Class.forName(editorClassName).newInstance();
        tree.setCellEditor(e);
      }            
        
      JScrollPane scroll = new JScrollPane(tree);
      add(scroll, BorderLayout.CENTER);
      if (tree != null)
      {
        expandPaths(expanded);
      }
    }
    catch (Exception e)
    {
      throw new GuiException(e);
    }
  }

  /**
   * Old paths are matched to new rows by their string form, since they come from the previous
   * tree. Each outer pass expands at most one path, removes it and rescans from row 0, because
   * expanding shifts the rows below it. Example: [A, A/B] needs two passes, and A/B only becomes
   * visible after A is expanded. Paths that never match stay in the list.
   */
  private void expandPaths(List<TreePath> expanded)
  {

    int expandedRowCount = expanded.size();
    for (int r = 0; r < expandedRowCount; r++)
    {
      int rc = tree.getRowCount();

      loop1:
      for (int i = 0; i < rc; i++)
      {
        TreePath tp = tree.getPathForRow(i);
        for (int j = 0; j < expanded.size(); j++)
        {
          Object o = expanded.get(j);
          if (tp.toString().equals(o.toString()))
          {
            tree.expandPath(tp);
            expanded.remove(o);
            // rows have shifted after expanding, start the scan again
            break loop1;
          }
        }
      }
    }
  }

  public BusinessObject getSelectedObject()
  {
    // JTree returns null when nothing is selected, so this gives null in that case.
    Object o = getTree().getLastSelectedPathComponent();
    return (BusinessObject) o;
  }

  public JTree getTree()
  {
    return tree;
  }

  public DataModelDescriptor getDescriptor()
  {
    return descriptor;
  }

  public void setDescriptor(DataModelDescriptor descriptor)
  {
    this.descriptor = descriptor;
  }
  private DataModelDescriptor descriptor;
  private JTree tree;

  public BusinessObject[] getSelectedObjects()
  {
    TreePath[] paths = getTree().getSelectionPaths();
    // With no selection an empty array is returned rather than null.
    if (paths == null)
    {
      return new BusinessObject[]
              {
              };
    }

    BusinessObject[] selection = new BusinessObject[paths.length];
    for (int i = 0; i < paths.length; i++)
    {
      selection[i] = (BusinessObject) paths[i].getLastPathComponent();
    }
    return selection;
  }
}
