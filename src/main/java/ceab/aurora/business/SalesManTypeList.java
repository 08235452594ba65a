/*
 * A plain list of salesman types; both constructors only pass through to BusinessObjectList.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

/**
 * SalesMan type list
 */
public class SalesManTypeList extends BusinessObjectList {

    public SalesManTypeList() {
        super();
    }

    public SalesManTypeList(final OID oid) {
        super(oid);
    }

}
