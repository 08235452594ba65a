/*
 * Describes product list items with three entries, Oid, SapCode and Name. This is the same set as
 * the history prefilter descriptor but with Oid first, and Oid is again paired with Id.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

/**
 * Item descriptor for products
 */
public class POJOProductListDescriptor extends POJODescriptor {
	
	/**
	 * Construct the descriptor
	 */
	public POJOProductListDescriptor (){
		add(new POJODescriptorEntry("Oid", "Id"));
		add(new POJODescriptorEntry("SapCode", "SapCode"));
		add(new POJODescriptorEntry("Name", "Name"));
	}
}
