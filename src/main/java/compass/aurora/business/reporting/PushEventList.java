/*
 * Collects PushEvent elements for one distributor, period and currency, together with the
 * creator's name. Week amounts are routed to a group's PushEvent by looking the element up with
 * the group's OID. The period helpers compute the current week from the period's own current date,
 * but compute the share of the period already passed from today's system date. Listeners
 * registered on the list are also attached to every element present at that moment.
 */
package compass.aurora.business.reporting;

import compass.aurora.business.Distributor;
import compass.aurora.business.Period;

import core.aurora.business.BOListener;
import core.aurora.business.BusinessObjectList;
import core.aurora.business.Currency;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuPercent;

public class PushEventList extends BusinessObjectList {
  private Distributor distributor;
  private Period period;
  private Currency currency;
  private String creatorName = "";

  public Distributor getDistributor() {
    return distributor;
  }

  public String getDistributorSapCode() {
    return getDistributor().getSapCode();
  }

  public String getDistributorCode() {
    return getDistributor().getDistributorCode();
  }

  public String getDistributorName() {
    return getDistributor().getName();
  }

  public void setDistributor(Distributor distributor) {
    this.distributor = distributor;
  }

  public void setDistributor(int oid, String sapCode, String name) {
    setDistributor(new Distributor(oid, sapCode, name));
  }

  public Period getPeriod() {
    return period;
  }

  /**
   * Produces the period's text followed by its start and finish dates in parentheses, as name
   * (start-finish). The period must be set first.
   */
  public String getPeriodName() {
    return getPeriod().toString() + " (" +
        getPeriod().getStartDate().toString() + "-" +
        getPeriod().getFinishDate().toString() + ")";
  }

  public void setPeriod(Period period) {
    this.period = period;
  }

  public int getCurrentWeek() {
    int diff = getPeriod().getCurrentDate().minusDate(getPeriod().getStartDate());
    // Rounds days up to whole weeks: 0 days gives 0, 7 gives 1 and 8 gives 2.
    return (diff/7 + (diff%7 > 0?1:0));
  }

  public AuPercent getDaysPassed() {
    AuDate today = AuDate.getCurrentDate("dd.MM.yyyy");
    // The +1 counts both the start and the finish day, so a period from the 1st to the 30th has a
    // length of 30.
    int length = getPeriod().getFinishDate().minusDate(getPeriod().getStartDate()) + 1;
    // The division is done on ints, so the percentage is truncated before it becomes a double. For
    // example, 10 days into that 30-day period gives 100*10/30 = 33.
    double percent = 100 * today.minusDate(getPeriod().getStartDate()) / length;
    return new AuPercent(percent);
  }

  public String getDaysPassedAsString() {
    return getDaysPassed().toString() + "%";
  }


  public Currency getCurrency() {
    return currency;
  }

  public String getCurrencySapCode() {
    return getCurrency().getSapCode();
  }

  public void setCurrency(Currency currency) {
    this.currency = currency;
  }

  public void setCurrency(int oid, String code, String name) {
    setCurrency(new Currency(oid, code, name));
  }


  /**
   * Add new week amount for given product group. Product group must
   * be already present in the list.
   *
   */
  public boolean addGroupWeekAmount(OID productGroup, int week, double amount) {
    // Returns false and changes nothing when no element carries this OID. The cast assumes that
    // the element found is a PushEvent.
    if (getBO(productGroup) != null) {
      ((PushEvent) getBO(productGroup)).addWeekAmount(week, amount);
      return true;
    } else
      return false;
  }


  public boolean addGroupWeekAmount(int productGroup, int week, double amount) {
    return addGroupWeekAmount(new OID(productGroup), week, amount);
  }

  public String getCreatorName() {
    return creatorName;
  }

  public void setCreatorName(String creatorName) {
    this.creatorName = creatorName;
  }

  public void addBOListener(BOListener boListener) {
    super.addBOListener(boListener);
    // Elements added after this call do not receive the listener from here.
    for (int i = 0; i < size(); i++)
      getBO(i).addBOListener(boListener);
  }

}
