/*
 * Builds the descriptor for distribution channel items by registering five name pairs through the
 * inherited add method when it is constructed. Only the Oid entry pairs two different names,
 * mapping Oid to Id.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

/**
 * Item descriptor for distribution channels
 */
public class POJODistributionChannelModelDescriptor extends POJODescriptor{
	
	public POJODistributionChannelModelDescriptor() {
		
		add(new POJODescriptorEntry("Name", "Name"));
		add(new POJODescriptorEntry("Oid", "Id"));
		add(new POJODescriptorEntry("SapCode","SapCode"));
		add(new POJODescriptorEntry("SapName","SapName"));
		add(new POJODescriptorEntry("ShortName","ShortName"));
		
	}
	
}
