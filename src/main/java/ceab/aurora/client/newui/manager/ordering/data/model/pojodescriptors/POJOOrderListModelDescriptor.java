package ceab.aurora.client.newui.manager.ordering.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

/**
 * Descriptor for an order list row with its inquiry fields and the most recent status.
 */
public class POJOOrderListModelDescriptor extends POJODescriptor {

	public POJOOrderListModelDescriptor() {
		// The inquiry's Number and Oid become InquiryNumber and InquiryId, so they stay distinct
		// from the order's own Id.
		POJODescriptor inquiry = new POJODescriptor();
		inquiry.setObjectName("Inquiry");
		inquiry.add(new POJODescriptorEntry("Number", "InquiryNumber"));
		inquiry.add(new POJODescriptorEntry("Oid", "InquiryId"));
		addDescriptor(inquiry);
		add(new POJODescriptorEntry("Oid", "Id"));
		// The order's SapCode comes out as OrderNumber here, while the order header descriptor
		// keeps it as SapCode.
		add(new POJODescriptorEntry("SapCode", "OrderNumber"));
		add(new POJODescriptorEntry("Remark", "Remark"));

		// Two levels of nesting: the Operation name inside LastStatus becomes OrderStatus, and the
		// LastStatus date becomes LastChangeDate.
		POJODescriptor currentStatus = new POJODescriptor();
		currentStatus.setObjectName("Operation");
		currentStatus.add(new POJODescriptorEntry("Name", "OrderStatus"));
		POJODescriptor lastStatus = new POJODescriptor();
		lastStatus.setObjectName("LastStatus");
		// Operation is nested inside LastStatus, not added to this descriptor directly. That
		// nesting gives the path LastStatus, then Operation, then Name.
		lastStatus.addDescriptor(currentStatus);
		lastStatus.add(new POJODescriptorEntry("Date", "LastChangeDate"));
		addDescriptor(lastStatus);
	}
}
