/*
 * Adds three descriptor entries in order: Oid paired with Id, then SapCode and Name each paired
 * with itself, with nothing nested.
 */
package ceab.aurora.client.newui.distributor.claims.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOProductListDescriptor extends POJODescriptor {

    public POJOProductListDescriptor() {
        add(new POJODescriptorEntry("Oid", "Id"));
        add(new POJODescriptorEntry("SapCode", "SapCode"));
        add(new POJODescriptorEntry("Name", "Name"));
    }
}
