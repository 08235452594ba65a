/*
 * Describes a channel-division model with two entries, Channel and Division, each paired with the
 * same name.
 */
package compass.aurora.client.newui.compass.masterdata.data.model.pojodescriptors;

import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOMasterDataChannelDivisionModelDescriptor extends POJODescriptor {

	public POJOMasterDataChannelDivisionModelDescriptor() {

		add(new POJODescriptorEntry("Channel", "Channel"));
		add(new POJODescriptorEntry("Division", "Division"));

	}
}
