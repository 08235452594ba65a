/*
 * Describes a calendar-type model with flat name pairs only. Its eleven first names are the same
 * ones the calendar descriptor nests under CompassCalendarTypeBO, here without the prefix on the
 * second name.
 */
package compass.aurora.client.newui.compass.masterdata.data.model.pojodescriptors;

import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOMasterDataCalendarTypeModelDescriptor extends POJODescriptor {

	public POJOMasterDataCalendarTypeModelDescriptor() {

		add(new POJODescriptorEntry("CalendarTypeCode", "CalendarTypeCode"));
		add(new POJODescriptorEntry("CalendarTypeName", "CalendarTypeName"));
		add(new POJODescriptorEntry("ClassName", "ClassName"));
		add(new POJODescriptorEntry("Date", "Date"));
		add(new POJODescriptorEntry("FireOnChange", "FireOnChange"));
		// Pairs Oid with Id, just as the nested form pairs it with CompassCalendarTypeBOId.
		add(new POJODescriptorEntry("Oid", "Id"));
		add(new POJODescriptorEntry("OidAsInt", "OidAsInt"));
		add(new POJODescriptorEntry("PositionNumber", "PositionNumber"));
		add(new POJODescriptorEntry("SalesorganizationId", "SalesorganizationId"));
		add(new POJODescriptorEntry("UtilDate", "UtilDate"));
		add(new POJODescriptorEntry("Version", "Version"));
	}
}
