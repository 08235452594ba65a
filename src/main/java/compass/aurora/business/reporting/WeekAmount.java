/*
 * Represents one week's figures inside a period: a money amount, a numeric count, the year and an
 * agregate flag. Each setter fires a change event, so edits made through setters are announced,
 * including those the constructors make. Equality compares period, week, count and amount, and
 * ignores year and the flag. writeExternal and readExternal move the fields in one fixed order
 * that both must share.
 */
package compass.aurora.business.reporting;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuMoney;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class WeekAmount
    extends SingleBusinessObject {
  private int weekNumber;
  private int periodNumber;
  private AuMoney amount = new AuMoney(0.0);
  private AuDouble count = new AuDouble(0.0);
  /**
   * setCount clears this flag whenever the count actually changes; otherwise only setAgregate
   * changes it.
   */
  private boolean agregate;
  private int year;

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

  public WeekAmount(int year, int periodNumber, int weekNumber, double count) {
    // The amount starts at zero here. The count and year are assigned directly, so unlike the
    // setters they fire no change event.
    this(periodNumber, weekNumber, 0.0);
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

  public void setPeriodNumber(int period) {
    this.periodNumber = period;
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
    return count;
  }

  public void setCount(AuDouble count) {
    // Setting an equal count does nothing, so the agregate flag survives a repeat of the same
    // value.
    if (this.count == null || !this.count.equals(count)) {
      this.count = count;
      agregate=false;
      fireBOChanged();
    }
  }

  public String getCode() {
    // Example: period 2, week 3 gives P2W3.
    return "P" + periodNumber + "W" + weekNumber;
  }

  public void setCount(double count) {
    setCount(new AuDouble(count));
    fireBOChanged();
  }

  public WeekAmount clone() {
    // The copy takes year, period, week and count through the four-argument constructor, and a new
    // AuMoney built from this amount. The agregate flag is not copied, so the clone starts with it
    // false.
    WeekAmount  newWeekAmount = new WeekAmount(year, periodNumber, weekNumber, count.doubleValue());
    newWeekAmount.setAmount(new AuMoney(amount));
    return newWeekAmount;
  }

  public boolean equals(Object obj) {
    // Because class names are compared, only objects of exactly this class are compared field by
    // field. Any other object falls back to the inherited equals.
    if (getClass().getName().equals(obj.getClass().getName())) {
      WeekAmount wa = (WeekAmount)obj;
      return wa.periodNumber == periodNumber &&
          wa.weekNumber == weekNumber &&
          (count == null ? wa.count == null : count.equals(wa.count)) &&
          (amount == null ? wa.amount == null : amount.equals(wa.amount));
    }
    return super.equals(obj);
  }

  public int hashCode() {
    // The hash uses only the period and week, both of which equals compares. Example: period 2,
    // week 3 gives 3 * 4 = 12.
    return (periodNumber+1)*(weekNumber+1);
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
    return "WeekAmount[year: " + year + ", period: " + periodNumber +
        ", week: " + weekNumber + ", amount: " + amount + ", count: " + count +
        ", agregate: " + agregate + "]";
  }

  public void writeExternal(ObjectOutput out) throws IOException {
    // readExternal must read the same fields in this same order: period, week, year, amount,
    // count, then the flag.
    out.writeInt(periodNumber);
    out.writeInt(weekNumber);
    out.writeInt(year);
    amount.writeExternal(out);
    count.writeExternal(out);
    out.writeBoolean(agregate);
  }

  public void readExternal(ObjectInput in) throws IOException,
      ClassNotFoundException {
    periodNumber = in.readInt();
    weekNumber = in.readInt();
    year = in.readInt();
    // Reads into the existing amount and count objects rather than creating new ones, which relies
    // on those fields holding objects when this is called.
    amount.readExternal(in);
    count.readExternal(in);
    agregate = in.readBoolean();
  }
}
