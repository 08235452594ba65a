package compass.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

/**
 * Contains all stages of the shipment order
 */
public class StageList extends BusinessObjectList {
    public StageList() {
    }

    public StageList(OID id) {
        super(id);
    }
}
