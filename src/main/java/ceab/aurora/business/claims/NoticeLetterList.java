/*
 * Adds nothing to BusinessObjectList beyond its two pass-through constructors.
 */
package ceab.aurora.business.claims;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class NoticeLetterList extends BusinessObjectList {
    public NoticeLetterList() {
    }

    public NoticeLetterList(OID oid) {
        super(oid);
    }
}
