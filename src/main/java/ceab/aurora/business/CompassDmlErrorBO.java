/*
 * Records one DML error: the OID of the failing object, an error code and a message, plus the
 * failing object itself if one was set. Equality looks only at this record's own OID.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObject;
import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

public class CompassDmlErrorBO extends SingleBusinessObject {
	/**
	 * Stored apart from businessObjectWithError; nothing in this class keeps the two in agreement.
	 */
	private OID businessObjectId;
	private int errorCode;
	private String errorMessage;
	private BusinessObject businessObjectWithError;

	public CompassDmlErrorBO() {
		super();
	}

	public CompassDmlErrorBO(int oid) {
		super(new OID(Integer.valueOf(oid)));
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
	
	public void setErrorCode( int code ) {
		this.errorCode = code;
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

	public void setBusinessObjectWithError(BusinessObject businessObject) {
		this.businessObjectWithError = businessObject;
	}
	
	/**
	 * Two records are equal when their OIDs have the same toInt value. Both records must have a
	 * non-null OID, or getOid().toInt() throws NullPointerException. Any object that is not a
	 * CompassDmlErrorBO, null included, gives false.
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
