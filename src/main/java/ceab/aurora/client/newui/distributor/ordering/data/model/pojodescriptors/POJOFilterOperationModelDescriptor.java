/*
 * Describes a filter operation with three flat entries and a nested DirectoryItem descriptor whose
 * Code and Name pair with DirectoryItemCode and DirectoryItemName.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOFilterOperationModelDescriptor extends POJODescriptor {

	public POJOFilterOperationModelDescriptor() {
		add(new POJODescriptorEntry("Oid", "Id"));
		add(new POJODescriptorEntry("OidAsInt", "OidAsInt"));
		add(new POJODescriptorEntry("Selected", "Selected"));
		POJODescriptor directoryItem = new POJODescriptor();
		directoryItem.setObjectName("DirectoryItem");
		addDescriptor(directoryItem);
		// Unlike the other descriptors here, these child entries are added after the child has
		// been passed to addDescriptor, not before.
		directoryItem.add(new POJODescriptorEntry("Code", "DirectoryItemCode"));
		directoryItem.add(new POJODescriptorEntry("Name", "DirectoryItemName"));
	}
	
	
}
