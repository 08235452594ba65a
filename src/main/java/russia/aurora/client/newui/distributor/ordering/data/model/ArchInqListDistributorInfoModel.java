/*
 * Carries distributor details for an archived inquiry list: channel short name, national name, SAP
 * code, type name and a dates interval held as one string. Every field starts null and changes
 * only through its setter, and the id is passed unchanged to DataModel.
 */
package russia.aurora.client.newui.distributor.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;

public class ArchInqListDistributorInfoModel extends DataModel {

	private String distrChannelShort;
	private String nationalName;
	private String sapCode;
	private String distributorTypeName;
	/**
	 * Stored as text, so no date parsing or range check happens here.
	 */
	private String datesInterval;
	
	public ArchInqListDistributorInfoModel(int id) {
		super(id);
	}
	
	
	public String getDatesInterval() {
		return datesInterval;
	}
	public void setDatesInterval(String datesInterval) {
		this.datesInterval = datesInterval;
	}
	public String getDistrChannelShort() {
		return distrChannelShort;
	}
	public void setDistrChannelShort(String distrChannelShort) {
		this.distrChannelShort = distrChannelShort;
	}
	public String getDistributorTypeName() {
		return distributorTypeName;
	}
	public void setDistributorTypeName(String distributorTypeName) {
		this.distributorTypeName = distributorTypeName;
	}
	public String getNationalName() {
		return nationalName;
	}
	public void setNationalName(String nationalName) {
		this.nationalName = nationalName;
	}
	public String getSapCode() {
		return sapCode;
	}
	public void setSapCode(String sapCode) {
		this.sapCode = sapCode;
	}

}
