/*
 * Describes an active quota distributor with four entries, each pairing a name on the left with a
 * name on the right. Only Oid gets a different second name, Id; the other three names are the same
 * on both sides.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOActiveQuotaDistributorInfoModelDescriptor extends POJODescriptor {

	public POJOActiveQuotaDistributorInfoModelDescriptor() {
		add(new POJODescriptorEntry("DistrChannelShort", "DistrChannelShort"));
		add(new POJODescriptorEntry("NationalName", "NationalName"));
		add(new POJODescriptorEntry("Oid", "Id"));
		add(new POJODescriptorEntry("SapCode", "SapCode"));
	}
	
}
