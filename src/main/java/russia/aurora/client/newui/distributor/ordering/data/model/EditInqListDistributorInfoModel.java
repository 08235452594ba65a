/*
 * Carries distributor details for the editable inquiry list: channel short name, national name,
 * SAP code and type name. It has the same fields as the archived list model except the dates
 * interval. Each field stays null until its setter runs, and the id goes to DataModel.
 */
package russia.aurora.client.newui.distributor.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;

public class EditInqListDistributorInfoModel extends DataModel {

	private String distrChannelShort;
	private String nationalName;
	private String sapCode;
	private String distributorTypeName;
	
	public EditInqListDistributorInfoModel(int id) {
		super(id);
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
