package compass.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

/**
 * List of DML error objects with no behaviour of its own.
 */
public class CompassDmlErrorList extends BusinessObjectList {
    
    public CompassDmlErrorList(OID oid) {
        super(oid);
    }

    public CompassDmlErrorList(int id) {
        this(new OID(id));
    }

    /**
     * Uses OID.POSITIVE as the list's OID when no id is supplied.
     */
    public CompassDmlErrorList() {
        this(OID.POSITIVE);
    }
}
