/*
 * Describes the prefilter items for the control list with four entries: the three of the history
 * prefilter descriptor plus a leading Date entry, with Oid again paired with Id.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOMatDetControlListPrefilterModelDescriptor extends POJODescriptor {

	public POJOMatDetControlListPrefilterModelDescriptor() {
		
		add(new POJODescriptorEntry("Date", "Date"));
		add(new POJODescriptorEntry("Name", "Name"));
		add(new POJODescriptorEntry("Oid", "Id"));
		add(new POJODescriptorEntry("SapCode", "SapCode"));
		
	}
	
}
