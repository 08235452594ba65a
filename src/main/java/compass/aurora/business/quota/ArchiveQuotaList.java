package compass.aurora.business.quota;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

/**
 * Archive quotas
 */
public class ArchiveQuotaList extends BusinessObjectList {

    /**
     * Full list OID
     */
    public static final int FULL_LIST = 1;

    /**
     * Creates archive quota list with OID = 1
     */
    public ArchiveQuotaList() {
        // The no-argument form always addresses the full list, identified by FULL_LIST.
        this(new OID(Integer.valueOf(FULL_LIST)));
    }

    /**
     * Creates archive quota list with given OID
     */
    public ArchiveQuotaList(OID oid) {
        super(oid);
    }

    /**
     * Clones archive quota list to the new one
     */
    @Override
    public ArchiveQuotaList clone() throws CloneNotSupportedException {
        ArchiveQuotaList clone = (ArchiveQuotaList) super.clone();
        // The OID is set again on the copy so the clone keeps the same identity as this list.
        clone.setOid(getOid());
        return clone;
    }

    /**
     * Creates new archive quota list object
     */
    public ArchiveQuotaList newInstance() {
        return new ArchiveQuotaList();
    }
}
