/*
 * A list of sales organizations; the no-argument constructor uses OID.POSITIVE as the list oid, as
 * SalesManDistributorList does.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

/**
 * Business object list representing SalesOrganization
 */
public class SalesOrganizationList extends BusinessObjectList {

    public SalesOrganizationList(OID oid) {
        super(oid);
    }

    public SalesOrganizationList() {
        this(OID.POSITIVE);
    }
}
