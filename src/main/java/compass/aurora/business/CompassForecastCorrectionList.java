/*
 * A typed BusinessObjectList for forecast corrections with constructors only. Both the int and the
 * no-argument forms delegate to the OID one.
 */
package compass.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class CompassForecastCorrectionList extends BusinessObjectList {

    public CompassForecastCorrectionList(OID oid) {
        super(oid);
    }

    public CompassForecastCorrectionList(int id) {
        this(new OID(id));
    }

    public CompassForecastCorrectionList() {
        // Uses OID.POSITIVE as the list's id when none is supplied.
        this(OID.POSITIVE);
    }
}
