/*
 * Adds four descriptor entries that pair names: Oid with Id, DistributorCode and DistrChannelShort
 * with themselves, and Name with DistributorName, so Oid and Name are the two whose paired names
 * differ.
 */
package ceab.aurora.client.newui.distributor.claims.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOClaimsListHeaderDescriptor extends POJODescriptor {

    public POJOClaimsListHeaderDescriptor() {
        add(new POJODescriptorEntry("Oid", "Id"));
        add(new POJODescriptorEntry("DistributorCode", "DistributorCode"));
        add(new POJODescriptorEntry("DistrChannelShort", "DistrChannelShort"));
        add(new POJODescriptorEntry("Name", "DistributorName"));
    }
}
