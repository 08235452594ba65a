/*
 * Describes a notice letter's header as a POJODescriptor: sender, recipient, outgoing number and
 * creation date, each entry repeating its name on both sides.
 */
package ceab.aurora.client.newui.manager.claims.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

/**
 * 
 * описатель заголовка письма
 *
 */
public class POJONoticeLetterHeaderDescriptor extends POJODescriptor
{
	public POJONoticeLetterHeaderDescriptor()
	{
		add(new POJODescriptorEntry("FromField","FromField"));
		add(new POJODescriptorEntry("ToField","ToField"));
		add(new POJODescriptorEntry("OutgoingNumber","OutgoingNumber"));
		add(new POJODescriptorEntry("CreationDate","CreationDate"));
	}
}
