package compass.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

/**
 * Distributors division BO list.
 */
public class DistributorDivisionList extends BusinessObjectList
{
	/**
	 * code for actual list view
	 */
	public final static int ACTUAL_LIST = OID.POSITIVE.toInt();

	/**
	 * Empty list constructor
	 */
	public DistributorDivisionList() { this(OID.POSITIVE); }
	
	/**
	 * @param oid - content identity
	 */
	public DistributorDivisionList(OID oid) { super(oid); }
}
