/*
 * Describes a distributor for the archive inquiry list with Oid, DistrChannelShort, NationalName
 * and SapCode, listing Oid first. Oid is the only entry whose second name differs from its first.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOArchInqListDistributorInfoModel extends POJODescriptor {

	public POJOArchInqListDistributorInfoModel() {
		add(new POJODescriptorEntry("Oid", "Id"));
		add(new POJODescriptorEntry("DistrChannelShort", "DistrChannelShort"));
		add(new POJODescriptorEntry("NationalName", "NationalName"));
		add(new POJODescriptorEntry("SapCode", "SapCode"));
	}
}
