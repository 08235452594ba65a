/*
 * A dated amount for one day of a week. The amount reads back as 0.0 while unset. The day-of-week
 * number maps to a Russian two-letter abbreviation, and the date is formatted as day.month for
 * display.
 */
package ceab.aurora.business.reporting;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuDouble;

public class DayAmount extends SingleBusinessObject {
	
	private AuDate amountDate;
	private AuDouble amount;
	private int dayOfWeek;

	public DayAmount(){
	}
	
	public DayAmount(OID oid){
		super(oid);
	}
	
	public AuDouble getAmount() {
		// A null amount yields a new 0.0 each call rather than storing one.
		return amount==null ? new AuDouble(0.0) : amount;
	}

	public void setAmount(AuDouble amount) {
		this.amount = amount;
	}

	public void setAmount(String amount) {
		// The String overload parses through AuDouble's String constructor.
		this.amount = new AuDouble(amount);
	}

	public String getDayOfWeekName(){
		// Both 0 and 7 map to Sunday ("вс"), so either numbering convention works; values outside
		// 0 to 7 give an empty string.
		switch(dayOfWeek){
	    case 0:
	    	return "вс";
	    case 1:
	    	return "пн";
	    case 2:
	    	return "вт";
	    case 3:
	    	return "ср";
	    case 4:
	    	return "чт";
	    case 5:
	    	return "пт";
	    case 6:
	    	return "сб";
	    case 7:
	    	return "вс";
	    default:
	    	return "";
		}
	}

	public String getDay() {
		// amountDate must be set first. Day 5 of month 3 gives "5.3", with no zero padding and no
		// year.
		return amountDate.getDay() + "." + amountDate.getMonth();
	}

	public AuDate getAmountDate() {
		return amountDate;
	}

	public void setAmountDate(AuDate amountDate) {
		this.amountDate = amountDate;
	}

	public int getDayOfWeek() {
		return dayOfWeek;
	}

	public void setDayOfWeek(int dayOfWeek) {
		this.dayOfWeek = dayOfWeek;
	}

	public String toString() {
		// Uses getAmount, so an unset amount prints as 0.0 rather than null.
		return "DayAmount[date: " + getAmountDate() + ", amount:" + getAmount() + "]"; 
	}

}
