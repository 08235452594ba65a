/*
 * Holds one week's figures, a money amount, a count and an aggregate flag, identified by period
 * and week number plus a year. Setters notify listeners through fireBOChanged. setCount stores and
 * notifies only when the value changes, and a change also clears the aggregate flag. equals
 * matches on period, week, count and amount, while hashCode uses period and week. writeExternal
 * and readExternal stream the fields in one fixed order that both must share.
 */
package ceab.aurora.business.reporting;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuMoney;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class WeekAmount extends SingleBusinessObject {
	private int periodNumber;
	private int weekNumber;
	private int year;
	private AuMoney amount = new AuMoney(0.0);
	private AuDouble count = new AuDouble(0.0);
	private boolean agregate;

	/**
	 * All fields keep their defaults: zero numbers, a zero amount and count, and the flag false.
	 */
	public WeekAmount() {
	}
	
	public WeekAmount(int periodNumber, int weekNumber, AuMoney amount) {
		this();
		setPeriodNumber(periodNumber);
		setWeekNumber(weekNumber);
		setAmount(amount);
	}
	
	public WeekAmount(int periodNumber, int weekNumber, double amount) {
		this(periodNumber, weekNumber, new AuMoney(amount));
	}

	/**
	 * The amount is zero here. Count and year are assigned directly, so neither fires a
	 * notification.
	 */
	public WeekAmount(int year, int periodNumber, int weekNumber, double count) {
		this(periodNumber, weekNumber, 0.0d);
		this.count = new AuDouble(count);
		this.year = year;
	}
	
	public int getWeekNumber() {
		return weekNumber;
	}
	public void setWeekNumber(int weekNumber) {
		this.weekNumber = weekNumber;
		fireBOChanged();
	}
	public int getPeriodNumber() {
		return periodNumber;
	}
	public void setPeriodNumber(int periodNumber) {
		this.periodNumber = periodNumber;
		fireBOChanged();
	}

	public AuMoney getAmount() {
		return amount;
	}

	public void setAmount(AuMoney amount) {
		this.amount = amount;
		fireBOChanged();
	}

	public void setAmount(double amount) {
		setAmount(new AuMoney(amount));
		fireBOChanged();
	}	
	public AuDouble getCount() {
		return this.count;
	}
	
	/**
	 * An equal count leaves the entry untouched, with no notification and the aggregate flag kept.
	 */
	public void setCount(AuDouble count) {
		if (this.count == null || !this.count.equals(count)) {
			this.count = count;
			this.agregate = false;
			fireBOChanged();
		}
	}
	
	/**
	 * Period 3, week 2 gives "P3W2".
	 */
	public String getCode() {
		return "P" + this.periodNumber + "W" + this.weekNumber;
		}
	
	public void setCount(double count) {
		this.setCount(new AuDouble(count));
		fireBOChanged();
	}
	
	/**
	 * Copies year, period, week, count and a new AuMoney built from the amount. The aggregate flag
	 * is not copied, so the clone starts with it false.
	 */
	public WeekAmount clone(){
		WeekAmount clone = new WeekAmount(this.year, this.periodNumber
										, this.weekNumber, this.count.doubleValue());
		clone.setAmount(new AuMoney(this.amount));
		return clone;
	}
	public boolean equals(Object obj) {
		// Objects of another class fall back to the superclass equals. Year and the aggregate flag
		// are not compared.
		if (this.getClass().getName().equals(obj.getClass().getName())) {
			WeekAmount wa = (WeekAmount) obj;
			return wa.periodNumber == this.periodNumber && 
				   wa.weekNumber == this.weekNumber && 
				   (this.count == null ? wa.count == null : this.count.equals( wa.count)) && 
				   (this.amount == null? wa.amount == null : this.amount.equals(wa.amount));				
		}
		
		return super.equals(obj);
	}
	
	/**
	 * Uses only period and week, which equals compares. Example: period 3, week 2 gives 4 * 3 = 12.
	 */
	public int hashCode()  {
		return (this.periodNumber + 1) * (this.weekNumber + 1);
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
		fireBOChanged();
	}

	public boolean isAgregate() {
		return agregate;
	}

	public void setAgregate(boolean agregate) {
		this.agregate = agregate;
		fireBOChanged();
	}

	public String toString() {
		return "WeekAmount[" +
		"year: " + this.year + ", " +
		"period: " + this.periodNumber + ", " +
		"week: " + this.weekNumber + ", " +
		"amount: " + this.amount + ", " +
		"count: " + this.count+ ", " +
		"agregate: " + this.agregate + "]";
	}
	
	/**
	 * Writes period, week, year, amount, count and then the flag. readExternal reads them back in
	 * that order.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeInt(this.periodNumber);
		out.writeInt(this.weekNumber);
		out.writeInt(this.year);
		this.amount.writeExternal(out);
		this.count.writeExternal(out);
		out.writeBoolean(this.agregate);
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		this.periodNumber = in.readInt();
		this.weekNumber = in.readInt();
		this.year = in.readInt();
		// Fills the amount and count objects already held rather than creating new ones.
		this.amount.readExternal(in);
		this.count.readExternal(in);
		this.agregate = in.readBoolean();
	}    


		
}
