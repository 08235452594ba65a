/*
 * Shows a business object as a JTree inside a scroll pane; the tree model, renderer and editor
 * come from a DataModelDescriptor. refresh rebuilds the whole tree from the current business
 * object. Rows that were expanded stay expanded, matched by the text of their paths. The selection
 * methods cast the selected tree nodes straight to BusinessObject.
 */
package compass.aurora.client.ui;

import core.aurora.business.BusinessObject;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * AuTreeView.java
 */

public class AuTreeView extends AuPanelView implements ListView
{
	/**
	 * Supplies the "renderer" and "editor" class names and is handed to MyTreeModel along with the
	 * business object.
	 */
	private DataModelDescriptor descriptor;
	private JTree tree;

	/**
	 * Constructor for AuTreeView.
	 */
	public AuTreeView(DataModelDescriptor descriptor)
	{
		super();
		setDescriptor(descriptor);
	}

	/** 
	 * @see compass.aurora.client.ui.ListView#refresh()
	 */
	public void refresh() throws GuiException
	{
		try {
			// The paths of expanded rows are saved before the old tree is discarded, so they can
			// be expanded again on the new one.
			List<TreePath> expanded = new ArrayList<TreePath>();
			if (tree != null) {
				int rc = tree.getRowCount();
				for (int i=0;i<rc;i++) {
					if (tree.isExpanded(i)) {
						expanded.add(tree.getPathForRow(i));
					}
				}
			}
			
			removeAll();
			setLayout(new BorderLayout());
			tree = new JTree(new MyTreeModel(getBusinessObject(), getDescriptor()));

			// A missing or empty class name keeps JTree's default renderer; a named class is built
			// through its no-argument constructor, and any failure is wrapped in GuiException.
			String rendererClassName = (String) getDescriptor().getValue("renderer");
			if (rendererClassName != null && !rendererClassName.equals("")) {

				TreeCellRenderer r =
				(TreeCellRenderer) Class
				.forName(rendererClassName)
				.newInstance();
				tree.setCellRenderer(r);
			}

			String editorClassName = (String) getDescriptor().getValue("editor");
			if (editorClassName != null && !editorClassName.equals("")) {

				TreeCellEditor e =
					(TreeCellEditor) Class
						.forName(editorClassName)
						.newInstance();
				tree.setCellEditor(e);
			}

			JScrollPane scroll = new JScrollPane(tree);
			add(scroll, BorderLayout.CENTER);
			
			
			// tree was just assigned, so the saved paths are always re-expanded here.
			if (tree != null) {
				expandPaths(expanded);
			}
			
		} catch (Exception e) {
			throw new GuiException(e);
		}
	}
	
	/**
	 * Paths are matched by their toString text because the saved paths belong to the previous
	 * tree. Each pass expands at most one path, removes it from the list and rescans from row 0.
	 * There are as many passes as saved paths. With saved paths A and A/B, the first pass expands
	 * A and a later pass finds A/B once it is visible.
	 */
	private void expandPaths(List<TreePath> expanded) {
	
		int expandedRowCount = expanded.size();
		for (int r=0;r<expandedRowCount; r++) {
			int rc = tree.getRowCount();
			// rows shift after an expansion, so the scan restarts after each match
			rows:
			for (int i=0;i<rc;i++) {
				TreePath tp = tree.getPathForRow(i);
				for (int j=0;j<expanded.size();j++) {
					Object o = expanded.get(j);
					if (tp.toString().equals(o.toString())) {
						tree.expandPath(tp);
						expanded.remove(o);
						break rows;
					}
				}
			}
		}
	}

	/** 
	 * @see compass.aurora.client.ui.ListView#getSelectedObject()
	 */
	public BusinessObject getSelectedObject()
	{
		// Returns null when nothing is selected.
		Object o = getTree().getLastSelectedPathComponent();
		return (BusinessObject) o;
	}
	/**
	 * Returns the tree.
	 * @return JTree
	 */
	public JTree getTree()
	{
		return tree;
	}

	/**
	 * Returns the descriptor.
	 * @return DataModelDescriptor
	 */
	public DataModelDescriptor getDescriptor()
	{
		return descriptor;
	}

	/**
	 * Sets the descriptor.
	 * @param descriptor The descriptor to set
	 */
	public void setDescriptor(DataModelDescriptor descriptor)
	{
		this.descriptor = descriptor;
	}

	/** 
	 * @see compass.aurora.client.ui.ListView#getSelectedObjects()
	 */
	public BusinessObject[] getSelectedObjects()
	{
		// Returns an empty array, not null, when nothing is selected.
		javax.swing.tree.TreePath[] paths = getTree().getSelectionPaths();
		if (paths == null) {
			return new BusinessObject[0];
		}
		BusinessObject selection[] = new BusinessObject[paths.length];
		for (int i = 0; i < paths.length; i++) {
			selection[i] = (BusinessObject) paths[i].getLastPathComponent();
		}
		return selection;
		
	}

}
