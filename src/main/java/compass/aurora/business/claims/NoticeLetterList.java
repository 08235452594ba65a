/*
 * Adds nothing to BusinessObjectList beyond two constructors, the second passing an OID to the
 * superclass.
 */
package compass.aurora.business.claims;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class NoticeLetterList extends BusinessObjectList {
    public NoticeLetterList() {
    }

    public NoticeLetterList(OID oid) {
        super(oid);
    }
}
