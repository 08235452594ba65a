/*
 * Business-object list built with one of two list-kind constants, ACTUAL_LIST or CHANGED_LIST; the
 * no-argument constructor selects ACTUAL_LIST.
 */
package compass.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class SapDistributorTypeList extends BusinessObjectList {

    public static final int ACTUAL_LIST = 1;
    public static final int CHANGED_LIST = 2;

    public SapDistributorTypeList() {
        this(new OID(ACTUAL_LIST));
    }

    public SapDistributorTypeList(OID oid) {
        super(oid);
    }

}
