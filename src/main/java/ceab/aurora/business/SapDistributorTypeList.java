package ceab.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

/**
 * List of business objects for representing SAP distributor types
 */
public class SapDistributorTypeList extends BusinessObjectList {

    /**
     * List identifiers: the no-argument constructor loads the ACTUAL_LIST one.
     */
    public static final int ACTUAL_LIST = 1;
    public static final int CHANGED_LIST = 2;

    public SapDistributorTypeList() {
        this(new OID(ACTUAL_LIST));
    }

    public SapDistributorTypeList(OID oid) {
        super(oid);
    }

}
