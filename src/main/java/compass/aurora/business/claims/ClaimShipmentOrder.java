/*
 * Wraps a shipment order for claim use, keeping only its identity and branding, and shows the
 * branding as its text.
 */
package compass.aurora.business.claims;

import compass.aurora.business.ShipmentOrder;

import core.aurora.service.OID;

public class ClaimShipmentOrder extends ShipmentOrder {
    public ClaimShipmentOrder(OID oid) {
        super(oid);
    }

    public ClaimShipmentOrder(int id) {
        super(id);
    }

    public ClaimShipmentOrder(ShipmentOrder shipmentOrder) {
        // Copies just the OID and the branding; no other field of the source order is carried
        // over.
        super(shipmentOrder.getOid());
        setBranding(shipmentOrder.getBranding());
    }

    public String toString() {
        return getBranding();
    }
}
