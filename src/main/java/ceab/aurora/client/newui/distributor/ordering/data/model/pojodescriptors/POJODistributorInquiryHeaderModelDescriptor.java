/*
 * Describes an inquiry header as a list of flat entries, several of which rename their property,
 * such as CreatingDate to CreationDate, RequestDeliveryDate to PlannedDeliveryDate and OrderDate
 * to SendDate. One entry comes from a nested descriptor named Distributor, added between the flat
 * entries.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

@Deprecated
public class POJODistributorInquiryHeaderModelDescriptor extends POJODescriptor {

	public POJODistributorInquiryHeaderModelDescriptor() {
		add(new POJODescriptorEntry("Oid", "Id"));
		add(new POJODescriptorEntry("CreatingDate", "CreationDate"));
		add(new POJODescriptorEntry("CurrencyName", "CurrencyName"));
		add(new POJODescriptorEntry("DistributorName", "DistributorName"));
		
		// The distributor channel is described by a child descriptor whose object name is
		// Distributor, so its DistrChannelShort entry is grouped under that object rather than
		// added at the top level.
		POJODescriptor distributor = new POJODescriptor();
		distributor.setObjectName("Distributor");
		distributor.add(new POJODescriptorEntry("DistrChannelShort", "DistrChannelShort"));
		addDescriptor(distributor);
		
		add(new POJODescriptorEntry("DistributorSapCode", "DistributorSapCode"));
		add(new POJODescriptorEntry("Number", "Number"));
		add(new POJODescriptorEntry("RequestDeliveryDate", "PlannedDeliveryDate"));
		add(new POJODescriptorEntry("Remark", "Remark"));
		add(new POJODescriptorEntry("User", "User"));
		add(new POJODescriptorEntry("AddressName", "AddressName"));
		add(new POJODescriptorEntry("SapCode", "OrderSapcode"));
		add(new POJODescriptorEntry("OrderDate", "SendDate"));
	}
}
