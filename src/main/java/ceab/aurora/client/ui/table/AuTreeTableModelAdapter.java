/*
 * Adapts the node-based AuTreeTableModel to a row-indexed table model. Each table row is one
 * visible tree row, shifted by one when the root is hidden. Values, editability and writes go to
 * the tree model together with the node at that row. A listener on the tree fires a full data
 * change and rebuilds the cell-attribute grid on every expand or collapse, because these change
 * the visible rows. The grid is rebuilt only when the row or column count differs from the cached
 * pair.
 */
package ceab.aurora.client.ui.table;

import ceab.aurora.client.ui.spanview.AttributiveCellTableModel;
import ceab.aurora.client.ui.spanview.DefaultCellAttribute;

import core.aurora.service.log.LoggerContainer;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.TreePath;

public class AuTreeTableModelAdapter extends AttributiveCellTableModel {
	
    JTree tree;
    AuTreeTableModel treeTableModel;
    
    private boolean hideRootNode = false;
    
    // кэш
    private int cellAttRowCount  = Integer.MIN_VALUE;
    /**
     * Both counts start at Integer.MIN_VALUE, so the first enabled recreateCellAttribute call
     * differs from any real count and builds the grid.
     */
    private int cellAttcolCount = Integer.MIN_VALUE;
    
    /**
     * When false, recreateCellAttribute returns at once, and the existing cellAtt stays in place
     * even if the counts have changed.
     */
    private boolean isRecreateCellAttributeEnabled = true;

    /** Слушатель событий развертывания узлов дерева. */
    private class AuTreeExpansionListener implements TreeExpansionListener {
		public void treeExpanded( TreeExpansionEvent event) {
		    // The table is told that all data changed before the attribute grid is resized to the
		    // new row count.
		    fireTableDataChanged();
		    recreateCellAttribute();
		}
		public void treeCollapsed( TreeExpansionEvent event ) {
		    fireTableDataChanged();
		    recreateCellAttribute();
		}
    }

    public AuTreeTableModelAdapter( AuTreeTableModel treeTableModel, JTree tree ) {
		this.tree = tree;
		this.treeTableModel = treeTableModel;
	
		tree.addTreeExpansionListener( new AuTreeExpansionListener() );
		// This runs after the listener is added, so the grid starts sized to the tree's current
		// visible rows.
		recreateCellAttribute();
    }
	
    
	public void recreateCellAttribute() {
		if ( !isRecreateCellAttributeEnabled() ) {
			return;
		}
		// Example: 5 visible rows and 3 columns give a 5×3 grid. Expanding a node that shows 2
		// children gives 7 rows, and a new 7×3 DefaultCellAttribute replaces the old object.
		if( cellAttRowCount != getRowCount() || cellAttcolCount != getColumnCount() ) {
			cellAttRowCount = getRowCount();
			cellAttcolCount = getColumnCount();
			cellAtt = new DefaultCellAttribute( getRowCount(), getColumnCount() );
		}
	}
    
    // Обертывание роли AbstractTableModel.
    public int getColumnCount() {
    	return treeTableModel.getColumnCount();
    }

    public String getColumnName( int column ) {
    	return treeTableModel.getColumnName( column );
    }

    public int getRowCount() {
    	// With the root hidden the count is one less than the tree rows, and row indexes below are
    	// shifted by one when passed to the tree.
    	return hideRootNode ? tree.getRowCount() -1 : tree.getRowCount();
    }

    protected Object nodeForRow( int row ) {
        // With the root hidden, table row 0 is tree row 1. A row with no tree path gives null.
        TreePath treePath = tree.getPathForRow( hideRootNode ? row + 1 : row );
        return treePath == null ? null : treePath.getLastPathComponent();
    }
    
    public Object getValueAt( int row, int column ) {
        Object nodeForRow = nodeForRow( row );
        if ( nodeForRow == null ) {
            // A missing node is logged and yields null instead of an exception.
            LoggerContainer.registerEvent( 30, this, "Couldn't find node for row:" + row );
            return null;
        } else {
        	return treeTableModel.getValueAt( nodeForRow, column );        	
        }
    }

    public boolean isCellEditable( int row, int column ) {
    	// nodeForRow may return null here, and it is passed on to the tree model unchecked.
    	return treeTableModel.isCellEditable( nodeForRow( row ), column );
    }

    public void setValueAt( Object value, int row, int column ) {
    	treeTableModel.setValueAt( value, nodeForRow( row ), column );
    }
    
    public JTree getTree(){
    	return tree;
    }
    
    public AuTreeTableModel getTreeTableModel(){
    	return treeTableModel;
    }
    
    public boolean isHideRootNode() {
        return hideRootNode;
    }
    
    public void setHideRootNode( boolean hideRootNode ) {
        // Changing this fires no table event and does not rebuild cell attributes. The row count
        // and row mapping shift by one on their next use.
        this.hideRootNode = hideRootNode;
    }
    
    public Class getColumnClass( int columnIndex ) {
    	return treeTableModel.getColumnClass( columnIndex );
    }
    
    public boolean isCellEditable( Object node, int column ) {
    	return treeTableModel.isCellEditable( node, column );
    }

	public boolean isRecreateCellAttributeEnabled() {
		return isRecreateCellAttributeEnabled;
	}

	public void setRecreateCellAttributeEnabled(boolean isRecreateCellAttributeEnabled) {
		this.isRecreateCellAttributeEnabled = isRecreateCellAttributeEnabled;
	}

}
