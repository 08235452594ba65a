/*
 * Carries four distributor text attributes plus a date-interval string for one record, each set
 * and read on its own with no checks.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;

public class ArchInqListDistributorInfoModel extends DataModel {

	private String distrChannelShort;

	private String distributorTypeName;

	private String nationalName;

	private String sapCode;

	/**
	 * Kept as one preformatted String; nothing here parses it or checks it against any start or
	 * finish value.
	 */
	private String datesInterval;

	/**
	 * Forwards the id to DataModel; all five fields stay null until set.
	 */
	public ArchInqListDistributorInfoModel(int id)
	{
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
