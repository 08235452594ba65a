/*
 * Table row model holding a distributor's channel short name, national name and SAP code as plain
 * Strings; the id goes to DataModel, and each String stays null until its setter runs.
 */
package ceab.aurora.client.newui.manager.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;

public class ActiveQuotaDistributorInfoModel extends DataModel {

	private String distrChannelShort;
	private String nationalName;
	private String sapCode;
	
	public ActiveQuotaDistributorInfoModel(int id) {
		super(id);
	}

	public String getDistrChannelShort() {
		return this.distrChannelShort;
	}

	public void setDistrChannelShort(String distrChannelShort) {
		this.distrChannelShort = distrChannelShort;
	}

	public String getNationalName() {
		return this.nationalName;
	}

	public void setNationalName(String nationalName) {
		this.nationalName = nationalName;
	}

	public String getSapCode() {
		return this.sapCode;
	}

	public void setSapCode(String sapCode) {
		this.sapCode = sapCode;
	}
}
