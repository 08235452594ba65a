/*
 * A POJODescriptor is itself the ordered list of attribute-name pairs for one object. It also
 * carries child descriptors and an object name, so descriptors can nest into a tree.
 */
package russia.aurora.client.newui.data.model.pojodescriptors;

import java.util.ArrayList;

public class POJODescriptor extends ArrayList<POJODescriptorEntry> {

	private ArrayList<POJODescriptor> descriptors = new ArrayList<POJODescriptor>();
	private String objectName = "";

	public void addDescriptor(POJODescriptor pojoDescriptor) {
		descriptors.add(pojoDescriptor);
	}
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
