/*
 * Describes an address with four entries added in the constructor. Oid pairs with Id, while
 * SapCode, Name and DistributorId keep the same name on both sides.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOAddressDescriptor extends POJODescriptor {

	public POJOAddressDescriptor() {
		add(new POJODescriptorEntry("Oid", "Id"));
		add(new POJODescriptorEntry("SapCode", "SapCode"));
		add(new POJODescriptorEntry("Name", "Name"));
		add(new POJODescriptorEntry("DistributorId", "DistributorId"));		
	}
}
