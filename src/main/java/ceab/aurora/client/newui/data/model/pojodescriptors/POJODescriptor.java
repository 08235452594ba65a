/*
 * Holds an ordered list of attribute-name pairs, a list of nested descriptors and an object name
 * that starts as an empty string.
 */
package ceab.aurora.client.newui.data.model.pojodescriptors;

import java.util.ArrayList;

public class POJODescriptor extends ArrayList<POJODescriptorEntry>{
	private ArrayList<POJODescriptor> descriptors = new ArrayList<POJODescriptor>();
	private String objectName = "";
	public void addDescriptor(POJODescriptor descriptor){
		descriptors.add(descriptor);
	}
	/**
	 * Returns the live list, so changes made by callers alter this descriptor.
	 */
	public ArrayList<POJODescriptor> getDescriptors() {
		return descriptors;
	}
	public String getObjectName() {
		return objectName;
	}
	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}
}
