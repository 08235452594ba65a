/*
 * Represents one row of a quota import: the raw text fields as read, the objects resolved from
 * them, and any validation messages. The raw codes are fixed at construction, and the quota type
 * is derived from them immediately. Resolved values (distributor, product, region, ship-to
 * address, parsed dates and quantity) start empty and are filled in through the setters. Each call
 * to addErrorMessage marks the row as failed, and ImportedQuota then skips the row. Matching
 * existing items are attached by addSameItem. The static accessors turn the row into display
 * values and choose, per quota type, which resolved object they read.
 */
package compass.aurora.business.quota.imp;

import compass.aurora.business.Address;
import compass.aurora.business.Distributor;
import compass.aurora.business.Product;
import compass.aurora.business.Region;
import compass.aurora.client.ui.manager.quota.QuotaTypeEnum;
import compass.aurora.service.Util;

import core.aurora.business.BasicBusinessObject;
import core.aurora.service.ObjectAccessor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ImportedQuotaItem extends BasicBusinessObject {
  private final String productSapCode;
  private final String soldToDistributorSapCode;
  private final String shipToSapCode;
  private final String quantity;
  private final String quotaStartDate;
  private final String quotaFinishDate;
  private final String unitOfMeasures = "EA";
  private final String salesOrganizationSapCode;
  private final String distributionChannelSapCode;
  private final String regionSapCode;
  private final String timeType;
  private final Boolean isPortable;

  private Distributor obtainedDistributor = null;
  private Product obtainedProduct = null;
  /**
   * Stays at -1 until setObtainedQuantity is called; getObtainedQuantity boxes the value into an
   * Integer.
   */
  private int obtainedQuantity = -1;
  /**
   * addSameItem fills this list; setObtainedSameItems replaces the list object itself, so later
   * additions go into whatever list was passed in.
   */
  private List<ComparableQuotaItem> obtainedSameItems = new ArrayList<>();
  private Date obtainedStartDate = null;
  private Date obtainedFinishDate = null;
  private Address obtainedShipToAddress = null;
  private Region obtainedRegion = null;

  private final QuotaTypeEnum quotaType;
  /**
   * An empty list means the row is valid, and any entry makes hasErrors return true.
   */
  private List<String> errorMessages = new ArrayList<>();

  public ImportedQuotaItem(String productSapCode,
                           String soldToDistributorSapCode,
                           String shipToSapCode,
                           String regionQapCode,
                           String quantity,
                           String quotaStartDate,
                           String quotaFinishDate,
                           String salesOrganizationSapCode,
                           String distributionChannelSapCode,
                           String timeType,
                           Boolean isPortable) {
    this.productSapCode = productSapCode;
    this.soldToDistributorSapCode = soldToDistributorSapCode;
    this.shipToSapCode = shipToSapCode;
    this.regionSapCode = regionQapCode;
    this.quantity = quantity;
    this.quotaStartDate = quotaStartDate;
    this.quotaFinishDate = quotaFinishDate;
    this.salesOrganizationSapCode = salesOrganizationSapCode;
    this.distributionChannelSapCode = distributionChannelSapCode;
    this.timeType = timeType;
    this.isPortable = isPortable;

    // Must run after the codes are assigned, because initQuotaType reads them through the getters.
    this.quotaType = initQuotaType();
  }

  /**
   * Example: a ship-to code of " * " trims to "*", so with a sold-to code of "1000" the row
   * becomes SOLD_TO; when both codes are "*", the row is REGION whatever the region code holds.
   * Both codes must be non-null, because trim is called on them.
   */
  private QuotaTypeEnum initQuotaType() {
    // The most specific code that is not "*" decides the quota type
    if(!getShipToSapCode().trim().equals("*")) {
      return QuotaTypeEnum.SHIP_TO;

    } else if(!getSoldToDistributorSapCode().trim().equals("*")) {
      return QuotaTypeEnum.SOLD_TO;
    }

    return QuotaTypeEnum.REGION;
  }

  public void addErrorMessage(String message) {
    this.errorMessages.add(message);
  }

  public String[] getErrorMessages() {
    return Util.toStringArray(this.errorMessages);
  }

  public boolean hasErrors() {
    return this.errorMessages.size() > 0;
  }

  public String getQuotaFinishDate() {
    return quotaFinishDate;
  }

  public String getQuotaStartDate() {
    return quotaStartDate;
  }

  public String getSoldToDistributorSapCode() {
    return soldToDistributorSapCode;
  }

  public String getShipToSapCode() {
    return shipToSapCode;
  }

  public String getProductSapCode() {
    return productSapCode;
  }

  public String getRegionSapCode() {
    return regionSapCode;
  }

  public String getQuantity() {
    return quantity;
  }

  public QuotaTypeEnum getQuotaType() {
    return quotaType;
  }

  /**
   * Wraps each message in its own ErrorMessage in the same order; a row without errors gives an
   * empty array.
   */
  public ErrorMessage[] getBOErr() {
    String[] messages = getErrorMessages();
    ErrorMessage[] ret = new ErrorMessage[messages.length];
    for (int i = 0; i < messages.length; i++) {
      ret[i] = new ErrorMessage(messages[i]);
    }
    return ret;
  }

  public void addErrorMessages(List<String> errorMessages) {
    for(String errorMessage : errorMessages) {
      addErrorMessage(errorMessage);
    }
  }

  public Date getObtainedFinishDate() {
    return obtainedFinishDate;
  }

  public void setObtainedFinishDate(Date obtainedFinishDate) {
    this.obtainedFinishDate = obtainedFinishDate;
  }

  public Date getObtainedStartDate() {
    return obtainedStartDate;
  }

  public void setObtainedStartDate(Date obtainedStartDate) {
    this.obtainedStartDate = obtainedStartDate;
  }

  public Distributor getObtainedDistributor() {
    return obtainedDistributor;
  }

  public Region getObtainedRegion() {
    return obtainedRegion;
  }

  public void setObtainedDistributor(Distributor obtainedDistributor) {
    this.obtainedDistributor = obtainedDistributor;
  }

  public Product getObtainedProduct() {
    return obtainedProduct;
  }

  public void setObtainedProduct(Product obtainedProduct) {
    this.obtainedProduct = obtainedProduct;
  }

  public Integer getObtainedQuantity() {
    return obtainedQuantity;
  }

  public void setObtainedQuantity(int obtainedQuantity) {
    this.obtainedQuantity = obtainedQuantity;
  }

  public List<ComparableQuotaItem> getObtainedSameItems() {
    return obtainedSameItems;
  }

  public void setObtainedSameItems(List<ComparableQuotaItem> obtainedSameItems) {
    this.obtainedSameItems = obtainedSameItems;
  }

  public void setObtainedRegion(Region region) {
    this.obtainedRegion = region;
  }

  /**
   * Links the two objects both ways: the row keeps the snapshot, and the snapshot records this
   * row's OID as its parent, replacing any earlier one.
   */
  public void addSameItem(ComparableQuotaItem sameItem) {
    this.obtainedSameItems.add(sameItem);
    sameItem.setParentSameId(getOid());
  }

  public boolean hasSameItems() {
    return this.obtainedSameItems.size() > 0;
  }

  /**
   * Returns the first snapshot attached, in markSame's call order. Callers must check hasSameItems
   * first, because get(0) on an empty list throws IndexOutOfBoundsException.
   */
  public ComparableQuotaItem getOneSameItem() {
    return getObtainedSameItems().get(0);
  }

  public Address getObtainedShipToAddress() {
    return obtainedShipToAddress;
  }

  public void setObtainedShipToAddress(Address obtainedShipToAddress) {
    this.obtainedShipToAddress = obtainedShipToAddress;
  }

  // AccessObjects

  public static final ObjectAccessor RegionName_OA = new ObjectAccessor() {
    // SHIP_TO and SOLD_TO rows show the region of their resolved distributor, and REGION rows show
    // their own resolved region, so the matching object must be set before this is read. The
    // default branch is taken only for a quota type outside these three.
    public Object getValue(Object bo) {
      ImportedQuotaItem importedQuotaItem = (ImportedQuotaItem) bo;

      switch (importedQuotaItem.getQuotaType()) {
        case SHIP_TO:
          return importedQuotaItem.getObtainedDistributor().getRegion().getName();
        case SOLD_TO:
          return importedQuotaItem.getObtainedDistributor().getRegion().getName();
        case REGION:
          return importedQuotaItem.getObtainedRegion().getName();
        default:
          throw new IllegalArgumentException("incorrect quota type " + importedQuotaItem.getQuotaType());
      }
    }
  };

  /**
   * REGION rows have no distributor, so they show "-" instead of reading obtainedDistributor.
   */
  public static final ObjectAccessor Distributor_OA = new ObjectAccessor() {
    public Object getValue(Object bo) {
      ImportedQuotaItem importedQuotaItem = (ImportedQuotaItem) bo;

      switch (importedQuotaItem.getQuotaType()) {
        case SHIP_TO:
          return importedQuotaItem.getObtainedDistributor().getName();
        case SOLD_TO:
          return importedQuotaItem.getObtainedDistributor().getName();
        case REGION:
          return "-";
        default:
          throw new IllegalArgumentException("incorrect quota type " + importedQuotaItem.getQuotaType());
      }
    }
  };

  /**
   * Joins the raw code and the resolved name with '-', so code "A1" and name "Pump" give
   * "A1-Pump"; an unresolved product gives an empty string instead of failing.
   */
  public static final ObjectAccessor Product_OA = new ObjectAccessor() {
    public Object getValue(Object bo) {
      String productName = "";
      if (((ImportedQuotaItem) bo).getObtainedProduct() != null) {
        productName = ((ImportedQuotaItem) bo).getProductSapCode() + '-' + ((ImportedQuotaItem) bo).getObtainedProduct().getName();
      }
      return (productName);
    }
  };

  /**
   * Only SHIP_TO rows read the resolved address; SOLD_TO rows get a fixed text label, and REGION
   * rows get "-", so neither needs an address set.
   */
  public static final ObjectAccessor ShipToAddress_OA = new ObjectAccessor() {
    public Object getValue(Object bo) {
      ImportedQuotaItem importedQuotaItem = (ImportedQuotaItem) bo;

      switch (importedQuotaItem.getQuotaType()) {
        case SHIP_TO:
          return importedQuotaItem.getObtainedShipToAddress().getAddressName();
        case SOLD_TO:
          return "Все";
        case REGION:
          return "-";
        default:
          throw new IllegalArgumentException("incorrect quota type " + importedQuotaItem.getQuotaType());
      }
    }
  };

  /**
   * This accessor and the two below return the raw strings as imported, not the parsed obtained
   * dates or quantity.
   */
  public static final ObjectAccessor QuotaStartDate_OA = new ObjectAccessor() {
    public Object getValue(Object bo) {
      return ((ImportedQuotaItem) bo).getQuotaStartDate();
    }
  };

  public static final ObjectAccessor QuotaFinishDate_OA = new ObjectAccessor() {
    public Object getValue(Object bo) {
      return ((ImportedQuotaItem) bo).getQuotaFinishDate();
    }
  };

  public static final ObjectAccessor Quantity_OA = new ObjectAccessor() {
    public Object getValue(Object bo) {
      return ((ImportedQuotaItem) bo).getQuantity();
    }
  };

  /**
   * Joins all of the row's messages with newlines into a single value; setValue always throws, so
   * this value cannot be written through the accessor.
   */
  public static final ObjectAccessor ErrorMessage_OA = new ObjectAccessor() {
    public Object getValue(Object bo) {
      String[] errors = ((ImportedQuotaItem) bo).getErrorMessages();
      return (Util.compose(errors, "\n"));
    }

    public void setValue(Object bo, Object value) throws Exception {
      throw new Exception("not implemented");
    }
  };

  public String getSalesOrganizationSapCode() {
    return salesOrganizationSapCode;
  }

  public String getDistributionChannelSapCode() {
    return distributionChannelSapCode;
  }

  public String getTimeType() {
    return timeType;
  }

  public Boolean getIsPortable() {
    return isPortable;
  }
}
