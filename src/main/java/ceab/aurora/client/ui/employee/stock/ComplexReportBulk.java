/*
 * Turns a StockDayList into region groups of report rows for the stock days grid. The constructor
 * first runs rebuildGroups, which makes one ComplexReportGroup for each distributor region found
 * in the list. It then runs rebuildItems, which walks every StockDay: it finds or creates a
 * DISTRIBUTOR row for the day's distributor, and for each line with an address it finds or creates
 * a CONSIGN and a SOCRAT ADDRESS row. Each report is attached to its row under the day's date.
 * Rows are looked up by linear scans of getAllItems, so one row is reused across days. Last, a
 * DUMMY row is inserted wherever the distributor changes inside a group.
 */
package ceab.aurora.client.ui.employee.stock;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.Interval;
import ceab.aurora.business.Region;
import ceab.aurora.business.stock.StockDay;
import ceab.aurora.business.stock.StockDayLine;
import ceab.aurora.business.stock.StockDayList;

import core.aurora.business.BulkBusinessObject;
import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.business.Item;
import core.aurora.service.OID;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ComplexReportBulk extends BulkBusinessObject
{
	private StockDayList stockDayList;

	public ComplexReportBulk(StockDayList stockDayList)
	{
		super(stockDayList.getOid());

        // Groups are compared through getSapCode, which rebuildGroups fills on each
        // ComplexReportGroup with the region's SAP code.
        this.setMethodNameToCompareGroups("getSapCode");
        this.setValueTypeToCompareGroups(2);
        this.setDirectionToCompareGroups(true);

		this.stockDayList = stockDayList;

		// Order matters: rebuildItems looks groups up by region id and never creates them, so the
		// groups must exist first.
		rebuildGroups();
		rebuildItems();
	}

	protected void rebuildGroups()
	{
		// Previous group objects are dropped, and a region with no stock day in the list gets no
		// group at all.
		groups.clear();

		for (int i = 0; i < stockDayList.size(); i++)
		{
			StockDay stockDay = (StockDay) stockDayList.getBO(i);

			Region region = stockDay.getDistributor().getRegion();
			
			// Many days share one region; only the first of them creates the group.
			if (!groups.containsKey(region.getOid()))
			{
				ComplexReportGroup group = 
					(ComplexReportGroup)
					createGroup(region.getOid(), region.getName());
				
				group.setSapCode(region.getSapCode());
				
				groups.put(region.getOid(), group);
			}
		}
	}

	protected void rebuildItems()
	{
		// Groups are emptied but kept, so a repeat call rebuilds every row from scratch into the
		// same group objects.
		clearGroups();
		
		for (int i = 0; i < stockDayList.size(); i++)
		{
			StockDay day = (StockDay) stockDayList.getBO(i);

			ComplexReportItem rootItem =
				rebuildRootItem(day,
					ComplexReportItem.DISTRIBUTOR);

			addStockItems(day, rootItem);
		}
			// добавляем нулевые строки

		Iterator iterator = groups.values().iterator();

		while (iterator.hasNext())
		{
			Group group = (Group) iterator.next();

			// The first row seeds the last seen distributor, so no separator goes in front of a
			// group's first distributor.
			OID distrNum = ((ComplexReportItem)group.get(0)).getDistributor().getOid();

			for (int index=0; index<group.size(); index++)
			{
				// OIDs are compared with equals; whenever the current row's OID differs from
				// the last one seen, a DUMMY row for that distributor is inserted in front of
				// it.
				if (!((ComplexReportItem)group.get(index)).getDistributor().getOid().equals(distrNum))
				{
					ComplexReportItem item = new ComplexReportItem();
					item.setItemType(ComplexReportItem.DUMMY);
					item.setDistributor(((ComplexReportItem)group.get(index)).getDistributor());
					// Report type 0 matches neither CONSIGN nor SOCRAT.
					item.setReportType(0);

					// After the insert the DUMMY sits at index and the real row moves to index+1;
					// distrNum takes that distributor, so the next pass matches and moves on.
					// Example: rows A, A, B, C become A, A, DUMMY(B), B, DUMMY(C), C. Rows of one
					// distributor must be adjacent; a distributor that reappears later gets
					// another separator.
					group.add(index, item);

					distrNum = ((ComplexReportItem)group.get(index)).getDistributor().getOid();
				}
			}
		}
	}

	private void clearGroups()
	{
		ArrayList list = new ArrayList(groups.values());

		for(Iterator iter = list.iterator(); iter.hasNext(); )
		{
			((Group)iter.next()).clear();
		}
	}

	/**
	 * Creates the distributor's root row on first sight with report type CONSIGN, in the group of
	 * the distributor's region id. Later days reuse that row and only overwrite its last report
	 * date when the day carries one.
	 */
	private ComplexReportItem rebuildRootItem
		(StockDay day, int distributorType)
	{
		ComplexReportItem item = findItem(day.getDistributor().getOid(),
			distributorType);

		if (item == null)
		{
			item = new ComplexReportItem();
			item.setItemType(distributorType);
			item.setDistributor(day.getDistributor());
			item.setReportType(ComplexReportItem.CONSIGN);
			addItem(item.getDistributor().getRegionId(), item);
		}

		if (day.getLastReportDate() != null)
			item.setLastReportDate(day.getLastReportDate());

		return item;
	}

	/**
	 * Precondition: rebuildGroups has made a group for regionId, because this lookup does not
	 * create one.
	 */
	private void addItem(OID regionId, ComplexReportItem item)
	{	
		Group group = groups.get(regionId);
		group.addItem(item);
	}

	private void addStockItems(StockDay day, ComplexReportItem item)
	{
		// Lines are resorted by HasSoldTo_OA first, so any new address rows are created in that
		// order.
		day.resort(StockDayLine.HasSoldTo_OA, true);

		for (int j=0; j<day.size(); j++)
		{
			StockDayLine line = (StockDayLine) day.getBO(j);

			// A line without an address belongs to the distributor itself, so its stock report
			// goes on the root row under the day's date.
			if (line.getAddress() == null)
			{
				if (item.getItemType() != ComplexReportItem.DUMMY)
				{
					item.addReportDay(day.getReportDate(), line.getStockReport());
				}
			}
			else
			{
				// внутренняя система с адресом (ADDRESS)

				addReport(day, item.getDistributor().getRegionId(), line.getAddress(),
					ComplexReportItem.CONSIGN,
					ComplexReportItem.ADDRESS,
					line.getStockReport());

				// One address yields two rows, one per report type, because rows are keyed by
				// distributor, address and report type.
				addReport(day, item.getDistributor().getRegionId(), line.getAddress(),
					ComplexReportItem.SOCRAT,
					ComplexReportItem.ADDRESS,
					line.getSocratReport());
			}
		}
	}

	private void addReport(StockDay day, OID regionId, Address address, int reportType,
		int itemType, BusinessObject report)
	{
		// A missing report creates no row, so an address with only a stock report gets no SOCRAT
		// row.
		if (report != null)
		{
			ComplexReportItem stockItem = rebuildStockItem(day.getDistributor(), regionId, address,
				reportType, itemType);

			if (day.getLastReportDate() != null)
				stockItem.setLastReportDate(day.getLastReportDate());

			stockItem.addReportDay(day.getReportDate(), report);
		}
	}
	private ComplexReportItem rebuildStockItem(Distributor distr, OID regionId, Address address,
		int reportType, int itemType)
	{
		// One address reported on several days stays a single row, with one ReportDay per date.
		ComplexReportItem stockItem = findItem(distr.getOid(), address.getOid(), reportType);

		if (stockItem == null)
		{
			stockItem = new ComplexReportItem();
			stockItem.setItemType(itemType);
			stockItem.setDistributor(distr);
			stockItem.setAddress(address);
			stockItem.setReportType(reportType);

			addItem(regionId, stockItem);
		}

		return stockItem;
	}

	public Interval getInterval()
	{
		return stockDayList.getInterval();
	}

	// поиск по distributorId и itemType
	public ComplexReportItem findItem(OID distributorId, int itemType)
	{
		// Linear scan over all rows from all groups; the first match wins, and null means none.
		List<Item> items = getAllItems();

		for (Iterator i = items.iterator(); i.hasNext(); )
		{
			ComplexReportItem item = (ComplexReportItem) i.next();

			if ((item.getDistributor().getOid().equals(distributorId)) &&
				(item.getItemType() == itemType))
			{
				return item;
			}
		}

		return null;
	}

	// поиск по distributorId, addressId и reportType
	public ComplexReportItem findItem(OID distributorId, OID addressId, int reportType)
	{
		List items = getAllItems();

		for (Iterator i = items.iterator(); i.hasNext();)
		{
			ComplexReportItem item = (ComplexReportItem) i.next();

			// The item type test runs before getAddress, so DISTRIBUTOR and DUMMY rows are
			// rejected before their address is read. This class never sets an address on those
			// rows.
			if ((item.getDistributor().getOid().equals(distributorId)) &&
				(item.getItemType() == ComplexReportItem.ADDRESS) &&
				(item.getAddress().getOid().equals(addressId)) &&
				(item.getReportType() == reportType))
			{
				return item;
			}
		}

		return null;
	}

	@Override
	protected Group createGroup(OID oid, String name)
	{
		// Makes the base class build ComplexReportGroup, which rebuildGroups depends on when it
		// casts the result.
		return new ComplexReportGroup(oid, name);
	}
}
