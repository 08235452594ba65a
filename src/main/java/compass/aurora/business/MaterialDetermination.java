/*
 * Business object that ties a product list to one combination of ship-to address, sold-to
 * distributor, price list type, plant, distribution channel and sales organization. getLevel
 * reports the first of these that is set, checked from ship-to down to sales organization.
 * addProduct removes any listed product that the new one overrides before adding it. The static
 * ObjectAccessor constants read one display value from each field for code that handles the object
 * as Object.
 */
package compass.aurora.business;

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
   * Starts as an empty list created with 0; setProductList replaces it.
   */
  private ProductList productList = new ProductList(0);

  public MaterialDetermination() {
    // Set to the moment of construction.
    date = new Date(System.currentTimeMillis());
  }

  /**
   * Checks the fields from shipTo down to salesOrganization and returns the position, 1 to 6, of
   * the first one set. With shipTo and plant both set, the result is 1; 0 means none is set.
   */
  public int getLevel() {
    if (shipTo != null)
      return 1;
    else if (soldTo != null)
      return 2;
    else if (priceListType != null)
      return 3;
    else if (plant != null)
      return 4;
    else if (distributionChannel != null)
      return 5;
    else if (salesOrganization != null)
      return 6;
    else
      return 0;
  }

  public Address getShipTo() {
    return shipTo;
  }

  public Distributor getSoldTo() {
    return soldTo;
  }

  public PriceListType getPriceListType() {
    return priceListType;
  }

  public Plant getPlant() {
    return plant;
  }

  public DistributionChannel getDistributionChannel() {
    return distributionChannel;
  }

  public SalesOrganization getSalesOrganization() {
    return salesOrganization;
  }

  public void setShipTo(Address address) {
    this.shipTo = address;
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
   * Deletes every existing product for which the new product's isOverride returns true, then
   * appends the new item. An item that is not a Product throws ClassCastException.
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
    public Object getValue(Object object) {
      return ((MaterialDetermination) object).getDate();
    }
  };

  /**
   * Reads through the field directly, so it throws NullPointerException when shipTo is null. The
   * accessors below behave the same way for their fields.
   */
  public static final ObjectAccessor ShipTo_OA = new ObjectAccessor() {
    public Object getValue(Object object) {
      return ((MaterialDetermination) object).getShipTo().getAddressName();
    }
  };

  public static final ObjectAccessor SoldTo_OA = new ObjectAccessor() {
    public Object getValue(Object object) {
      return ((MaterialDetermination) object).getSoldTo().getDistributorCode();
    }
  };

  public static final ObjectAccessor PriceListType_OA = new ObjectAccessor() {
    public Object getValue(Object object) {
      return ((MaterialDetermination) object).getPriceListType().getName();
    }
  };

  public static final ObjectAccessor Plant_OA = new ObjectAccessor() {
    public Object getValue(Object object) {
      return ((MaterialDetermination) object).getPlant().getName();
    }
  };

  public static final ObjectAccessor DistributionChannel_OA = new ObjectAccessor() {
    public Object getValue(Object object) {
      return ((MaterialDetermination) object).getDistributionChannel().getName();
    }
  };

  public static final ObjectAccessor SalesOrganization_OA = new ObjectAccessor() {
    public Object getValue(Object object) {
      return ((MaterialDetermination) object).getSalesOrganization().getName();
    }
  };
}
