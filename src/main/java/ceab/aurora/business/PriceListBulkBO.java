/*
 * Builds a grouped view of priced products from a product list and a price list. setup walks each
 * product group, finds or creates a matching group under the same OID, and adds the price list's
 * item for each product that has one, after relinking that item to the product. Static accessors
 * turn the request date and the price list's type, sales organization and currency into display
 * text.
 */
package ceab.aurora.business;

import ceab.aurora.client.ui.filter.FilteredBulkBusinessObject;

import core.aurora.business.Group;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

import java.util.ArrayList;
import java.util.Collection;

public class PriceListBulkBO extends FilteredBulkBusinessObject {

	private ProductList productList;
	private PriceList priceList;
	private AuDate requestDate;

	public PriceListBulkBO() {
		super(OID.POSITIVE);
	}

	/**
	 * Both lists are stored first because the loop reads them back through the getters; a null
	 * price list yields groups with no items.
	 */
	public void setup(ProductList productList, PriceList priceList) {

		setProductList(productList);
		setPriceList(priceList);

		// Iterates over a copy of the product list's groups rather than the collection the product
		// list returns.
		Collection<Group> groups = new ArrayList<Group>(getProductList().getGroups());
		for (Object group1 : groups) {
			ProductGroup productGroup = (ProductGroup) group1;
			// An existing group with the same OID is reused, so a second setup call adds items to
			// it instead of creating a duplicate group.
			Group group = getGroup(productGroup.getOid());
			if (group == null) {
				group = createGroup(productGroup.getOid(), productGroup.getName());
				// True for this class's createGroup; a subclass returning another Group type skips
				// copying the order number.
				if (group instanceof ProductGroup) {
					((ProductGroup) group).setOrderNum(productGroup.getOrderNum());
				}
				this.groups.put(productGroup.getOid(), group);
			}

			for (int j = 0; j < productGroup.size(); j++) {
				Product product = (Product) productGroup.getItem(j);
				PriceBasedItem items = null;
				if (getPriceList() != null) {
					items = (PriceBasedItem) getPriceList().getBO(product.getOid());
				}
				// Products with no price item in the price list are skipped.
				if (items != null) {
					items.repairProduct(product);
					if (isNeedInclude(items)) {
						group.addItem(items);
					}
				}
			}
		}
	}

	/**
	 * Filter hook for subclasses; this version includes every item.
	 */
	protected boolean isNeedInclude(PriceBasedItem item) {
		return true;
	}

	@Override
	protected Group createGroup(OID oid, String name) {
		return new ProductGroup(oid, name);
	}

	public ProductList getProductList() {
		return productList;
	}

	public void setProductList(ProductList productList) {
		this.productList = productList;
	}

	public PriceList getPriceList() {
		return priceList;
	}

	public void setPriceList(PriceList priceList) {
		this.priceList = priceList;
	}

	public AuDate getRequestDate() {
		return requestDate;
	}

	public void setRequestDate(AuDate requestDate) {
		this.requestDate = requestDate;
	}

	public static final ObjectAccessor RequestDate_OA = new ObjectAccessor() {
		public Object getValue(Object bo) throws Exception {
			return ((PriceListBulkBO) bo).getRequestDate().format("dd.MM.yyyy");
		}
	};

	public static final ObjectAccessor PriceListTypeName_OA = new ObjectAccessor() {
		public Object getValue(Object bo) throws Exception {
			// Joins code and name, e.g. code A1 with name Retail gives "A1, Retail".
			return ((PriceListBulkBO) bo).getPriceList().getPriceListType().getSapCode() + ", "
				+ ((PriceListBulkBO) bo).getPriceList().getPriceListType().getName();
		}
	};

	public static final ObjectAccessor SalesOrganization_OA = new ObjectAccessor() {
		public Object getValue(Object bo) throws Exception {
			return ((PriceListBulkBO) bo).getPriceList().getSalesOrganization().getSapCode() + ", "
				+ ((PriceListBulkBO) bo).getPriceList().getSalesOrganization().getName();
		}
	};

	public static final ObjectAccessor CurrencyName_OA = new ObjectAccessor() {
		public Object getValue(Object bo) throws Exception {
			return ((PriceListBulkBO) bo).getPriceList().getCurrency().getSapCode() + ", "
				+ ((PriceListBulkBO) bo).getPriceList().getCurrency().getName();
		}
	};

}
