/*
 * A tree node holding a business object, a column descriptor, a title and an ordered child list,
 * plus a LEAF, OPENED or CLOSED state that AuTreeTable uses to restore expansion. getValueAt reads
 * each column from the business object through the descriptor's columns. Column -1 returns the
 * object itself, and column 1 falls back to the title when no descriptor covers it. Nodes keep no
 * parent link.
 */
package compass.aurora.client.ui.table;

import compass.aurora.business.ShipmentOrder;
import compass.aurora.client.ui.TableModelDescriptor;

import core.aurora.business.BusinessObject;
import core.aurora.client.ui.AuTableColumn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.TreeNode;

public class AuTreeTableNode implements TreeNode{
	
	private final List<AuTreeTableNode> childs = new ArrayList<AuTreeTableNode>();
	private BusinessObject businessObject;
	private TableModelDescriptor descriptor; 
	private String rootNodeTitle;
	public static final int LEAF = 0;
	public static final int OPENED = 1;
	public static final int CLOSED = 2;
	/**
	 * Starts as LEAF; this state is separate from isLeaf, which only checks the child list.
	 */
	private int state = LEAF;
	
	public int getState() {
		return state;
	}	
	
	public void setState(int state) {
		this.state = state;
	}

	public AuTreeTableNode(){
	}
	
	public AuTreeTableNode(BusinessObject bo, TableModelDescriptor descriptor, String title){
		setBusinessObject(bo);
		setDescriptor(descriptor);
		setRootNodeTitle(title);
	}
	
	public TableModelDescriptor getDescriptor() {
		return descriptor;
	}
	public void setDescriptor(TableModelDescriptor descriptor) {
		this.descriptor = descriptor;
	}
	
	public String getRootNodeTitle() {
		return rootNodeTitle;
	}
	public void setRootNodeTitle(String rootNodeTitle) {
		this.rootNodeTitle = rootNodeTitle;
	}

	public Object getValueAt(int column){
		if(column==-1){
			return businessObject;
		}
		else {
			// Example: a node with no descriptor returns its title for column 1 and null for
			// column 0 or 2; with a 3-column descriptor, column 1 is read from the business object
			// instead.
			if(descriptor==null || column>=descriptor.getColumnCount()){
				if(column == 1)	{
					return rootNodeTitle;
				}else return null;
			}

			AuTableColumn tableColumn = (AuTableColumn)descriptor.getColumn(column);
			try {
				// Any exception while reading is swallowed and shows as a null cell.
				return tableColumn.getBOValue(businessObject);
          	} catch(Exception e) {
          		return null;
          	}
		}
	}
	
	public void setValueAt(int pos, Object value){
		// Only column 0 of a ShipmentOrder is written, which needs a descriptor; every other write
		// is ignored.
		if(businessObject instanceof ShipmentOrder && pos == 0){
			AuTableColumn tableColumn = (AuTableColumn)descriptor.getColumn(pos);
			try {
				tableColumn.setBOValue(businessObject, value);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public Enumeration children() {
		return Collections.enumeration(childs);
	}

	@Override
	public boolean getAllowsChildren() {
		return true;
	}

	@Override
	public TreeNode getChildAt(int index) {
		return childs.get(index);
	}


	@Override
	public int getChildCount() {		
		return childs.size();
	}

	@Override
	public int getIndex(TreeNode node) {
		return childs.indexOf(node);
	}

	@Override
	public TreeNode getParent() {
		// The node stores no parent, so any walk up from a child through getParent stops at once.
		return null;
	}	


	
	@Override
	public boolean isLeaf() {
		return childs.isEmpty();
	}
	
	public void addChild(AuTreeTableNode child) {
		childs.add(child);
	}
	public List<AuTreeTableNode> getChilds(){
		// Returns the live list, so changes made through it alter this node's children directly.
		return childs;
	}
	
	public String toString() {
		// Uses column 1's value, which for nodes without a covering descriptor is the title.
		Object value = getValueAt(1);
		return value==null?null:value.toString();
	}

	public BusinessObject getBusinessObject() {
		return businessObject;
	}
	public void setBusinessObject(BusinessObject businessObject) {
		this.businessObject = businessObject;
	}
}
