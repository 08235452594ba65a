/*
 * A list of product groups that can sort itself by each group's order number.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class ProductGroupList extends BusinessObjectList {

	public static final int FULL_LIST	= 1;

	public ProductGroupList(){}

	public ProductGroupList(OID oid) {
		super(oid);
	}

	public ProductGroupList(int id) {
		this(new OID(Integer.valueOf(id)));
	}

	/**
	 * Sorts on ProductGroup.getOrderNum with FULL_LIST as the key type and false as the last
	 * argument.
	 */
	public void sortByOrder() {
		this.resort(ProductGroup.class.getName(),"getOrderNum", FULL_LIST, false);
	}

}
