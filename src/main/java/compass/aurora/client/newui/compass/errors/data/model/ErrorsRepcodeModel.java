/*
 * Error row data model that adds a repcode text field to the shared error fields from the base
 * model.
 */
package compass.aurora.client.newui.compass.errors.data.model;

public class ErrorsRepcodeModel extends ErrorsBaseModel {
	private String repcode;

	/**
	 * basic constructor
	 * 
	 * @param id
	 *            data model id
	 */
	public ErrorsRepcodeModel(int id) {
		super(id);
	}

	public String getRepcode() {
		return repcode;
	}

	public void setRepcode(String repcode) {
		this.repcode = repcode;
	}
	
}
