/*
 * Lists ten attribute-name pairs for a delivery type: the eight names shared by every
 * distributor-settings descriptor (ClassName, Date, FireOnChange, Name, Oid, OidAsInt,
 * PositionNumber, UtilDate) plus MaxWeight and Pallets. Each name maps to itself except Oid, which
 * maps to Id.
 */
package ceab.aurora.client.newui.data.model.pojodescriptors;

public class POJODistributorSettingsDeliveryTypeModelDescriptor extends POJODescriptor{
	public POJODistributorSettingsDeliveryTypeModelDescriptor() {
		super();
		this.add(new POJODescriptorEntry("ClassName","ClassName"));
		this.add(new POJODescriptorEntry("Date","Date"));
		this.add(new POJODescriptorEntry("FireOnChange","FireOnChange"));
		this.add(new POJODescriptorEntry("MaxWeight","MaxWeight"));
		this.add(new POJODescriptorEntry("Name","Name"));
		this.add(new POJODescriptorEntry("Oid","Id"));
		this.add(new POJODescriptorEntry("OidAsInt","OidAsInt"));
		this.add(new POJODescriptorEntry("Pallets","Pallets"));
		this.add(new POJODescriptorEntry("PositionNumber","PositionNumber"));
		this.add(new POJODescriptorEntry("UtilDate","UtilDate"));

	}

}
