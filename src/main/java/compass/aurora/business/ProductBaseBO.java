/*
 * Keeps a filtered bulk business object in step with a product catalog. setup stores the catalog,
 * adds any catalog groups this object lacks, replaces each current item with one rebuilt from the
 * catalog product of the same oid, and reapplies the filter. Subclasses must override restoreItem,
 * which builds and inserts the item.
 */
package compass.aurora.business;

import compass.aurora.client.ui.filter.FilteredBulkBusinessObject;

import core.aurora.business.Item;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class ProductBaseBO extends FilteredBulkBusinessObject {

	/**
	 * transient, so Java serialization leaves it out and a deserialized object has no catalog
	 * until setup runs again.
	 */
	protected transient ProductList productList;

	public ProductBaseBO(OID oid) {
		super(oid);
	}

	public ProductBaseBO(OID oid, Map groups) {
		super(oid, groups);
	}

	public ProductBaseBO() {
		super();
	}

	/**
	 * Creates only groups whose oid is not yet a key, giving each the catalog group's name and
	 * order number. Existing groups are left unchanged.
	 */
	protected void setProductList(ProductList productList) {
		this.productList = productList;
		Iterator iter = productList.getGroups().iterator();
		while (iter.hasNext()) {
			ProductGroup pg = (ProductGroup) iter.next();
			if (!groups.containsKey(pg.getOid())) {
				ProductGroup group = (ProductGroup) createGroup(pg.getOid(), pg
						.getName());
				group.setOrderNum(pg.getOrderNum());
				groups.put(pg.getOid(), group);
			}
		}
	}

	protected void rebuildItems(ProductList catalog, List items)
			throws Exception {

		Iterator iter = items.iterator();

		while (iter.hasNext()) {
			// Each item is deleted first and then recreated from the catalog product that has the
			// same oid.
			Item item = (Item) iter.next();
			deleteItem(item.getOid());
			Product product = (Product) catalog.seekItem(item.getOid());
			restoreItem(product, item);
		}
	}
	
	/** Construct and insert into collection an item from product instance; must be overridden */
	protected Item restoreItem(Product product, Item item) {
		throw new RuntimeException("Method restoreItem() must be overriden");
	}

	public ProductList getProductList() {
		return productList;
	}

	public void setup(ProductList catalog) throws Exception {
		LoggerContainer.debug("BulkBO.setup(catalog)");
		setProductList(catalog);
		List items = getAllItems();
		rebuildItems(catalog, items);
		applyFilter();
	}

}
