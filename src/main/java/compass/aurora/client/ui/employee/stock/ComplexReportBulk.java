/*
 * Builds a grouped report structure from a StockDayList. There is one group per distributor
 * region. Each distributor gets one root item, and each address gets one item per report type.
 * Every item collects report days taken from the stock days. rebuildGroups must run before
 * rebuildItems, because items are placed by looking up their region's group in the shared groups
 * map. rebuildItems empties the groups and walks every stock day, reusing items found by linear
 * findItem scans. It then inserts DUMMY separator items wherever two neighbouring items in a group
 * belong to different distributors.
 */
package compass.aurora.client.ui.employee.stock;

import compass.aurora.business.Address;
import compass.aurora.business.Distributor;
import compass.aurora.business.Interval;
import compass.aurora.business.Region;
import compass.aurora.business.stock.StockDay;
import compass.aurora.business.stock.StockDayLine;
import compass.aurora.business.stock.StockDayList;

import core.aurora.business.BulkBusinessObject;
import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.business.Item;
import core.aurora.service.OID;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/*
 * Groups and Items structure: first item must be Distributor Item. Addresses are arranged in same Group as related
 * Distributor is. Note: order of items inside Group can be random.
 */
public class ComplexReportBulk extends BulkBusinessObject {

    /**
     * Source list for both rebuild passes, which read it by index.
     */
    private StockDayList stockDayList;

    public ComplexReportBulk(StockDayList stockDayList) {
        // The bulk takes the list's OID as its own.
        super(stockDayList.getOid());
        setMethodNameToCompareGroups("getSapCode");
        setValueTypeToCompareGroups(2);
        setDirectionToCompareGroups(true);
        this.stockDayList = stockDayList;

        // Order matters: addItem does groups.get(regionId).addItem, so a region without a group
        // built here first would give a null group.
        rebuildGroups();
        rebuildItems();
    }

    /**
     * Creates all groups.
     */
    protected void rebuildGroups() {
        // The groups map is keyed by region OID, and containsKey keeps one group per region; for
        // example, three stock days from two regions give two groups.
        this.groups.clear();
        for (int i = 0; i < this.stockDayList.size(); i++) {
            StockDay stockDay = (StockDay) this.stockDayList.getBO(i);
            Region region = stockDay.getDistributor().getRegion();
            if (!this.groups.containsKey(region.getOid())) {
                // The cast holds because createGroup is overridden below; the copied SAP code is
                // what getSapCode group comparison reads.
                ComplexReportGroup group = (ComplexReportGroup) createGroup(region.getOid(), region.getName());
                group.setSapCode(region.getSapCode());
                this.groups.put(region.getOid(), group);
            }
        }
    }

    /**
     * Rebuild all items.
     */
    protected void rebuildItems() {
        // Empties each group's items but keeps the group objects built by rebuildGroups.
        clearGroups();
        for (int i = 0; i < this.stockDayList.size(); i++) {
            StockDay stockDay = (StockDay) this.stockDayList.getBO(i);
            // Several stock days of one distributor share one root item, found again by findItem,
            // so each of their report dates becomes a report day on that item.
            ComplexReportItem rootItem = rebuildRootItem(stockDay, ComplexReportItem.DISTRIBUTOR);
            addStockItems(stockDay, rootItem);
        }
        // Add gap between Distributors.
        for (Iterator it = this.groups.values().iterator(); it.hasNext();) {
            // Whenever item i has a different distributor than the one tracked, a DUMMY carrying
            // item i's distributor is inserted at i, and the tracked id is read from that dummy.
            // The shifted original then sits at i+1 with the same distributor, so only one dummy
            // is inserted. Example: [A, A, B] becomes [A, A, dummy(B), B].
            Group group = (Group) it.next();
            // Starting from the first item's distributor means no dummy is ever placed at the head
            // of a group.
            OID oldDistrId = ((ComplexReportItem) group.get(0)).getDistributor().getOid();
            for (int i = 0; i < group.size(); i++) {
                // OIDs are compared with equals, as in findItem.
                if (!((ComplexReportItem) group.get(i)).getDistributor().getOid().equals(oldDistrId)) {
                    ComplexReportItem dummyItem = new ComplexReportItem();
                    dummyItem.setItemType(ComplexReportItem.DUMMY);
                    dummyItem.setDistributor(((ComplexReportItem) group.get(i)).getDistributor());
                    dummyItem.setReportType(0);
                    group.add(i, dummyItem);
                    oldDistrId = ((ComplexReportItem) group.get(i)).getDistributor().getOid();
                }
            }
        }
    }

    private void clearGroups() {
        List<Group> groupList = new ArrayList<>(groups.values());
        for (Group group : groupList) {
            group.clear();
        }
    }

