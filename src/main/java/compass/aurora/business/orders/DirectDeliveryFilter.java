/*
 * Holds one direct delivery filter: a business object list that pairs a template and a distributor
 * address with a date range and name fields, and tracks a save state. The template id, address id
 * and date setters move a CLEAN filter to MODIFIED. makeCopyForStorage builds a copy for saving
 * from those same fields. The static accessors let generic code read the name and date fields, and
 * write the dates, on any instance passed as Object.
 */
package compass.aurora.business.orders;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.business.BusinessObjectState;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

public class DirectDeliveryFilter extends BusinessObjectList {

    private OID ddTemplateId;
    private String ddTemplateName;
    /**
     * Not marked dirty and not copied by makeCopyForStorage; DirectDeliveryFilterList.getBO(int,
     * int) matches on its integer value.
     */
    private OID ddTemplateStorageLocationId;
    private String distributorName;
    private OID distributorAddressId;
    private String distributorAddressSapCode;
    private String distributorAddressName;
    // Other members
    private AuDate startDate= new AuDate("01.01.2004");;
    private AuDate finishDate= new AuDate("01.01.2005");;
    /**
     * The constructor sets this to UNSPECIFIED. makeDirty and makeCopyForStorage call equals on
     * it, so it must not be null when they run.
     */
    private BusinessObjectState state;
    

    public DirectDeliveryFilter() {
        this(OID.POSITIVE);
    }

    public DirectDeliveryFilter(OID id) {
        super(id);
        // Because the state starts as UNSPECIFIED, setters called before the state becomes CLEAN
        // leave it unchanged.
        setState(BusinessObjectState.UNSPECIFIED);
    }

    public OID getDdTemplateId() {
        return ddTemplateId;
    }

    /**
     * This is one of the four setters that call makeDirty. The name, storage location and SAP code
     * setters do not, so changing only those leaves a CLEAN filter CLEAN.
     */
    public void setDdTemplateId(OID ddTemplateId) {
        this.ddTemplateId = ddTemplateId;
        makeDirty();
    }
    public String getDdTemplateName() {
        return ddTemplateName;
    }

    public void setDdTemplateName(String ddTemplateName) {
        this.ddTemplateName = ddTemplateName;
    }

    public OID getDdTemplateStorageLocationId() {
        return ddTemplateStorageLocationId;
    }

    public void setDdTemplateStorageLocationId(OID ddTemplateStorageLocationId) {
        this.ddTemplateStorageLocationId = ddTemplateStorageLocationId;
    }

    public String getDistributorName() {
        return distributorName;
    }

    public void setDistributorName(String distributorName) {
        this.distributorName = distributorName;
    }

    public OID getDistributorAddressId() {
        return distributorAddressId;
    }

    public void setDistributorAddressId(OID distributorAddressId) {
        this.distributorAddressId = distributorAddressId;
        makeDirty();
    }

    public String getDistributorAddressSapCode() {
        return distributorAddressSapCode;
    }

    public void setDistributorAddressSapCode(String distributorAddressSapCode) {
        this.distributorAddressSapCode = distributorAddressSapCode;
    }

    public String getDistributorAddressName() {
        return distributorAddressName;
    }

    public void setDistributorAddressName(String distributorAddressName) {
        this.distributorAddressName = distributorAddressName;
    }

    
    public AuDate getStartDate() {
        return startDate;
    }

    public void setStartDate(AuDate startDate) {
        this.startDate = startDate;
        makeDirty();
    }
    public AuDate getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(AuDate finishDate) {
        this.finishDate = finishDate;
        makeDirty();
    }
    
    // Methods to support data storage
    public BusinessObjectState getState() {
        return state;
    }

    public void setState(BusinessObjectState state) {
        this.state = state;
    }
    
    /**
     * Throws IllegalStateException for a CLEAN filter. The copy carries only the template id,
     * address id, dates and state; its names and storage location id stay null. Its setters call
     * makeDirty while the copy is still UNSPECIFIED, so they change nothing. The last step then
     * copies the source state, so a MODIFIED source gives a MODIFIED copy.
     */
    public DirectDeliveryFilter makeCopyForStorage() {
        if (getState().equals(BusinessObjectState.CLEAN))
            throw new IllegalStateException("You must not save clean business object");

        DirectDeliveryFilter filter = new DirectDeliveryFilter();
        filter.setDdTemplateId(getDdTemplateId());
        filter.setDistributorAddressId(getDistributorAddressId());
        filter.setStartDate(getStartDate());
        filter.setFinishDate(getFinishDate());
        filter.setState(getState());

        return filter;
    }

    /**
     * Scans the list in order and compares each entry's OID with the argument using equals,
     * returning true at the first match and false for an empty list.
     */
    public boolean containsProduct(OID oID) {
        for(int i=0; i<size(); i++) {
            BusinessObject p = getBO(i);
            if (p.getOid().equals(oID))
                return true;
        }
        return false;
    }
    
    // Implementation details
    private void makeDirty() {
        // Only CLEAN becomes MODIFIED; UNSPECIFIED and every other state are kept as they are.
        if (getState().equals(BusinessObjectState.CLEAN))
            setState(BusinessObjectState.MODIFIED);
    }

    // Object accessor declarations
    public static final ObjectAccessor DistributorName_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((DirectDeliveryFilter) bo).getDistributorName();
        }
    };
    public static final ObjectAccessor DistributorAddressSapCode_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((DirectDeliveryFilter) bo).getDistributorAddressSapCode();
        }
    };
    public static final ObjectAccessor DistributorAddressName_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((DirectDeliveryFilter) bo).getDistributorAddressName();
        }
    };
    public static final ObjectAccessor DdTemplateName_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((DirectDeliveryFilter) bo).getDdTemplateName();
        }
    };
    public static final ObjectAccessor StartDate_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((DirectDeliveryFilter) bo).getStartDate();
        }
        
        // Accepts either an AuDate or a String that is parsed through the AuDate constructor; any
        // other type fails the String cast. The new date goes through setStartDate, so a CLEAN
        // filter becomes MODIFIED.
        public void setValue(Object bo, Object value) {
            AuDate newDate;
            if (value instanceof AuDate)
                newDate = (AuDate) value;
            else
                newDate = new AuDate((String) value);
            ((DirectDeliveryFilter) bo).setStartDate(newDate);
        }
    };
    public static final ObjectAccessor FinishDate_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((DirectDeliveryFilter) bo).getFinishDate();
        }
        
        // Works the same way as StartDate_OA.setValue, but writes through setFinishDate.
        public void setValue(Object bo, Object value) {
            AuDate newDate;
            if (value instanceof AuDate)
                newDate = (AuDate) value;
            else
                newDate = new AuDate((String) value);
            ((DirectDeliveryFilter) bo).setFinishDate(newDate);
        }
    };
}
