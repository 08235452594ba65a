package compass.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

/**
 * Distribution channel BO list.
 */
public class DistributionChannelList extends BusinessObjectList
{
	/**
	 * code for actual list view
	 */
	public final static int ACTUAL_LIST = OID.POSITIVE.toInt();

	/**
	 * Empty list constructor
	 */
	public DistributionChannelList() { this(OID.POSITIVE); }
	
	/**
	 * @param oid - content identity
	 */
	public DistributionChannelList(OID oid) { super(oid); }
}
