/*
 * Groups the stock day lines of one distributor for one report date and derives day-level flags
 * from each line's consignment report (StockReport) and SOCRAT report. The status, viewability and
 * sold-to checks walk every line on each call, so they reflect the lines as they are at that
 * moment; nothing is cached. Lines are keyed by OID, and addBO refuses a second line with an OID
 * already present. A builder can therefore look a line up with getStockDayLine, change it in place
 * and add it again without creating a duplicate.
 */
package ceab.aurora.business.stock;

import ceab.aurora.business.Distributor;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

public class StockDay extends BusinessObjectList {

	public static final int UNOPENED = 0;
	public static final int OPENED = 1;
	public static final int CLOSED = 2;

	AuDate reportDate;
	private Distributor distributor = null;
	private AuDate lastReportDate = null;

	public StockDay() {
		super();
	}

	public StockDay(String reportDate) {
		this(new AuDate(reportDate));
	}

	public StockDay(AuDate reportDate) {
		super();
		setReportDate(reportDate);
	}

	/**
	 * Returns 0 as soon as any line reports 0, and 1 otherwise, so an empty day yields 1.
	 */
	public int hasSoldTo() {
		for (int i = 0; i < size(); i++)
			if (((StockDayLine) getBO(i)).hasSoldTo() == 0)
				return 0;
		return 1;
	}

	public AuDate getReportDate() {
		return reportDate;
	}

	public void setReportDate(AuDate reportDate) {
		this.reportDate = reportDate;
	}

	public Distributor getDistributor() {
		return distributor;
	}

	public static final ObjectAccessor HasSoldTo_OA = new ObjectAccessor() {
		public Object getValue(Object bo) throws Exception {
			return Integer.valueOf(((StockDay) bo).hasSoldTo());
		}
	};

	public static final ObjectAccessor ReportDate_OA = new ObjectAccessor() {
		public Object getValue(Object bo) throws Exception {
			return ((StockDay) bo).getReportDate();
		}
	};
	
	public static final ObjectAccessor DistributorSapCode_OA = new ObjectAccessor() {
		public Object getValue(Object bo) throws Exception {
			return ((StockDay) bo).getDistributor().getSapCode();
		}
	};

	public void setDistributor(Distributor distributor) {
		this.distributor = distributor;
	}

	/**
	 * True only if every line has a stock report and none of them is editable; an empty day counts
	 * as viewable.
	 */
	public boolean isAggregateConsignReportViewable() {
		for (int i = 0; i < size(); i++) {
			StockReport report = ((StockDayLine) getBO(i)).getStockReport();
			if (report == null || report.isEditable())
				return false;
		}
		return true;
	}

	public boolean isAggregateSocratReportViewable() {
		for (int i = 0; i < size(); i++) {
			SocratReport report = ((StockDayLine) getBO(i)).getSocratReport();
			if (report == null || report.isEditable())
				return false;
		}
		return true;
	}

	public AuDate getLastReportDate() {
		return lastReportDate;
	}

	public void setLastReportDate(AuDate lastReportDate) {
		this.lastReportDate = lastReportDate;
	}

	public void setLastReportDate(String lastReportDate) {
		setLastReportDate(new AuDate(lastReportDate));
	}

	/**
	 * One editable report of either kind makes the day OPENED at once. Otherwise, with n lines:
	 * some stock reports but fewer than n SOCRAT reports gives OPENED, e.g. 3 lines with 3 stock
	 * reports and 1 SOCRAT report; n of each gives CLOSED; no stock reports gives UNOPENED. An
	 * empty day counts 0 == 0 for both kinds and is CLOSED.
	 */
	public int getDayStatus() {
		int stockCount = 0;
		int socratCount = 0;
		for (int i = 0; i < size(); i++) {
			StockDayLine line = (StockDayLine) getBO(i);
			if (line.getStockReport() != null
					&& line.getStockReport().isEditable())
				return OPENED;
			else if (line.getStockReport() != null)
				stockCount++;

			if (line.getSocratReport() != null
					&& line.getSocratReport().isEditable())
				return OPENED;
			else if (line.getSocratReport() != null)
				socratCount++;

		}
		if (stockCount > 0 && stockCount <= size() && socratCount < size())
			return OPENED;
		else if (stockCount == size() && socratCount == size())
			return CLOSED;
		else
			return UNOPENED;
	}

	public boolean isOpened() {
		return getDayStatus() == OPENED;
	}

	public boolean isUnOpened() {
		return getDayStatus() == UNOPENED;
	}

	public StockDayLine getStockDayLine(OID addressId) {
		for (int i = 0; i < size(); i++)
			if (getBO(i).getOid().equals(addressId))
				return (StockDayLine) getBO(i);
		return null;
	}

	/**
	 * A line whose OID is already present is rejected with false, and the existing line stays
	 * where it is.
	 */
	public boolean addBO(BusinessObject bo) {
		if (getBO(bo.getOid()) == null) {
			return super.addBO(bo);
		} else
			return false;
	}
}
