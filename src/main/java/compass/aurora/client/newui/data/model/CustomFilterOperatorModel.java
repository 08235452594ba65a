package compass.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * One operator ("=", "&gt;", ...) of the custom filter's operator list.
 */
public class CustomFilterOperatorModel extends DataModel {

	/**
	 * Stored as given; nothing here checks it against the known operators.
	 */
	private String operator;

	public CustomFilterOperatorModel(int id) {
		super(id);
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}
}
