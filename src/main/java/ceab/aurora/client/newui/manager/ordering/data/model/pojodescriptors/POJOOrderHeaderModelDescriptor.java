package ceab.aurora.client.newui.manager.ordering.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

/**
 * Descriptor for an order header model that also reads the number of the related inquiry.
 */
public class POJOOrderHeaderModelDescriptor extends POJODescriptor {

	public POJOOrderHeaderModelDescriptor() {
		// Nested Inquiry descriptor; its Number is exposed as InquiryNumber.
		POJODescriptor inquiry = new POJODescriptor();
		inquiry.setObjectName("Inquiry");
		inquiry.add(new POJODescriptorEntry("Number", "InquiryNumber"));
		addDescriptor(inquiry);
		add(new POJODescriptorEntry("AddressName", "AddressName"));
		// This descriptor keeps CreatingDate on both sides, unlike the inquiry header descriptors,
		// which use CreationDate.
		add(new POJODescriptorEntry("CreatingDate", "CreatingDate"));
		add(new POJODescriptorEntry("CurrencyName", "CurrencyName"));
		add(new POJODescriptorEntry("DistributorName", "DistributorName"));
		// DistributorSapCode and DistributorCode are two separate entries, and both are mapped.
		add(new POJODescriptorEntry("DistributorSapCode", "DistributorSapCode"));
		add(new POJODescriptorEntry("DistributorCode", "DistributorCode"));
		// Oid becomes Id, the same rename the other descriptors use.
		add(new POJODescriptorEntry("Oid", "Id"));
		add(new POJODescriptorEntry("Remark", "Remark"));
		add(new POJODescriptorEntry("SapCode", "SapCode"));
	}
	
}
