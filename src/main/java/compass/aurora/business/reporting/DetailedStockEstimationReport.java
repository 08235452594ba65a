/*
 * Holds a stock-estimation report for one distributor and address, whose rows are DSEReportItem
 * objects filed in product groups, with up to five rows per product, one for each type 0 to 4.
 * setup takes a catalog, a price list and a division map. It rebuilds existing rows against the
 * catalog, then either marks rows blocked or adds five new rows for each active price-list
 * product. Finally it drops rows whose product division does not pair with the distributor's
 * channel. switchList toggles between the full list and one without products whose rows are all
 * blocked, and the report streams itself in a fixed field order.
 */
package compass.aurora.business.reporting;

import compass.aurora.business.Address;
import compass.aurora.business.Distributor;
import compass.aurora.business.DistributorDivision;
import compass.aurora.business.DivisionMap;
import compass.aurora.business.PriceBasedItem;
import compass.aurora.business.PriceList;
import compass.aurora.business.Product;
import compass.aurora.business.ProductGroup;
import compass.aurora.business.ProductList;
import compass.aurora.business.ProductPriceList;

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

public class DetailedStockEstimationReport extends ProductPriceList
        implements Externalizable {

    static final long serialVersionID = 1274998123888728L;
    private Distributor distributor;
    private Address address;
    /**
     * Division map consulted by filtrByDivision to decide which product divisions this distributor
     * may carry; setup replaces it on every call.
     */
    private DivisionMap dm;
    /**
     * Starts empty so a new report never returns null from getWeekCodes; readExternal replaces it
     * with a list sized to the streamed count.
     */
    private List<String> weekCodes = new ArrayList<String>();

    public DetailedStockEstimationReport() {
        super(OID.POSITIVE);
    }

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
     * Returns the field itself, so callers add week codes by changing this list.
     */
    public List<String> getWeekCodes() {
        return weekCodes;
    }

    /**
     * Supplies ProductGroup as the group type created for this list.
     */
    protected Group createGroup(OID oid, String name) {
        return new ProductGroup(oid, name);
    }


    public String getAddressName() {
        return getAddress().getName();
    }

    /**
     * The SAP code is prefixed only for addresses with a positive OID: SAP code 1001 and name Main
     * give "1001-Main", while an address with OID 0 gives just "Main".
     */
    public String getAddressNameSAP() {
        if (getAddress().getOidAsInt() >= 1) {
            return getAddress().getSapCode() + '-' + getAddress().getName();
        } else
            return getAddress().getName();
    }

    public String getDistributorSapCode() {
        return getDistributor().getSapCode();
    }

    public String getDistributorCode() {
        return getDistributor().getDistributorCode();
    }

    public String getDistributorName() {
        return getDistributor().getName();
    }

    /**
     * Collects one product's rows indexed by type, with filters lifted so hidden rows are found
     * too; the saved filters are then put back and reapplied. Slots for missing types stay null, a
     * later row of the same type overwrites an earlier one, and a type outside 0 to 4 would
     * overflow the five-slot array.
     */
    public DSEReportItem[] getAllItems(OID productId) {
        ArrayList filters = getFilters();
        setFilters(new ArrayList());
        applyFilter();
        DSEReportItem[] result = new DSEReportItem[5];
        for (DSEReportItem item : getFilteredItems(productId)) {
            result[item.getType()] = item;
        }
        setFilters(filters);
        applyFilter();
        return result;
    }

    /**
     * метод поиска все возможные значения по минимальному критерию
     */
    public List<DSEReportItem> getFilteredItems(OID productId) {
        // Scans every item of every group from getGroups, so a product filed in several groups
        // yields several matches; OIDs match when compareTo returns zero.
        List<DSEReportItem> result = new ArrayList<DSEReportItem>();
        for (Object o : getGroups()) {
            Group group = (Group) o;
            for (Object groupItem : group) {
                DSEReportItem item = (DSEReportItem) groupItem;
                if (item.getOid().compareTo(productId) == 0) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * Same lookup as the OID version but keyed by SAP code; the filters in force are saved,
     * cleared for the search and reapplied, so the visible list looks the same afterwards.
     */
    public DSEReportItem[] getAllItems(String sapCode) {
        ArrayList filters = getFilters();
        setFilters(new ArrayList());
        applyFilter();
        DSEReportItem[] result = new DSEReportItem[5];
        for (Object o : getFilteredItems(sapCode)) {
            DSEReportItem item = (DSEReportItem) o;
            result[item.getType()] = item;
        }
        setFilters(filters);
        applyFilter();
        return result;
    }

    /**
     * метод поиска все возможные значения по минимальному критерию
     */
    public List<DSEReportItem> getFilteredItems(String sapCode) {
        // Calls equals on each row's SAP code, so a row with a null SAP code throws here, while a
        // null argument simply matches nothing.
        List<DSEReportItem> result = new ArrayList<DSEReportItem>();
        for (Object o : getGroups()) {
            Group group = (Group) o;
            for (Object groupItem : group) {
                DSEReportItem item = (DSEReportItem) groupItem;
                if (item.getSapCode().equals(sapCode)) {
                    result.add(item);
                }
            }
        }
        return result;
    }


    /**
     * Rows with no group id are parked in the dummy group; all others go through the superclass.
     */
    public void addItem(Item item) {
        if (item.getGroupId() != null) {
            super.addItem(item);
        } else
            getGroup(dummyGroupId).addItem(item);
    }

    /**
     * Copies catalog data into the row through repairProduct before adding it, then returns the
     * same row.
     */
    protected Item restoreItem(Product product, Item item) {
        DSEReportItem dseItem = (DSEReportItem) item;
        dseItem.repairProduct(product);
        addItem(item);
        return dseItem;
    }

    /**
     * Replaces each listed row by deleting the stored row with the same OID and type and re-adding
     * it after refreshing it from the catalog product with that OID.
     */
    protected void rebuildItems(ProductList catalog, ArrayList items) throws Exception {
        for (Object object : items) {
            DSEReportItem item = (DSEReportItem) object;
            deleteItem(item.getOid(), item.getType());
            Product product = (Product) catalog.seekItem(item.getOid());
            restoreItem(product, item);
        }
    }

    /**
     * Removes at most one row, the first with a matching OID and type, searching groups in order;
     * the group list is copied before iterating, and removal goes through each group's own
     * iterator.
     */
    public void deleteItem(OID oid, int type) {
        ArrayList<Object> groups = new ArrayList<Object>(getGroups());
        for (Object object : groups) {
            Group group = (Group) object;
            Iterator iter = group.iterator();
            while (iter.hasNext()) {
                DSEReportItem item = (DSEReportItem) iter.next();
                if (item.getOid().equals(oid) && item.getType() == type) {
                    iter.remove();
                    return;
                }
            }
        }
    }

    public void setup(ProductList catalog, PriceList priceList, DivisionMap dm) throws Exception {
        LoggerContainer.debug(getClassName() + ".setup(catalog, pricelist)");

        setProductList(catalog);
        setPriceList(priceList);
        setDm(dm);
        // Without a price list the catalog-only setup is used instead, and no blocking or division
        // filtering happens in this method.
        if (getPriceList() == null) {
            setup(getProductList());
            return;
        }

        // The changed flag is saved so that rebuilding and adding rows below does not leave the
        // report marked changed; it is restored after the loop.
        boolean oldFlag = isChanged();

        List<Item> items = getAllItems();
        // The cast relies on getAllItems returning an ArrayList.
        rebuildItems(getProductList(), (ArrayList) items);
        for (int i = 0; i < getPriceList().size(); i++) {
            PriceBasedItem priceListItem = (PriceBasedItem) getPriceList().get(i);
            // A blocked price-list entry marks every existing row of that product blocked; null
            // slots are types with no row.
            if (priceListItem.isBlocked()) {
                for (DSEReportItem item : getAllItems(priceListItem.getOid())) {
                    if (item != null) {
                        item.setBlocked(true);
                    }
                }
            } else {
                // Rows are created only when the product has none yet, so an existing product
                // keeps its rows and an inactive catalog product gets none.
                Item item = seekItem(priceListItem.getOid());
                if (item == null) {
                    // A price-list OID missing from the catalog is skipped.
                    Product product = (Product) getProductList().seekItem(priceListItem.getOid());
                    if (product != null && product.isActive()) {
                        // One row per type 0 to 4, matching the five slots used by getAllItems.
                        restoreItem(product, new DSEReportItem(priceListItem.getOid(), 0));
                        restoreItem(product, new DSEReportItem(priceListItem.getOid(), 1));
                        restoreItem(product, new DSEReportItem(priceListItem.getOid(), 2));
                        restoreItem(product, new DSEReportItem(priceListItem.getOid(), 3));
                        restoreItem(product, new DSEReportItem(priceListItem.getOid(), 4));
                    }
                }
            }
        }

        setChanged(oldFlag);
        // Division filtering removes rows before applyFilter runs, so the filters work only on
        // rows the distributor may carry.
        filtrByDivision();
        applyFilter();
    }

    /**
     * Rebuilds from scratch with change events off, then flips the full-list flag; when the new
     * state is not full, products whose rows are all blocked are removed. If setup or
     * deleteEmptyItems throws, the last line does not run and events stay off.
     */
    public void switchList() throws Exception {
        setFireOnChange(false);
        setup(getProductList(), getPriceList(), getDm());
        boolean isFull = !getFullList();
        LoggerContainer.debug(getClassName() + ".switchList(): new isFull=" + isFull);
        if (!isFull) {
            deleteEmptyItems();
        }
        setFullList(isFull);
        setFireOnChange(true);
    }

    // Removes products whose items are all blocked
    protected void deleteEmptyItems() throws Exception {
        // Blocking is judged group by group: an OID is removed only if every one of its rows in
        // this group is blocked. For example, OID 7 with types 0 and 1 blocked and type 2
        // unblocked lands in both sets, so removeAll drops it and all three rows stay.
        List<Group> groups = new ArrayList<Group>(getGroups());
        Set<OID> deletedOID = new HashSet<OID>();
        Set<OID> undeletableOID = new HashSet<OID>();

        for (Group eachGroup : groups) {
            Group group = eachGroup;

            deletedOID.clear();
            undeletableOID.clear();

            for (int j = 0; j < group.size(); j++)
                if (((DSEReportItem) group.getItem(j)).isBlocked())
                    deletedOID.add(group.getItem(j).getOid());
                else
                    undeletableOID.add(group.getItem(j).getOid());

            deletedOID.removeAll(undeletableOID);
            // Walks backwards so removing index j does not shift rows not yet visited; kept rows
            // register this report as their listener again.
            for (int j = group.size() - 1; j >= 0; j--)
                if (deletedOID.contains(group.getItem(j).getOid()))
                    group.removeItem(j);
                else
                    group.getItem(j).addBOListener(this);
        }
    }

    /**
     * Static accessors read distributor and address columns from a report passed as an Object;
     * each one casts its argument, so it must be a DetailedStockEstimationReport.
     */
    public static final ObjectAccessor DistributorSapCode_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((DetailedStockEstimationReport) bo).getDistributorSapCode();
        }
    };

    public static final ObjectAccessor DistributorCode_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((DetailedStockEstimationReport) bo).getDistributorCode();
        }
    };

    public static final ObjectAccessor DistributorName_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((DetailedStockEstimationReport) bo).getDistributorName();
        }
    };
    
    public static final ObjectAccessor AddressName_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((DetailedStockEstimationReport) bo).getAddressNameSAP();
        }
    };
    
    public static final ObjectAccessor AddressNameSAP_OA = new ObjectAccessor() {
        public Object getValue(Object bo) {
            return ((DetailedStockEstimationReport) bo).getAddressNameSAP();
        }
    };

    /**
     * Stream layout: OID as int, distributor fields, address, week-code count and codes, then item
     * count and items in sorted order; readExternal reads in exactly this order. Distributor and
     * address must be non-null here.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeInt(getOid().toInt());
        writeDistr(out);
        address.writeExternal(out);

        out.writeInt(weekCodes.size());
        for (String weekCode : weekCodes) {
            out.writeUTF(weekCode);
        }

        List items = getAllSortedItems();
        out.writeInt(items.size());

        for (Object o : items) {
            DSEReportItem item = (DSEReportItem) o;
            item.writeExternal(out);
        }
    }

    /**
     * Reads the layout written by writeExternal; every item goes into the dummy group, whatever
     * group it belonged to before.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        setOid(new OID(in.readInt()));
        distributor = readDistr(in);
        address = new Address();
        address.readExternal(in);

        int weekCodesLen = in.readInt();
        weekCodes = new ArrayList<String>(weekCodesLen);
        for (int i = 0; i < weekCodesLen; i++) {
            String weekCode = in.readUTF();
            weekCodes.add(weekCode);
        }

        int itemsCount = in.readInt();
        for (int i = 0; i < itemsCount; i++) {
            DSEReportItem item = new DSEReportItem();
            item.readExternal(in);
            getGroup(dummyGroupId).addItem(item);
        }
    }

    /**
     * Writes only OID, SAP code, name and transit time, so other distributor data such as its
     * distribution channel is not streamed.
     */
    private void writeDistr(ObjectOutput out) throws IOException {
        out.writeInt(distributor.getOid().toInt());
        out.writeUTF(distributor.getSapCode());
        out.writeUTF(distributor.getName());
        out.writeInt(distributor.getTransitTime());
    }

    /**
     * Reads the four values in writeDistr's order and builds a distributor from them alone.
     */
    private Distributor readDistr(ObjectInput in) throws IOException {
        int oid = in.readInt();
        String sapCode = in.readUTF();
        String name = in.readUTF();
        Distributor distr = new Distributor(oid, sapCode, name);
        distr.setTransitTime(in.readInt());
        return distr;
    }

    /**
     * Removes from every group each row whose product division does not form a correct pair with
     * the distributor's channel in the division map; both loops run backwards so that removal
     * skips no rows. Kept rows get this report as their listener. A distributor with a channel and
     * a division map must be set.
     */
    protected void filtrByDivision() {
        List<Group> groups = new ArrayList<Group>(getGroups());
        for (int i = groups.size() - 1; i >= 0; i--) {
            Group group = groups.get(i);
            for (int j = group.size() - 1; j >= 0; j--) {
                Product item = (Product) group.getItem(j);
                // Built from the distributor's channel OID, so it is the same for every row.
                DistributorDivision dd = new DistributorDivision(new OID(getDistributor().getDistributionChannel().getOidAsInt()));
                DistributorDivision pd = new DistributorDivision(new OID(item.getDivisionId()));
                if (!getDm().isCorrectPair(dd, pd)) {
                    group.removeItem(j);
                    LoggerContainer.debug("Delete product: " + item.getDivisionId() + " " + item.getName());
                } else
                    item.addBOListener(this);
            }
        }
    }

}
