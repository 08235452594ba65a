/*
 * Action list keyed by an OID; the int constructor wraps its number in an OID.
 */
package core.aurora.business;

import core.aurora.service.OID;

public class BOActionList extends BusinessObjectList {

	public BOActionList() {
		super();
	}
	
	public BOActionList(int id) {
		super(new OID(Integer.valueOf(id)));
	}

	public BOActionList(OID oid) {
		super(oid);
	}
}
