/*
 * Lists the field names of an error record for calendar errors as pairs of names. Ten top-level
 * pairs come first, the same ten used by every error descriptor in this package. A nested
 * descriptor named BusinessObjectWithError follows, holding one CalendarName pair.
 */
package compass.aurora.client.newui.compass.errors.data.model.pojodescriptors;

import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOErrorsCalendarModelDescriptor extends POJODescriptor {
	public POJOErrorsCalendarModelDescriptor() {
		add(new POJODescriptorEntry("BusinessObjectId", "BusinessObjectId"));
		add(new POJODescriptorEntry("ClassName", "ClassName"));
		add(new POJODescriptorEntry("Date", "Date"));
		add(new POJODescriptorEntry("ErrorCode", "ErrorCode"));
		add(new POJODescriptorEntry("ErrorMessage", "ErrorMessage"));
		add(new POJODescriptorEntry("FireOnChange", "FireOnChange"));
		// This is the only top-level pair whose two names differ: Oid on the first side, Id on the
		// second.
		add(new POJODescriptorEntry("Oid", "Id"));
		add(new POJODescriptorEntry("OidAsInt", "OidAsInt"));
		add(new POJODescriptorEntry("PositionNumber", "PositionNumber"));
		add(new POJODescriptorEntry("UtilDate", "UtilDate"));

		POJODescriptor compassBusinessObjectWithErrorBODescr = new POJODescriptor();
		compassBusinessObjectWithErrorBODescr.setObjectName("BusinessObjectWithError");
		addDescriptor(compassBusinessObjectWithErrorBODescr);
		// CalendarName is added to the nested descriptor after that descriptor has been attached
		// with addDescriptor, so it is not a top-level field.
		compassBusinessObjectWithErrorBODescr.add(new POJODescriptorEntry("CalendarName", "CalendarName"));
	}
}
