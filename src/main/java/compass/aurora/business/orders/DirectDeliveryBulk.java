/*
 * A product price list whose factory overrides create DirectDeliveryGroup groups and
 * DirectDeliveryItem items. setupProductList puts every item of the product list into the group
 * with dummyGroupId and then runs setup. markSelectedGroup flags one group and all of its items as
 * selected.
 */
package compass.aurora.business.orders;

import compass.aurora.business.Product;
import compass.aurora.business.ProductList;
import compass.aurora.business.ProductPriceList;

import core.aurora.business.Group;
import core.aurora.business.Item;
import core.aurora.service.OID;

public class DirectDeliveryBulk extends ProductPriceList {

	public DirectDeliveryBulk(OID oid) {
		super(oid);
	}

	protected Group createGroup(OID oid, String name) {
		DirectDeliveryGroup result = new DirectDeliveryGroup(oid);
		result.setName(name);
		return result;
	}

	public void setupProductList(ProductList productList) throws Exception {
		getGroup(dummyGroupId).addAll(productList.getAllItems());
		setup(productList);
	}

	protected Item restoreItem(Product product, Item item) {
		DirectDeliveryItem directDeliveryItem = new DirectDeliveryItem(product);
		addItem(directDeliveryItem);
		return directDeliveryItem;
	}

	/**
	 * Отметить все товары, принадлежащие группе и саму группу
	 */
	public void markSelectedGroup(OID groupId) {
		for (Object o : getGroups()) {
			DirectDeliveryGroup gr = (DirectDeliveryGroup) o;
			OID oid = gr.getOid();
			// Groups with a null oid are skipped. Every group must be a DirectDeliveryGroup and
			// each of its items a DirectDeliveryItem, or the casts throw.
			if (oid != null && oid.equals(groupId)) {
				gr.setSelected(Boolean.TRUE);
				for (int i = 0; i < gr.size(); i++) {
					DirectDeliveryItem item = (DirectDeliveryItem) gr.getItem(i);
					item.setSelected(Boolean.TRUE);
					
				}
			}
		}

	}
}
