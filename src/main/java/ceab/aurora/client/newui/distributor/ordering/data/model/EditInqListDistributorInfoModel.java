/*
 * Holds four distributor text attributes for one record id, each with a plain getter and setter
 * and no validation.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model;

import core.aurora.client.newui.data.model.DataModel;

public class EditInqListDistributorInfoModel extends DataModel {

	/**
	 * The field set matches ArchInqListDistributorInfoModel minus datesInterval, but the two
	 * classes share nothing beyond DataModel, so a change must be made in each.
	 */
	private String distrChannelShort;

	private String distributorTypeName;

	private String nationalName;

	private String sapCode;

	/**
	 * Forwards id to DataModel; the four strings start null and are never defaulted.
	 */
	public EditInqListDistributorInfoModel(int id)
	{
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
