/*
 * ShipmentOrder wrapper whose copy constructor keeps only the oid and branding, and whose toString
 * shows the branding.
 */
package ceab.aurora.business.claims;

import ceab.aurora.business.ShipmentOrder;

import core.aurora.service.OID;

public class ClaimShipmentOrder extends ShipmentOrder
{
    public ClaimShipmentOrder(OID oid)
    {
        super(oid);
    }

	public ClaimShipmentOrder(int id) {
		super(id);
	}

    public ClaimShipmentOrder(ShipmentOrder order)
    {
        super(order.getOid());
        setBranding(order.getBranding());
    }


    public String toString()
    {
        return getBranding();
    }
}
