/*
 * Describes a plant model with a single entry, Plant, paired with itself.
 */
package compass.aurora.client.newui.compass.masterdata.data.model.pojodescriptors;

import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOMasterDataPlantModelDescriptor extends POJODescriptor {

	public POJOMasterDataPlantModelDescriptor() {

		add(new POJODescriptorEntry("Plant", "Plant"));
	}
}
