/*
 * Holds one pairing between an attribute name on the Aurora side and the matching attribute name
 * on the data model side. Both names can be changed after construction.
 */
package russia.aurora.client.newui.data.model.pojodescriptors;

public class POJODescriptorEntry {
	private String auroraAttributeName;
	private String dataModelAttributeName;
	
	/**
	 * Neither name is checked, so null or empty names are stored exactly as given.
	 */
	public POJODescriptorEntry(String auroraAttributeName, String dataModelAttributeName) {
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
