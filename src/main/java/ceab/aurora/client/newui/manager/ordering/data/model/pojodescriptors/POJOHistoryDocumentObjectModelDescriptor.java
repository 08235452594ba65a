package ceab.aurora.client.newui.manager.ordering.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

/**
 * Descriptor for one change of a document in the change history list.
 */
public class POJOHistoryDocumentObjectModelDescriptor extends POJODescriptor {

	public POJOHistoryDocumentObjectModelDescriptor() {
		// Every entry maps a name to itself, so the source and target properties share each name.
		add(new POJODescriptorEntry("DocumentID", "DocumentID"));
		add(new POJODescriptorEntry("TableName", "TableName"));
		add(new POJODescriptorEntry("IndexName", "IndexName"));
		add(new POJODescriptorEntry("RowID", "RowID"));
		add(new POJODescriptorEntry("XID", "XID"));
		add(new POJODescriptorEntry("Operation", "Operation"));
		add(new POJODescriptorEntry("Information", "Information"));
		// The start and end groups each carry an SCN, a login and a UTC date. EndDate is the only
		// date without UTC in its name.
		add(new POJODescriptorEntry("StartSCN", "StartSCN"));
		add(new POJODescriptorEntry("StartLogin", "StartLogin"));
		add(new POJODescriptorEntry("StartUTCDate", "StartUTCDate"));
		add(new POJODescriptorEntry("EndSCN", "EndSCN"));
		add(new POJODescriptorEntry("EndLogin", "EndLogin"));
		add(new POJODescriptorEntry("EndUTCDate", "EndUTCDate"));
		add(new POJODescriptorEntry("EndDate", "EndDate"));
	}
}
