package ceab.aurora.client.newui.manager.ordering.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

/**
 * Descriptor for one row of a quota file read from Excel, with the values as read.
 */
public class POJOImportedQuotaItemModelDescriptor extends POJODescriptor {

	public POJOImportedQuotaItemModelDescriptor() {
		// Only Oid is renamed, to Id. The other columns keep their names as read.
		add(new POJODescriptorEntry("Oid", "Id"));
		add(new POJODescriptorEntry("SalesOrganizationSapCode", "SalesOrganizationSapCode"));
		add(new POJODescriptorEntry("DistributionChannelSapCode", "DistributionChannelSapCode"));
		add(new POJODescriptorEntry("RegionSapCode", "RegionSapCode"));
		add(new POJODescriptorEntry("SoldToDistributorSapCode", "SoldToDistributorSapCode"));
		add(new POJODescriptorEntry("ShipToSapCode", "ShipToSapCode"));
		add(new POJODescriptorEntry("ProductSapCode", "ProductSapCode"));
		// Start and finish bound the quota period. Their order is not checked here.
		add(new POJODescriptorEntry("QuotaStartDate", "QuotaStartDate"));
		add(new POJODescriptorEntry("QuotaFinishDate", "QuotaFinishDate"));
		add(new POJODescriptorEntry("Quantity", "Quantity"));
		add(new POJODescriptorEntry("ObtainedQuantity", "ObtainedQuantity"));
		add(new POJODescriptorEntry("TimeType", "TimeType"));
		add(new POJODescriptorEntry("IsPortable", "IsPortable"));
	}
}
