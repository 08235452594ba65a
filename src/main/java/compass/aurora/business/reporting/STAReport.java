/*
 * Holds one sales-tracking report for a distributor and period: a sales plan, the shipment so far,
 * the forecasted remaining shipment and the editor's name. The money fields start at zero. The
 * derived figures are recomputed from the current values on each call rather than stored. The
 * total, the remaining target and both plan-coverage percentages build on getTotal. The currency
 * code is read through the distributor, so a distributor must be set before it is requested.
 */
package compass.aurora.business.reporting;

import compass.aurora.business.Distributor;
import compass.aurora.business.Period;

import core.aurora.business.Currency;
import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuPercent;

public class STAReport
    extends SingleBusinessObject {
  private Distributor distributor;
  private Period period;
  private AuMoney salesPlan = new AuMoney(0.0);
  private AuMoney actualShipment = new AuMoney(0.0);
  private AuMoney forecastedShipment = new AuMoney(0.0);
  private String editor = "";


  public STAReport(int oid) {
    this(new OID(oid));
  }

  public STAReport(OID oid) {
    super(oid);
  }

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

  public void setDistributor(int oid, String sapCode, String name,
                             Currency currency) {
    setDistributor(new Distributor(oid, sapCode, name));
    // The currency is stored on the new distributor object, which is where getCurrencySAPCode
    // later reads it.
    distributor.setCurrency(currency);
  }

  public AuMoney getSalesPlan() {
    return salesPlan;
  }

  public void setSalesPlan(AuMoney plan) {
    salesPlan = plan;
  }

  public void setSalesPlan(double plan) {
    setSalesPlan(new AuMoney(plan));
  }

  public AuMoney getActualShipment() {
    return actualShipment;
  }

  public void setActualShipment(AuMoney shipment) {
    actualShipment = shipment;
  }

  public void setActualShipment(double shipment) {
    setActualShipment(new AuMoney(shipment));
  }

  public AuMoney getForecastedShipment() {
    return forecastedShipment;
  }

  public void setForecastedShipment(AuMoney shipment) {
    forecastedShipment = shipment;
  }

  public void setForecastedShipment(double shipment) {
    setForecastedShipment(new AuMoney(shipment));
  }

  public Period getPeriod() {
    return period;
  }

  public String getPeriodName() {
    // The period must be set first; the result reads as name (start-finish).
    return getPeriod().toString() + " (" +
        getPeriod().getStartDate().toString() + "-" +
        getPeriod().getFinishDate().toString() + ")";
  }

  public void setPeriod(Period period) {
    this.period = period;
  }

  public AuPercent getDaysPassed() {
    AuDate today = AuDate.getCurrentDate("dd.MM.yyyy");
    // This uses the same inclusive-length formula as the push event list. With integer division, a
    // period from the 1st to the 30th, 10 days in by today's system date, gives 33.
    int length = getPeriod().getFinishDate().minusDate(getPeriod().getStartDate()) + 1;
    double percent = 100 * today.minusDate(getPeriod().getStartDate()) / length;
    return new AuPercent(percent);
  }

  public String getDaysPassedAsString() {
    return getDaysPassed().toString() + "%";
  }

  /**
   * Calculate total shipment for the period as a
   * sum of actualShipment and forecastedShipment
   */
  public AuMoney getTotal() {
    return new AuMoney(getActualShipment().doubleValue() +
                       getForecastedShipment().doubleValue());
  }

  /**
   * Calculate target for the period as salesPlan reduced with
   * calculated total shipment
   */
  public AuMoney getCurrentTarget() {
    // Example: a plan of 1000, an actual of 400 and a forecast of 250 give a total of 650 and a
    // target of 350. When the total exceeds the plan, the target is negative.
    return new AuMoney(getSalesPlan().doubleValue() - getTotal().doubleValue());
  }

  public AuPercent getActualShipment2SalesPlan() {
    // A zero plan would divide by zero, so 100% is reported in that case. Otherwise an actual of
    // 400 against a plan of 1000 gives 40%.
    AuPercent result = new AuPercent(100.0);
    if (getSalesPlan().doubleValue() != 0) {
      result = new AuPercent(100 * getActualShipment().doubleValue() /
                             getSalesPlan().doubleValue());
    }
    return result;
  }

  public AuPercent getTotal2SalesPlan() {
    // The same zero-plan rule applies; with the figures above, the total of 650 gives 65%.
    AuPercent result = new AuPercent(100.0);
    if (getSalesPlan().doubleValue() != 0) {
      result = new AuPercent(100 * getTotal().doubleValue() /
                             getSalesPlan().doubleValue());
    }
    return result;
  }


  public String getEditor() {
    return editor;
  }

  public void setEditor(String editor) {
    this.editor = editor;
  }

  public String getCurrencySAPCode() {
    // Reads the distributor field directly, so it throws NullPointerException if no distributor
    // has been set.
    return distributor.getCurrencySapCode();
  }
}
