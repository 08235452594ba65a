/*
 * Holds one report comparing a distributor's sales plan for a period with its actual and
 * forecasted shipments. The money fields start at zero and the editor at an empty string.
 * Distributor and period start null, so the getters that delegate to them need both set first.
 * Total, remaining target and the plan percentages are recomputed from the stored amounts on every
 * call.
 */
package ceab.aurora.business.reporting;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.Period;

import core.aurora.business.Currency;
import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuPercent;

public class STAReport extends SingleBusinessObject {
	private Distributor distributor;
	private Period period;
	private AuMoney salesPlan = new AuMoney(0.0);
	private AuMoney actualShipment = new AuMoney(0.0);
	private AuMoney forecastedShipment = new AuMoney(0.0);
	private String editor = "";
	
	
	public STAReport(OID id) {
		super(id);
	}
	
	public STAReport(int id) {
		super(new OID(Integer.valueOf(id)));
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

	/**
	 * Builds a new Distributor and then sets the currency on it, which is where getCurrencySAPCode
	 * reads it from.
	 */
	public void setDistributor(int id, String sapCode, String name, Currency currency) {
		setDistributor(new Distributor(id, sapCode, name));
		distributor.setCurrency(currency);
	}
	
	public AuMoney getSalesPlan() {
		return salesPlan;
	}

	public void setSalesPlan(AuMoney salesPlan) {
		this.salesPlan = salesPlan;
	}

	public void setSalesPlan(double salesPlan) {
		setSalesPlan(new AuMoney(salesPlan));
	}

	public AuMoney getActualShipment() {
		return actualShipment;
	}

	public void setActualShipment(AuMoney actualShipment) {
		this.actualShipment = actualShipment;
	}

	public void setActualShipment(double actualShipment) {
		setActualShipment(new AuMoney(actualShipment));
	}
	
	public AuMoney getForecastedShipment() {
		return forecastedShipment;
	}

	public void setForecastedShipment(AuMoney forecastedShipment) {
		this.forecastedShipment = forecastedShipment;
	}

	
	public void setForecastedShipment(double forecastedShipment) {
		setForecastedShipment(new AuMoney(forecastedShipment));
	}

	
	public Period getPeriod() {
		return period;
	}

	public String getPeriodName() {
		return getPeriod().toString() + " (" + getPeriod().getStartDate().toString() + "-" + getPeriod().getFinishDate().toString() + ")";
	}

	public void setPeriod(Period period) {
		this.period = period;
	}
	
	/**
	 * Uses the same arithmetic as the list's version: start and finish 30 days apart give a length
	 * of 31, and 15 days after the start gives 1500 / 31 = 48 in int. After the finish date the
	 * value passes 100.
	 */
	public AuPercent getDaysPassed() {
		AuDate today = AuDate.getCurrentDate("dd.MM.yyyy");
		int length = getPeriod().getFinishDate().minusDate(getPeriod().getStartDate()) + 1;
		double percent = 100 * today.minusDate(getPeriod().getStartDate()) / length;
		return new AuPercent(percent);
	}
	
	public String getDaysPassedAsString() {
		return getDaysPassed().toString() + "%";
	}
	
	public AuMoney getTotal() {
		// Total is actual plus forecasted shipment.
		return new AuMoney(getActualShipment().doubleValue() + getForecastedShipment().doubleValue());
	}

	/**
	 * Becomes negative once the total exceeds the plan: a plan of 1000 with 600 actual and 500
	 * forecast gives -100.
	 */
	public AuMoney getCurrentTarget() {
		return new AuMoney(getSalesPlan().doubleValue() - getTotal().doubleValue());
	}
	
	/**
	 * A zero plan reports 100% instead of dividing by zero. Otherwise a plan of 800 with 200
	 * actual gives 25%.
	 */
	public AuPercent getActualShipment2SalesPlan() {
		AuPercent percent = new AuPercent(100.0);
		if (getSalesPlan().doubleValue() != 0.0)
			percent = new AuPercent(100.0 * getActualShipment().doubleValue() / getSalesPlan().doubleValue());
		return percent;
	}
	
	/**
	 * Has the same zero-plan rule. A plan of 1000 with a total of 1100 gives 110%.
	 */
	public AuPercent getTotal2SalesPlan() {
		AuPercent percent = new AuPercent(100.0);
		if (getSalesPlan().doubleValue() != 0.0)
			percent = new AuPercent(100.0 * getTotal().doubleValue() / getSalesPlan().doubleValue());
		return percent;
	}
	
	public String getEditor() {
		return editor;
	}
	
	public void setEditor(String editor) {
		this.editor = editor;
	}
	
	/**
	 * Reads the field directly, so it throws NullPointerException if no distributor is set.
	 */
	public String getCurrencySAPCode() {
		return distributor.getCurrencySapCode();
	}
}
