/*
 * Lists five attribute-name pairs for a distribution channel: Name, SapCode, SapName and ShortName
 * map to themselves, and Oid maps to Id.
 */
package ceab.aurora.client.newui.data.model.pojodescriptors;

public class POJODistributionChannelModelDescriptor extends POJODescriptor{
	public POJODistributionChannelModelDescriptor() {
		super();
		this.add(new POJODescriptorEntry("Name","Name"));
		this.add(new POJODescriptorEntry("Oid","Id"));
		this.add(new POJODescriptorEntry("SapCode","SapCode"));
		this.add(new POJODescriptorEntry("SapName","SapName"));
		this.add(new POJODescriptorEntry("ShortName","ShortName"));

	}

}
