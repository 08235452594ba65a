/*
 * Holds three text attributes of a distributor record on top of the id kept by DataModel, exposed
 * through plain getters and setters with no validation or derived values.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;

public class ActiveQuotaDistributorInfoModel extends DataModel {

	private String distrChannelShort;

	private String nationalName;

	private String sapCode;

	/**
	 * Passes the id straight to DataModel; every string field starts null until its setter runs.
	 */
	public ActiveQuotaDistributorInfoModel(int id)
	{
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
