/*
 * Builds a flat descriptor of four string pairs with no nested descriptors; DistributorTypeId,
 * Name and SapCode repeat their names on both sides, and Oid is paired with Id.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOSAPDistributorTypeModelDescriptor extends POJODescriptor {
    public POJOSAPDistributorTypeModelDescriptor(){
        add(new POJODescriptorEntry("DistributorTypeId", "DistributorTypeId"));
        add(new POJODescriptorEntry("Name", "Name"));
        add(new POJODescriptorEntry("Oid", "Id"));
        add(new POJODescriptorEntry("SapCode", "SapCode"));
    }
}
