/*
 * Error row data model that adds a shipto text field to the shared error fields from the base
 * model.
 */
package compass.aurora.client.newui.compass.errors.data.model;

public class ErrorsShiptoModel extends ErrorsBaseModel {
	private String shipto;

	/**
	 * basic constructor
	 * 
	 * @param id
	 *            data model id
	 */
	public ErrorsShiptoModel(int id) {
		super(id);
	}

	public String getShipto() {
		return shipto;
	}

	public void setShipto(String shipto) {
		this.shipto = shipto;
	}
}
