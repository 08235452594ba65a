/*
 * Collects StockDay objects for a reporting interval together with the time the data was loaded,
 * and formats both for display through object accessors. Days are found by linear scans that
 * compare the distributor OID and the report date by day, so each lookup costs one pass over the
 * list.
 */
package ceab.aurora.business.stock;

import ceab.aurora.business.Interval;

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
		setRefreshDatetime(AuDate.getCurrentDate());
	}

	/**
	 * Returns the first day whose distributor OID matches and whose date falls on the same day as
	 * reportDate, or null if there is none. Every stored day must have a distributor.
	 */
	public StockDay getStockDay(OID distributorId, AuDate reportDate) {
		int size = size();
		for (int i = 0; i < size; i++) {
			StockDay stockDay = (StockDay) get(i);
			if (stockDay.getDistributor().getOid().equals(distributorId)
					&& stockDay.getReportDate().equalsByDay(reportDate)) {
				return stockDay;
			}
		}
		return null;
	}

	public boolean isAnyStockDay(OID distributorId) throws AuErrorException {
		int size = size();
		for (int i = 0; i < size; i++) {
			StockDay stockDay = (StockDay) get(i);
			if (stockDay.getDistributor().getOid().equals(distributorId)) {
				return true;
			}
		}
		return false;
	}

	public boolean isAnyStockDay() throws AuErrorException {
		return size() > 0;
	}

	/**
	 * Renders the interval as two dd.MM.yyyy dates joined by " - "; it needs an interval with both
	 * dates set.
	 */
	public static final ObjectAccessor Interval_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			StockDayList stockDayList = (StockDayList) bo;
			return stockDayList.getInterval().getStartDate().format(
					"dd.MM.yyyy")
					+ " - "
					+ stockDayList.getInterval().getFinishDate().format(
							"dd.MM.yyyy");
		}
	};

	public static final ObjectAccessor RefreshDatetime_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((StockDayList) bo).getRefreshDatetime().format(
					"dd.MM.yyyy HH:mm");
		}
	};
}
