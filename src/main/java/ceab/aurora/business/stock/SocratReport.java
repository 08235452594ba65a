/*
 * A price list of SocratReportItem rows held in SocratReportItemGroup groups, together with the
 * distributor, address, status, stock report and version. setup rebuilds the rows from a product
 * catalog, can add zero-filled rows for active price-list products that have no row yet, and then
 * drops rows whose division does not pair with the distributor's channel in the division map. The
 * kept rows get this report as a listener, and boChanged passes their changes on. The totals add
 * the per-group totals after rounding each to two decimals. writeExternal and readExternal stream
 * the state in one fixed order.
 */
package ceab.aurora.business.stock;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.DistributorDivision;
import ceab.aurora.business.DivisionMap;
import ceab.aurora.business.PriceBasedItem;
import ceab.aurora.business.PriceList;
import ceab.aurora.business.Product;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.ProductPriceList;

import core.aurora.business.BOChangedEvent;
import core.aurora.business.ConcurrencySupport;
import core.aurora.business.Group;
import core.aurora.business.Item;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.log.LoggerContainer;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SocratReport extends ProductPriceList implements Externalizable, ConcurrencySupport {
  private int status;
  private Address address;
  private Distributor distributor;
  private boolean dummy;
  private StockReport stockReport;
  /**
   * Starts at zero and changes only through its setters or deserialization; it is not computed
   * from the items, unlike getTotalSales.
   */
  private AuDouble totalRealSales= new AuDouble(0.0);

  private DivisionMap dm;
  private int version= 0;

  public SocratReport() {
    // With no id given, the report gets the oid Integer.MAX_VALUE.
    super(new OID(Integer.MAX_VALUE));
  }

  public SocratReport(OID oid) {
    super(oid);
  }

  public SocratReport(int id) {
    super(new OID(id));
  }  

  protected Group createGroup(OID oid, String name) {
    // The totals and filtering cast every group to SocratReportItemGroup, so groups created here
    // must keep that type or those casts throw ClassCastException.
    return new SocratReportItemGroup(oid, name);
  }

  public AuDouble getTotalReportable() {
    double total=0.0;
    // Iterates over a copy of the group map's values. Each group total is rounded to two decimals
    // before it is added, so groups of 10.004 and 5.004 sum to 15.00, not 15.008.
    Collection<Group> allGroups= new ArrayList<Group>(groups.values());
    for(Group allGroup : allGroups) {
      total+= ((SocratReportItemGroup)allGroup).getTotalReportable().round(2).doubleValue();
    }
    return new AuDouble(total);
  }

  public AuDouble getTotalOwn() {
    double total=0.0;
    Collection<Group> allGroups= new ArrayList<Group>(groups.values());
    for(Group allGroup : allGroups) {
      total+= ((SocratReportItemGroup)allGroup).getTotalOwn().round(2).doubleValue();
    }
    return new AuDouble(total);
  }

  public AuDouble getTotalClaimed() {
    double total=0.0;
    // Uses the same snapshot-and-round summing as getTotalReportable, here over the claimed
    // amounts.
    Collection<Group> allGroups= new ArrayList<Group>(groups.values());
    for(Object allGroup : allGroups) {
      total+= ((SocratReportItemGroup)allGroup).getTotalClaimed().round(2).doubleValue();
    }
    return new AuDouble(total);
  }

  public AuDouble getTotalSales() {
    double total=0.0;
    Collection<Group> allGroups= new ArrayList<Group>(groups.values());
    for(Object allGroup : allGroups) {
      total+= ((SocratReportItemGroup)allGroup).getTotalSales().round(2).doubleValue();
    }
    return new AuDouble(total);
  }

  public AuDouble getTotalMissedOpp() {
    double total=0.0;
    Collection<Group> allGroups= new ArrayList<Group>(groups.values());
    for(Object allGroup : allGroups) {
      total+= ((SocratReportItemGroup)allGroup).getTotalMissedOpp().round(2).doubleValue();
    }
    return new AuDouble(total);
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status= status;
  }

  public boolean isEditable() {
    // Only the lowest status bit locks the report: status 2 is editable and status 3 is not.
    return (getStatus() & 1) == 0;
  }

  public Address getAddress() {
    return address;
  }

  public String getAddressName() {
    // Returns an empty string rather than null when no address is set.
    if (address != null) {
      return getAddress().getAddressName();
    } else {
      return "";
    }
  }

  public void setAddress(Address address) {
    this.address= address;
  }

  public void setAddress(int id, String sapcode, String name) {
    setAddress(new OID(id), sapcode, name);
  }

  public void setAddress(OID oid, String sapcode, String name) {
    // Replaces any current address with a new one that holds only the oid, name and SAP code.
    Address address=new Address(oid, name);
    address.setSapCode(sapcode);
    setAddress(address);
  }

  public Distributor getDistributor() {
    return distributor;
  }

  public String getDistributorSapCode() {
    // This and the next two getters read the distributor directly, so a distributor must be set
    // before they are called.
    return getDistributor().getSapCode();
  }

  public String getDistributorCode() {
    return getDistributor().getDistributorCode();
  }

  public String getDistributorName() {
    return getDistributor().getName();
  }

  public void setDistributor(Distributor distributor) {
    this.distributor= distributor;
  }

  public void setDistributor(int id) {
    setDistributor(new OID(id));
  }

  public void setDistributor(OID oid) {
    // The new distributor holds only the oid, while filtrByDivision later reads its distribution
    // channel.
    Distributor distributor =new Distributor(oid);
    setDistributor(distributor);
  }

  public StockReport getStockReport() {
    return stockReport;
  }

  public void setStockReport(StockReport stockReport) {
    this.stockReport= stockReport;
  }

  public AuDouble getTotalRealSales() {
    return totalRealSales;
  }

  public void setTotalRealSales(AuDouble totalRealSales) {
    this.totalRealSales= totalRealSales;
  }

  public void setTotalRealSales(double totalRealSales) {
    setTotalRealSales(new AuDouble(totalRealSales));
  }
  
  public DivisionMap getDm() {
    return dm;
  }

  public void setDm(DivisionMap dm) {
    this.dm = dm;
  }
  
  
  public boolean isDummy() {
    return dummy;
  }

  public void setDummy(boolean dummy) {
    this.dummy= dummy;
  }


  public int getVersion() {
    return version;
  }

  public void setVersion(int version) {
    this.version= version;
  }

  protected Item restoreItem(Product product, Item item) {
    // The row is cast to SocratReportItem, filled with the catalog product's master data, and then
    // added; addItem places it by the group id that repairProduct copied.
    SocratReportItem i= (SocratReportItem)item;
    i.repairProduct(product);
    addItem(i);
    return i;
  }

  public void boChanged(BOChangedEvent e) {
    // Only changes that come from report rows are passed on; events from any other source are
    // ignored.
    if (e.getSource() instanceof SocratReportItem) {
      fireBOChanged();
    }
  }

  public void addItem(Item item) {
    // An item with no group id goes into the inherited dummy group instead of being placed through
    // super.addItem.
    if (item.getGroupId() != null) {
      super.addItem(item);
    } else {
      getGroup(dummyGroupId).addItem(item);
    }
  }

  public void setup(ProductList catalog, DivisionMap dm) throws Exception {
    LoggerContainer.debug(getClassName()+".setup(catalog)");
    // The catalog and division map must be stored before rebuildItems and filtrByDivision run,
    // because filtrByDivision reads getDm().
    setProductList(catalog);
    setDm(dm);
    List<Item> items= getAllItems();
    rebuildItems(catalog, items);
    filtrByDivision();
    applyFilter();
  }

  public void setup(ProductList catalog, PriceList priceList, DivisionMap dm) throws Exception {
    LoggerContainer.debug(getClassName()+".setup(catalog, pricelist)");
    setProductList(catalog);
    setPriceList(priceList);
    setDm(dm);
    if (getPriceList() == null) {
      // Without a price list, the call falls back to the inherited one-argument setup, and this
      // method's division filtering and changed-flag restore are skipped.
      setup(getProductList());
      return;
    }
    // The changed flag is saved here and restored after the zero-filled rows are added and
    // filtered, so that work does not mark the report as modified.
    boolean oldFlag= isChanged();
    List<Item> items= getAllItems();
    rebuildItems(getProductList(), items);
    // create the missing rows from the price list
    for (int i= 0; i < getPriceList().size(); i++) {
      PriceBasedItem priceListItem= (PriceBasedItem)getPriceList().get(i);
      // Price-list items are matched to report rows and catalog products by the same oid.
      Item item= seekItem(priceListItem.getOid());
      // Only price-list products not already present, and active in the catalog, get a zero-filled
      // row. Products missing from the catalog are skipped.
      if (item == null) {
        Product product=(Product)getProductList().seekItem(priceListItem.getOid());
        if (product != null && product.isActive()) {
          restoreItem(product, new SocratReportItem(priceListItem.getOid(), 0.0, 0.0, 0.0, 0.0, 0.0));
        }
      }
    }
    filtrByDivision();
    setChanged(oldFlag);
  }

  public void switchList() throws Exception {
    // the display mode changed, the items have to be rebuilt
    setFireOnChange(false);
    setup(getProductList(), getPriceList(), getDm());
    // The new mode is the inverse of the current one. When switching to the short list, the rows
    // just rebuilt, including the zero-filled ones, are pruned by deleteEmptyItems.
    boolean isFull= !getFullList();
    LoggerContainer.debug(getClassName()+".switchList(): new isFull="+isFull);
    if (!isFull) {
      deleteEmptyItems();
    }
    setFullList(isFull);
    setFireOnChange(true);
  }

  public void writeExternal(ObjectOutput out) throws IOException {
    // readExternal must read back in exactly this order. The division map, catalog and price list
    // are not written. Each item writes itself through its own writeExternal, which carries only
    // its oid and five amounts.
    out.writeInt(getOid().toInt());
    out.writeBoolean(getFireOnChange());
    out.writeBoolean(isChanged());
    out.writeBoolean(getFullList());
    out.writeObject(distributor);
    out.writeObject(address);
    out.writeObject(date);
    out.writeInt(getStatus());
    out.writeObject(stockReport);
    out.writeObject(getTotalRealSales());
    out.writeBoolean(isDummy());
    out.writeInt(getVersion());
    List<Item> items= getAllItems();
    out.writeInt(items.size());
    for(Item item : items) {
      out.writeObject(item);
    }
  }

  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
    setOid(new OID(in.readInt()));
    setFireOnChange(in.readBoolean());
    setChanged(in.readBoolean());
    setFullList(in.readBoolean());
    setDistributor((Distributor)in.readObject());
    setAddress((Address)in.readObject());
    setDate((AuDate)in.readObject());
    setStatus(in.readInt());
    setStockReport((StockReport)in.readObject());
    setTotalRealSales((AuDouble)in.readObject());
    setDummy(in.readBoolean());
    setVersion(in.readInt());
    int size= in.readInt();
    for (int i= 0; i < size; i++) {
      // Items are added again through addItem, so any item without a group id lands in the dummy
      // group.
      addItem((Item)in.readObject());
    }
  }

  protected void filtrByDivision() {
    List<Group> groups= new ArrayList<Group>(getGroups());
    // Both loops run backwards, so removing index j does not shift items that have not been
    // visited yet.
    for (int i= groups.size() - 1; i >= 0; i--) {
      Group group= groups.get(i);
      for (int j= group.size() - 1; j >= 0; j--) {
        Product item= (Product)group.getItem(j);
        // The distributor and its distribution channel must be set here, because each product's
        // division is checked against that channel.
        DistributorDivision dd= new DistributorDivision(new OID(getDistributor().getDistributionChannel().getOidAsInt()));
        DistributorDivision pd= new DistributorDivision(new OID(item.getDivisionId()));
        if (!getDm().isCorrectPair(dd, pd)) {
          group.removeItem(j);
          LoggerContainer.debug("Delete product: " + item.getDivisionId() + " " + item.getName());
        } else {
          // Registering the report as a listener is how boChanged receives changes from the rows
          // that are kept.
          item.addBOListener(this);
        }
      }
    }
  }
}
