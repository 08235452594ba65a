/*
 * Holds product groups and reorders them by each group's order number through the base class
 * resort.
 */
package compass.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class ProductGroupList extends BusinessObjectList {

	public static final int FULL_LIST = 1;

	public ProductGroupList() {
		super();
	}

	public ProductGroupList(OID oid) {
		super(oid);
	}

	public ProductGroupList(int id) {
		this(new OID(id));
	}

	public void sortByOrder() {

		resort(ProductGroup.class.getName(), "getOrderNum",
				1, false);
	}
}
