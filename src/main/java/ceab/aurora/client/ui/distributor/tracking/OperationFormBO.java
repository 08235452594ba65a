/*
 * Wraps a directory operation as a business object keyed by an OID built from the operation's
 * numeric code, with a selection flag that starts true. The two static accessors let generic
 * widgets read the name and read or write the flag. OrderListFilter binds one checkbox to each
 * instance through them.
 */
package ceab.aurora.client.ui.distributor.tracking;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.DirectoryItem;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;

class OperationFormBO extends SingleBusinessObject {
	private DirectoryItem operation;
	private boolean selected = true;
	public OperationFormBO(DirectoryItem op) {
		// The operation code must parse as an integer, otherwise Integer.valueOf throws
		// NumberFormatException.
		super(new OID(Integer.valueOf(op.getCode())));
		setOperation(op);
	}
	public DirectoryItem getOperation() {
		return operation;
	}
	public void setOperation(DirectoryItem operation) {
		this.operation = operation;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	public static final ObjectAccessor Name_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((OperationFormBO)bo).getOperation().getName();
		}		
	};
	
	public static final ObjectAccessor Selected_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((OperationFormBO)bo).isSelected();
		}
		// The incoming value must be a Boolean; any other type fails the cast.
		public void setValue(Object obj, Object value) throws Exception {
			((OperationFormBO)obj).setSelected(((Boolean)value).booleanValue());
		}
	};
}
