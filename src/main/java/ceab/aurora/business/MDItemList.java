/*
 * A BusinessObjectList whose only constructor passes OID.POSITIVE to the base list.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

/**
 * Title:        MDItemList
 * Description:  Factor List
 */

public class MDItemList extends BusinessObjectList {
    private String source;
    public MDItemList() {
        super(OID.POSITIVE);
    }
}
