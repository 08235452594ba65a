/*
 * Holds one address row of a stock day with at most one consignment report and one SOCRAT report.
 * The line takes its OID from its address, so a StockDay can find it by address id. The
 * no-argument constructor gives an address-less line with OID 0.
 */
package ceab.aurora.business.stock;

import ceab.aurora.business.Address;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;

public class StockDayLine extends SingleBusinessObject {

	/**
	 * Report type codes that are matched against the type column of the server rows when reports
	 * are attached to a line.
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

	public StockDayLine(Address address, StockReport stockReport,
			SocratReport socratReport) {
		this(address, stockReport);
		setSocratReport(socratReport);
	}

	public Address getAddress() {
		return address;
	}

	public void setAddress(Address address) {
		this.address = address;
	}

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
	 * Reads the address type, so the line needs an address: it returns 0 when the type is 0 and 1
	 * for any other type.
	 */
	public int hasSoldTo() {
		return (getAddress().getType() == 0 ? 0 : 1);
	}

	public static final ObjectAccessor HasSoldTo_OA = new ObjectAccessor() {
		public Object getValue(Object bo) throws Exception {
			return Integer.valueOf(((StockDayLine) bo).hasSoldTo());
		}
	};
}
