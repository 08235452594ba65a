/*
 * Lists thirteen attribute-name pairs for a plant, adding Active, InternationalName, NationalName,
 * PlantCode and SapCode to the eight common distributor-settings names. Every name maps to itself
 * except Oid, which maps to Id, and the entries run in alphabetical order.
 */
package ceab.aurora.client.newui.data.model.pojodescriptors;

public class POJODistributorSettingsPlantModelDescriptor extends POJODescriptor{
	public POJODistributorSettingsPlantModelDescriptor() {
		super();
		this.add(new POJODescriptorEntry("Active","Active"));
		this.add(new POJODescriptorEntry("ClassName","ClassName"));
		this.add(new POJODescriptorEntry("Date","Date"));
		this.add(new POJODescriptorEntry("FireOnChange","FireOnChange"));
		this.add(new POJODescriptorEntry("InternationalName","InternationalName"));
		this.add(new POJODescriptorEntry("Name","Name"));
		this.add(new POJODescriptorEntry("NationalName","NationalName"));
		this.add(new POJODescriptorEntry("Oid","Id"));
		this.add(new POJODescriptorEntry("OidAsInt","OidAsInt"));
		// PlantCode and SapCode are separate entries, each mapped to itself.
		this.add(new POJODescriptorEntry("PlantCode","PlantCode"));
		this.add(new POJODescriptorEntry("PositionNumber","PositionNumber"));
		this.add(new POJODescriptorEntry("SapCode","SapCode"));
		this.add(new POJODescriptorEntry("UtilDate","UtilDate"));
	}

}
