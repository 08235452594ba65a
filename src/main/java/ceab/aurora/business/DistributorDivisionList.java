/*
 * A list of distributor divisions; the no-argument constructor binds it to OID.POSITIVE, whose int
 * value is also exposed as ACTUAL_LIST.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class DistributorDivisionList extends BusinessObjectList {

	public static final int ACTUAL_LIST = OID.POSITIVE.toInt();

	public DistributorDivisionList() {
		this(OID.POSITIVE);
	}

	public DistributorDivisionList(OID id) {
		super(id);
	}

}
