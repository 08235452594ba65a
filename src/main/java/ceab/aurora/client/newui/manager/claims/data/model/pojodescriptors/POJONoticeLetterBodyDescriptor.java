/*
 * Describes a notice letter's body as a POJODescriptor with a single Body entry paired with the
 * same name.
 */
package ceab.aurora.client.newui.manager.claims.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

/**
 * 
 * описатель тела письма
 *
 */
public class POJONoticeLetterBodyDescriptor extends POJODescriptor
{
	public POJONoticeLetterBodyDescriptor()
	{
		add(new POJODescriptorEntry("Body","Body"));
	}
}
