/*
 * Adds two descriptor entries whose paired names both differ, Oid with Id and NationalName with
 * Name, and nests nothing.
 */
package ceab.aurora.client.newui.distributor.claims.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOProductGroupDescriptor extends POJODescriptor {

    public POJOProductGroupDescriptor() {
        add(new POJODescriptorEntry("Oid", "Id"));
        add(new POJODescriptorEntry("NationalName", "Name"));
    }
}
