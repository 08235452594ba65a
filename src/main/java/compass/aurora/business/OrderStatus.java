/*
 * Records one status event for an order: which operation happened, its document type, a referenced
 * object, a remark, an order SAP code and the date and time. The date lives in the base object's
 * date field; setStatusTime merges a HH:mm time into the date already set, so the date must be set
 * first. Most setters call fireBOChanged. The accessors give generic read access, and write access
 * for date and remark.
 */
package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.DirectoryItem;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.util.Date;

public class OrderStatus extends SingleBusinessObject {
    private OID orderId;

    private DirectoryItem documentType;
    private OID refObjectId;
    private DirectoryItem operation;
    private String remark = "";
    private String orderSapCode;

    public OrderStatus(OID oid) {
        super(oid);
    }

    public void setOrderId(OID orderId) {
        this.orderId = orderId;
        fireBOChanged();
    }

    public OID getOrderId() {
        return orderId;
    }

    public void setRefObjectId(OID refObjectId) {
        this.refObjectId = refObjectId;
        fireBOChanged();
    }

    public OID getRefObjectId() {
        return refObjectId;
    }

    public DirectoryItem getDocumentType() {
        return documentType;
    }

    public void setDocumentType(DirectoryItem documentType) {
        this.documentType = documentType;
        fireBOChanged();
    }

    public void setOperation(DirectoryItem operation) {
        this.operation = operation;
        fireBOChanged();
    }

    public DirectoryItem getOperation() {
        return operation;
    }

	@Override
    public String toString() {
    	// Returns the operation's name, so operation must be set before this is called or it
    	// throws.
    	return operation.getName();
	}

	public void setStatusDate(String date) {
		setStatusDate(new AuDate(date));
	}

	public void setStatusDate(AuDate date) {
		// The status date is stored in the inherited date field, so getDate and getStatusDate
		// return the same value.
		setDate(date);
		fireBOChanged();
	}

	public void setStatusDate(Date date) {
		setStatusDate(new AuDate(date));
	}

	public AuDate getStatusDate() {
		return getDate();
	}
	
	public void setStatusTime(String time) {
		// Parses the time as HH:mm and combines it with the current status date, then stores the
		// result through setStatusDate, which fires the change.
		setStatusDate(AuDate.combine(getStatusDate(), new AuDate(time, "HH:mm")));	
	}
	
	public String getStatusTime() {
		return getStatusDate().format("HH:mm");	
	}
	
    public void setRemark(String remark) {
        this.remark = remark;
        fireBOChanged();
    }

    public String getRemark() {
        return remark;
    }

    public String getOperationName() {
        return getOperation().getName();
    }

	public String getOrderSapCode() {
		return orderSapCode;
	}

	public void setOrderSapCode(String orderSapCode) {
		this.orderSapCode = orderSapCode;
		fireBOChanged();
	}

    public static final ObjectAccessor StatusDate_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
			// Sets the dd.MM.yyyy HH:mm display format on the AuDate that getStatusDate returns
			// before handing it out.
			AuDate date = ((OrderStatus)bo).getStatusDate();
			date.setDateFormat("dd.MM.yyyy HH:mm");
			return date;
        }
		public void setValue(Object obj, Object value) throws Exception {
			((OrderStatus)obj).setStatusDate((AuDate)value);
		}
    };

    public static final ObjectAccessor OrderSapCode_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((OrderStatus) bo).getOrderSapCode();
        }
    };
    
	/**
	 * Reads the operation name directly, so a status with no operation makes this accessor throw.
	 */
	public static final ObjectAccessor OperationName_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((OrderStatus) bo).getOperation().getName();
		}
	};

    public static final ObjectAccessor Remark_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((OrderStatus) bo).getRemark();
        }
		public void setValue(Object obj, Object value) throws Exception {
			((OrderStatus) obj).setRemark((String)value);
		}
    };
}
