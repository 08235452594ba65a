package ceab.aurora.client.newui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Tree model over a tree of CheckBoxTreeNode nodes, as the filter trees build it: a node's children
 * are its children nodes list and a node without children is a leaf. The check states live in the
 * nodes themselves, so editing a path changes nothing here.
 */
public class DistributorFiltersTreeModel implements TreeModel {

    /**
     * The root is fixed for the life of the model, so showing another tree needs a new model.
     */
    private final CheckBoxTreeNode root;
    private final List<TreeModelListener> listeners = new ArrayList<>();

    public DistributorFiltersTreeModel(CheckBoxTreeNode root) {
        this.root = root;
    }

    @Override
    public Object getRoot() {
        return root;
    }

    @Override
    public Object getChild(Object parent, int index) {
        // The node must be a CheckBoxTreeNode or the cast throws, and an index outside the
        // children list throws from the list.
        return ((CheckBoxTreeNode) parent).getChildrenNodesList().get(index);
    }

    @Override
    public int getChildCount(Object parent) {
        return ((CheckBoxTreeNode) parent).getChildrenNodesList().size();
    }

    @Override
    public boolean isLeaf(Object node) {
        return ((CheckBoxTreeNode) node).getChildrenNodesList().isEmpty();
    }

    @Override
    public void valueForPathChanged(TreePath path, Object newValue) {
    }

    @Override
    public int getIndexOfChild(Object parent, Object child) {
        if (parent == null || child == null) {
            return -1;
        }
        // indexOf compares with equals and gives -1 for a node that is not a child of parent.
        return ((CheckBoxTreeNode) parent).getChildrenNodesList().indexOf(child);
    }

    @Override
    public void addTreeModelListener(TreeModelListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeTreeModelListener(TreeModelListener listener) {
        listeners.remove(listener);
    }
}
