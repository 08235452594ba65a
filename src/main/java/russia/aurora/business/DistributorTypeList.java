/*
 * Typed list of distributor types; the no-argument constructor uses OID.POSITIVE, whose int form
 * ACTUAL_LIST stores.
 */
package russia.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class DistributorTypeList extends BusinessObjectList
{

	public static final int ACTUAL_LIST = OID.POSITIVE.toInt();

	public DistributorTypeList()
	{
		this(OID.POSITIVE);
	}

	public DistributorTypeList(OID oid)
	{
		super(oid);
	}
}
