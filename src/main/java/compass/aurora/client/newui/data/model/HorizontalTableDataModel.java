package compass.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;

import java.util.List;

/**
 * One row of a horizontal (transposed) table: the values of one attribute, one per data object,
 * in the order of the objects.
 */
public class HorizontalTableDataModel extends DataModel {

	private List<Object> values;

	public HorizontalTableDataModel(int id) {
		super(id);
	}

	public List<Object> getValues() {
		return values;
	}

	/**
	 * The list is kept by reference, so later changes to it show in the row. It reads null until
	 * set.
	 */
	public void setValues(List<Object> values) {
		this.values = values;
	}
}
