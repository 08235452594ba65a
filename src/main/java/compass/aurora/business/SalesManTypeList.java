/*
 * Plain business-object list, built with the superclass default or with a given OID.
 */
package compass.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class SalesManTypeList extends BusinessObjectList {

    public SalesManTypeList() {
    }

    public SalesManTypeList(OID ID) {
        super(ID);
    }
}
