/*
 * Defines the field list for the mass copy-to model: the constructor registers fifteen
 * POJODescriptorEntry objects through the inherited add, in the order written. The list is the
 * same, entry for entry and in the same order, as POJOMassCopyFromModelDescriptor, yet each is
 * kept separately and must be edited on its own.
 */
package compass.aurora.client.newui.compass.massoperations.data.model.pojodescriptors;

import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOMassCopyToModelDescriptor extends POJODescriptor {
	public POJOMassCopyToModelDescriptor() {
		add(new POJODescriptorEntry("ClassName", "ClassName"));
		add(new POJODescriptorEntry("Date", "Date"));
		add(new POJODescriptorEntry("Deleted", "Deleted"));
		add(new POJODescriptorEntry("FireOnChange", "FireOnChange"));
		// "Oid" is the only name here paired with a different second name, "Id", as in the other
		// two descriptors.
		add(new POJODescriptorEntry("Oid", "Id"));
		add(new POJODescriptorEntry("OidAsInt", "OidAsInt"));
		add(new POJODescriptorEntry("OrderProcessingTime", "OrderProcessingTime"));
		add(new POJODescriptorEntry("PositionNumber", "PositionNumber"));
		add(new POJODescriptorEntry("RepcodeStatus", "RepcodeStatus"));
		add(new POJODescriptorEntry("SafetyStock", "SafetyStock"));
		add(new POJODescriptorEntry("SalesorganizationId", "SalesorganizationId"));
		add(new POJODescriptorEntry("ShiptoStatus", "ShiptoStatus"));
		add(new POJODescriptorEntry("TransitTime", "TransitTime"));
		add(new POJODescriptorEntry("UtilDate", "UtilDate"));
		add(new POJODescriptorEntry("Version", "Version"));
	}
}
