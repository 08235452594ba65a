/*
 * Plain business object list type with no members of its own.
 */
package compass.aurora.business;

import core.aurora.business.BusinessObjectList;

public class AmountSumList extends BusinessObjectList {
    public AmountSumList() {
    }
}
