/*
 * Holds one row of ship-to/SKU settings for import and export, with every value kept as a String
 * and the row id handed to DataModel. The getters and setters store and return values unchanged,
 * with no parsing, trimming or validation. Callers such as import grids and export descriptors can
 * therefore put any text here, empty or null included, and any check on format or range has to
 * happen outside this class.
 */
package compass.aurora.client.newui.compass.importexport.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * Every field is a String, so values that read as numbers, such as safety stock or times, are not
 * parsed here; a value like "abc" or "" is stored and returned exactly as given.
 */
public class SettingsShiptoSkuSettingImpExpModel extends DataModel {
	
	/**
	 * Prefixed field names are used as they stand; each has one getter and one setter that copy
	 * the reference with no other effect.
	 */
	private String compassShiptoBOShipto;
	
	private String shiptoStatus;
	
	private String compassCSOCalendarBOCalendarName;
	
	private String compassRepcodeBORepcode;
	
	private String repcodeStatus;
	
	private String compassUnitForOrderBOUnitForOrderCode;
	
	/**
	 * Kept as text, so a blank cell and a zero are two different values and stay distinct through
	 * this model.
	 */
	private String safetyStock;
	
	private String compassPlantBOPlant;
	
	private String compassTruckTypeBOTruckTypeName;
	
	private String compassSCalendarBOCalendarName;
	
	private String compassOPCalendarBOCalendarName;
	
	/**
	 * Like transitTime below, this holds the raw text of a time value; units and format are not
	 * set by this class.
	 */
	private String orderProcessingTime;
	
	private String transitTime;
	
	/**
	 * The id goes straight to DataModel; this class keeps no copy of it and adds no check on its
	 * value.
	 */
	public SettingsShiptoSkuSettingImpExpModel(int id) {
		super(id);
	}

	public String getCompassShiptoBOShipto() {
		return compassShiptoBOShipto;
	}

	public void setCompassShiptoBOShipto(String compassShiptoBOShipto) {
		this.compassShiptoBOShipto = compassShiptoBOShipto;
	}

	public String getShiptoStatus() {
		return shiptoStatus;
	}

	public void setShiptoStatus(String shiptoStatus) {
		this.shiptoStatus = shiptoStatus;
	}

	public String getCompassCSOCalendarBOCalendarName() {
		return compassCSOCalendarBOCalendarName;
	}

	public void setCompassCSOCalendarBOCalendarName(String compassCSOCalendarBOCalendarName) {
		this.compassCSOCalendarBOCalendarName = compassCSOCalendarBOCalendarName;
	}

	public String getCompassRepcodeBORepcode() {
		return compassRepcodeBORepcode;
	}

	public void setCompassRepcodeBORepcode(String compassRepcodeBORepcode) {
		this.compassRepcodeBORepcode = compassRepcodeBORepcode;
	}

	public String getRepcodeStatus() {
		return repcodeStatus;
	}

	public void setRepcodeStatus(String repcodeStatus) {
		this.repcodeStatus = repcodeStatus;
	}

	public String getCompassUnitForOrderBOUnitForOrderCode() {
		return compassUnitForOrderBOUnitForOrderCode;
	}

	public void setCompassUnitForOrderBOUnitForOrderCode(String compassUnitForOrderBOUnitForOrderCode) {
		this.compassUnitForOrderBOUnitForOrderCode = compassUnitForOrderBOUnitForOrderCode;
	}

	public String getSafetyStock() {
		return safetyStock;
	}

	public void setSafetyStock(String safetyStock) {
		this.safetyStock = safetyStock;
	}
	
	public String getCompassPlantBOPlant() {
		return compassPlantBOPlant;
	}

	public void setCompassPlantBOPlant(String compassPlantBOPlant) {
		this.compassPlantBOPlant = compassPlantBOPlant;
	}

	public String getCompassTruckTypeBOTruckTypeName() {
		return compassTruckTypeBOTruckTypeName;
	}

	public void setCompassTruckTypeBOTruckTypeName(String compassTruckTypeBOTruckTypeName) {
		this.compassTruckTypeBOTruckTypeName = compassTruckTypeBOTruckTypeName;
	}

	public String getCompassSCalendarBOCalendarName() {
		return compassSCalendarBOCalendarName;
	}

	public void setCompassSCalendarBOCalendarName(String compassSCalendarBOCalendarName) {
		this.compassSCalendarBOCalendarName = compassSCalendarBOCalendarName;
	}

	public String getCompassOPCalendarBOCalendarName() {
		return compassOPCalendarBOCalendarName;
	}

	public void setCompassOPCalendarBOCalendarName(String compassOPCalendarBOCalendarName) {
		this.compassOPCalendarBOCalendarName = compassOPCalendarBOCalendarName;
	}

	public String getOrderProcessingTime() {
		return orderProcessingTime;
	}

	public void setOrderProcessingTime(String orderProcessingTime) {
		this.orderProcessingTime = orderProcessingTime;
	}

	public String getTransitTime() {
		return transitTime;
	}

	public void setTransitTime(String transitTime) {
		this.transitTime = transitTime;
	}

	
}
