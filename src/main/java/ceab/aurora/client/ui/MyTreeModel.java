package ceab.aurora.client.ui;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Tree model over business objects as a DataModelDescriptor describes them: objects of the class
 * named by "nodeClassName" are inner nodes whose children are the collection returned by the
 * property named by "getListMethod" (read through its getter, e.g. "FilteredAddresses" is read by
 * getFilteredAddresses()); all other objects are leaves.
 */
public class MyTreeModel implements TreeModel {

    private final Object root;
    private final Class<?> nodeClass;
    private final String listGetterName;
    private final EventListenerList listeners = new EventListenerList();

    public MyTreeModel(Object root, DataModelDescriptor descriptor) throws ClassNotFoundException {
        this.root = root;
        // The node class is resolved once here, so an unknown name fails construction instead of
        // later tree calls.
        this.nodeClass = Class.forName((String) descriptor.getValue("nodeClassName"));
        this.listGetterName = "get" + descriptor.getValue("getListMethod");
    }

    public Object getRoot() {
        return root;
    }

    public Object getChild(Object parent, int index) {
        // The collection is re-read on every call, so an index that was valid a moment ago can now
        // be out of range and throw IndexOutOfBoundsException.
        return getChildren(parent).get(index);
    }

    public int getChildCount(Object parent) {
        return getChildren(parent).size();
    }

    public boolean isLeaf(Object node) {
        // An inner node with no children is still not a leaf, and null is always a leaf.
        return !nodeClass.isInstance(node);
    }

    public int getIndexOfChild(Object parent, Object child) {
        if (parent == null || child == null) {
            return -1;
        }
        // Matching uses equals, so the first equal child wins; -1 when the child is not among
        // them.
        return getChildren(parent).indexOf(child);
    }

    /**
     * The tree shows the objects themselves, so an edit only tells the listeners that the node
     * changed; the editor writes into the object.
     */
    public void valueForPathChanged(TreePath path, Object newValue) {
        TreeModelEvent event = new TreeModelEvent(this, path);
        for (TreeModelListener listener : listeners.getListeners(TreeModelListener.class)) {
            listener.treeNodesChanged(event);
        }
    }

    public void addTreeModelListener(TreeModelListener l) {
        listeners.add(TreeModelListener.class, l);
    }

    public void removeTreeModelListener(TreeModelListener l) {
        listeners.remove(TreeModelListener.class, l);
    }

    /**
     * Children of an inner node in the order of its collection; a leaf has none.
     */
    private List<Object> getChildren(Object node) {
        List<Object> children = new ArrayList<Object>();
        if (!nodeClass.isInstance(node)) {
            return children;
        }
        try {
            // Only a public no-argument getter is found, including inherited ones. A missing
            // getter, one that throws, or a result that is not a Collection all end in the
            // IllegalStateException below.
            Method getter = node.getClass().getMethod(listGetterName);
            Collection<?> collection = (Collection<?>) getter.invoke(node);
            // A null collection means no children, the same as an empty one.
            if (collection != null) {
                children.addAll(collection);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + listGetterName + " of " + node.getClass().getName(), e);
        }
        return children;
    }
}
