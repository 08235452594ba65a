package compass.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * Model of a column's custom filter: the operator ("=", "&gt;", ...) and the value text the filter
 * list is parsed from.
 */
public class CustomSearchModel extends DataModel {

	private String operator;
	/**
	 * Raw text, null until set. Operator and value are set separately, so either one may be null.
	 */
	private String value;

	public CustomSearchModel(int id) {
		super(id);
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
