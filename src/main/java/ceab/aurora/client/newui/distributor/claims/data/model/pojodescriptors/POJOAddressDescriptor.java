/*
 * Adds four descriptor entries in order, each pairing two names: Oid with Id, then SapCode, Name
 * and DistributorId each with itself, with nothing nested.
 */
package ceab.aurora.client.newui.distributor.claims.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

/**
 * @deprecated
 */
@Deprecated
public class POJOAddressDescriptor  extends POJODescriptor {

    public POJOAddressDescriptor() {
        add(new POJODescriptorEntry("Oid", "Id"));
        add(new POJODescriptorEntry("SapCode", "SapCode"));
        add(new POJODescriptorEntry("Name", "Name"));
        add(new POJODescriptorEntry("DistributorId", "DistributorId"));
    }
}
