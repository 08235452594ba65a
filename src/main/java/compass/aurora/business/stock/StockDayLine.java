/*
 * Holds one address row of a StockDay together with an optional consignment StockReport and an
 * optional SocratReport. The line takes its oid from its address, so StockDay.getStockDayLine can
 * find it by that oid. The no-argument constructor uses oid 0 for a row with no address.
 */
package compass.aurora.business.stock;

import compass.aurora.business.Address;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;

public class StockDayLine extends SingleBusinessObject {
	/**
	 * Matched against StockDayServer.getReportType in StockDayListServer to decide which report a
	 * row fills.
	 */
	public static final int REPORT_TYPE_CONSIGN = 0;
	public static final int REPORT_TYPE_SOCRAT = 1;

	private Address address = null;

	private StockReport stockReport = null;

	private SocratReport socratReport = null;

	public StockDayLine() {
		super(new OID(Integer.valueOf(0)));
	}

	public StockDayLine(Address address) {
		super(address.getOid());
		setAddress(address);
	}

	public StockDayLine(Address address, StockReport stockReport) {
		this(address);
		setStockReport(stockReport);
	}
	
	public StockDayLine(Address address, StockReport stockReport, SocratReport socratReport) {
		this(address,stockReport);
		setSocratReport(socratReport);		
	}

	public Address getAddress() {
		return address;
	}

	public void setAddress(Address address) {
		this.address = address;
	}

	/**
	 * Needs an address; the no-argument constructor leaves it null.
	 */
	public String getAddressSapCode() {
		return address.getSapCode();
	}

	public StockReport getStockReport() {
		return stockReport;
	}

	public void setStockReport(StockReport stockReport) {
		this.stockReport = stockReport;
	}

	public SocratReport getSocratReport() {
		return socratReport;
	}

	public void setSocratReport(SocratReport socratReport) {
		this.socratReport = socratReport;
	}

	/**
	 * Address type 0 gives 0 and any other type gives 1; like getAddressSapCode, this needs an
	 * address.
	 */
	public int hasSoldTo() {
		if (getAddress().getType() == 0)
			return 0;
		else
			return 1;
	}

	public static final ObjectAccessor HasSoldTo_OA = new ObjectAccessor() {
		public Object getValue(Object bo) throws Exception {
			return ((StockDayLine) bo).hasSoldTo();
		}
	};
}
