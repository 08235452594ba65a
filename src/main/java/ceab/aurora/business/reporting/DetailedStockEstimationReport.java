package ceab.aurora.business.reporting;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.DistributorDivision;
import ceab.aurora.business.DivisionMap;
import ceab.aurora.business.PriceBasedItem;
import ceab.aurora.business.PriceList;
import ceab.aurora.business.Product;
import ceab.aurora.business.ProductGroup;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.ProductPriceList;

import core.aurora.business.Group;
import core.aurora.business.Item;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.log.LoggerContainer;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * <b>DetailedStockEstimationReport </b> business object represents the Detailed
 * Stock Estimation report.
 * 
 * The report items are <code>DSEReportItem</code>s kept in <code>ProductGroup</code>s.
 */
public class DetailedStockEstimationReport extends ProductPriceList implements Externalizable {

	static final long serialVersionID = 1274998123888728L;

	private Distributor distributor;

	private Address address;
	
	private DivisionMap dm;

	private List<String> weekCodes = new ArrayList<String>();

	/**
	 * <b>DetailedStockEstimationReport </b> constructor initializing the
	 * report with <code>OID.POSITIVE</code>.
	 */
	public DetailedStockEstimationReport() {
		// The no-argument constructor gives the report OID.POSITIVE; readExternal later replaces
		// it with the streamed OID.
		super(OID.POSITIVE);
	}

	/**
	 * <b>DetailedStockEstimationReport </b> constructor in charge of
	 * initializing <b>OID </b>.
	 * @param oid
	 *            Object ID
	 */
	public DetailedStockEstimationReport(OID oid) {
		super(oid);
	}

	public DivisionMap getDm() {
		return dm;
	}

	public void setDm(DivisionMap dm) {
		this.dm = dm;
	}

	public Address getAddress() {
		return address;
	}

	public void setAddress(Address address) {
		this.address = address;
	}

	public Distributor getDistributor() {
		return distributor;
	}

	public void setDistributor(Distributor distributor) {
		this.distributor = distributor;
	}

	/**
	 * 
	 * @return week codes
	 */
	public List<String> getWeekCodes() {
		// Returns the live list, not a copy, so callers' changes show up in the report and are
		// written by writeExternal.
		return weekCodes;
	}

	/**
	 * Factory method in charge of building the Groups.
	 * @param oid
	 *            the OID of the new Group.
	 * @param description
	 *            the description of the new Group.
	 * @return the built Group.
	 */	
	@Override
	protected Group createGroup(OID oid, String description) {
		return new ProductGroup(oid, description);
	}	
	
	public String getAddressName() {
		return getAddress().getName();
	}

	public String getAddressNameSAP() {
		// Addresses with an OID below 1 have no SAP prefix, so only the name is shown; an address
		// with OID 5 and SAP code "X1" shows as "X1-" followed by the name.
		if (getAddress().getOidAsInt() >= 1)
			return getAddress().getSapCode() + '-' + getAddress().getName();
		else
			return getAddress().getName();
	}

	/**
	 * 
	 * @return distributor's sap code
	 */
	public String getDistributorSapCode() {
		return getDistributor().getSapCode();
	}

	/**
	 * 
	 * @return distributor's code
	 */
	public String getDistributorCode() {
		return getDistributor().getDistributorCode();
	}

	/**
	 * 
	 * @return distributor's name
	 */
	public String getDistributorName() {
		return getDistributor().getName();
	}	
	
	public DSEReportItem[] getAllItems(OID id) {
		// Filters are cleared and the filter reapplied so that the lookup sees every item,
		// including items the current filter hides; the old filters are restored before returning.
		ArrayList oldFilters =  getFilters();
		setFilters(new ArrayList());
		applyFilter();
		
		// Holds one slot per week type 0 to 4; an item whose type is outside that range throws
		// ArrayIndexOutOfBoundsException. Slots for missing types stay null, and a duplicate type
		// overwrites the earlier item.
		DSEReportItem[] ret = new DSEReportItem[5];	
		List filteredItems = getFilteredItems(id);
		Iterator itr = filteredItems.iterator();
		while (itr.hasNext()) {
			DSEReportItem i = (DSEReportItem)itr.next();
			ret[i.getType()] = i;
		}
		
		// The old filters must be reapplied even though the lookup changed nothing, or the visible
		// list stays unfiltered.
		setFilters(oldFilters);
		applyFilter();
		return ret;
	}
	
	public List<DSEReportItem> getFilteredItems(OID oid) {
		List<DSEReportItem> ret = new ArrayList<DSEReportItem>();
		Iterator itr = getGroups().iterator();
		while (itr.hasNext()) {
			Group g = (Group) itr.next();
			Iterator itr2 = g.iterator();
			while (itr2.hasNext()) {
				DSEReportItem i = (DSEReportItem) itr2.next();
				// Matches by OID comparison, so every week item of the product is collected across
				// all groups.
				if (i.getOid().compareTo(oid) == 0) {
					ret.add(i);
				}
			}
		}
		return ret;
	}	
	
