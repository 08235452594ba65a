/*
 * Carries four String values for a price list header as a DataModel, each stored as given by its
 * setter. The constructor only forwards the class id.
 */
package ceab.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;

public class PriceListHeaderModel extends DataModel {
	
	public PriceListHeaderModel(int classId) {
		super(classId);
	}
	
	private String currency;
	private String priceListType;
	private String salesOrganization;
	/**
	 * Held as a String rather than a Date type, so no format or parsing is applied here.
	 */
	private String date;
	
	public String getCurrency() {
		return currency;
	}
	
	/**
	 * The parameter is named value, so the bare field name refers to the field without needing
	 * this.
	 */
	public void setCurrency(String value) {
		currency = value;
	}
	
	public String getPriceListType() {
		return priceListType;
	}
	
	public void setPriceListType(String value) {
		priceListType = value;
	}
	
	public String getSalesOrganization() {
		return salesOrganization;
	}
	
	public void setSalesOrganization(String value) {
		salesOrganization = value;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String value) {
		date = value;
	}

}
