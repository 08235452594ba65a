/*
 * A typed BusinessObjectList for history masks. Both convenience constructors delegate to the OID
 * constructor.
 */
package compass.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class CompassHistoryMaskList extends BusinessObjectList {

    public CompassHistoryMaskList(OID oid) {
        super(oid);
    }

    public CompassHistoryMaskList(int id) {
        this(new OID(id));
    }

    public CompassHistoryMaskList() {
        // Falls back to OID.POSITIVE as the list id.
        this(OID.POSITIVE);
    }
}
