/*
 * Kind of User for area sales managers that adds only constructors.
 */
package compass.aurora.business;

import core.aurora.service.OID;

public class AreaSalesManager extends User {
    public AreaSalesManager() {
    }

    public AreaSalesManager(OID oid) {
        super(oid);
    }
}
