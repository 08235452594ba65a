/*
 * A typed container for calendar type objects that adds only constructors to BusinessObjectList.
 * The int and no-argument forms both end in the OID constructor.
 */
package compass.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class CompassCalendarTypeList extends BusinessObjectList {

    public CompassCalendarTypeList(OID oid) {
        super(oid);
    }

    public CompassCalendarTypeList(int id) {
        this(new OID(id));
    }

    public CompassCalendarTypeList() {
        // With no id given, the list is created under OID.POSITIVE.
        this(OID.POSITIVE);
    }
}
