/*
 * Holds a list of attribute-name pairs, plus a separate list of nested descriptors and an object
 * name; adding a nested descriptor never changes the pairs in the list itself.
 */
package compass.aurora.client.newui.data.model.pojodescriptors;

import java.util.ArrayList;

public class POJODescriptor extends ArrayList<POJODescriptorEntry> {

	private ArrayList<POJODescriptor> descriptors=new ArrayList<POJODescriptor> ();
	
	private String objectName="";
	public void addDescriptor(POJODescriptor descr)
	{
		descriptors.add(descr);
	}
	
	public ArrayList<POJODescriptor> getDescriptors()
	{
		return descriptors;
	}
	
	public String getObjectName() {
		return objectName;
	}

	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}
}
