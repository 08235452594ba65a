/*
 * Reports a failure to parse a search list as one of six negative codes. toString turns the code
 * into a message for the user. The two setExtraInfo overloads add detail (two separators, or a
 * field label) that appears only after one of them has stored a non-null value. Both overloads set
 * one shared flag, so detail added for one code also switches on the detail text of the other.
 */
package compass.aurora.client.newui.compass.search;

import core.aurora.service.AuErrorException;

public class AuListParsingException extends AuErrorException {

	/**
	 * Each code is negative; toString maps any other value to "Unknown error".
	 */
	public static final int EMPTY_ENTRY = -1;
	public static final int TOO_MANY_SEPARATORS = -2;
	public static final int EMPTY_LIST = -3;
	public static final int ONLY_ONE_ENTRY_ALLOWED = -4;
	public static final int INTEGER_PARSE_ERROR = -5;
	public static final int DATE_PARSE_ERROR = -6;

	private int error;
	private String currentSeparator = "";
	private String previousSeparator = "";
	private String fieldLabel = "";
	private boolean isExtraEntered = false;

	public AuListParsingException(int error) {
		super("Error while parsing the search list");
		this.error = error;
	}

	public int getError() {
		return error;
	}

	@Override
	public String toString() {
		String errorMsg;
		switch (error) {
		case EMPTY_ENTRY:
			errorMsg = "The input field remains empty.\nPlease enter the correct list.";
			break;
		case TOO_MANY_SEPARATORS:
			// With no extra info the detail is left out. If only a field label was set, both
			// separators are still "", so the text reads " (when there is already )".
			errorMsg = "A second separator was found in the text "
					+ ((isExtraEntered) ? this.currentSeparator + " (when there is already " + previousSeparator + ")"
							: "")
					+ "\nPlease enter the correct list.";
			break;
		case EMPTY_LIST:
			errorMsg = "The list being added is empty.\nPlease enter the correct list.";
			break;
		case ONLY_ONE_ENTRY_ALLOWED:
			// The label appears only after extra info was set; otherwise the quotes are left
			// empty.
			errorMsg = "Single value only supported on field \"" + ((isExtraEntered) ? this.fieldLabel : "")
					+ "\".\nList search is not supported here.";
			break;
		case INTEGER_PARSE_ERROR:
			errorMsg = "The list of numbers is incorrect.\nPlease enter the correct list of numbers.";
			break;
		case DATE_PARSE_ERROR:
			errorMsg = "The list of dates is incorrect.\nPlease enter the correct list of dates.";
			break;
		default:
			errorMsg = "Unknown error";
		}
		return errorMsg;
	}

	public void setExtraInfo(String currentSeparator, String previousSeparator) {
		// A null in either argument leaves all stored detail and the flag untouched.
		if (currentSeparator == null || previousSeparator == null) {
			return;
		}
		this.currentSeparator = currentSeparator;
		this.previousSeparator = previousSeparator;
		this.isExtraEntered = true;
	}

	public void setExtraInfo(String fieldLabel) {
		// A null label is ignored, as in the separator overload.
		if (fieldLabel == null) {
			return;
		}
		this.fieldLabel = fieldLabel;
		this.isExtraEntered = true;
	}

}
