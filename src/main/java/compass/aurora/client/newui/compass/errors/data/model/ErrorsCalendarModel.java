/*
 * Error row data model that adds a calendar name to the shared error fields, passing its id
 * straight to the base model.
 */
package compass.aurora.client.newui.compass.errors.data.model;

public class ErrorsCalendarModel extends ErrorsBaseModel {
	private String calendarName;

	/**
	 * basic constructor
	 * 
	 * @param id
	 *            data model id
	 */
	public ErrorsCalendarModel(int id) {
		super(id);
	}

	public String getCalendarName() {
		return calendarName;
	}

	public void setCalendarName(String calendarName) {
		this.calendarName = calendarName;
	}
	
}
