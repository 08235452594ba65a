/*
 * Describes an archive quota distributor with the same four entries, in the same order, as the
 * active quota descriptor. Oid pairs with Id, and the other three names are unchanged.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOArchiveQuotaDistributorInfoModelDescriptor extends POJODescriptor {

	public POJOArchiveQuotaDistributorInfoModelDescriptor() {
		add(new POJODescriptorEntry("DistrChannelShort", "DistrChannelShort"));
		add(new POJODescriptorEntry("NationalName", "NationalName"));
		add(new POJODescriptorEntry("Oid", "Id"));
		add(new POJODescriptorEntry("SapCode", "SapCode"));
	}
	
}
