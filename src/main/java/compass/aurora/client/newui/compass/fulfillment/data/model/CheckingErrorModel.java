package compass.aurora.client.newui.compass.fulfillment.data.model;

import core.aurora.client.newui.data.model.DataModel;

/**
 * One message of an inquiry check: the repcode it is about and the message text.
 */
public class CheckingErrorModel extends DataModel {

	private String repcode;
	private String message;

	/**
	 * The id goes to DataModel; repcode and message stay null until set and are stored without
	 * checks.
	 */
	public CheckingErrorModel(int id) {
		super(id);
	}

	public String getRepcode() {
		return repcode;
	}

	public void setRepcode(String repcode) {
		this.repcode = repcode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
