/*
 * Abstract base for a filtered bulk business object built over a product catalog. setup first
 * stores the catalog and adds any catalog group missing from the inherited groups map. It then
 * rebuilds each existing item from its catalog product through restoreItem, which subclasses must
 * override, and finally applies the filter.
 */
package ceab.aurora.business;

import ceab.aurora.client.ui.filter.FilteredBulkBusinessObject;

import core.aurora.business.Item;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.util.List;
import java.util.Map;

public abstract class ProductBaseBO extends FilteredBulkBusinessObject {

	protected transient ProductList productList;

	public ProductBaseBO(OID oid) {
		super(oid);
	}

	public ProductBaseBO(OID oid, Map groups) {
		super(oid, groups);
	}

	public ProductBaseBO() {}

	/**
	 * A group already present under the same oid is kept. A missing one is created through
	 * createGroup with the catalog group's name and order number.
	 */
	protected void setProductList(ProductList productList) {
		this.productList = productList;
		for (final Object o : productList.getGroups()) {
			ProductGroup pg = (ProductGroup)o;
			if (!groups.containsKey(pg.getOid())) {
				ProductGroup group = (ProductGroup)createGroup(pg.getOid(), pg.getName());
				group.setOrderNum(pg.getOrderNum());
				groups.put(pg.getOid(), group);
			}
		}
	}

	/**
	 * Each item is deleted before its restored form is built from the catalog product with the
	 * same oid.
	 */
	protected void rebuildItems(ProductList catalog, List items) throws Exception {
		for (final Object item : items) {
			deleteItem(((Item)item).getOid());
			Product product = (Product)catalog.seekItem(((Item)item).getOid());
			restoreItem(product, (Item)item);
		}
	}

	protected Item restoreItem(Product product, Item item) {
		throw new RuntimeException("Method restoreItem() must be overriden");
	}

	public ProductList getProductList() {
		return productList;
	}

	public void setup(ProductList catalog) throws Exception {
		LoggerContainer.debug("BulkBO.setup(catalog)");
		setProductList(catalog);
		final List items = getAllItems();
		rebuildItems(catalog, items);
		applyFilter();
	}

}
