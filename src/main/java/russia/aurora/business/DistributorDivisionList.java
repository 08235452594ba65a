/*
 * Typed list of distributor divisions; the no-argument constructor passes OID.POSITIVE, the OID
 * whose int value ACTUAL_LIST holds.
 */
package russia.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class DistributorDivisionList extends BusinessObjectList
{
	public static final int ACTUAL_LIST = OID.POSITIVE.toInt();

	public DistributorDivisionList()
	{
		this(OID.POSITIVE);
	}

	public DistributorDivisionList(OID oid)
	{
		super(oid);
	}
}
