/*
 * Holds the figures for one week of a customer report. The week is identified by year, period and
 * week-of-period, and the report is scoped by distributor, address and product oids. The weekly
 * total lives in a WeekAmount. getWeekAmountValue and setWeekAmountValue let callers read and
 * write its count without handling a null WeekAmount. byDayAmount defaults to true and is stored
 * for callers to read.
 */
package ceab.aurora.business.reporting;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDouble;

public class CustomerEventWeekList extends BusinessObjectList {

	private int year;
	private int period;
	private int weekOfPeriod;
	private OID distributorId;
	private OID addressId;
	private OID productId;

	private boolean byDayAmount = true;
	
	private WeekAmount weekAmount;
	
	public CustomerEventWeekList(){}
	
	public CustomerEventWeekList(OID oid){
		super(oid);
	}

	/**
	 * Year is not part of the code, e.g. period 3 and week 2 give "P3W2" in any year.
	 */
	public String getWeekCode() {
		return "P" + period + "W" + weekOfPeriod;
	}

	public int getPeriod() {
		return period;
	}

	public void setPeriod(int period) {
		this.period = period;
	}

	public int getWeekOfPeriod() {
		return weekOfPeriod;
	}

	public void setWeekOfPeriod(int weekOfPeriod) {
		this.weekOfPeriod = weekOfPeriod;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public boolean isByDayAmount() {
		return byDayAmount;
	}

	/**
	 * The parameter named calculated is what gets stored in byDayAmount.
	 */
	public void setByDayAmount(boolean calculated) {
		this.byDayAmount = calculated;
	}


	public WeekAmount getWeekAmount() {
		return weekAmount;
	}

	public void setWeekAmount(WeekAmount weekAmount) {
		this.weekAmount = weekAmount;
	}

	public OID getAddressId() {
		return addressId;
	}

	public void setAddressId(OID addressId) {
		this.addressId = addressId;
	}

	public OID getDistributorId() {
		return distributorId;
	}

	public void setDistributorId(OID distributorId) {
		this.distributorId = distributorId;
	}

	public OID getProductId() {
		return productId;
	}

	public void setProductId(OID productId) {
		this.productId = productId;
	}
	
	public AuDouble getWeekAmountValue() {
		// With no WeekAmount, this returns a fresh 0.0 without creating one, so the field stays
		// null.
		return weekAmount==null ? new AuDouble(0.0) : weekAmount.getCount();
	}
	
	/**
	 * Creates a WeekAmount on first write. Later writes change the existing object in place, so a
	 * reference obtained through getWeekAmount sees the new count.
	 */
	public void setWeekAmountValue(AuDouble value) {
		if(weekAmount==null){
			weekAmount = new WeekAmount();
		}
		weekAmount.setCount(value);
	}
}