	/**
	 * Same as getAllItems(OID) but keyed by SAP code; the same five-slot and filter-restore rules
	 * apply.
	 */
	public DSEReportItem[] getAllItems(String key) {
		ArrayList oldFilters =  getFilters();
		setFilters(new ArrayList());
		applyFilter();

		List<DSEReportItem> filteredItems = getFilteredItems(key);
		DSEReportItem[] ret = new DSEReportItem[5];
		Iterator<DSEReportItem> itr = filteredItems.iterator();
		while (itr.hasNext()) {
			DSEReportItem i = itr.next();
			ret[i.getType()] = i;
		}
		setFilters(oldFilters);
		applyFilter();
		return ret;
	}	
	
	public List<DSEReportItem> getFilteredItems(String key) {
		List<DSEReportItem> ret = new ArrayList<DSEReportItem>();
		Iterator itr = getGroups().iterator();
		while (itr.hasNext()) {
			Group g = (Group) itr.next();
			Iterator itr2 = g.iterator();
			while (itr2.hasNext()) {
				DSEReportItem i = (DSEReportItem) itr2.next();
				// Throws NullPointerException if an item's SAP code is null, for example an item
				// whose product link was never repaired.
				if (i.getSapCode().equals(key)) {
					ret.add(i);
				}
			}
		}
		return ret;
	}	

	
	/**
	 * Override adding the ReportItem to the report. Items without a group
	 * are added to the dummy group.
	 */
	@Override
	public void addItem(Item item) {
		// Items without a group id, such as freshly deserialized ones, go to the dummy group
		// instead of the base-class placement.
		if (item.getGroupId() != null) {
			super.addItem(item);
		} else {
			getGroup(dummyGroupId).addItem(item);
		}
	}
	
	/**
	 * Restores the item. <b>Note </b> when an item is deserialized it is
	 * contains the <code>null</code> link to <code>Product</code>. This method
	 * <i>repairs </i> this broken link.
	 * @param product
	 *            the product to repair the link.
	 * @param item
	 *            the item with the broken link.
	 */
	@Override
	protected Item restoreItem(Product product, Item item) {
		DSEReportItem i = (DSEReportItem) item;
		i.repairProduct(product);
		// Adding happens after the repair, because repairProduct is what copies the product's
		// group id that addItem uses for placement.
		addItem(item);
		return i;
	}

	/**
	 * <p>This method is responsible for rebuilding the items. Each existing item is
	 * removed and restored against the corresponding product of the catalog.
	 * @param productCatalog Product Catalog against which the items are built.
	 * @param vector list containing existing report items.    
	 */
	protected void rebuildItems(ProductList productCatalog, ArrayList vector) throws Exception {
		Iterator itr = vector.iterator();
		while (itr.hasNext()) {
			DSEReportItem i = (DSEReportItem) itr.next();
			// The item is removed first so that restoreItem re-adds it under the product's current
			// group instead of duplicating it.
			deleteItem(i.getOid(), i.getType());
			// A product missing from the catalog yields null here; restoreItem then passes that
			// null on to repairProduct.
			Product p = (Product) productCatalog.seekItem(i.getOid());
			restoreItem(p, i);
		}
	}	
	