    /**
     * Looks up an existing root by distributor and item type before creating one, so repeated
     * stock days do not duplicate the root.
     */
    private ComplexReportItem rebuildRootItem(StockDay stockDay, int itemType) {
        ComplexReportItem rootItem = findItem(stockDay.getDistributor().getOid(), itemType);
        if (rootItem == null) {
            rootItem = new ComplexReportItem();
            rootItem.setItemType(itemType);
            rootItem.setDistributor(stockDay.getDistributor());
            rootItem.setReportType(ComplexReportItem.DISTRIBUTOR);
            addItem(rootItem.getDistributor().getRegionId(), rootItem);
        }
        // A null date never overwrites an earlier one; otherwise the last stock day processed sets
        // the value.
        if (stockDay.getLastReportDate() != null) {
            rootItem.setLastReportDate(stockDay.getLastReportDate());
        }
        return rootItem;
    }

    /**
     * Precondition: a group for regionId exists, which rebuildGroups ensures for every distributor
     * region seen.
     */
    private void addItem(OID regionId, ComplexReportItem item) {
        Group group = groups.get(regionId);
        group.addItem(item);
    }

    /**
     * Creates stock reports for root and all sub items.
     */
    private void addStockItems(StockDay stockDay, ComplexReportItem rootItem) {
        // Reorders the day's lines in place, so new address items are created, and appended to
        // groups, in that order.
        stockDay.resort(StockDayLine.HasSoldTo_OA, true);
        for (int j = 0; j < stockDay.size(); j++) {
            StockDayLine stockDayLine = (StockDayLine) stockDay.getBO(j);
            Address address = stockDayLine.getAddress();
            // A line without an address belongs to the distributor itself, and its stock report
            // goes on the root item.
            if (address == null) { // Root report line
                if (rootItem.getItemType() != ComplexReportItem.DUMMY) {
                    rootItem.addReportDay(stockDay.getReportDate(), stockDayLine.getStockReport());
                }
            } else {
                // An address line can yield two items, a CONSIGN one holding the stock report and
                // a SOCRAT one holding the Socrat report.
                addReport(stockDay, rootItem.getDistributor().getRegionId(), address, ComplexReportItem.CONSIGN,
                        ComplexReportItem.ADDRESS, stockDayLine.getStockReport());
                addReport(stockDay, rootItem.getDistributor().getRegionId(), address, ComplexReportItem.SOCRAT,
                        ComplexReportItem.ADDRESS, stockDayLine.getSocratReport());
            }
        }
    }

    private void addReport(StockDay stockDay, OID regionId, Address address, int reportType, int itemType,
            BusinessObject report) {
        // A missing report creates no item, so an address with only one kind of report gets a
        // single item.
        if (report == null) {
            return;
        }
        ComplexReportItem item = rebuildStockItem(stockDay.getDistributor(), regionId, address, reportType, itemType);
        if (stockDay.getLastReportDate() != null) {
            item.setLastReportDate(stockDay.getLastReportDate());
        }
        item.addReportDay(stockDay.getReportDate(), report);
    }

    private ComplexReportItem rebuildStockItem(Distributor distr, OID regionId, Address address, int reportType,
            int itemType) {
        // Items are reused across days when distributor, address and report type all match.
        ComplexReportItem item = findItem(distr.getOid(), address.getOid(), reportType);
        if (item == null) {
            item = new ComplexReportItem();
            item.setItemType(itemType);
            item.setDistributor(distr);
            item.setAddress(address);
            item.setReportType(reportType);
            addItem(regionId, item);
        }
        return item;
    }

    public Interval getInterval() {
        return stockDayList.getInterval();
    }

    /**
     * Linear scan that returns the first item whose distributor and item type match, or null;
     * DUMMY items carry a distributor too.
     */
    public ComplexReportItem findItem(OID distrId, int itemType) {
        List items = getAllItems();
        for (Iterator it = items.iterator(); it.hasNext();) {
            ComplexReportItem item = (ComplexReportItem) it.next();
            if (item.getDistributor().getOid().equals(distrId)) {
                if (item.getItemType() == itemType) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Matches only ADDRESS items, whose address rebuildStockItem always sets, on distributor,
     * address and report type, or returns null.
     */
    public ComplexReportItem findItem(OID distrId, OID addrId, int reportType) {
        List items = getAllItems();
        for (Iterator it = items.iterator(); it.hasNext();) {
            ComplexReportItem item = (ComplexReportItem) it.next();
            if (item.getDistributor().getOid().equals(distrId)) {
                if (item.getItemType() == ComplexReportItem.ADDRESS) {
                    if (item.getAddress().getOid().equals(addrId)) {
                        if (item.getReportType() == reportType) {
                            return item;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Makes every group a ComplexReportGroup, which the cast in rebuildGroups and the SAP code
     * comparison rely on.
     */
    @Override
    protected Group createGroup(OID oid, String name) {
        return new ComplexReportGroup(oid, name);
    }

}
