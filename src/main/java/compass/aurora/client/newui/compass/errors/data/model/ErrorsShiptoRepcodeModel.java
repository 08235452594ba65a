/*
 * Error row data model carrying both a shipto and a repcode text field on top of the shared error
 * fields; each is set and read independently.
 */
package compass.aurora.client.newui.compass.errors.data.model;

public class ErrorsShiptoRepcodeModel extends ErrorsBaseModel {
	private String shipto;
	private String repcode;

	/**
	 * basic constructor
	 * 
	 * @param id
	 *            data model id
	 */
	public ErrorsShiptoRepcodeModel(int id) {
		super(id);
	}

	public String getShipto() {
		return shipto;
	}

	public void setShipto(String shipto) {
		this.shipto = shipto;
	}

	public String getRepcode() {
		return repcode;
	}

	public void setRepcode(String repcode) {
		this.repcode = repcode;
	}
	
}
