/*
 * Describes a ship-to model with three entries, Shipto, ShiptoCity and ShiptoName, each paired
 * with itself. Shipto matches the property the ship-to selection column reads and writes.
 */
package compass.aurora.client.newui.compass.masterdata.data.model.pojodescriptors;

import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOMasterDataShipToModelDescriptor extends POJODescriptor {

	public POJOMasterDataShipToModelDescriptor() {

		add(new POJODescriptorEntry("Shipto", "Shipto"));
		add(new POJODescriptorEntry("ShiptoCity", "ShiptoCity"));
		add(new POJODescriptorEntry("ShiptoName", "ShiptoName"));
		
		
	}
}
