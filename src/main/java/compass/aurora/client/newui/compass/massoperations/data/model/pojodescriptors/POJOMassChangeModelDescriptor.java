/*
 * Defines the field list for the mass-change model: the constructor registers nine
 * POJODescriptorEntry objects through the inherited add, one per property, in the order written.
 */
package compass.aurora.client.newui.compass.massoperations.data.model.pojodescriptors;

import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOMassChangeModelDescriptor extends POJODescriptor {
	public POJOMassChangeModelDescriptor() {
		add(new POJODescriptorEntry("ClassName", "ClassName"));
		add(new POJODescriptorEntry("ColumnName", "ColumnName"));
		add(new POJODescriptorEntry("Date", "Date"));
		add(new POJODescriptorEntry("FireOnChange", "FireOnChange"));
		// This is the only entry whose two names differ, pairing "Oid" with "Id".
		add(new POJODescriptorEntry("Oid", "Id"));
		add(new POJODescriptorEntry("OidAsInt", "OidAsInt"));
		add(new POJODescriptorEntry("PositionNumber", "PositionNumber"));
		add(new POJODescriptorEntry("UtilDate", "UtilDate"));
		add(new POJODescriptorEntry("Value", "Value"));
	}
}