	/**
	 * Attempts to delete the ReportItem corresponding to transmitted parameters.
	 * Only the first item matching both the OID and the type is removed.
	 * @param oid the OID of the product.
	 * @param type the type of the item.		 	  
	 */
	public void deleteItem(OID oid, int type) {
		// Iterates over a copy of the group list so group removal elsewhere cannot disturb the
		// outer loop; removal within a group goes through its iterator.
		ArrayList vector = new ArrayList(getGroups());
		Iterator itr = vector.iterator();
		while (itr.hasNext()) {
			Group g = (Group) itr.next();
			Iterator itr2 = g.iterator();
			while (itr2.hasNext()) {
				DSEReportItem i = (DSEReportItem) itr2.next();
				if (i.getOid().equals(oid) && i.getType() == type) {
					itr2.remove();
					return;
				}
			}		
		}
	}	
	
	
	/**
	 * Attempts to adjust the state of the ReportItems to the new state of the
	 * <code>ProductList</code> and <code>PriceList</code>. Existing items are rebuilt,
	 * items of blocked pricelist entries are marked as blocked, and for unblocked
	 * pricelist entries without items the five week items are created if the product
	 * is active. Finally the items are filtered by division.
	 * @param productCatalog the product list 
	 * @param priceList the price list 
	 * @param dm the division map
	 */
	@Override
	public void setup(ProductList productCatalog, PriceList priceList, DivisionMap dm) throws Exception {
		LoggerContainer.debug(getClassName() + ".setup(catalog, pricelist)");
		setProductList(productCatalog);		
		setPriceList(priceList);
		setDm(dm);
		
		// Without a price list only the catalog-based setup runs, and the rebuild, blocking and
		// division filtering below are skipped.
		if (getPriceList() == null) {
			setup(getProductList());
			return;
		}
		// The changed flag is saved because rebuilding and creating items would otherwise mark the
		// report as changed.
		boolean oldFlag = isChanged();
        
        // update state to reflect the new catalog 
        List items = getAllItems();
        // Assumes getAllItems returns an ArrayList; another List type fails this cast.
        rebuildItems(getProductList(), (ArrayList) items);

        for (int i = 0; i < getPriceList().size(); i++) {
            PriceBasedItem listItem = (PriceBasedItem) getPriceList().get(i);
            if (listItem.isBlocked()) { 
                // only set status of the items to BLOCKED if it has any.
                for (DSEReportItem item : getAllItems(listItem.getOid())) {
                    if (item != null) {
                        item.setBlocked(true);
                    }
                }
            } else {
                Item item = seekItem(listItem.getOid());
                if (item == null) {
                    // lookup corresponding product 
                    Product product = (Product)getProductList().seekItem(listItem.getOid());
                    // A price entry whose OID is not in the product list is skipped.
                    if(product != null && product.isActive()){
	                    // item does not exist must be produced, one per week type
                    	restoreItem(product, new DSEReportItem(listItem.getOid(), 0));	
                    	restoreItem(product, new DSEReportItem(listItem.getOid(), 1));	
                    	restoreItem(product, new DSEReportItem(listItem.getOid(), 2));	
                    	restoreItem(product, new DSEReportItem(listItem.getOid(), 3));
                    	restoreItem(product, new DSEReportItem(listItem.getOid(), 4));
                    }
                }
            }
        }
		setChanged(oldFlag);
		// Division filtering runs after all items exist, so newly created items are filtered too;
		// it requires a distributor with a distribution channel and a non-null division map.
		filtrByDivision();
		applyFilter();
	}	
	/**
	 * Inherited operation in charge of switching between full and simple list.
	 * The report is set up again before switching; when switching to the simple
	 * list the empty items are deleted.
	 */
	@Override
	public void switchList() throws Exception {
		// Change events are suppressed during setup and switching so listeners get no intermediate
		// states.
		setFireOnChange(false);
		setup(getProductList(), getPriceList(), getDm());
		// The new mode is the inverse of the current one; empty items are deleted only when
		// switching to the simple list.
		boolean fullList = !getFullList();
		LoggerContainer.debug(getClassName() + ".switchList(): new isFull=" + fullList);
		if (!fullList) {
			deleteEmptyItems();
		}
		setFullList(fullList);
		setFireOnChange(true);
	}	
	
	/**
	 * Deletes, within each group, the items of products whose items are all blocked;
	 * the remaining items get this report as listener.
	 * @throws Exception
	 */
	@Override
	protected void deleteEmptyItems() throws Exception {
		List groups = new ArrayList(getGroups());
		Iterator itrGrp = groups.iterator();
		Set deletedOID = new HashSet();
		Set undeletableOID = new HashSet();
		while (itrGrp.hasNext()) {			
			Group g = (Group) itrGrp.next();
			deletedOID.clear();
			undeletableOID.clear();
			for(int j = 0; j < g.size(); j++) {
				if(((DSEReportItem) g.getItem(j)).isBlocked()) {
					deletedOID.add(g.getItem(j).getOid());	
				}
				else {
					undeletableOID.add(g.getItem(j).getOid());
				}
			}
			// A product is deleted only if every one of its items in the group is blocked; one
			// unblocked week keeps all of them.
			deletedOID.removeAll(undeletableOID);
			// Removes by index from the end so earlier indices stay valid.
			for(int j = g.size() - 1; j >= 0; j--) {
				if(deletedOID.contains(g.getItem(j).getOid())) {
					g.removeItem(j);
				}
				else {
					g.getItem(j).addBOListener(this);
				}
			}
		}
	}	

	public static final ObjectAccessor DistributorSapCode_OA = new ObjectAccessor() {
		@Override
		public Object getValue(Object value) {
			return ((DetailedStockEstimationReport) value).getDistributorSapCode();
		}
	};

	public static final ObjectAccessor DistributorCode_OA = new ObjectAccessor() {
		@Override
		public Object getValue(Object value) {
			return ((DetailedStockEstimationReport) value).getDistributorCode();
		}
	};

	public static final ObjectAccessor DistributorName_OA = new ObjectAccessor() {
		@Override
		public Object getValue(Object value) {
			return ((DetailedStockEstimationReport) value).getDistributorName();
		}
	};

