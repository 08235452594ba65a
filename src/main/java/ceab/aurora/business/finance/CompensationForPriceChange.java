/*
 * Adds nothing to BusinessObjectList; it is built either with no arguments or with an OID handed
 * to the superclass constructor.
 */
package ceab.aurora.business.finance;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class CompensationForPriceChange extends BusinessObjectList {
    public CompensationForPriceChange() {
    }

    public CompensationForPriceChange(OID oid) {
        super(oid);
    }

}
