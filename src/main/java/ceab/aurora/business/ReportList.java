/*
 * ReportList is a business object list for reports, and its default OID is built from FULL_LIST.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class ReportList extends BusinessObjectList {
    public static final int FULL_LIST = 1;

    /**
     * The default constructor gives the list an OID of 1.
     */
    public ReportList() {
        this(new OID(Integer.valueOf(FULL_LIST)));
    }


    public ReportList(OID oid) {
        super(oid);
    }


}
