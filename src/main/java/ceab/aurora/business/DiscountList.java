/*
 * A plain business-object list for discounts, created empty through the superclass no-argument
 * constructor.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObjectList;

public class DiscountList extends BusinessObjectList {

	public DiscountList() {
		super();
	}
}
