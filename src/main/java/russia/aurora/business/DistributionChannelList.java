/*
 * Typed list of distribution channels; the no-argument constructor uses OID.POSITIVE, whose int
 * form ACTUAL_LIST also holds.
 */
package russia.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class DistributionChannelList extends BusinessObjectList
{

	public static final int ACTUAL_LIST = OID.POSITIVE.toInt();

	public DistributionChannelList()
	{
		this(OID.POSITIVE);
	}

	public DistributionChannelList(OID oid)
	{
		super(oid);
	}
}
