package compass.aurora.business;

import core.aurora.business.BusinessObjectList;

/**
 * Discounts' list.
 */
public class DiscountList extends BusinessObjectList {}
