/*
 * Maps ten top-level properties of a storage location under their own names, except Oid, which is
 * exposed as Id. It also flattens the nested Plant object into PlantName, PlantSapCode and
 * PlantOidAsInt.
 */
package ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOStorageLocationModelDescriptor extends POJODescriptor
{
	public POJOStorageLocationModelDescriptor()
	{
		add(new POJODescriptorEntry("ClassName", "ClassName"));		
		add(new POJODescriptorEntry("Date", "Date"));		
		add(new POJODescriptorEntry("FireOnChange", "FireOnChange"));		
		add(new POJODescriptorEntry("Oid", "Id"));		
		add(new POJODescriptorEntry("OidAsInt", "OidAsInt"));		
		add(new POJODescriptorEntry("PlantTitle", "PlantTitle"));		
		add(new POJODescriptorEntry("PositionNumber", "PositionNumber"));		
		add(new POJODescriptorEntry("Remark", "Remark"));		
		add(new POJODescriptorEntry("SapCode", "SapCode"));		
		add(new POJODescriptorEntry("UtilDate", "UtilDate"));		

		POJODescriptor pojoPlant = new POJODescriptor(); 
		pojoPlant.setObjectName("Plant");
		addDescriptor(pojoPlant);
		// The Plant prefix keeps the plant's Name, SapCode and OidAsInt apart from the top-level
		// SapCode and OidAsInt. PlantName and PlantSapCode are also the names that
		// StorageLocationModelDescriptor's plant columns read.
		pojoPlant.add(new POJODescriptorEntry("Name", "PlantName"));
		pojoPlant.add(new POJODescriptorEntry("SapCode", "PlantSapCode"));
		pojoPlant.add(new POJODescriptorEntry("OidAsInt", "PlantOidAsInt"));
	}
}
