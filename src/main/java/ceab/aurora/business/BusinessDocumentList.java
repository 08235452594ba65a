/*
 * List of business documents identified by an OID.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class BusinessDocumentList extends BusinessObjectList {
	
	/**
	 * With no argument the list gets OID.POSITIVE instead of having no OID.
	 */
	public BusinessDocumentList(){
		this(OID.POSITIVE);
	}

	public BusinessDocumentList(int oid) {
		this( new OID(Integer.valueOf(oid)));
	}

	public BusinessDocumentList(OID oid) {
		super(oid);
	}

}
