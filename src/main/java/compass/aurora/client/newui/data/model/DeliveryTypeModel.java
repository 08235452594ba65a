package compass.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * Row of a delivery type list: the id passed to DataModel and the name shown.
 */
public class DeliveryTypeModel extends DataModel {

	/**
	 * Null until setName is called.
	 */
	private String name;

	public DeliveryTypeModel(int id) {
		super(id);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
