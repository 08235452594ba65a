/*
 * Holds one row of plan analysis data as plain fields with getters and setters, built on a
 * DataModel from a given oid. Text attributes are stored as strings, and counts and the daily
 * forecast are stored as AuInteger and AuDouble values. No setter validates or converts its value,
 * except the two status flags. These flags can also be set from a Boolean, which is turned into
 * "1" or "0" and stored through the String setter.
 */
package compass.aurora.client.newui.compass.masterdata.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuInteger;

public class MasterDataPlanAnalysisModel extends DataModel {

	private String shipTo;
	/**
	 * Holds whatever string was last passed in, or "1"/"0" when set through the Boolean overload.
	 * It is null until set.
	 */
	private String shipToStatusInCompass;
	private String customerSalesOutCalendar;
	private String repcode;
	private String repcodeStatusInCompass;
	private String unitForOrder;
	/**
	 * Every AuInteger and AuDouble field starts as null, so reading an unset quantity gives null
	 * rather than zero.
	 */
	private AuInteger safetyStock;
	private String plant;
	private String truckType;
	private String shippingCalendar;
	private String orderProcessingCalendar;
	private AuInteger orderProcessingTime;
	private AuInteger transitTime;
	/**
	 * The CS-suffixed fields are separate from safetyStock. Setting safetyStockCS leaves
	 * safetyStock unchanged, and the reverse also holds.
	 */
	private AuInteger transitStockCS;
	private AuInteger onHandStockCS;
	private AuInteger safetyStockCS;
	private AuDouble forecastByDayCS;
	private AuInteger recShipQTY;

	/**
	 * Create a new plan analysis model element
	 *
	 * @param oid The oid of the element
	 */
	public MasterDataPlanAnalysisModel(int oid) {
		// The oid is handed to the base DataModel, and no field of this class is set here.
		super(oid);
	}

	public String getShipTo() {
		return shipTo;
	}

	public void setShipTo(String shipTo) {
		this.shipTo = shipTo;
	}

	public String getShipToStatusInCompass() {
		return shipToStatusInCompass;
	}

	public void setShipToStatusInCompass(String shipToStatusInCompass) {
		this.shipToStatusInCompass = shipToStatusInCompass;
	}

	/**
	 * Maps true to "1" and false to "0" and stores the result through the String setter. A null
	 * Boolean throws NullPointerException when unboxed. A call with a bare null literal does not
	 * compile, because both overloads match it.
	 */
	public void setShipToStatusInCompass(Boolean shipToStatusInCompass) {
		setShipToStatusInCompass(shipToStatusInCompass ? "1" : "0");
	}

	public String getCustomerSalesOutCalendar() {
		return customerSalesOutCalendar;
	}

	public void setCustomerSalesOutCalendar(String customerSalesOutCalendar) {
		this.customerSalesOutCalendar = customerSalesOutCalendar;
	}

	public String getRepcode() {
		return repcode;
	}

	public void setRepcode(String repcode) {
		this.repcode = repcode;
	}

	public String getRepcodeStatusInCompass() {
		return repcodeStatusInCompass;
	}

	public void setRepcodeStatusInCompass(String repcodeStatusInCompass) {
		this.repcodeStatusInCompass = repcodeStatusInCompass;
	}

	/**
	 * Uses the same conversion as the ship-to flag: true stores "1", false stores "0", and null
	 * throws when unboxed.
	 */
	public void setRepcodeStatusInCompass(Boolean repcodeStatusInCompass) {
		setRepcodeStatusInCompass(repcodeStatusInCompass ? "1" : "0");
	}

	public String getUnitForOrder() {
		return unitForOrder;
	}

	public void setUnitForOrder(String unitForOrder) {
		this.unitForOrder = unitForOrder;
	}

	public AuInteger getSafetyStock() {
		return safetyStock;
	}

	public void setSafetyStock(AuInteger safetyStock) {
		this.safetyStock = safetyStock;
	}

	public String getPlant() {
		return plant;
	}

	public void setPlant(String plant) {
		this.plant = plant;
	}

	public String getTruckType() {
		return truckType;
	}

	public void setTruckType(String truckType) {
		this.truckType = truckType;
	}

	public String getShippingCalendar() {
		return shippingCalendar;
	}

	public void setShippingCalendar(String shippingCalendar) {
		this.shippingCalendar = shippingCalendar;
	}

	public String getOrderProcessingCalendar() {
		return orderProcessingCalendar;
	}

	public void setOrderProcessingCalendar(String orderProcessingCalendar) {
		this.orderProcessingCalendar = orderProcessingCalendar;
	}

	public AuInteger getOrderProcessingTime() {
		return orderProcessingTime;
	}

	public void setOrderProcessingTime(AuInteger orderProcessingTime) {
		this.orderProcessingTime = orderProcessingTime;
	}

	public AuInteger getTransitTime() {
		return transitTime;
	}

	public void setTransitTime(AuInteger transitTime) {
		this.transitTime = transitTime;
	}

	public AuInteger getTransitStockCS() {
		return transitStockCS;
	}

	public void setTransitStockCS(AuInteger transitStockCS) {
		this.transitStockCS = transitStockCS;
	}

	public AuInteger getOnHandStockCS() {
		return onHandStockCS;
	}

	public void setOnHandStockCS(AuInteger onHandStockCS) {
		this.onHandStockCS = onHandStockCS;
	}

	public AuInteger getSafetyStockCS() {
		return safetyStockCS;
	}

	public void setSafetyStockCS(AuInteger safetyStockCS) {
		this.safetyStockCS = safetyStockCS;
	}

	public AuDouble getForecastByDayCS() {
		return forecastByDayCS;
	}

	public void setForecastByDayCS(AuDouble forecastByDayCS) {
		this.forecastByDayCS = forecastByDayCS;
	}

	public AuInteger getRecShipQTY() {
		return recShipQTY;
	}

	public void setRecShipQTY(AuInteger recShipQTY) {
		this.recShipQTY = recShipQTY;
	}

}
