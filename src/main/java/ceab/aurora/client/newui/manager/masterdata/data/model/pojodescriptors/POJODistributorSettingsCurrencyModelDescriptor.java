/*
 * Builds a flat descriptor of ten string pairs with no nested descriptors; in each pair both
 * strings match, except Oid, which is paired with Id.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJODistributorSettingsCurrencyModelDescriptor extends POJODescriptor {
    public POJODistributorSettingsCurrencyModelDescriptor() {
        add(new POJODescriptorEntry("ClassName",		"ClassName"));
        add(new POJODescriptorEntry("Date",				"Date"));
        add(new POJODescriptorEntry("FireOnChange",		"FireOnChange"));
        // Id is paired with itself here, and Oid below is also paired with Id, so two entries
        // share the second string Id.
        add(new POJODescriptorEntry("Id",				"Id"));
        add(new POJODescriptorEntry("Name",				"Name"));
        add(new POJODescriptorEntry("Oid",				"Id"));
        add(new POJODescriptorEntry("OidAsInt",			"OidAsInt"));
        add(new POJODescriptorEntry("PositionNumber",	"PositionNumber"));
        add(new POJODescriptorEntry("SapCode",			"SapCode"));
        add(new POJODescriptorEntry("UtilDate",			"UtilDate"));
    }
}
