/*
 * Holds a business-object list of archive quota records. The no-argument constructor and
 * newInstance key the list by OID FULL_LIST (1), and clone copies through super.clone and then
 * sets the same OID on the copy.
 */
package ceab.aurora.business.quota;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class ArchiveQuotaList extends BusinessObjectList {

    public static final int FULL_LIST = 1;

    public ArchiveQuotaList() {
        super(new OID(FULL_LIST));
    }

    public ArchiveQuotaList(OID oid) {
        super(oid);
    }

    @Override
    public ArchiveQuotaList clone() throws CloneNotSupportedException {
        ArchiveQuotaList clone = (ArchiveQuotaList) super.clone();
        clone.setOid(this.getOid());
        return clone;
    }

    @Override
    public ArchiveQuotaList newInstance() {
        return new ArchiveQuotaList();
    }
}
