/*
 * Builds the descriptor for the master-data unit-for-order model by adding twelve
 * POJODescriptorEntry pairs of names in a fixed order. Each pair repeats the same name on both
 * sides except one, where "Oid" is paired with "Id".
 */
package compass.aurora.client.newui.compass.masterdata.data.model.pojodescriptors;

import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOMasterDataUnitForOrderModelDescriptor extends POJODescriptor {
	public POJOMasterDataUnitForOrderModelDescriptor() {
		this.add(new POJODescriptorEntry("ClassName", 						"ClassName"));
		this.add(new POJODescriptorEntry("Date", 							"Date"));
		this.add(new POJODescriptorEntry("FireOnChange", 							"FireOnChange"));
		this.add(new POJODescriptorEntry("MeasureUnitId", 			"MeasureUnitId"));
		// The only entry whose two names differ: the first name "Oid" is paired with the second
		// name "Id".
		this.add(new POJODescriptorEntry("Oid", 			"Id"));
		this.add(new POJODescriptorEntry("OidAsInt", 			"OidAsInt"));
		this.add(new POJODescriptorEntry("PositionNumber", 			"PositionNumber"));
		this.add(new POJODescriptorEntry("SalesorganizationId", 			"SalesorganizationId"));
		this.add(new POJODescriptorEntry("UnitForOrderCode", 			"UnitForOrderCode"));
		this.add(new POJODescriptorEntry("UnitForOrderName", 			"UnitForOrderName"));
		this.add(new POJODescriptorEntry("UtilDate", 							"UtilDate"));
		this.add(new POJODescriptorEntry("Version", 					"Version"));
	}
}
