/*
 * List of regions built on the shared business object list, with constructors that only set its
 * oid.
 */
package russia.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class RegionList extends BusinessObjectList {
    /**
     * Same int as the oid the no-argument constructor uses.
     */
    public static final int FULL_LIST = OID.POSITIVE.toInt();

    public RegionList() {
        this(OID.POSITIVE);
    }

    public RegionList(int oid) {
        this(new OID(oid));
    }

    public RegionList(OID oid) {
        super(oid);
    }
}
