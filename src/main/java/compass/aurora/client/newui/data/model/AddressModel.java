package compass.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * Delivery address row: SAP code, name and the id of the distributor it belongs to (0 when none).
 */
public class AddressModel extends DataModel {

	private String sapCode;
	private String name;
	/**
	 * A primitive, so an unset value reads as 0, the same as having no distributor.
	 */
	private int distributorId;

	public AddressModel(int id) {
		super(id);
	}

	public String getSapCode() {
		return sapCode;
	}

	public void setSapCode(String sapCode) {
		this.sapCode = sapCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getDistributorId() {
		return distributorId;
	}

	public void setDistributorId(int distributorId) {
		this.distributorId = distributorId;
	}
}
