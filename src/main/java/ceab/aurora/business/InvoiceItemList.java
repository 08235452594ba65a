/*
 * A plain BusinessObjectList subclass with a no-argument constructor and an OID constructor.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class InvoiceItemList extends BusinessObjectList {
    public InvoiceItemList() {}
    public InvoiceItemList(OID oid) {
        super(oid);
    }
}
