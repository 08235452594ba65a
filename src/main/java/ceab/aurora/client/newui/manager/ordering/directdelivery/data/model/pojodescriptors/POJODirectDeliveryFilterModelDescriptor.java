/*
 * Maps sixteen properties of a filter object, all at the top level with no nested descriptors.
 * Each keeps its own name except Oid, which is exposed as Id.
 */
package ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJODirectDeliveryFilterModelDescriptor extends POJODescriptor
{
	public POJODirectDeliveryFilterModelDescriptor()
	{
		add(new POJODescriptorEntry("ClassName", "ClassName"));		
		add(new POJODescriptorEntry("Date", "Date"));		
		// Template and distributor values are held here as flat properties such as DdTemplateId
		// and DistributorAddressSapCode, so they need no nested descriptor. By contrast, the
		// distributor descriptor takes its address code from DefaultAddress.SapCode.
		add(new POJODescriptorEntry("DdTemplateId", "DdTemplateId"));		
		add(new POJODescriptorEntry("DdTemplateName", "DdTemplateName"));		
		add(new POJODescriptorEntry("DdTemplateStorageLocationId", "DdTemplateStorageLocationId"));		
		add(new POJODescriptorEntry("DistributorAddressId", "DistributorAddressId"));		
		add(new POJODescriptorEntry("DistributorAddressName", "DistributorAddressName"));		
		add(new POJODescriptorEntry("DistributorAddressSapCode", "DistributorAddressSapCode"));		
		add(new POJODescriptorEntry("DistributorName", "DistributorName"));		
		add(new POJODescriptorEntry("FinishDate", "FinishDate"));		
		add(new POJODescriptorEntry("FireOnChange", "FireOnChange"));		
		add(new POJODescriptorEntry("Oid", "Id"));		
		add(new POJODescriptorEntry("OidAsInt", "OidAsInt"));		
		add(new POJODescriptorEntry("PositionNumber", "PositionNumber"));		
		add(new POJODescriptorEntry("StartDate", "StartDate"));		
		add(new POJODescriptorEntry("UtilDate", "UtilDate"));		
	}
}
