/*
 * A typed BusinessObjectList for sales history points. Its int and no-argument constructors both
 * delegate to the OID one.
 */
package compass.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class CompassHistoryList extends BusinessObjectList {

    public CompassHistoryList(OID oid) {
        super(oid);
    }

    public CompassHistoryList(int id) {
        this(new OID(id));
    }

    public CompassHistoryList() {
        // Uses OID.POSITIVE when no id is given.
        this(OID.POSITIVE);
    }
}
