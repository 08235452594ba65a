/*
 * Collects the StockDayLine rows of one distributor for one report date and works out from their
 * reports whether the day is unopened, opened or closed. Lines enter through addBO, which adds a
 * line only when getBO finds nothing under its oid, and getStockDayLine then finds a line by that
 * oid. getDayStatus and the two viewability checks walk every line and read its consignment
 * StockReport and its SocratReport. isOpened and isUnOpened compare getDayStatus with the status
 * constants, and the static ObjectAccessor fields read values from a StockDay passed as an Object.
 */
package compass.aurora.business.stock;

import compass.aurora.business.Distributor;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;

public class StockDay extends BusinessObjectList {

	/**
	 * Values returned by getDayStatus.
	 */
	public final static int UNOPENED = 0;
	public final static int OPENED = 1;
	public final static int CLOSED = 2;

	AuDate reportDate;

	private Distributor distributor = null;
	
	private AuDate lastReportDate = null;

	public StockDay() {
	}

	public StockDay(String reportDate) {
		this(new AuDate(reportDate));
	}

	public StockDay(AuDate reportDate) {
		setReportDate(reportDate);
	}

	/**
	 * Returns 0 as soon as one line's hasSoldTo is 0, otherwise 1; a day with no lines gives 1.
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
			return ((StockDay) bo).hasSoldTo();
		}
	};

	public static final ObjectAccessor ReportDate_OA = new ObjectAccessor() {
		public Object getValue(Object bo) throws Exception {
			return ((StockDay) bo).getReportDate();
		}
	};

	public static final ObjectAccessor DistributorSapCode_OA = new ObjectAccessor() {
		public Object getValue(Object bo) throws Exception {
			// Needs setDistributor to have been called, since the distributor field starts as
			// null.
			return ((StockDay) bo).getDistributor().getSapCode();
		}
	};

	public void setDistributor(Distributor distributor) {
		this.distributor = distributor;
	}
	

	/**
	 * True only when every line has a consignment report and none of them is editable; a missing
	 * report on any line gives false, and a day with no lines gives true.
	 */
	public boolean isAggregateConsignReportViewable() {
		for (int i = 0; i < size(); i++) {
			StockReport report = ((StockDayLine) getBO(i))
					.getStockReport();
			if (report == null || report.isEditable())
				return false;
		}
		return true;
	}

	/**
	 * Same rule as the consignment check, applied to each line's SocratReport.
	 */
	public boolean isAggregateSocratReportViewable() {
		for (int i = 0; i < size(); i++) {
			SocratReport report = ((StockDayLine) getBO(i))
					.getSocratReport();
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
	 * An editable consignment or Socrat report on any line returns OPENED at once; otherwise the
	 * loop counts the lines that carry each kind of report.
	 */
	public int getDayStatus() {
		int stockCount = 0;
		int socratCount = 0;
		for (int i = 0; i < size(); i++) {
			StockDayLine line = (StockDayLine) getBO(i);
			
			if ( line.getStockReport() != null && line.getStockReport().isEditable() )
				return StockDay.OPENED;
			else if ( line.getStockReport() != null )
					stockCount ++;
			
			if ( line.getSocratReport() != null && line.getSocratReport().isEditable() )
				return StockDay.OPENED;
			else if ( line.getSocratReport() != null )
				socratCount ++;
		}

		// Example with 3 lines: 2 consignment and 0 Socrat reports gives OPENED; 3 and 3 gives
		// CLOSED; 0 consignment and 2 Socrat reports fails both tests and gives UNOPENED. A day
		// with no lines fails this test and then, since 0 equals size(), gives CLOSED.
		if ( stockCount > 0 && stockCount <= size() && socratCount < size() )
			return StockDay.OPENED;
		if ( stockCount == size() && socratCount == size() )
			return StockDay.CLOSED;
		
		return StockDay.UNOPENED;
	}
	
	public boolean isOpened() {
		return getDayStatus() == StockDay.OPENED;
	}
	
	public boolean isUnOpened() {
		return getDayStatus() == StockDay.UNOPENED;
	}

	/**
	 * Linear search comparing each line's oid with the given one; returns null when none matches.
	 */
	public StockDayLine getStockDayLine(OID addressId) {
		for (int i = 0; i < size(); i++)
			if (getBO(i).getOid().equals(addressId))
				return (StockDayLine)getBO(i);
		
		return null;		
	}
	
	/**
	 * Adds the line only when getBO finds nothing under its oid; otherwise returns false and
	 * leaves the day unchanged.
	 */
	@Override
	public boolean addBO(BusinessObject bo) {
		if ( getBO(bo.getOid()) == null )
			return super.addBO(bo);
		else
			return false;
	}
}
