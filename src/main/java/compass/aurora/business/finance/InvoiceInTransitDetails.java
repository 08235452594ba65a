/*
 * A list-type business object that adds nothing to BusinessObjectList; construction is optionally
 * keyed by an OID.
 */
package compass.aurora.business.finance;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class InvoiceInTransitDetails extends BusinessObjectList {

    public InvoiceInTransitDetails() {
        super();
    }

    public InvoiceInTransitDetails(OID oid) {
        super(oid);
    }

}
