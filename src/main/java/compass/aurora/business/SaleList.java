/*
 * List of sales business objects with no behaviour of its own.
 */
package compass.aurora.business;

import core.aurora.business.BusinessObjectList;

public class SaleList extends BusinessObjectList {

    public SaleList() {
    }

}
