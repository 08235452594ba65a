/*
 * Maps the same nine top-level properties as the header descriptor, then adds two nested
 * descriptors, SupplierStorageLocation and Header. Their entries flatten properties of those
 * sub-objects into prefixed names. Each nested descriptor is given its object name and attached
 * with addDescriptor before its entries are added.
 */
package ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJODDTemplateModelDescriptor extends POJODescriptor
{
	public POJODDTemplateModelDescriptor()
	{
		add(new POJODescriptorEntry("ClassName", "ClassName"));		
		add(new POJODescriptorEntry("Comment", "Comment"));		
		add(new POJODescriptorEntry("Date", "Date"));		
		add(new POJODescriptorEntry("FireOnChange", "FireOnChange"));		
		add(new POJODescriptorEntry("Name", "Name"));		
		add(new POJODescriptorEntry("Oid", "Id"));		
		add(new POJODescriptorEntry("OidAsInt", "OidAsInt"));		
		add(new POJODescriptorEntry("PositionNumber", "PositionNumber"));		
		add(new POJODescriptorEntry("UtilDate", "UtilDate"));

		POJODescriptor pojoStorageLocation = new POJODescriptor();
		pojoStorageLocation.setObjectName("SupplierStorageLocation");
		addDescriptor(pojoStorageLocation);
		// The long prefixed names keep nested values apart from top-level ones. For example,
		// SapCode here becomes DDTemplateHeaderStorageLocationSapCode, and the Header's Oid
		// becomes DDTemplateHeaderId instead of clashing with the top-level Id.
		pojoStorageLocation.add(new POJODescriptorEntry("SapCode", "DDTemplateHeaderStorageLocationSapCode"));
		pojoStorageLocation.add(new POJODescriptorEntry("Remark", "DDTemplateHeaderStorageLocationRemark"));

		POJODescriptor pojoModelHeader = new POJODescriptor(); 
		pojoModelHeader.setObjectName("Header");
		addDescriptor(pojoModelHeader);
		pojoModelHeader.add(new POJODescriptorEntry("Oid", "DDTemplateHeaderId"));
	}
}
