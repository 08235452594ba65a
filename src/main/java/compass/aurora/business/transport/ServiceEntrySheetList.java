/*
 * Adds nothing to BusinessObjectList except its two constructors, giving service entry sheets
 * their own list type.
 */
package compass.aurora.business.transport;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class ServiceEntrySheetList extends BusinessObjectList {

    public ServiceEntrySheetList() {
    }

    public ServiceEntrySheetList(OID oid) {
        super(oid);
    }

}
