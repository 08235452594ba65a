/*
 * Describes the prefilter items for the history list with three entries, Name, Oid and SapCode,
 * where only Oid is paired with a different name, Id.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOMatDetControlHistoryListPrefilterModelDescriptor extends POJODescriptor {

	public POJOMatDetControlHistoryListPrefilterModelDescriptor() {
		
		add(new POJODescriptorEntry("Name", "Name"));
		add(new POJODescriptorEntry("Oid", "Id"));
		add(new POJODescriptorEntry("SapCode", "SapCode"));
		
	}
	
}
