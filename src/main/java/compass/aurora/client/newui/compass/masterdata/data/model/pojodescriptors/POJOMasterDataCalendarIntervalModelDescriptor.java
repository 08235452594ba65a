/*
 * Registers the name pairs for a calendar-interval model. The list is the calendar-date list
 * without CalendarDate, plus StartDate and FinishDate.
 */
package compass.aurora.client.newui.compass.masterdata.data.model.pojodescriptors;

import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOMasterDataCalendarIntervalModelDescriptor extends POJODescriptor {
	
	public POJOMasterDataCalendarIntervalModelDescriptor(){
		
		add(new POJODescriptorEntry("ClassName", "ClassName"));
		add(new POJODescriptorEntry("Date", "Date"));
		add(new POJODescriptorEntry("FinishDate", "FinishDate"));
		add(new POJODescriptorEntry("FireOnChange", "FireOnChange"));
		// As in the sibling descriptors, "Oid" is paired with the different name "Id".
		add(new POJODescriptorEntry("Oid", "Id"));
		add(new POJODescriptorEntry("OidAsInt", "OidAsInt"));
		add(new POJODescriptorEntry("PositionNumber", "PositionNumber"));
		add(new POJODescriptorEntry("StartDate", "StartDate"));
		add(new POJODescriptorEntry("UtilDate", "UtilDate"));
		
		
	}
}
