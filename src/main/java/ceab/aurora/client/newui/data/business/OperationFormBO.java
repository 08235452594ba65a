/*
 * Wraps a directory item as a single business object whose OID is taken from the item's code, and
 * adds a selection flag for forms. The constructor calls getCode on the item, so it needs a
 * non-null operation.
 */
package ceab.aurora.client.newui.data.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.DirectoryItem;
import core.aurora.service.OID;

public class OperationFormBO extends SingleBusinessObject
{
	private DirectoryItem operation;
	/**
	 * New instances start selected.
	 */
	private boolean selected = true;
	
	
	public OperationFormBO(DirectoryItem operation)
	{
		super(new OID(Integer.valueOf(operation.getCode())));
		setOperation(operation);
	}
	
	public DirectoryItem getOperation()
	{
		return operation;
	}

	public void setOperation(DirectoryItem operation)
	{
		this.operation = operation;
	}
	
	/**
	 * Returns the same object as getOperation.
	 */
	public DirectoryItem getDirectoryItem()
	{
		return operation;
	}

	public boolean getSelected()
	{
		return selected;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}
	
}
