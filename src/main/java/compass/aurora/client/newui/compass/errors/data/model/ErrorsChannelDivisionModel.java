package compass.aurora.client.newui.compass.errors.data.model;

/**
 * Error row that adds the channel and division columns.
 */
public class ErrorsChannelDivisionModel extends ErrorsBaseModel {
	/**
	 * Both stay null until set; the constructor passes only the id to ErrorsBaseModel.
	 */
	private String channel;
	private String division;

	/**
	 * basic constructor
	 * 
	 * @param id
	 *            data model id
	 */
	public ErrorsChannelDivisionModel(int id) {
		super(id);
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getDivision() {
		return division;
	}

	public void setDivision(String division) {
		this.division = division;
	}
}
