/*
 * Maps three top-level properties under their own names and flattens a nested DefaultAddress
 * object into AddressCode, AddressName and AddressId.
 */
package ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJODirectDeliveryDistributorModelDescriptor extends POJODescriptor
{
	public POJODirectDeliveryDistributorModelDescriptor()
	{
		add(new POJODescriptorEntry("DistrChannelShort", "DistrChannelShort"));
		add(new POJODescriptorEntry("Name", "Name"));
		add(new POJODescriptorEntry("SapCode", "SapCode"));

		POJODescriptor pojoAddress = new POJODescriptor(); 
		pojoAddress.setObjectName("DefaultAddress");
		addDescriptor(pojoAddress);
		// Both levels have a SapCode property, so the nested one is exposed as AddressCode to stay
		// distinct from the top-level SapCode.
		pojoAddress.add(new POJODescriptorEntry("SapCode", "AddressCode"));
		pojoAddress.add(new POJODescriptorEntry("AddressName", "AddressName"));
		pojoAddress.add(new POJODescriptorEntry("Oid", "AddressId"));
	}
}
