/*
 * Maps nine properties of an object to flat names, each entry pairing a property name with the
 * name it is exposed under. Every name passes through unchanged except Oid, which is exposed as
 * Id.
 */
package ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJODDHeaderModelDescriptor extends POJODescriptor
{
	public POJODDHeaderModelDescriptor()
	{
		add(new POJODescriptorEntry("ClassName", "ClassName"));		
		add(new POJODescriptorEntry("Comment", "Comment"));		
		add(new POJODescriptorEntry("Date", "Date"));		
		add(new POJODescriptorEntry("FireOnChange", "FireOnChange"));		
		add(new POJODescriptorEntry("Name", "Name"));		
		add(new POJODescriptorEntry("Oid", "Id"));		
		add(new POJODescriptorEntry("OidAsInt", "OidAsInt"));		
		add(new POJODescriptorEntry("PositionNumber", "PositionNumber"));		
		add(new POJODescriptorEntry("UtilDate", "UtilDate"));		
	}
}
