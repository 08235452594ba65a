package compass.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * Row of a plant list: the id passed to DataModel and the name shown.
 */
public class PlantModel extends DataModel {

	/**
	 * Null until setName is called.
	 */
	private String name;

	public PlantModel(int id) {
		super(id);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
