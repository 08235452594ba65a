/*
 * Tree node that wraps one BusinessObject. Its column values are read through the AuTableColumn
 * entries of a TableModelDescriptor; a node without a descriptor exposes its title in column 1
 * instead. Children are kept in a list and served through the TreeNode methods. getParent returns
 * null, so a node has no link upward. state holds LEAF, OPENED or CLOSED, which AuTreeTable reads
 * to expand or collapse the node's path.
 */
package ceab.aurora.client.ui.table;

import ceab.aurora.business.ShipmentOrder;
import ceab.aurora.client.ui.TableModelDescriptor;

import core.aurora.business.BusinessObject;
import core.aurora.client.ui.AuTableColumn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.TreeNode;

public class AuTreeTableNode implements TreeNode {
	/**
	 * getChilds returns this list itself, so callers can change the children directly.
	 */
	private List<AuTreeTableNode> childs = new ArrayList<AuTreeTableNode>();
	private BusinessObject businessObject;
	private TableModelDescriptor descriptor;    
	private String rootNodeTitle;
	
	public final static int LEAF = 0;
	public final static int OPENED = 1;
	public final static int CLOSED = 2;

	/**
	 * A node starts as LEAF, which AuTreeTable leaves neither expanded nor collapsed.
	 */
	private int state = LEAF;

	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	} 
	
	public AuTreeTableNode() {
		
	}
	
	public AuTreeTableNode( BusinessObject bo, TableModelDescriptor descriptor, String title ) {
		setBusinessObject( bo );
		setDescriptor( descriptor );
		setRootNodeTitle( title );
	}
	
	/**
	 * @return Returns the descriptor.
	 */
	public TableModelDescriptor getDescriptor() {
		return descriptor;
	}
	/**
	 * @param descriptor The descriptor to set.
	 */
	public void setDescriptor( TableModelDescriptor descriptor ) {
		this.descriptor = descriptor;
	}
	/**
	 * @return Returns the rootNodeTitle.
	 */
	public String getRootNodeTitle() {
		return rootNodeTitle;
	}
	/**
	 * @param rootNodeTitle The rootNodeTitle to set.
	 */
	public void setRootNodeTitle( String rootNodeTitle ) {
		this.rootNodeTitle = rootNodeTitle;
	}
	
	/**
	 * Column -1 returns the business object itself. Example: with a 3-column descriptor, column 2
	 * is read through its AuTableColumn and column 5 gives null. With no descriptor, or a 1-column
	 * descriptor, column 1 gives the title.
	 */
	public Object getValueAt( int column ) {
		if( column == -1 ) {
			return businessObject;
		} else {
			if( descriptor != null && column < descriptor.getColumnCount() ) {
	            AuTableColumn tableColumn = (AuTableColumn) descriptor.getColumn( column );
	            
	            try {
	                // Any exception from the column read is turned into null.
	                return tableColumn.getBOValue( businessObject );
	            } catch( Exception e ) {
	                //Столбец не отражает свойства бизнес-объектов.
                    return null;
	            }
			} else {
				if( column == 1 ) {
					return rootNodeTitle;
				} else {
					return null;
				}
			}
		}		
	}
	
	/**
	 * Only column 0 of a node wrapping a ShipmentOrder is written; every other call does nothing.
	 * A failing write is printed and swallowed.
	 */
	public void setValueAt( int pos, Object value ) {
		if( businessObject instanceof ShipmentOrder ) {
			if( pos == 0 ) {
				AuTableColumn tableColumn = (AuTableColumn) descriptor.getColumn( pos );

				try {
					tableColumn.setBOValue( businessObject, value );
				} catch( Exception e ) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public void addChild( AuTreeTableNode child ) {
		childs.add( child );
	}
	
	public List<AuTreeTableNode> getChilds() {
		return childs;
	}
	
	public TreeNode getChildAt( int index ) {
		return (TreeNode) (childs.get( index ));
	}
	
	public int getChildCount() {
		return childs.size();
	}
	
	public String toString() {
		// JTree labels use column 1, which is either a descriptor value or the title; a null value
		// gives a null string.
		Object value = getValueAt( 1 );		
		return value == null ? null : value.toString();
	}
	
	public BusinessObject getBusinessObject() {
		return businessObject;
	}
	
	public void setBusinessObject( BusinessObject businessObject ) {
		this.businessObject = businessObject;
	}

	public TreeNode getParent() {
		return null;
	}
	
	/**
	 * Lookup uses equals on the list and gives -1 when the node is not a child.
	 */
	public int getIndex(TreeNode node) {
		return childs.indexOf( node );
	}
	
	public boolean getAllowsChildren() {
		return true;
	}
	
	/**
	 * Leafness comes from the child list alone and does not depend on state.
	 */
	public boolean isLeaf() {
		return childs.isEmpty();
	}
	
	public Enumeration children() {		
		return Collections.enumeration( childs ); 
	}
	
}
