/*
 * Describes a calendar model to the POJODescriptor base as flat name pairs plus one nested
 * descriptor whose object name is CompassCalendarTypeBO. Most flat entries use the same name on
 * both sides. The exceptions are Oid/Id and the two list entries, whose second names end in
 * ListString. The nested descriptor prefixes each second name with CompassCalendarTypeBO, so its
 * ClassName, Date, Version and similar entries get second names distinct from the outer ones.
 */
package compass.aurora.client.newui.compass.masterdata.data.model.pojodescriptors;

import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOMasterDataCalendarModelDescriptor extends POJODescriptor {

	public POJOMasterDataCalendarModelDescriptor() {

		add(new POJODescriptorEntry("CalendarName", "CalendarName"));
		add(new POJODescriptorEntry("ClassName", "ClassName"));
		add(new POJODescriptorEntry("Date", "Date"));
		add(new POJODescriptorEntry("Deleted", "Deleted"));
		add(new POJODescriptorEntry("FireOnChange", "FireOnChange"));
		add(new POJODescriptorEntry("FridayStatus", "FridayStatus"));
		add(new POJODescriptorEntry("MondayStatus", "MondayStatus"));
		add(new POJODescriptorEntry("Oid", "Id"));
		add(new POJODescriptorEntry("OidAsInt", "OidAsInt"));
		add(new POJODescriptorEntry("PositionNumber", "PositionNumber"));
		add(new POJODescriptorEntry("SalesorganizationId", "SalesorganizationId"));
		add(new POJODescriptorEntry("SaturdayStatus", "SaturdayStatus"));
		add(new POJODescriptorEntry("SundayStatus", "SundayStatus"));
		add(new POJODescriptorEntry("ThursdayStatus", "ThursdayStatus"));
		add(new POJODescriptorEntry("TuesdayStatus", "TuesdayStatus"));
		add(new POJODescriptorEntry("UtilDate", "UtilDate"));
		add(new POJODescriptorEntry("Version", "Version"));
		add(new POJODescriptorEntry("WednesdayStatus", "WednesdayStatus"));
		// DateList is paired with ClosedDateListString, and DateIntervalList below with
		// ClosedDateIntervalListString.
		add(new POJODescriptorEntry("DateList", "ClosedDateListString"));
		add(new POJODescriptorEntry("DateIntervalList", "ClosedDateIntervalListString"));
		
		// Built from the plain POJODescriptor class and given only an object name; addDescriptor
		// registers it before the entries below are added to it.
		POJODescriptor compassCalendarTypeBODescriptor = new POJODescriptor();
		compassCalendarTypeBODescriptor.setObjectName("CompassCalendarTypeBO");
		addDescriptor(compassCalendarTypeBODescriptor);

		// Shows the prefix rule: CalendarTypeCode becomes CompassCalendarTypeBOCalendarTypeCode,
		// and Oid becomes CompassCalendarTypeBOId, which keeps the Oid/Id pairing.
		compassCalendarTypeBODescriptor.add(new POJODescriptorEntry("CalendarTypeCode", "CompassCalendarTypeBOCalendarTypeCode"));
		compassCalendarTypeBODescriptor.add(new POJODescriptorEntry("CalendarTypeName", "CompassCalendarTypeBOCalendarTypeName"));
		compassCalendarTypeBODescriptor.add(new POJODescriptorEntry("ClassName", "CompassCalendarTypeBOClassName"));
		compassCalendarTypeBODescriptor.add(new POJODescriptorEntry("Date", "CompassCalendarTypeBODate"));
		compassCalendarTypeBODescriptor.add(new POJODescriptorEntry("FireOnChange", "CompassCalendarTypeBOFireOnChange"));
		compassCalendarTypeBODescriptor.add(new POJODescriptorEntry("Oid", "CompassCalendarTypeBOId"));
		compassCalendarTypeBODescriptor.add(new POJODescriptorEntry("OidAsInt", "CompassCalendarTypeBOOidAsInt"));
		compassCalendarTypeBODescriptor.add(new POJODescriptorEntry("PositionNumber", "CompassCalendarTypeBOPositionNumber"));
		compassCalendarTypeBODescriptor.add(new POJODescriptorEntry("SalesorganizationId", "CompassCalendarTypeBOSalesorganizationId"));
		compassCalendarTypeBODescriptor.add(new POJODescriptorEntry("UtilDate", "CompassCalendarTypeBOUtilDate"));
		compassCalendarTypeBODescriptor.add(new POJODescriptorEntry("Version", "CompassCalendarTypeBOVersion"));
	}
}
