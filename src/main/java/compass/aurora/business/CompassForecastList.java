/*
 * Holds the forecast rows of a header as a BusinessObjectList. Its three constructors all end in
 * the OID one, the no-argument form with OID.POSITIVE.
 */
package compass.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class CompassForecastList extends BusinessObjectList {

    public CompassForecastList(OID oid) {
        super(oid);
    }

    public CompassForecastList(int id) {
        this(new OID(id));
    }

    public CompassForecastList() {
        this(OID.POSITIVE);
    }
}
