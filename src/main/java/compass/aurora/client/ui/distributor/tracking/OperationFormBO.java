/*
 * Wraps a directory operation as a selectable business object so it can back a checkbox. Its OID
 * is built from the operation's code, its selected flag starts true, and the two static accessors
 * read the display name and read or write the flag.
 */
package compass.aurora.client.ui.distributor.tracking;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.DirectoryItem;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;

class OperationFormBO extends SingleBusinessObject
{
	private DirectoryItem operation;
	/**
	 * Defaults to true, so every wrapped operation starts ticked.
	 */
	private boolean selected = true;
	
	/**
	 * @param operation
	 */
	public OperationFormBO(DirectoryItem operation)
	{
		// The OID comes from the operation's code, so two wrappers of the same operation get equal
		// OIDs.
		super(new OID(Integer.valueOf(operation.getCode())));
		
		this.setOperation(operation);
	}

	/**
	 * @return Returns the operation.
	 */
	public DirectoryItem getOperation()
	{
		return operation;
	}
	
	/**
	 * @param operation The operation to set.
	 */
	public void setOperation(DirectoryItem operation)
	{
		this.operation = operation;
	}
	
	/**
	 * @return Returns selected.
	 */
	public boolean isSelected()
	{
		return selected;
	}
	
	/**
	 * @param selected The selected to set.
	 */
	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}
	
	/**
	 * Operation Name
	 */
	public static final ObjectAccessor Name_OA = new ObjectAccessor()
	{
		public Object getValue(Object bo)
		{
			return ((OperationFormBO) bo).getOperation().getName();
		}
	};
	
	/**
	 * Checkbox value
	 */
	public static final ObjectAccessor Selected_OA = new ObjectAccessor()
	{
		public Object getValue(Object bo)
		{
			// The boolean is autoboxed to a Boolean for the accessor.
			return ((OperationFormBO) bo).isSelected();
		}
        
        // Expects a Boolean; any other type fails the cast with ClassCastException, and a null
        // value throws NullPointerException on unboxing.
        public void setValue(Object obj, Object value) throws Exception
        {
            ((OperationFormBO) obj).setSelected(((Boolean) value).booleanValue());
        }

	};
}
