/*
 * Lists, in one constructor, the name pairs that describe a calendar-date model to the
 * POJODescriptor base, with one entry per property and no nested descriptors.
 */
package compass.aurora.client.newui.compass.masterdata.data.model.pojodescriptors;

import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOCompassCalendarDateModelDescriptor extends POJODescriptor {
	
	public POJOCompassCalendarDateModelDescriptor(){
		
		add(new POJODescriptorEntry("CalendarDate", "CalendarDate"));
		add(new POJODescriptorEntry("ClassName", "ClassName"));
		add(new POJODescriptorEntry("Date", "Date"));
		add(new POJODescriptorEntry("FireOnChange", "FireOnChange"));
		// This is the only entry whose two names differ: "Oid" is paired with "Id".
		add(new POJODescriptorEntry("Oid", "Id"));
		add(new POJODescriptorEntry("OidAsInt", "OidAsInt"));
		add(new POJODescriptorEntry("PositionNumber", "PositionNumber"));
		add(new POJODescriptorEntry("UtilDate", "UtilDate"));
		
	}	
	
}
