/*
 * Holds a filter that pairs a direct-delivery template with a distributor address and a date
 * range, plus display-only names and a storage location id, and tracks changes through a state
 * field. The setters for the template id, distributor address id and both dates call makeDirty,
 * which turns a CLEAN object into MODIFIED; the other setters leave the state alone.
 * makeCopyForStorage builds a fresh instance with only the key fields and the state, and refuses
 * to run on a CLEAN object. The static ObjectAccessor constants expose single fields to generic
 * code, and the two date accessors can also write.
 */
package ceab.aurora.business.orders;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.business.BusinessObjectState;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

/**
 * Extends BusinessObjectList, so it also holds a list of business objects, which containsProduct
 * searches by OID.
 */
public class DirectDeliveryFilter extends BusinessObjectList {
    private OID ddTemplateId;
    private String ddTemplateName;
    private OID ddTemplateStorageLocationId;
    private String distributorName;
    private OID distributorAddressId;
    private String distributorAddressSapCode;
    private String distributorAddressName;
    private AuDate startDate;
    private AuDate finishDate;
    /**
     * Starts as UNSPECIFIED in the constructor; only setState and makeDirty change it, and
     * makeDirty acts only on CLEAN.
     */
    private BusinessObjectState state;
    
    public DirectDeliveryFilter() {
        this(OID.POSITIVE);
    }

    public DirectDeliveryFilter(OID oid) {
        super(oid);
        // The date fields are assigned directly rather than through the setters, so makeDirty is
        // not called while the state field is still unset.
        startDate = new AuDate("01.01.2004");
        finishDate = new AuDate("01.01.2005");
        setState(BusinessObjectState.UNSPECIFIED);
    }

    public OID getDdTemplateId() {
        return ddTemplateId;
    }
    public void setDdTemplateId(final OID ddTemplateId) {
        this.ddTemplateId = ddTemplateId;
        makeDirty();
    }
    public String getDdTemplateName() {
		return ddTemplateName;
	}

	/**
	 * Unlike setDdTemplateId, this does not mark the object modified, and makeCopyForStorage does
	 * not carry the name over.
	 */
	public void setDdTemplateName(final String ddTemplateName) {
		this.ddTemplateName = ddTemplateName;
	}

    public OID getDdTemplateStorageLocationId() {
        return ddTemplateStorageLocationId;
    }
    public void setDdTemplateStorageLocationId(final OID ddTemplateStorageLocationId) {
        this.ddTemplateStorageLocationId = ddTemplateStorageLocationId;
    }

	public String getDistributorName() {
		return distributorName;
	}
	public void setDistributorName(final String distributorName) {
		this.distributorName = distributorName;
	}
	public OID getDistributorAddressId() {
        return distributorAddressId;
    }
    public void setDistributorAddressId(final OID distributorAddressId) {
        this.distributorAddressId = distributorAddressId;
        makeDirty();
    }
    public String getDistributorAddressSapCode() {
        return distributorAddressSapCode;
    }
    public void setDistributorAddressSapCode(final String distributorAddressSapCode) {
        this.distributorAddressSapCode = distributorAddressSapCode;
    }
    public String getDistributorAddressName() {
        return distributorAddressName;
    }
    public void setDistributorAddressName(final String distributorAddressName) {
        this.distributorAddressName = distributorAddressName;
    }
    public AuDate getStartDate() {
        return startDate;
    }
    public void setStartDate(final AuDate startDate) {
        this.startDate = startDate;
        makeDirty();
    }
    public AuDate getFinishDate() {
        return finishDate;
    }
    public void setFinishDate(final AuDate finishDate) {
        this.finishDate = finishDate;
        makeDirty();
    }
    public BusinessObjectState getState() {
       return state;
    }
    public void setState(final BusinessObjectState _state) {
       state = _state;
    }

    /**
     * The copy gets the template id, distributor address id, both dates and the state; names and
     * storage location id stay null. Its setters call makeDirty while the copy is still
     * UNSPECIFIED, which changes nothing, so the last setState decides the copy's state. Throws
     * IllegalStateException when this object is CLEAN.
     */
    public DirectDeliveryFilter makeCopyForStorage() {
    	if (getState().equals(BusinessObjectState.CLEAN))
    		throw new IllegalStateException("You must not save clean business object");
    		
        final DirectDeliveryFilter filter = new DirectDeliveryFilter();
        filter.setDdTemplateId(getDdTemplateId());
        filter.setDistributorAddressId(getDistributorAddressId());
        filter.setStartDate(getStartDate());
        filter.setFinishDate(getFinishDate());
        filter.setState(getState());

        return filter;
    }

    /**
     * Linear scan that compares each element's OID with equals and returns at the first hit; an
     * empty list gives false.
     */
    public boolean containsProduct(final OID oid) {
    	for (int i = 0; i < size(); i++) {
            final BusinessObject p = getBO(i);
            if (p.getOid().equals(oid))
            	return true;
        }
        return false;
    }
    
    /**
     * Only CLEAN becomes MODIFIED; an UNSPECIFIED filter stays UNSPECIFIED however many setters
     * run.
     */
    private void makeDirty() {
        if (getState().equals(BusinessObjectState.CLEAN))
            setState(BusinessObjectState.MODIFIED);
    }

// **** OAs

    public static final ObjectAccessor DistributorName_OA = new ObjectAccessor() {
        public Object getValue(final Object bo) {
            return ((DirectDeliveryFilter) bo).getDistributorName();
        }
    };
    public static final ObjectAccessor DistributorAddressSapCode_OA = new ObjectAccessor() {
        public Object getValue(final Object bo) {
            return ((DirectDeliveryFilter) bo).getDistributorAddressSapCode();
        }
    };
    public static final ObjectAccessor DistributorAddressName_OA = new ObjectAccessor() {
        public Object getValue(final Object bo) {
            return ((DirectDeliveryFilter) bo).getDistributorAddressName();
        }
    };
    public static final ObjectAccessor DdTemplateName_OA = new ObjectAccessor() {
        public Object getValue(final Object bo) {
            return ((DirectDeliveryFilter) bo).getDdTemplateName();
        }
    };

    public static final ObjectAccessor StartDate_OA = new ObjectAccessor() {
        public Object getValue(final Object bo) {
            return ((DirectDeliveryFilter) bo).getStartDate();
        }
        // Takes either an AuDate or a String parsed by the AuDate constructor; any other type
        // fails the String cast with ClassCastException. It goes through setStartDate, so a CLEAN
        // filter becomes MODIFIED.
        public void setValue(final Object bo, final Object value) {
            AuDate newDate;
            if (value instanceof AuDate)
                newDate = (AuDate) value;
            else
                newDate = new AuDate((String) value);
            ((DirectDeliveryFilter) bo).setStartDate(newDate);
        }
    };

    public static final ObjectAccessor FinishDate_OA = new ObjectAccessor() {
        public Object getValue(final Object bo) {
            return ((DirectDeliveryFilter) bo).getFinishDate();
        }
        // Same conversion as StartDate_OA, routed through setFinishDate so the state is updated.
        public void setValue(final Object bo, final Object value) {
            AuDate newDate;
            if (value instanceof AuDate)
                newDate = (AuDate) value;
            else
                newDate = new AuDate((String) value);
            ((DirectDeliveryFilter) bo).setFinishDate(newDate);
        }
    };

}
