/*
 * Describes the header row of the combined inquiry and order list. Oid pairs with Id,
 * DistributorCode with ClientCode and Name with ClientName, while DistrChannelShort keeps its
 * name.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOInquiryAndOrderListHeaderDescriptor extends POJODescriptor {

	public POJOInquiryAndOrderListHeaderDescriptor() {
		super();
		
		add(new POJODescriptorEntry("Oid", "Id"));
		add(new POJODescriptorEntry("DistributorCode", "ClientCode"));
		add(new POJODescriptorEntry("DistrChannelShort", "DistrChannelShort"));
		add(new POJODescriptorEntry("Name", "ClientName"));
	}
	
	
}
