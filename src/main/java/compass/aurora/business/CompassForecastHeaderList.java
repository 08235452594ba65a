/*
 * A typed list of forecast headers that adds only constructors. The int and no-argument forms end
 * in the OID constructor.
 */
package compass.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class CompassForecastHeaderList extends BusinessObjectList {

    public CompassForecastHeaderList(OID oid) {
        super(oid);
    }

    public CompassForecastHeaderList(int id) {
        this(new OID(id));
    }

    public CompassForecastHeaderList() {
        // Falls back to OID.POSITIVE as the id.
        this(OID.POSITIVE);
    }
}
