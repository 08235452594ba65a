/*
 * Builds grouped material-determination items from a product catalog. setup copies the catalog's
 * product groups into this object's own groups. It fills each group with the MDItems whose product
 * id matches one of that group's products. Each matched item is refreshed from its product before
 * it is added. Its sales org is stored as a key in salesOrgs, which serves as a set of the
 * distinct sales orgs seen.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.service.OID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class MDListBulkBO extends ProductBaseBO {
	private MDItemList mdItemList;
	private ProductList productList;
	private HashMap<String, String> salesOrgs = new HashMap<String, String>();

	public MDListBulkBO() {
		super(OID.POSITIVE);
	}

	/**
	 * Scans the whole item list on each call, so setup costs products times items. Returns an
	 * empty list when no item matches.
	 */
	@SuppressWarnings("unchecked")
	private ArrayList getMdItemByProductId(int productId) {
		ArrayList result = new ArrayList();

		for (Iterator iter = getMdItemList().iterator(); iter.hasNext();) {
			MDItem mdItem = (MDItem) iter.next();
			if (mdItem.getProductId() == productId)
				result.add(mdItem);
		}

		return result;
	}

	@SuppressWarnings("unchecked")
	public void setup(MDItemList mdList, ProductList catalog) {

		setProductList(catalog);
		setMdItemList(mdList);

		Collection<Group> groups = new ArrayList<Group>(getProductList().getGroups());
		for (Iterator igrp = groups.iterator(); igrp.hasNext();) {
			ProductGroup pg = (ProductGroup) igrp.next();
			// The target group is cleared first, so running setup again replaces its items rather
			// than adding copies. With a null item list, every group is left empty.
			Group group = getGroup(pg.getOid());
			group.clear();

			for (int j = 0; j < pg.size(); j++) {
				Product product = (Product) pg.getItem(j);

				ArrayList mdItems = null;
				if (getMdItemList() != null) {
					mdItems = getMdItemByProductId(product.getOidAsInt());
				}

				if (mdItems != null && mdItems.size() != 0)
					for (Iterator iter = mdItems.iterator(); iter.hasNext();) {
						MDItem mdItem = (MDItem) iter.next();
						mdItem.repairProduct(product);

						group.addItem(mdItem);
						salesOrgs.put(mdItem.getSalesOrg(), "");
					}
			}
		}
	}

	protected Group createGroup(OID oid, String name) {
		return new ProductGroup(oid, name);
	}

	public MDItemList getMdItemList() {
		return mdItemList;
	}

	public void setMdItemList(MDItemList mdItemList) {
		this.mdItemList = mdItemList;
	}

	public HashMap<String, String> getSalesOrgs() {
		return salesOrgs;
	}

}
