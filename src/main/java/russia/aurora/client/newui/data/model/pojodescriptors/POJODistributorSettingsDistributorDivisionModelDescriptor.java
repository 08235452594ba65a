/*
 * Fills a descriptor for the distributor division model in its constructor, pairing ten attributes
 * in the order they are added. Every pair uses the same name on both sides except the object id.
 */
package russia.aurora.client.newui.data.model.pojodescriptors;

public class POJODistributorSettingsDistributorDivisionModelDescriptor extends	POJODescriptor {

	public POJODistributorSettingsDistributorDivisionModelDescriptor() {
		super();
		
		this.add( new POJODescriptorEntry("ClassName", "ClassName"));
		this.add( new POJODescriptorEntry("Code", "Code"));
		this.add( new POJODescriptorEntry("Date", "Date"));
		this.add( new POJODescriptorEntry("DivisionDescription", "DivisionDescription"));
		this.add( new POJODescriptorEntry("FireOnChange", "FireOnChange"));
		this.add( new POJODescriptorEntry("Name", "Name"));
		// This is the only renamed pair: the Aurora Oid attribute is read into the model's Id
		// attribute.
		this.add( new POJODescriptorEntry("Oid", "Id"));
		this.add( new POJODescriptorEntry("OidAsInt", "OidAsInt"));
		this.add( new POJODescriptorEntry("PositionNumber", "PositionNumber"));
		this.add( new POJODescriptorEntry("UtilDate", "UtilDate"));
		
	}

}
