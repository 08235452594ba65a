package compass.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

/**
 * List of recommended order status objects (CompassRecOrderStatusBO) with constructors only.
 */
public class CompassRecOrderStatusList extends BusinessObjectList {

    public CompassRecOrderStatusList(OID oid) {
        super(oid);
    }

    /**
     * Wraps the int id in a new OID; all three constructors end in the same super call.
     */
    public CompassRecOrderStatusList(int id) {
        this(new OID(id));
    }

    /**
     * Defaults its own OID to OID.POSITIVE.
     */
    public CompassRecOrderStatusList() {
        this(OID.POSITIVE);
    }
}
