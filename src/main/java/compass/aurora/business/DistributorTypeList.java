package compass.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

/**
 * Distributor type BO list.
 */
public class DistributorTypeList extends BusinessObjectList
{
	/**
	 * code for actual list view
	 */
	public final static int ACTUAL_LIST = OID.POSITIVE.toInt();

	/**
	 * Empty list constructor
	 */
	public DistributorTypeList() { this(OID.POSITIVE); }
	
	/**
	 * @param oid - content identity
	 */
	public DistributorTypeList(OID oid) { super(oid); }
}
