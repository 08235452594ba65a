/*
 * Describes one order status record with five flat entries and no nested descriptors. Every entry
 * keeps its name except RefObjectId, which pairs with DeliveryNoteId.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOOrderStatusModelDescriptor extends POJODescriptor {

	public POJOOrderStatusModelDescriptor() {
		super();
		add(new POJODescriptorEntry("OperationName", "OperationName"));
		add(new POJODescriptorEntry("Remark", "Remark"));
		add(new POJODescriptorEntry("StatusDate", "StatusDate"));
		add(new POJODescriptorEntry("OrderId", "OrderId"));
		add(new POJODescriptorEntry("RefObjectId", "DeliveryNoteId"));
	}	
}
