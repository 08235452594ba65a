package ceab.aurora.client.newui.widget;

import ceab.aurora.client.newui.data.model.TreeNodeDataModel;

import java.util.Vector;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Tree model over TreeNodeDataModel nodes; every node passed to the child and leaf methods is cast
 * to TreeNodeDataModel.
 */
public class GenericTreeModel implements TreeModel {
	
    // List of listeners to supply events to:
    private Vector<TreeModelListener> treeModelListeners = new Vector<TreeModelListener> ();
    private TreeNodeDataModel rootDataModel;
    private boolean showAncestors;

	public GenericTreeModel(TreeNodeDataModel root) {
		showAncestors = false;
		rootDataModel = root;
	}
	
    /**
     * The root is replaced only when newRoot is non-null, but listeners are always told the
     * structure changed.
     */
    public void showAncestor(boolean b, Object newRoot) {
        showAncestors = b;
        TreeNodeDataModel oldRoot = rootDataModel;
        if (newRoot != null)
            rootDataModel = (TreeNodeDataModel)newRoot;
        fireTreeStructureChanged(oldRoot);
    }

    // Creates the event and passes it to the registered listeners:
    protected void fireTreeStructureChanged(TreeNodeDataModel oldRoot) {
        treeModelListeners.size();
        // The event path holds the previous root, even when the root has just been replaced.
        TreeModelEvent e = new TreeModelEvent(this, new Object[] {oldRoot});

        for (TreeModelListener tml : treeModelListeners)
            tml.treeStructureChanged (e);
    }
    /* Use these methods to add and remove event listeners
    * (specified by TreeModel interface). */
    @Override
    public void addTreeModelListener (TreeModelListener l) {
        // Duplicates are not filtered, so a listener added twice is notified twice.
        treeModelListeners.addElement (l);
    }
    
    /* Returns the child of parent at index index
    * in the parent's child array. */
    @Override
    public Object getChild (Object parent, int index) {
    	TreeNodeDataModel p = (TreeNodeDataModel)parent;
    	// The index goes straight to the child list, so it must lie within 0 to size minus 1.
    	return p.getChildNodes().get(index);
    }

    /* Returns the number of children of parent. */
    @Override
    public int getChildCount (Object parent) {
    	TreeNodeDataModel p = (TreeNodeDataModel)parent;
    	return p.getChildNodes().size();
    }

    /* Returns the root data model of the tree. */
    @Override
    public Object getRoot() {
    	return rootDataModel;
    }

    
    /*  Returns true if node is a leaf.  */
    @Override
    public boolean isLeaf (Object node) {
    	TreeNodeDataModel p = (TreeNodeDataModel) node;
    	
    	return p.getChildNodes().isEmpty();
    }
    
    /* Invoked this to remove the given listener from the list that's
    * notified each time a change to the data model occurs. */
    @Override
    public void removeTreeModelListener (TreeModelListener l) {
        treeModelListeners.removeElement (l);
    }
    
 
    /*  Messaged when the user has altered the value for the item identified
    *  by path to newValue.  Only prints the change. */
    @Override
    public void valueForPathChanged (TreePath path, Object newValue) {
        // Edits are not written back to the data model.
        System.out.println ("*** valueForPathChanged : "
            + path + " --> " + newValue);
    }

	@Override
	public int getIndexOfChild(Object parent, Object child) {
		TreeNodeDataModel p = (TreeNodeDataModel)parent;
		
		return p.getChildNodes().indexOf(child);
	}
}
