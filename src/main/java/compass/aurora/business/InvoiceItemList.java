/*
 * Business object list for invoice items, created empty or with a given OID.
 */
package compass.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class InvoiceItemList extends BusinessObjectList {
    public InvoiceItemList() {
        super();
    }

    public InvoiceItemList(OID oid) {
        super(oid);
    }
}
