/*
 * Builds a small flat descriptor of four string pairs: InternationalName, NationalName and
 * OrderNum repeat their names on both sides, and Oid is paired with Id.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOProductGroupModelDescriptor extends POJODescriptor {
    public POJOProductGroupModelDescriptor() {
        add(new POJODescriptorEntry("InternationalName",	"InternationalName"));
        add(new POJODescriptorEntry("NationalName",			"NationalName"));
        // Oid is the only pair here whose two strings differ.
        add(new POJODescriptorEntry("Oid",					"Id"));
        add(new POJODescriptorEntry("OrderNum",				"OrderNum"));
    }
}
