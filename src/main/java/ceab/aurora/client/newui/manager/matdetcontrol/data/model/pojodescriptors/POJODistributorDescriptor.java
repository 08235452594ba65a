/*
 * Describes distributor items. The constructor first attaches a nested descriptor named BillTo,
 * then registers six flat entries on itself. The nested descriptor carries its own SapCode entry,
 * paired with BillTo, kept apart from the top-level SapCode entry.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

/**
 * Descriptor for distributor models
 */
public class POJODistributorDescriptor extends POJODescriptor {

	/**
	 * Sets up descriptor
	 */
	public POJODistributorDescriptor() {

		POJODescriptor dChDescriptor = new POJODescriptor();
		{
			dChDescriptor.setObjectName("");
		}

		// The nested descriptor gets its object name and its single entry inside its own block
		// before addDescriptor attaches it.
		POJODescriptor billtoDescriptor = new POJODescriptor();
		{
			billtoDescriptor.setObjectName("BillTo");
			billtoDescriptor.add(new POJODescriptorEntry("SapCode", "BillTo"));
		}
		addDescriptor(billtoDescriptor);

		add(new POJODescriptorEntry("IsActive","Active"));
		add(new POJODescriptorEntry("DistributorTypeName","TypeName"));
		// DistrChannelShort is paired with DistributionChannel. IsActive, DistributorTypeName and
		// Oid likewise pair two different names.
		add(new POJODescriptorEntry("DistrChannelShort","DistributionChannel"));
		add(new POJODescriptorEntry("SapCode","SapCode"));
		add(new POJODescriptorEntry("Name", "Name"));
		add(new POJODescriptorEntry("Oid", "Id"));

	}
}
