/*
 * A list of distributor-report links that also carries the id of the distributor it concerns. The
 * no-argument constructor binds it to an OID built from FULL_LIST, which is 1.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class DistributorReportList extends BusinessObjectList {
	
	public static final int FULL_LIST = 1;
	/**
	 * A plain stored value; nothing in this class filters the list by it, and it stays 0 until it
	 * is set.
	 */
	private int distributorID;

	public DistributorReportList() {
		this(new OID(Integer.valueOf(FULL_LIST)));
	}

	public DistributorReportList(OID oid) {
		super(oid);
	}

	public int getDistributorID() {
		return distributorID;
	}

	public void setDistributorID(int distributorID) {
		this.distributorID = distributorID;
	}
}
