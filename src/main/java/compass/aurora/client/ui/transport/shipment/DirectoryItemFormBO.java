/*
 * Wraps a directory item as a selectable business object for form binding. Its OID is built from
 * the item's code, and it starts out selected. Two static accessors expose the item's name, read
 * only, and the selected flag as a Boolean, read and write, so form components can bind to them.
 */
package compass.aurora.client.ui.transport.shipment;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.DirectoryItem;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;

public class DirectoryItemFormBO extends SingleBusinessObject
{
	private DirectoryItem item;
	private boolean selected = true;

	public DirectoryItemFormBO (DirectoryItem item)
	{
		// The OID is the item's code passed through Integer.valueOf; a null item fails here before
		// setItem runs.
		super (new OID (Integer.valueOf (item.getCode ())));

		setItem (item);
	}

	public DirectoryItem getItem ()
	{
		return item;
	}

	public void setItem (DirectoryItem item)
	{
		this.item = item;
	}

	public String toString ()
	{
		// Shows the item's name; this throws if the item has been set to null.
		return item.getName ();
	}

	public boolean isSelected ()
	{
		return selected;
	}

	public void setSelected (boolean selected)
	{
		this.selected = selected;
	}

	/// ObjectAccessors for binding business object properties to form components

	public static final ObjectAccessor Name_OA = new ObjectAccessor ()
	{
		public Object getValue (Object obj)
		{
			return ((DirectoryItemFormBO)obj).getItem ().getName ();
		}
	};

	public static final ObjectAccessor Selected_OA = new ObjectAccessor ()
	{
		public Object getValue (Object obj)
		{
			// Wraps the flag in a Boolean for the bound component.
			return ((DirectoryItemFormBO)obj).isSelected () ? Boolean.TRUE : Boolean.FALSE;
		}
		// The incoming value must be a Boolean; null or any other type makes this throw.
		public void setValue (Object obj, Object value) throws Exception
		{
			((DirectoryItemFormBO) obj).setSelected (((Boolean)value).booleanValue ());
		}
	};
}
