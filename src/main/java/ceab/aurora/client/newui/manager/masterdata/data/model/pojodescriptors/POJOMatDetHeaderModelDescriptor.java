/*
 * Builds a flat descriptor of ten string pairs with no nested descriptors; in every pair both
 * strings match, except Oid, which is paired with Id.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOMatDetHeaderModelDescriptor extends POJODescriptor {
    public POJOMatDetHeaderModelDescriptor() {
        // Unlike most descriptors in this package, this one has no ClassName, FireOnChange,
        // OidAsInt or UtilDate pair. Names such as PlantName and RegionName are plain top-level
        // pairs, not prefixed entries of a nested descriptor.
        add(new POJODescriptorEntry("AddressName",		"AddressName"));
        add(new POJODescriptorEntry("AddressSapCode",	"AddressSapCode"));
        add(new POJODescriptorEntry("ChannelName",		"ChannelName"));
        add(new POJODescriptorEntry("Date",				"Date"));
        add(new POJODescriptorEntry("DistrName",		"DistrName"));
        add(new POJODescriptorEntry("Oid",				"Id"));
        add(new POJODescriptorEntry("PlantName",		"PlantName"));
        add(new POJODescriptorEntry("RegionName",		"RegionName"));
        add(new POJODescriptorEntry("SalesOrgName",		"SalesOrgName"));
        add(new POJODescriptorEntry("DistrTypeName",	"DistrTypeName"));
    }
}
