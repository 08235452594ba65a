/*
 * A BusinessObjectList created with OID.POSITIVE, with no state of its own.
 */
package ceab.aurora.business.matdet;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class MatDetRawList extends BusinessObjectList {
    public MatDetRawList() {
            super(OID.POSITIVE);
        }
}
