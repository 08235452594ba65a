package ceab.aurora.business;

import core.aurora.business.BusinessObjectList;

/**
 * Class of list for representing sales data
 */
public class SaleList extends BusinessObjectList {

}
