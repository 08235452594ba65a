/*
 * Records one failed data-change operation: an error code and message, plus the business object it
 * concerns, held both as an OID and as the object itself. Unlike its sibling data objects, its
 * fields are private, so every read and write goes through the accessors.
 */
package compass.aurora.business;

import core.aurora.business.BusinessObject;
import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

public class CompassDmlErrorBO extends SingleBusinessObject {
    
    /**
     * The id of the object the error refers to. It can be set independently of
     * businessObjectWithError, so either may be null while the other is filled.
     */
    private OID businessObjectId;
    private int errorCode;
    private String errorMessage;
    /**
     * Typed as the base BusinessObject, so any kind of business object can be attached.
     */
    private BusinessObject businessObjectWithError;
            
    public CompassDmlErrorBO() {
    }
    
    public CompassDmlErrorBO(int oid) {
        super(new OID(oid));
    }
    
    public CompassDmlErrorBO(OID oid) {
        super(oid);
    }

    public OID getBusinessObjectId() {
        return businessObjectId;
    }

    public void setBusinessObjectId(OID businessObjectId) {
        this.businessObjectId = businessObjectId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public BusinessObject getBusinessObjectWithError() {
        return businessObjectWithError;
    }

    public void setBusinessObjectWithError(BusinessObject businessObjectWithError) {
        this.businessObjectWithError = businessObjectWithError;
    }

    /**
     * This compares the error record's own OID, not businessObjectId. Two errors about the same
     * business object, with own ids 1 and 2, are therefore unequal.
     */
    @Override
    public boolean equals(Object object) {
        boolean equals = false;
        if (object instanceof CompassDmlErrorBO) {
            CompassDmlErrorBO sample = (CompassDmlErrorBO) object;
            equals = sample.getOid().toInt() == getOid().toInt();
        }
        return equals;
    }
}
