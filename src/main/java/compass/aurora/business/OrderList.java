/*
 * Holds order business objects as a plain BusinessObjectList, with or without an owning OID.
 */
package compass.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class OrderList extends BusinessObjectList {

    public OrderList() {
        super();
    }

    public OrderList(OID oid) {
        super(oid);
    }
}
