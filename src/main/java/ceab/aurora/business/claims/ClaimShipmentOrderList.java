/*
 * BusinessObjectList subclass with only constructors, with or without an oid.
 */
package ceab.aurora.business.claims;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class ClaimShipmentOrderList extends BusinessObjectList
{
    public ClaimShipmentOrderList()
    {
    }

    public ClaimShipmentOrderList(OID oid)
    {
        super(oid);
    }
}
