/*
 * Object list keyed by an OID; the no-argument form uses FULL_LIST, so its OID wraps 1.
 */
package core.aurora.business;

import core.aurora.service.OID;

public class BObjectList extends BusinessObjectList {

	public BObjectList() {
		this(FULL_LIST);
	}

	public BObjectList(int id) {
		super(new OID(Integer.valueOf(id)));
	}

	public BObjectList(OID oid) {
		super(oid);
	}
	
	public static final int FULL_LIST = 1;
}
