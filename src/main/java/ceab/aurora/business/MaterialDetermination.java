/*
 * Describes one material-determination record: the optional ship-to, sold-to, price list type,
 * plant, channel and sales organization it applies to, a date and the products it assigns.
 * getLevel ranks the record by its most specific filled field. addProduct keeps the product list
 * free of products that the new one overrides. The static ObjectAccessors each read one display
 * value from a record.
 */
package ceab.aurora.business;

import core.aurora.business.BasicBusinessObject;
import core.aurora.business.Item;
import core.aurora.service.ObjectAccessor;

import java.util.Date;

public class MaterialDetermination extends BasicBusinessObject {
	private Address shipTo;

	private Distributor soldTo;

	private PriceListType priceListType;

	private Plant plant;

	private DistributionChannel distributionChannel;

	private SalesOrganization salesOrganization;

	private Date date;

	/**
	 * Starts with a fresh ProductList so addProduct can be called before setProductList.
	 */
	private ProductList productList = new ProductList(0);

	public MaterialDetermination() {
		// Stamps the current time at construction.
		date = new Date(System.currentTimeMillis());
	}

	/**
	 * Checks fields from most to least specific and returns the first one found: 1 for ship-to
	 * through 6 for sales organization, or 0 when none is set. Example: with only plant and sales
	 * organization set, the result is 4.
	 */
	public int getLevel() {
		if (shipTo != null)
			return 1;
		if (soldTo != null)
			return 2;
		if (priceListType != null)
			return 3;
		if (plant != null)
			return 4;
		if (distributionChannel != null)
			return 5;
		if (salesOrganization != null)
			return 6;
		else
			return 0;
	}

	/**
	 * @return ShipTo
	 */
	public Address getShipTo() {
		return shipTo;
	}

	/**
	 * @return SoldTo
	 */
	public Distributor getSoldTo() {
		return soldTo;
	}

	/**
	 * @return PriceListType
	 */
	public PriceListType getPriceListType() {
		return priceListType;
	}

	/**
	 * @return Plant
	 */
	public Plant getPlant() {
		return plant;
	}

	/**
	 * @return DistributionChannel
	 */
	public DistributionChannel getDistributionChannel() {
		return distributionChannel;
	}

	/**
	 * @return SalesOrganization
	 */
	public SalesOrganization getSalesOrganization() {
		return salesOrganization;
	}

	public void setShipTo(Address shipTo) {
		this.shipTo = shipTo;
	}

	public void setSoldTo(Distributor soldTo) {
		this.soldTo = soldTo;
	}

	public void setPriceListType(PriceListType priceListType) {
		this.priceListType = priceListType;
	}

	public void setPlant(Plant plant) {
		this.plant = plant;
	}

	public void setDistributionChannel(DistributionChannel distributionChannel) {
		this.distributionChannel = distributionChannel;
	}

	public void setSalesOrganization(SalesOrganization salesOrganization) {
		this.salesOrganization = salesOrganization;
	}

	/**
	 * Throws ClassCastException if newItem is not a Product. Every existing product that
	 * newProduct overrides is deleted by oid before newProduct is added. An override therefore
	 * replaces the entries it covers instead of sitting beside them.
	 */
	public void addProduct(Item newItem) throws Exception {
		Product newProduct = (Product) newItem;
		for (Item item : productList.getAllItems()) {
			Product p = (Product) item;
			if (newProduct.isOverride(p))
				productList.deleteItem(p.getOid());
		}
		productList.addItem(newItem);
	}

	public void setProductList(ProductList productList) {
		this.productList = productList;
	}

	public ProductList getProductList() {
		return productList;
	}

	public static final ObjectAccessor Date_OA = new ObjectAccessor() {

		public Object getValue(Object bo) {
			return ((MaterialDetermination) bo).getDate();
		}

	};

	/**
	 * Each accessor from here down casts its argument to MaterialDetermination and dereferences
	 * the field. Each therefore expects that field to be non-null.
	 */
	public static final ObjectAccessor ShipTo_OA = new ObjectAccessor() {

		public Object getValue(Object bo) {
			return ((MaterialDetermination) bo).getShipTo().getAddressName();
		}

	};

	public static final ObjectAccessor SoldTo_OA = new ObjectAccessor() {

		public Object getValue(Object bo) {
			return ((MaterialDetermination) bo).getSoldTo().getDistributorCode();
		}

	};

	public static final ObjectAccessor PriceListType_OA = new ObjectAccessor() {

		public Object getValue(Object bo) {
			return ((MaterialDetermination) bo).getPriceListType().getName();
		}

	};

	public static final ObjectAccessor Plant_OA = new ObjectAccessor() {

		public Object getValue(Object bo) {
			return ((MaterialDetermination) bo).getPlant().getName();
		}

	};

	public static final ObjectAccessor DistributionChannel_OA = new ObjectAccessor() {

		public Object getValue(Object bo) {
			return ((MaterialDetermination) bo).getDistributionChannel().getName();
		}

	};

	public static final ObjectAccessor SalesOrganization_OA = new ObjectAccessor() {

		public Object getValue(Object bo) {
			return ((MaterialDetermination) bo).getSalesOrganization().getName();
		}

	};

}
