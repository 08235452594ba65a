/*
 * Carries a distributor's channel short name, national name and SAP code for the active quota
 * view. The id goes to DataModel, and all three fields stay null until set.
 */
package russia.aurora.client.newui.distributor.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;

public class ActiveQuotaDistributorInfoModel extends DataModel {

	private String distrChannelShort;
	private String nationalName;
	private String sapCode;
	
	public ActiveQuotaDistributorInfoModel(int id) {
		super(id);
	}
	
	public String getDistrChannelShort() {
		return distrChannelShort;
	}
	public void setDistrChannelShort(String distrChannelShort) {
		this.distrChannelShort = distrChannelShort;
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
