/*
 * Pairs one Aurora attribute name with its data-model attribute name; both names are set in the
 * constructor and can be replaced later through the setters.
 */
package ceab.aurora.client.newui.data.model.pojodescriptors;

public class POJODescriptorEntry {
	private String auroraAttributeName;
	private String dataModelAttributeName;
	/**
	 * Neither argument is checked, so null names are stored as given.
	 */
	public POJODescriptorEntry(String auroraAttributeName, String dataModelAttributeName){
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
