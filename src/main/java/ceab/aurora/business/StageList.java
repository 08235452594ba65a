/*
 * Business object list for stages, created either without an id or with a given OID.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class StageList extends BusinessObjectList {

    public StageList() {
        super();
    }

    public StageList(OID id) {
        super(id);
    }
}
