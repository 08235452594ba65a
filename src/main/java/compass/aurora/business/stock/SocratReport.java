/*
 * Builds a distributor-and-address report over a product price list, whose rows are
 * SocratReportItem objects grouped into SocratReportItemGroup. setup rebuilds the rows against a
 * catalog, adds all-zero rows for active price-list products, and removes rows whose product
 * division the DivisionMap does not pair with the distributor's distribution channel. The totals
 * add up each group's total after rounding it. Change events from the rows are passed on to the
 * report's own listeners. Serialization writes fields one by one, so writeExternal and
 * readExternal must keep the same order.
 */
package compass.aurora.business.stock;

import compass.aurora.business.Address;
import compass.aurora.business.Distributor;
import compass.aurora.business.DistributorDivision;
import compass.aurora.business.DivisionMap;
import compass.aurora.business.PriceBasedItem;
import compass.aurora.business.PriceList;
import compass.aurora.business.Product;
import compass.aurora.business.ProductList;
import compass.aurora.business.ProductPriceList;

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
import java.util.Iterator;
import java.util.List;

@SuppressWarnings("serial")
public class SocratReport extends ProductPriceList 
								implements Externalizable, ConcurrencySupport
{
  /**
   * Bit 0 decides editability, as isEditable checks; the other bits are not read here.
   */
  private int status;
  private Address address;
  
  private Distributor distributor;
  private boolean dummy;
  
  private StockReport stockReport;
  
  /**
   * Stored and serialized as given, unlike the getTotal* values, which are summed from the groups
   * each time.
   */
  private AuDouble totalRealSales = new AuDouble(0);
  
  private DivisionMap dm;
  
  private int version = 0;
  
  /**
   * With no id given, the report takes Integer.MAX_VALUE as its OID.
   */
  public SocratReport()
  {
	  super(new OID(Integer.MAX_VALUE));
  }

  public SocratReport(OID oid)
  {
    super(oid);
  }
  
  public SocratReport(int id)
  {
    super(new OID(id));
  }
  
  /**
   * Makes every group the parent creates a SocratReportItemGroup; the getTotal* methods cast each
   * group to that class.
   */
  protected Group createGroup(OID oid, String name) 
  {
		return new SocratReportItemGroup(oid, name);
  }
  
  
  /**
   * Each group total is rounded to 2 decimals before it is added. For example, group totals of
   * 1.004 and 2.004 give 1.00 + 2.00 = 3.00, not the 3.01 that rounding their sum 3.008 would
   * give. The loop runs over a copy of the group values.
   */
  public AuDouble getTotalReportable()
  {	  
	  double total = 0;
	  Collection<Group> allGroups = new ArrayList<Group>(groups.values());
      Iterator iter = allGroups.iterator();
      while (iter.hasNext())
      {
         SocratReportItemGroup g = (SocratReportItemGroup)iter.next();
         total = total + g.getTotalReportable().round(2).doubleValue();
      }
      return new AuDouble(total);
  }  
  
  /**
   * Sums the own amounts with the same per-group rounding to 2 decimals.
   */
  public AuDouble getTotalOwn()
  {
	  double total = 0;
	  Collection<Group> allGroups = new ArrayList<Group>(groups.values());
      Iterator iter = allGroups.iterator();
      while (iter.hasNext())
      {
         SocratReportItemGroup g = (SocratReportItemGroup)iter.next();
         total = total + g.getTotalOwn().round(2).doubleValue();
      }
      return new AuDouble(total);
  }  
  
  /**
   * Sums the claimed amounts in the same way.
   */
  public AuDouble getTotalClaimed()
  {
	  double total = 0;
	  Collection allGroups = new ArrayList(groups.values());
      Iterator iter = allGroups.iterator();
      while (iter.hasNext())
      {
         SocratReportItemGroup g = (SocratReportItemGroup)iter.next();
         total = total + g.getTotalClaimed().round(2).doubleValue();
      }
      return new AuDouble(total);
  }    
  
  /**
   * Sums the group sales figures; this is separate from totalRealSales.
   */
  public AuDouble getTotalSales()
  {
	  double total = 0;
	  Collection allGroups = new ArrayList(groups.values());
      Iterator iter = allGroups.iterator();
      while (iter.hasNext())
      {
         SocratReportItemGroup g = (SocratReportItemGroup)iter.next();
         total = total + g.getTotalSales().round(2).doubleValue();
      }
      return new AuDouble(total);
  }  
  
  /**
   * Sums the missed-opportunity amounts in the same way.
   */
  public AuDouble getTotalMissedOpp()
  {
	  double total = 0;
	  Collection allGroups = new ArrayList(groups.values());
      Iterator iter = allGroups.iterator();
      while (iter.hasNext())
      {
         SocratReportItemGroup g = (SocratReportItemGroup)iter.next();
         total = total + g.getTotalMissedOpp().round(2).doubleValue();
      }
      return new AuDouble(total);
  }  
  
  public int getStatus()
  {
    return status;
  }
  
  public void setStatus(int status)
  {
    this.status = status;
  }
  
  /**
   * Report is in editable state if LSB bit is zero.
   */
  public boolean isEditable()
  {
    return (getStatus() & 1) == 0;
  }
  
  public Address getAddress()
  {
    return address;
  }
  
  /**
   * Gives an empty string when no address is set.
   */
  public String getAddressName()
  {
	  if (address != null)
	      return getAddress().getAddressName();
	  else
		  return ""; 
  }
  
  public void setAddress(Address address)
  {
    this.address = address;
  } 
  
  public void setAddress(int id, String sapcode, String name)
  {
    setAddress(new OID(id), sapcode, name);
  }
  
  /**
   * Builds a new Address from the id and name, then sets its SAP code.
   */
  public void setAddress(OID oid, String sapcode, String name)
  {
    Address address = new Address(oid, name);
    address.setSapCode(sapcode);
    setAddress(address);
  }  
 
  public Distributor getDistributor()
  {
    return distributor;
  }
  
  /**
   * These three getters read from the distributor, so a distributor must be set first.
   */
  public String getDistributorSapCode()
  {
    return getDistributor().getSapCode();
  }
  
  public String getDistributorCode()
  {
    return getDistributor().getDistributorCode();
  }
  
  public String getDistributorName()
  {
    return getDistributor().getName();
  }  
    
  public void setDistributor(Distributor distributor)
  {
    this.distributor = distributor;
  }
  
  public void setDistributor(int id)
  {
    setDistributor(new OID(id));
  }
    
  /**
   * The new Distributor holds only the OID; its codes and name are not filled in here.
   */
  public void setDistributor(OID oid)
  {
    Distributor distributor = new Distributor(oid);
    setDistributor(distributor);
  }
  
  
  
  public StockReport getStockReport() {
	return stockReport;
  }
  
  public void setStockReport(StockReport stockReport) {
	this.stockReport = stockReport;
  }
  
  public AuDouble getTotalRealSales() {
	return totalRealSales;
  }

  public void setTotalRealSales(AuDouble totalRealSales) {
	this.totalRealSales = totalRealSales;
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
	this.dummy = dummy;
}

public int getVersion() {
	return version;
}

public void setVersion(int version) {
	this.version = version;
}
  
	/**
	 * Copies the catalog product's data onto the report item before adding it, so the item takes
	 * its group id from the product.
	 */
	@Override
	protected Item restoreItem(Product product, Item item)
	{
		SocratReportItem i = (SocratReportItem) item;
		i.repairProduct(product);
		addItem(i);
		return i;
	}

	/**
	 * Passes on only the events raised by report items; events from any other source are ignored.
	 */
	@Override
	public void boChanged(BOChangedEvent e)
	{
		if(e.getSource() instanceof SocratReportItem)
			fireBOChanged();
	}
	
 	/**
 	 * An item with no group id goes into the dummy group and is not handed to the parent's
 	 * grouping.
 	 */
 	@Override
 	public void addItem(Item item)
 	{
 		if(item.getGroupId() != null)
 			super.addItem(item);
 		else 	
 			getGroup(dummyGroupId).addItem(item);
 	}
 	
  	/**
  	 * Rebuilds the rows from the catalog, removes pairings the division map rejects, then applies
  	 * the filter. Unlike the price-list version, it adds no zero rows and leaves the changed flag
  	 * as the rebuild sets it.
  	 */
  	public void setup(ProductList catalog, DivisionMap dm) throws Exception
  	{
  		LoggerContainer.debug(getClassName() + ".setup(catalog)");
  		setProductList(catalog);
  		setDm(dm);
  		
   	    List<Item> items = getAllItems();

        rebuildItems(catalog, items);
        filtrByDivision();
        applyFilter();         
  	}

	@Override
	public void setup(ProductList catalog, PriceList priceList, DivisionMap dm) throws Exception
	{
		LoggerContainer.debug(getClassName() + ".setup(catalog, pricelist)");

        setProductList(catalog);   
		setPriceList(priceList);
		setDm(dm);
        
		// With no price list, control goes to the inherited one-argument setup, and the division
		// filter below is not run.
		if(getPriceList() == null) {
			setup(getProductList());
			return;
		}

		// The changed flag is saved here and restored after filtering, so adding the zero rows
		// does not mark the report as modified.
		boolean oldFlag = isChanged();
		
   	    List<Item> items = getAllItems();
        rebuildItems(getProductList(), items);

        // Every active price list product missing from the report gets an all-zero item, so the
        // full list shows it. Products missing from the catalog are skipped.
        for(int i = 0; i < getPriceList().size(); i++) {
			PriceBasedItem priceListItem = (PriceBasedItem) getPriceList().get(i);

			Item item = seekItem(priceListItem.getOid());
			if(item == null) {
				Product product = (Product) getProductList().seekItem(priceListItem.getOid());
				if(product != null && product.isActive())
					restoreItem(product, new SocratReportItem(priceListItem.getOid(), 0, 0, 0, 0, 0));
			}
		}

        filtrByDivision();
        setChanged(oldFlag);
	}
	
	/**
	 * Switches between the full list and the short list. Events are turned off while the rows are
	 * rebuilt with zero rows. When the new state is short, the empty rows are deleted. For
	 * example, if the list is full now, isFull becomes false and the all-zero rows are removed.
	 */
	@Override
	public void switchList() throws Exception
	{
		setFireOnChange(false);
		
        setup(getProductList(), getPriceList(), getDm());
 		
		// Holds the new state, which is the opposite of the current flag.
		boolean isFull = !getFullList();
        LoggerContainer.debug(getClassName() + ".switchList(): new isFull=" + isFull);
 		if(!isFull)
        	deleteEmptyItems();
        setFullList(isFull);
        
        setFireOnChange(true);
	}	

  
  /**
   * Writes, in order, the OID, the fire, changed and full-list flags, the distributor, address,
   * date, status, stock report, real sales total, dummy flag and version, then the item count
   * followed by each item. The catalog, price list and division map are not part of the stream.
   */
  public void writeExternal(ObjectOutput out) throws IOException
  {	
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
    List<Item> items = getAllItems();
    out.writeInt(items.size());
    for (Item item : items)
    {
      out.writeObject(item);
    }
  }
  
  /**
   * Reads the fields in exactly the order writeExternal wrote them. Items are added through
   * addItem, so any item without a group id lands in the dummy group.
   */
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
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
    int size = in.readInt();
    for (int i = 0; i < size; ++ i)
    {
      addItem((Item)in.readObject());
    }
  }  
  
  /**
   * Walks groups and items from the end so that removeItem(j) does not shift positions still to be
   * visited. Each item's division is checked against the distributor's distribution channel
   * through the DivisionMap. Rejected items are removed and logged. Kept items get this report as
   * a listener, which is how their changes reach boChanged. The method needs a distributor with a
   * channel and a division map already set.
   */
  protected void filtrByDivision()
  {
	  List<Group> groups = new ArrayList<Group>(getGroups());
	  for(int i = groups.size() - 1; i >=0; i--)
	  {
		 Group group = groups.get(i);
		 for (int j = group.size() - 1; j >= 0; j--)
		 {
			Product item = (Product)group.getItem(j);
			// The distributor division is the same on every pass but is built again for each item.
			DistributorDivision dd = new DistributorDivision(new OID(getDistributor().getDistributionChannel().getOidAsInt()));
			
			DistributorDivision pd = new DistributorDivision(new OID(item.getDivisionId()));
	    	if(!getDm().isCorrectPair(dd, pd))
	    	{
	    		group.removeItem(j);
	    		LoggerContainer.debug("Delete product: " + item.getDivisionId() + " " + item.getName());
	    	}
	    	else
	    		item.addBOListener(this);
		 }
	  }
  }
}
