/*
 * Wraps a directory item as a business object whose id is the item's code taken as an integer, and
 * adds a selection flag for multi-select forms. Two accessors expose the name for display and the
 * flag for reading and writing, converting between boolean and Boolean.
 */
package ceab.aurora.client.ui.transport.shipment;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.DirectoryItem;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;

/**
 * Проста обвивка бізнес обєкта, призначена для показу елемента змісту таблиці
 * довідника на формі з можливістью мультивіділення.
 */
public class  DirectoryItemFormBO extends SingleBusinessObject {
	private DirectoryItem item;
	/**
	 * Items start out selected, so a new form shows all of them selected until the user clears
	 * some.
	 */
	private boolean selected = true;

	public DirectoryItemFormBO(DirectoryItem item){
		super(new OID(Integer.valueOf(item.getCode()))); //use id from directory (integer type only)
		setItem(item);
	}

	public DirectoryItem getItem() {
		return item;
	}
	public void setItem(DirectoryItem item) {
		this.item = item;
	}

	@Override
	public String toString() {
		return item.getName();
	}
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public static final ObjectAccessor Name_OA = new ObjectAccessor(){
		@Override
		public Object getValue(Object bo) {
			return ((DirectoryItemFormBO)bo).getItem().getName();
		}
	};

	public static final ObjectAccessor Selected_OA = new ObjectAccessor(){
		@Override
		public Object getValue(Object bo) {
			// Returns the shared Boolean constants instead of a primitive, as getValue returns
			// Object.
			return ((DirectoryItemFormBO)bo).isSelected() ? Boolean.TRUE : Boolean.FALSE;
		}
		@Override
		public void setValue(Object bo, Object value)throws Exception {
		  ((DirectoryItemFormBO)bo).setSelected(((Boolean)value).booleanValue());
		}
	};
}
