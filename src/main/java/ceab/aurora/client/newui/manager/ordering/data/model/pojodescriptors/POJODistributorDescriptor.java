package ceab.aurora.client.newui.manager.ordering.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

/**
 * 
 * описатель дистрибьютора
 * 
 *
 */
public class POJODistributorDescriptor extends POJODescriptor
{
	public POJODistributorDescriptor()
	{
	    // Built with an empty object name but never added, so it has no effect on this descriptor.
	    POJODescriptor dChDescriptor = new POJODescriptor();
	    dChDescriptor.setObjectName("");
	    // Nested descriptor reads SapCode from the BillTo object and exposes it as "BillTo".
	    POJODescriptor billtoDescriptor = new POJODescriptor();
	    billtoDescriptor.setObjectName("BillTo");
	    billtoDescriptor.add(new POJODescriptorEntry("SapCode", "BillTo"));
	    addDescriptor(billtoDescriptor);
		// Renamed pairs: IsActive to Active, DistributorTypeName to TypeName, DistrChannelShort to
		// DistributionChannel, Oid to Id.
		add(new POJODescriptorEntry("IsActive","Active"));
		add(new POJODescriptorEntry("DistributorTypeName","TypeName"));
		add(new POJODescriptorEntry("DistrChannelShort","DistributionChannel"));
		// This top-level SapCode is separate from the BillTo SapCode. The nested one comes out
		// under the name BillTo, this one under SapCode.
		add(new POJODescriptorEntry("SapCode","SapCode"));
		add(new POJODescriptorEntry("Name","Name"));
		// Oid becomes Id, as in the other descriptors here.
		add(new POJODescriptorEntry("Oid","Id"));
	}
}
