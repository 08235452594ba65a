/*
 * Exposes the rows currently visible in a JTree as table rows. Values, column names, classes and
 * editing are delegated to an AuTreeTableModel by mapping each row index to the node on that tree
 * row. A tree expansion listener fires a full data change and rebuilds cell attributes whenever a
 * node opens or closes, because the row count changes with it. The cell attribute grid is replaced
 * only when the row or column count differs from the last build.
 */
package compass.aurora.client.ui.table;

import compass.aurora.client.ui.spanview.AttributiveCellTableModel;
import compass.aurora.client.ui.spanview.DefaultCellAttribute;

import core.aurora.service.log.LoggerContainer;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.TreePath;

public class AuTreeTableModelAdapter extends AttributiveCellTableModel{

	JTree tree;
	AuTreeTableModel treeTableModel;
	private boolean hideRootNode = false;
	/**
	 * The sentinel counts ensure that the first recreateCellAttribute call builds the grid, since
	 * no real count equals Integer.MIN_VALUE.
	 */
	private int cellAttRowCount = Integer.MIN_VALUE;
	private int cellAttcolCount = Integer.MIN_VALUE;
	private boolean isRecreateCellAttributeEnabled = true; 

	private class AuTreeExpansionListener implements TreeExpansionListener{

		public void treeExpanded(TreeExpansionEvent event){
			fireTableDataChanged();
			recreateCellAttribute();
		}
		
		public void treeCollapsed(TreeExpansionEvent event){
			fireTableDataChanged();
			recreateCellAttribute();
		}
	}
	
	public AuTreeTableModelAdapter(AuTreeTableModel treeTableModel, JTree tree) {
		this.tree = tree;
		this.treeTableModel = treeTableModel;
		tree.addTreeExpansionListener(new AuTreeExpansionListener());
		recreateCellAttribute();
	}
	
	public void recreateCellAttribute(){
		// When disabled, expansions keep the old attribute grid even if the row count no longer
		// matches it.
		if(!isRecreateCellAttributeEnabled()) return;
		
		// Example: the tree goes from 5 to 8 visible rows with 4 columns; the counts differ, so a
		// fresh 8x4 DefaultCellAttribute replaces the old one and drops its spans. An unchanged
		// size keeps the existing attributes.
		if(cellAttRowCount!=getRowCount() || cellAttcolCount != getColumnCount()){
			cellAttRowCount = getRowCount();
			cellAttcolCount = getColumnCount();
			cellAtt = new DefaultCellAttribute(getRowCount(), getColumnCount());
		}
	}

	public int getColumnCount() {
		return treeTableModel.getColumnCount();
	}
	
	public String getColumnName(int column) {
		return treeTableModel.getColumnName(column);
	}

	public int getRowCount() {
		// Hiding the root drops tree row 0: a tree showing 6 rows yields 5 table rows.
		return hideRootNode?tree.getRowCount()-1:tree.getRowCount();
	}

	protected Object nodeForRow(int row) {
		// With the root hidden, table row 2 maps to tree row 3; getPathForRow gives null outside
		// the visible range.
		TreePath treePath = tree.getPathForRow(hideRootNode ? row + 1 : row);
		return treePath==null?null:treePath.getLastPathComponent();
	}

	public Object getValueAt(int row, int column) {
		Object nodeForRow = nodeForRow(row);
		if (nodeForRow==null){
			// A missing node is logged and shown as an empty cell rather than throwing.
			LoggerContainer.registerEvent(30, this, "Couldn't find node for row:" + row);
			return null;
		}
		return treeTableModel.getValueAt(nodeForRow, column);
	}

	public boolean isCellEditable(int row, int column) {
		// Unlike getValueAt, this and setValueAt pass a possibly null node straight to the
		// tree-table model.
		return treeTableModel.isCellEditable(nodeForRow(row), column);
	}
	
	public void setValueAt(Object value, int row, int column) {
		treeTableModel.setValueAt(value, nodeForRow(row), column);
	}

	public JTree getTree(){
		return tree;
	}

	public AuTreeTableModel getTreeTableModel() {
		return treeTableModel;
	}

	
	public boolean isHideRootNode()
	{
		return hideRootNode;
	}

	
	public void setHideRootNode(boolean hideRootNode)
	{
		// No table event is fired and no attributes are rebuilt here, although getRowCount changes
		// at once.
		this.hideRootNode = hideRootNode;
	}

	public Class getColumnClass(int columnIndex) {
		return treeTableModel.getColumnClass(columnIndex);
	}
	
	public boolean isCellEditable(Object node, int column) {
		return  treeTableModel.isCellEditable(node, column);
	}


	public boolean isRecreateCellAttributeEnabled(){
		return isRecreateCellAttributeEnabled;
	}

	public void setRecreateCellAttributeEnabled(boolean isRecreateCellAttributeEnabled){
		this.isRecreateCellAttributeEnabled = isRecreateCellAttributeEnabled;
	}
	
}
