/*
 * Describes a distributor for the editable inquiry list with the same four entries as the archive
 * list descriptor, plus DistributorTypeName. Only Oid is given a different second name, Id.
 */
package ceab.aurora.client.newui.distributor.ordering.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOEditInqListDistributorInfoModel extends POJODescriptor {

	public POJOEditInqListDistributorInfoModel() {
		add(new POJODescriptorEntry("DistrChannelShort", "DistrChannelShort"));
		add(new POJODescriptorEntry("NationalName", "NationalName"));
		add(new POJODescriptorEntry("Oid", "Id"));
		add(new POJODescriptorEntry("SapCode", "SapCode"));
		add(new POJODescriptorEntry("DistributorTypeName", "DistributorTypeName"));
	}
}
