/*
 * Describes plant items with a single entry, SapCode paired with itself, so plants lack the Oid
 * entry that every other descriptor in this package registers.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

/** 
 * Item descriptor for plants.
 */
public class POJOPlantModelDescriptor extends POJODescriptor {

	/**
	 * Construct the descriptor
	 */
	public POJOPlantModelDescriptor() {
		add(new POJODescriptorEntry("SapCode", "SapCode"));
	}
}
