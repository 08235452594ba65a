/*
 * List of plants whose default OID is OID.POSITIVE; FULL_LIST holds the same value as an int.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class PlantList extends BusinessObjectList {
	
	public static int FULL_LIST = OID.POSITIVE.toInt();

	public PlantList(OID oid) {
		super(oid);
	}
	
	public PlantList(int id) {
		this(new OID(id));
	}
	
	public PlantList() {
		this(OID.POSITIVE);
	}
}
