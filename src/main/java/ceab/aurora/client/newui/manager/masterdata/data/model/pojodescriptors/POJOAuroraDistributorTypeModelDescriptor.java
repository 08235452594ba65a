/*
 * Lists three property-name pairs, in a fixed order, for distributor-type objects.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOAuroraDistributorTypeModelDescriptor extends POJODescriptor {

	@SuppressWarnings("unchecked")
	public POJOAuroraDistributorTypeModelDescriptor() {
		add(new POJODescriptorEntry("InternationalName", "InternationalName"));
		add(new POJODescriptorEntry("NationalName", "NationalName"));
		// Oid is paired with Id, the only entry here whose two names differ.
		add(new POJODescriptorEntry("Oid", "Id"));
	}

}
