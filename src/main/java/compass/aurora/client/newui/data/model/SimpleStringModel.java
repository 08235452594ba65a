package compass.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * Model holding one string value, such as a row header text.
 */
public class SimpleStringModel extends DataModel {

	/**
	 * Starts as null; setValue stores whatever it is given, with no check or trimming.
	 */
	private String value;

	public SimpleStringModel(int id) {
		super(id);
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
