package ceab.aurora.client.newui.manager.ordering.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

/**
 * Descriptor for one changed field of a document in the change history.
 */
public class POJOHistoryDocumentFieldModelDescriptor extends POJODescriptor {

	public POJOHistoryDocumentFieldModelDescriptor() {
		// Both entries keep their names on either side: the attribute and its value.
		add(new POJODescriptorEntry("DocumentAttribute", "DocumentAttribute"));
		add(new POJODescriptorEntry("DocumentValue", "DocumentValue"));
	}
}
