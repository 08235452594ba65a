/*
 * Table that draws a tree in one column through an AuTreeTableCellRenderer, which getTree also
 * returns as a JTree. After construction, the table's model is an AuTreeTableModelAdapter that
 * turns table rows into the tree's visible rows. expandedState walks the node tree from the root
 * and expands or collapses each path according to the OPENED or CLOSED state stored on its
 * AuTreeTableNode.
 */
package ceab.aurora.client.ui.table;

import ceab.aurora.client.ui.spanview.MultiSpanCellTable;
import ceab.aurora.client.ui.table.renderers.AuTreeTableCellRenderer;

import java.awt.Dimension;
import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class AuTreeTable extends MultiSpanCellTable {
	
    public AuTreeTableCellRenderer tree;

    /**
     * The superclass is first built on the tree model and its descriptor. The model is then
     * replaced by the adapter, which needs the renderer's tree and so can only be made after it.
     */
    public AuTreeTable( AuTreeTableModel treeTableModel ) {
        super( treeTableModel, treeTableModel.getDescriptor() );
        
        tree = new AuTreeTableCellRenderer( this, treeTableModel );
        super.setModel( new AuTreeTableModelAdapter( treeTableModel, tree ) );
        
        // Tree rows get the table's row height so each tree row lines up with its table row.
        tree.setRowHeight( getRowHeight() );
        // Columns whose class is AuTreeTableModel are painted by the tree renderer.
        setDefaultRenderer( AuTreeTableModel.class, tree );
    }

    public JTree getTree() {
        return tree;
    }
    
    protected void setDefaults() {
    	setIntercellSpacing( new Dimension( 1, 1 ) );
        setShowGrid( true );
        setAutoscrolls( true );
        setAutoResizeMode( AUTO_RESIZE_SUBSEQUENT_COLUMNS );
        setFont( UIManager.getFont( "Table.cellFont" ) );
        
        getTableHeader().setResizingAllowed( true );
        getTableHeader().setReorderingAllowed( false );
        
        setColumnSelectionAllowed( false );
		setRowSelectionAllowed( true );
		// The table's selection mode is copied from the column model's selection model.
		setSelectionMode( getColumnModel().getSelectionModel().getSelectionMode() );
    }
    
    protected JTableHeader createDefaultTableHeader(  ) {
		return new JTableHeader( columnModel );
	}
    
    public TableCellRenderer getRenderer() {
    	return tree;
    }
       
    public void expandedState() {
    	TreeNode root = (TreeNode) tree.getModel().getRoot();
    	expandedState( tree, new TreePath( root ) );
    }
    
   /**
    * Every node on the path must be an AuTreeTableNode, or the cast throws. Children are handled
    * before their parent, so a parent's collapse is applied after its descendants are expanded. A
    * LEAF node is neither expanded nor collapsed.
    */
   public void expandedState( JTree tree, TreePath parent ) {
       AuTreeTableNode node = ((AuTreeTableNode) parent.getLastPathComponent());
       if ( node.getChildCount() >= 0 ) {
   		Enumeration e = node.children();
   		while( e.hasMoreElements() ) {
   			TreeNode n = (TreeNode) e.nextElement();
   			TreePath path = parent.pathByAddingChild( n );
   			expandedState( tree, path );
   		}
       }
       
   		if( node.getState() == AuTreeTableNode.OPENED ) {
   			tree.expandPath( parent );
   		} else if( node.getState() == AuTreeTableNode.CLOSED ) {
   			tree.collapsePath( parent );
   		}	
     }
}
