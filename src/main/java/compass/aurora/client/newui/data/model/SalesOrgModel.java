package compass.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * Row of a sales organization list: the id passed to DataModel and the name shown.
 */
public class SalesOrgModel extends DataModel {

	private String name;

	/**
	 * The id is handed to DataModel unchanged; the name stays null until setName is called.
	 */
	public SalesOrgModel(int id) {
		super(id);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
