/*
 * Pairs an auroraAttributeName with a dataModelAttributeName; POJODescriptor holds these pairs as
 * its list elements. Both names are plain mutable strings and nothing checks them, so null or
 * duplicate names are stored as given.
 */
package compass.aurora.client.newui.data.model.pojodescriptors;

public class POJODescriptorEntry {
	
	private String auroraAttributeName;
	private String dataModelAttributeName;
	
	
	
	public POJODescriptorEntry(String auroraAttributeName,
			String dataModelAttributeName) {
		super();
		this.auroraAttributeName = auroraAttributeName;
		this.dataModelAttributeName = dataModelAttributeName;
	}
	public String getAuroraAttributeName() {
		return auroraAttributeName;
	}
	public void setAuroraAttributeName(String auroraAttributeName) {
		this.auroraAttributeName = auroraAttributeName;
	}
	public String getDataModelAttributeName() {
		return dataModelAttributeName;
	}
	public void setDataModelAttributeName(String dataModelAttributeName) {
		this.dataModelAttributeName = dataModelAttributeName;
	}
	
	
	

}
