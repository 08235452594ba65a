package compass.aurora.client.newui.compass.forecasting.widget;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Tree model over SimpleTreeNode panels: a node's children are its children nodes list; nodes
 * without children are leaves. The tree is read only.
 */
public class SimpleFiltersTreeModel implements TreeModel {

    private final SimpleTreeNode root;
    private final List<TreeModelListener> listeners = new ArrayList<>();

    public SimpleFiltersTreeModel(SimpleTreeNode root) {
        this.root = root;
    }

    @Override
    public Object getRoot() {
        return root;
    }

    @Override
    public Object getChild(Object parent, int index) {
        // Every node passed in must be a SimpleTreeNode, or the cast throws ClassCastException.
        return ((SimpleTreeNode) parent).getChildrenNodesList().get(index);
    }

    @Override
    public int getChildCount(Object parent) {
        return ((SimpleTreeNode) parent).getChildrenNodesList().size();
    }

    @Override
    public boolean isLeaf(Object node) {
        return ((SimpleTreeNode) node).getChildrenNodesList().isEmpty();
    }

    /**
     * Nodes are not edited; a changed path only tells the listeners to repaint it.
     */
    @Override
    public void valueForPathChanged(TreePath path, Object newValue) {
        TreeModelEvent event = new TreeModelEvent(this, path);
        // Iterates a copy so a listener may add or remove listeners while the event is being
        // delivered.
        for (TreeModelListener listener : new ArrayList<>(listeners)) {
            listener.treeNodesChanged(event);
        }
    }

    @Override
    public int getIndexOfChild(Object parent, Object child) {
        if (parent == null || child == null) {
            return -1;
        }
        // Also returns -1 when child is not in the parent's list.
        return ((SimpleTreeNode) parent).getChildrenNodesList().indexOf(child);
    }

    @Override
    public void addTreeModelListener(TreeModelListener l) {
        // Duplicates are kept: a listener added twice gets each event twice, and remove drops only
        // one entry.
        listeners.add(l);
    }

    @Override
    public void removeTreeModelListener(TreeModelListener l) {
        listeners.remove(l);
    }
}
