package ceab.aurora.client.ui.table.events;

import ceab.aurora.client.ui.table.AuTreeTable;
import ceab.aurora.client.ui.table.AuTreeTableNode;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.tree.TreePath;

/**
 * Mouse handler on AuTreeTable, manages state of the node
 *
 */
public class AuTreeTableMouseAdapter extends MouseAdapter {

	private AuTreeTable table=null;
	private int treeColumn=-1;

	/**
	 * Create mouse adapter for a treetable
	 * @param table treetable
	 * @param treeColumn column with tree in it
	 */
	public AuTreeTableMouseAdapter(AuTreeTable table, int treeColumn) {
		super();
		this.table=table;
		this.treeColumn=treeColumn;
	}

	@Override
	public void mousePressed(MouseEvent me) {
		// Only double clicks toggle a node; single clicks fall through to normal selection.
		if (me.getClickCount()==2){
			if (table!=null
					&& table.getSelectedColumn()==treeColumn) 
			{
				// The selected table row is used directly as the tree row, so table rows must line
				// up one to one with visible tree rows.
				TreePath tp=table.getTree().getPathForRow(table.getSelectedRow());
				Object obj=tp.getLastPathComponent();
				// Leaves have nothing to expand or collapse, so they are skipped.
				if (obj instanceof AuTreeTableNode && !((AuTreeTableNode)obj).isLeaf()) {
					// state 1 and 2 toggle between each other on double click
					switch (((AuTreeTableNode)obj).getState()) {
					// State 1 is treated as expanded: collapse and mark as 2. Any state other than
					// 1 or 2 is left untouched.
					case 1:{
						table.getTree().collapsePath(tp);
						((AuTreeTableNode)obj).setState(2);
						break;
					}
					case 2:{
						table.getTree().expandPath(tp);
						((AuTreeTableNode)obj).setState(1);
						break;
					}
					}
				}
			}
		}
	}
}
