/*
 * Keeps StockDay objects for a date interval, together with the time the list was refreshed.
 * getStockDay finds a day by distributor oid and report date.
 * StockDayListServer.createStockDayList uses it to merge rows into days it has already built. The
 * two accessors format the interval and the refresh time as text.
 */
package compass.aurora.business.stock;

import compass.aurora.business.Interval;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

public class StockDayList extends BusinessObjectList {

	private Interval interval;
	
	private AuDate refreshDatetime;
	
	public void setInterval(AuDate startDate, AuDate finishDate) {
		setInterval(new Interval(startDate, finishDate));
	}
	
	public void setInterval(Interval interval) {
		this.interval = interval;
	}
	
	public Interval getInterval() {
		return interval;
	}
	
	public AuDate getRefreshDatetime() {
		return refreshDatetime;
	}
	
	public void setRefreshDatetime(AuDate date) {
		refreshDatetime = date;
	}
	
	public void initRefreshDatetime() {
		this.setRefreshDatetime (AuDate.getCurrentDate());
	}
	
	/**
	 * Scans in insertion order and returns the first day whose distributor oid is equal and whose
	 * report date matches by day, or null. Each stored day must have a distributor set, since
	 * getDistributor() is dereferenced.
	 */
	public StockDay getStockDay(OID distributorId, AuDate reportDate) {

		int size = size();
		for (int i = 0; i < size; i++) {
			StockDay stockDay = (StockDay) get(i);
			if (stockDay.getDistributor().getOid().equals(distributorId) && stockDay.getReportDate().equalsByDay(reportDate))
				return stockDay;
		}
		return null;
	}
	
	/**
	 * True at the first day of the given distributor; it has the same distributor requirement as
	 * getStockDay.
	 */
	public boolean isAnyStockDay(OID distributorId) throws AuErrorException {
		int size = size();
		for (int i = 0; i < size; i++) {
			StockDay stockDay = (StockDay) get(i);
			if (stockDay.getDistributor().getOid().equals(distributorId))
				return true;
		}
		return false;		
	}
	
	public boolean isAnyStockDay() throws AuErrorException {
		return size() > 0;		
	}
	
	public static final ObjectAccessor Interval_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {

			StockDayList stockDayList = ((StockDayList) bo);			
			// Joins the start and finish dates, each as dd.MM.yyyy, with " - " between them; needs
			// an interval to be set.
			return stockDayList.getInterval().getStartDate().format("dd.MM.yyyy")
					+ " - "
					+ stockDayList.getInterval().getFinishDate().format("dd.MM.yyyy");
		}
	};
	
	public static final ObjectAccessor RefreshDatetime_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {

			// Needs a refresh time from initRefreshDatetime or setRefreshDatetime; the date is
			// formatted with hours and minutes.
			return ((StockDayList)bo).getRefreshDatetime().format("dd.MM.yyyy HH:mm");
				
		}
	};
}
