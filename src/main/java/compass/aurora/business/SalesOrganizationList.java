/*
 * Business-object list whose no-argument constructor passes OID.POSITIVE to the superclass instead
 * of a numbered list ID.
 */
package compass.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class SalesOrganizationList extends BusinessObjectList {

    public SalesOrganizationList(OID oid) {
        super(oid);
    }

    public SalesOrganizationList() {
        this(OID.POSITIVE);
    }

}
