/*
 * Holds the weekly money amounts of one product group for one distributor as a list of WeekAmount
 * elements. Week number acts as the key: addWeekAmount updates an existing week instead of adding
 * a second entry, and the lookup methods scan the list in order and stop at the first match. The
 * first-to-fifth week accessors map onto weeks 1 to 5 and fire a change on this object after each
 * write. getTotalAmount sums every element whatever its week number.
 */
package compass.aurora.business.reporting;

import compass.aurora.business.ProductGroup;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuMoney;

public class PushEvent extends BusinessObjectList {
  private ProductGroup group;
  private OID distributorId;

  public PushEvent(int oid) {
    this(new OID(oid));
  }

  public PushEvent(OID oid) {
    super(oid);
  }

  public OID getDistributorId() {
    return distributorId;
  }

  public void setDistributorId(OID distributorId) {
    this.distributorId = distributorId;
  }

  public void setDistributorId(int distributorId) {
    setDistributorId(new OID(distributorId));
  }

  public ProductGroup getGroup() {
    return group;
  }

  /**
   * Requires setGroup to have been called first; with no group set, this and getGroupOrderNum
   * throw NullPointerException.
   */
  public String getGroupName() {
    return getGroup().getName();
  }

  public int getGroupOrderNum() {
    return getGroup().getOrderNum();
  }

  public void setGroup(ProductGroup group) {
    this.group = group;
  }

  public void setGroup(OID oid, String name, int orderNum) {
    setGroup(new ProductGroup(oid, name, orderNum));
  }

  public void setGroup(int oid, String name, int order) {
    setGroup(new OID(oid), name, order);
  }

  /**
   * Only WeekAmount elements are admitted, and the casts in the lookup loops below rely on that
   * element type. Any other type raises a RuntimeException instead of being added.
   */
  public boolean addBO(BusinessObject obj) {
    if (obj instanceof WeekAmount)
      return super.addBO(obj);
    else
      throw new RuntimeException("Wrong type of business object. " +
                                 "Must be PushEvent.WeekAmount");
  }

  /**
   * Add new week amount definition to the collection, or update the
   * amount if the week is already present
   */
  public void addWeekAmount(int week, AuMoney amount) {
    if (isWeekAmount(week)) {
      updateWeekAmount(week, amount);
    } else {
      // New entries get period number 0, because the lookups in this class match on week number
      // alone.
      WeekAmount weekAmount = new WeekAmount(0, week, amount);
      addWeekAmount(weekAmount);
    }
  }

  public void addWeekAmount(int week, double amount) {
    addWeekAmount(week, new AuMoney(amount));
  }

  /**
   * Add given week amount to the collection
   *
   */
  public void addWeekAmount(WeekAmount weekAmount) {
    addBO(weekAmount);
  }

  /**
   * Update amount for given week number
   *
   */
  public boolean updateWeekAmount(int weekNo, AuMoney amount) {
    // Only the first element with this week number is changed. A false result means no element
    // matched, and nothing is added in that case.
    for (Object o : this) {
      if (((WeekAmount) o).getWeekNumber() == weekNo) {
        ((WeekAmount) o).setAmount(amount);
        return true;
      }
    }
    return false;
  }

  /**
   * Get week amount for given week number. Return zero amount if given week
   * number does not exist in the collection
   *
   */
  public AuMoney getWeekAmount(int weekNo) {
    for (Object o : this) {
      if (((WeekAmount) o).getWeekNumber() == weekNo) {
        return ((WeekAmount) o).getAmount();
      }
    }
    // A new zero is built on each call and is not stored, so changing the returned value does not
    // alter the list.
    return new AuMoney(0.0);
  }

  public boolean isWeekAmount(int week) {
    for (Object o : this) {
      if (((WeekAmount) o).getWeekNumber() == week) {
        return true;
      }
    }
    return false;
  }

  public AuMoney getFirstWeekAmount() {
    return getWeekAmount(1);
  }

  public void setFirstWeekAmount(AuMoney amount) {
    addWeekAmount(1, amount);
    // The change event on this object follows the insert or update, so listeners see the new
    // amount when it fires.
    fireBOChanged();
  }

  public AuMoney getSecondWeekAmount() {
    return getWeekAmount(2);
  }

  public void setSecondWeekAmount(AuMoney amount) {
    addWeekAmount(2, amount);
    fireBOChanged();
  }

  public AuMoney getThirdWeekAmount() {
    return getWeekAmount(3);
  }


  public void setThirdWeekAmount(AuMoney amount) {
    addWeekAmount(3, amount);
    fireBOChanged();
  }

  public AuMoney getFourthWeekAmount() {
    return getWeekAmount(4);
  }

  public void setFourthWeekAmount(AuMoney amount) {
    addWeekAmount(4, amount);
    fireBOChanged();
  }

  public AuMoney getFifthWeekAmount() {
    return getWeekAmount(5);
  }

  public void setFifthWeekAmount(AuMoney amount) {
    addWeekAmount(5, amount);
    fireBOChanged();
  }

  /**
   * Sums every element, including weeks outside 1 to 5, as doubles. For example, entries of 100.0
   * and 250.5 give 350.5, and an empty list gives 0.
   */
  public AuMoney getTotalAmount() {
    double amount = 0;
    for (int i = 0; i < size(); i++) {
      amount += ((WeekAmount) getBO(i)).getAmount().doubleValue();
    }
    return new AuMoney(amount);
  }
}
