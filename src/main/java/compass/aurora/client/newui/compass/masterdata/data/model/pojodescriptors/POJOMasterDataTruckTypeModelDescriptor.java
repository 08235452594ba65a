/*
 * Builds a descriptor by registering, in its constructor, four POJODescriptorEntry pairs whose two
 * names are identical.
 */
package compass.aurora.client.newui.compass.masterdata.data.model.pojodescriptors;

import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

/**
 * Four one-to-one mappings.
 */
public class POJOMasterDataTruckTypeModelDescriptor extends POJODescriptor {

	public POJOMasterDataTruckTypeModelDescriptor() {

		// Volume and Weight get entries too, though the truck type selection grid shows only the
		// Pallets and name columns.
		add(new POJODescriptorEntry("Pallets", "Pallets"));
		add(new POJODescriptorEntry("TruckTypeName", "TruckTypeName"));
		add(new POJODescriptorEntry("Volume", "Volume"));
		add(new POJODescriptorEntry("Weight", "Weight"));

	}
}
