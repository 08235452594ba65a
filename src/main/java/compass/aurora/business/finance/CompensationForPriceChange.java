/*
 * A list-type business object with no members of its own; both constructors defer to
 * BusinessObjectList.
 */
package compass.aurora.business.finance;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class CompensationForPriceChange extends BusinessObjectList {

    public CompensationForPriceChange() {
    }

    public CompensationForPriceChange(OID oid) {
        super(oid);
    }

}
