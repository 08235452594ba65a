package compass.aurora.client.ui.table;

import compass.aurora.client.ui.TableModelDescriptor;
import compass.aurora.client.ui.components.treetable.TableModel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Tree table model over AuTreeTableNode nodes. Columns come from the root node's descriptor; each
 * node reads its own cells through its own descriptor.
 * <p>
 * As a TreeModel it drives the JTree of an AuTreeTable. As a plain table model it shows every node
 * of the tree as one row, in depth-first order (the root first); the AuTreeTable replaces it by an
 * AuTreeTableModelAdapter that shows only the rows the tree has expanded.
 * Column 0 is the hierarchical column: its class is AuTreeTableModel, so an AuTreeTable draws it
 * with its tree renderer unless the column has a renderer of its own.
 */
public class AuTreeTableModel extends AbstractTableModel implements TableModel {

    private final AuTreeTableNode root;

    public AuTreeTableModel(AuTreeTableNode root) {
        this.root = root;
    }

    public TableModelDescriptor getDescriptor() {
        return root.getDescriptor();
    }

    //
    // TreeModel
    //

    public Object getRoot() {
        return root;
    }

    public Object getChild(Object parent, int index) {
        return ((TreeNode) parent).getChildAt(index);
    }

    public int getChildCount(Object parent) {
        return ((TreeNode) parent).getChildCount();
    }

    public boolean isLeaf(Object node) {
        return ((TreeNode) node).isLeaf();
    }

    public int getIndexOfChild(Object parent, Object child) {
        // A null parent or child gives -1, as the TreeModel contract requires.
        if (parent == null || child == null) {
            return -1;
        }
        return ((TreeNode) parent).getIndex((TreeNode) child);
    }

    /**
     * An edit made in the tree column is written to the node like any other cell of column 0.
     */
    public void valueForPathChanged(TreePath path, Object newValue) {
        setValueAt(newValue, path.getLastPathComponent(), 0);
        TreeModelEvent event = new TreeModelEvent(this, path);
        // Only tree listeners are told of the change here; table listeners get no event from this
        // method.
        for (TreeModelListener listener : listenerList.getListeners(TreeModelListener.class)) {
            listener.treeNodesChanged(event);
        }
    }

    public void addTreeModelListener(TreeModelListener l) {
        listenerList.add(TreeModelListener.class, l);
    }

    public void removeTreeModelListener(TreeModelListener l) {
        listenerList.remove(TreeModelListener.class, l);
    }

    //
    // Tree table columns
    //

    public int getColumnCount() {
        TableModelDescriptor descriptor = getDescriptor();
        // A root without a descriptor gives zero columns, so getColumnName is never asked for a
        // column.
        return descriptor == null ? 0 : descriptor.getColumnCount();
    }

    public String getColumnName(int column) {
        return getDescriptor().getHeader(column);
    }

    public Class<?> getColumnClass(int column) {
        return column == 0 ? AuTreeTableModel.class : Object.class;
    }

    public Object getValueAt(Object node, int column) {
        return ((AuTreeTableNode) node).getValueAt(column);
    }

    /**
     * Editable as the node's own descriptor says; a node without descriptor is read only.
     */
    public boolean isCellEditable(Object node, int column) {
        if (!(node instanceof AuTreeTableNode)) {
            // Null, which the adapter passes for a missing row, and any foreign object are read
            // only.
            return false;
        }
        TableModelDescriptor descriptor = ((AuTreeTableNode) node).getDescriptor();
        return descriptor != null && column >= 0 && column < descriptor.getColumnCount()
                && descriptor.getEditable(column);
    }

    public void setValueAt(Object value, Object node, int column) {
        // Null or foreign nodes are ignored without an error.
        if (node instanceof AuTreeTableNode) {
            ((AuTreeTableNode) node).setValueAt(column, value);
        }
    }

    //
    // Plain table view: all nodes, depth first
    //

    public int getRowCount() {
        // Every row-based call rebuilds the full node list. In a tree of 1000 nodes, each
        // getValueAt walks all 1000.
        return getAllNodes().size();
    }

    public Object getValueAt(int row, int column) {
        return getValueAt(getAllNodes().get(row), column);
    }

    public boolean isCellEditable(int row, int column) {
        return isCellEditable(getAllNodes().get(row), column);
    }

    public void setValueAt(Object value, int row, int column) {
        setValueAt(value, getAllNodes().get(row), column);
        // Only this row-based setter fires a table event; the node-based setter above does not.
        fireTableCellUpdated(row, column);
    }

    private List<AuTreeTableNode> getAllNodes() {
        List<AuTreeTableNode> nodes = new ArrayList<AuTreeTableNode>();
        collect(root, nodes);
        return nodes;
    }

    private static void collect(AuTreeTableNode node, List<AuTreeTableNode> nodes) {
        // Pre-order: a parent comes before its children. Root A with children B (child C) and D
        // gives A, B, C, D.
        nodes.add(node);
        for (AuTreeTableNode child : node.getChilds()) {
            collect(child, nodes);
        }
    }
}
