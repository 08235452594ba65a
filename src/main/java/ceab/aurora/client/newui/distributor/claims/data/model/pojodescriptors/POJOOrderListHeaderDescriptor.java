/*
 * Adds four descriptor entries: Oid with Id, DistributorCode with ClientCode, DistrChannelShort
 * with itself and Name with ClientName, so three of the four pairs join differently spelled names.
 */
package ceab.aurora.client.newui.distributor.claims.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOOrderListHeaderDescriptor extends POJODescriptor {

    public POJOOrderListHeaderDescriptor() {
        add(new POJODescriptorEntry("Oid", "Id"));
        add(new POJODescriptorEntry("DistributorCode", "ClientCode"));
        add(new POJODescriptorEntry("DistrChannelShort", "DistrChannelShort"));
        add(new POJODescriptorEntry("Name", "ClientName"));
    }
}
