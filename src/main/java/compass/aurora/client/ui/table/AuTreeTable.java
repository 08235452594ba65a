/*
 * A span-capable table whose tree column is drawn by a JTree renderer built on the same tree-table
 * model. The constructor builds the table on the raw model, then creates the renderer, then
 * replaces the model with an adapter that maps visible tree rows to table rows. Expanding or
 * collapsing the tree therefore changes the table's row count. expandedState walks the nodes and
 * applies each node's stored OPENED or CLOSED state to the tree.
 */
package compass.aurora.client.ui.table;

import compass.aurora.client.ui.spanview.MultiSpanCellTable;
import compass.aurora.client.ui.table.renderers.AuTreeTableCellRenderer;

import java.awt.Dimension;
import java.util.Enumeration;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class AuTreeTable extends MultiSpanCellTable{    

	public AuTreeTableCellRenderer tree;

	public  AuTreeTable(AuTreeTableModel treeTableModel) {
		super(treeTableModel, treeTableModel.getDescriptor());
		// The renderer takes this table, so it is created only after super; the model swap that
		// follows must come after it, because the adapter reads its rows from this tree.
		tree = new AuTreeTableCellRenderer(this, treeTableModel);
		super.setModel(new AuTreeTableModelAdapter(treeTableModel, tree));
		// Matching row heights keeps each tree row aligned with its table row.
		tree.setRowHeight(getRowHeight());
		// Columns whose class is AuTreeTableModel are drawn by the tree renderer.
		setDefaultRenderer(AuTreeTableModel.class, tree);
	}

	public JTree getTree(){
	  return tree;
	}

	protected void setDefaults() {
		setIntercellSpacing(new Dimension(1, 1));
		setShowGrid(true);
		setAutoscrolls(true);
		setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
		setFont(UIManager.getFont("Table.cellFont"));
		getTableHeader().setResizingAllowed(true);
		getTableHeader().setReorderingAllowed(false);
	    setColumnSelectionAllowed(false);
	    setRowSelectionAllowed(true);
	    // JTable.setSelectionMode applies the column selection model's current mode to both the
	    // row and the column selection models.
	    setSelectionMode(getColumnModel().getSelectionModel().getSelectionMode());
	}

	// Called by the constructors.
	protected JTableHeader createDefaultTableHeader() {
		return new JTableHeader(columnModel);
	}
	
	public TableCellRenderer getRenderer() {
		return tree;
	}
	
	public void expandedState(){
		// Starts from the root of the renderer tree's own model.
		TreeNode root = (TreeNode) tree.getModel().getRoot();
		expandedState(tree, new TreePath(root));
	}
	
	/**
	 * Post-order: children are handled before their parent. expandPath on a child also expands its
	 * ancestors, and a later collapse of a CLOSED ancestor then hides it again. Every node must be
	 * an AuTreeTableNode, or the cast throws ClassCastException; LEAF nodes are left untouched.
	 */
	public void expandedState(JTree tree, TreePath parent){
		AuTreeTableNode node = (AuTreeTableNode)parent.getLastPathComponent();
		if (node.getChildCount() >= 0) {
			for (Enumeration e = node.children(); e.hasMoreElements();) {
				TreeNode n = (TreeNode)e.nextElement();
				TreePath path = parent.pathByAddingChild(n);
				expandedState(tree, path);
			}
		}
		if(node.getState() == AuTreeTableNode.OPENED){
			tree.expandPath(parent);
		}else if(node.getState() == AuTreeTableNode.CLOSED){
			tree.collapsePath(parent);
		}
	}
}
