/*
 * Declares a business-object list type for claim shipment orders, built with or without an OID.
 */
package compass.aurora.business.claims;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class ClaimShipmentOrderList extends BusinessObjectList {
    public ClaimShipmentOrderList() {
    }

    public ClaimShipmentOrderList(OID oid) {
        super(oid);
    }
}