	/**
	 * Returns the SAP-prefixed name, exactly like AddressNameSAP_OA.
	 */
	public static final ObjectAccessor AddressName_OA = new ObjectAccessor() {
		@Override
		public Object getValue(Object value) {
			return ((DetailedStockEstimationReport) value).getAddressNameSAP();
		}
	};

	public static final ObjectAccessor AddressNameSAP_OA = new ObjectAccessor() {
		@Override
		public Object getValue(Object value) {
			return ((DetailedStockEstimationReport) value).getAddressNameSAP();
		}
	};

	/**
	 * <p>
	 * Writes internal state of the object into the <code>ObjectOutput</code>.
	 * This method is used by Java Serialization API to serialize the object.
	 * </p>
	 * The serialized datastream has the following structure:
	 * <ul>
	 * <li>4 byte - int - stores OID
	 * <li>4 byte - int - stores distributor OID
	 * <li>variable length - UTF String - stores distributor sapcode
	 * <li>variable length - UTF String - stores distributor name
	 * <li>4 byte - int - stores distributor transit time
	 * <li>the externalized address
	 * <li>4 byte - int - count of week codes
	 * <li>variable length - UTF String - each week code
	 * <li>4 byte - int - count of Items
	 * <li>class DSEReportItem Item table.
	 * </ul>
	 * @param out
	 *            java.io.ObjectOutput the stream to write the object state into.
	 * 
	 */
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeInt(getOid().toInt());
		writeDistr(out);
		
		// The address is written without a null check, unlike in Intransit, so a report without an
		// address fails here.
		address.writeExternal(out);
		// write weekCodes
		out.writeInt(weekCodes.size());
		for (String weekCode : weekCodes)
			out.writeUTF(weekCode);

		// write items
		//
		// a). write count
		// b). write items
		List items = getAllSortedItems();
		out.writeInt(items.size());
		for (Object itemx : items) {
			DSEReportItem item = (DSEReportItem) itemx;
			item.writeExternal(out);
		}
	}

	/**
	 * <p>
	 * Reads the external state of the object from the stream represented by
	 * provided <code>ObjectInput</code>. This method is used by Java
	 * Serialization API for externalization of the object. See
	 * <code>writeExternal(ObjectOutput)</code> method for description of the
	 * external representation of state of the object.
	 * </p>
	 * @param in
	 *            java.io.ObjectInput the stream to read the object state from.
	 * 
	 */
	@Override
	public void readExternal(ObjectInput in) throws java.io.IOException, java.lang.ClassNotFoundException {
		// The read order must mirror writeExternal exactly, field by field.
		setOid(new OID(in.readInt()));
		distributor = readDistr(in);
		address = new Address();
		address.readExternal(in);

		
		// read weekCodes
		int weekCodesLen = in.readInt();
		weekCodes = new ArrayList<String>(weekCodesLen);
		for (int i = 0; i < weekCodesLen; i++) {
			String weekCode = in.readUTF();
			weekCodes.add(weekCode);
		}
		
		// read items
		int itemsCount = in.readInt();
		
		for (int i = 0; i < itemsCount; i++) {
			DSEReportItem item = new DSEReportItem();
			item.readExternal(in);
			getGroup(dummyGroupId).addItem(item);
		}

	}
	private void writeDistr(ObjectOutput out) throws IOException {
		out.writeInt(distributor.getOid().toInt());
		out.writeUTF(distributor.getSapCode());
		out.writeUTF(distributor.getName());
		out.writeInt(distributor.getTransitTime());

	}

	private Distributor readDistr(ObjectInput in) throws IOException{
		int oid = in.readInt();
		String sapCode = in.readUTF();
		String name = in.readUTF();
		// The distributor code and distribution channel are not in the stream, so after reading
		// they are whatever the Distributor constructor sets.
		Distributor distr = new Distributor(oid, sapCode, name);
		distr.setTransitTime(in.readInt());
		return distr;
	}	
	protected void filtrByDivision() {
		List groups = new ArrayList(getGroups());
		for (int i=groups.size()-1; i>=0; i--) {
			Group g = (Group)groups.get(i);
			for (int j=g.size()-1; j>=0; j--) {	
				Product item = (Product) g.getItem(j);
				// Casts items to Product; report items pass only if they extend Product. The
				// distributor pair does not depend on the item and is rebuilt on every iteration.
				DistributorDivision dd = new DistributorDivision(new OID(getDistributor().getDistributionChannel().getOidAsInt()));
				DistributorDivision pd = new DistributorDivision(new OID(item.getDivisionId()));
				if (!getDm().isCorrectPair(dd, pd)) {
					g.removeItem(j);
					LoggerContainer.debug("Delete product: " + item.getDivisionId() + " " +item.getName());
				} else {
					item.addBOListener(this);
				}
			}
		}
	}
}
