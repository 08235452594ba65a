/*
 * Business object list for documents; the no-argument constructor gives it OID.POSITIVE as its
 * oid.
 */
package compass.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class BusinessDocumentList extends BusinessObjectList {
    public BusinessDocumentList() {
        this(OID.POSITIVE);
    }

    public BusinessDocumentList(int id) {
        this(new OID(id));
    }

    public BusinessDocumentList(OID id) {
        super(id);
    }
}
