/*
 * Builds a flat descriptor of nine string pairs with no nested descriptors; in each pair both
 * strings match, except Oid, which is paired with Id.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOMDLevelModelDescriptor extends POJODescriptor{
    public POJOMDLevelModelDescriptor() {
        add(new POJODescriptorEntry("ClassName",			"ClassName"));
        add(new POJODescriptorEntry("Date",					"Date"));
        add(new POJODescriptorEntry("FireOnChange",			"FireOnChange"));
        // LevelCode and LevelDescription are specific to this descriptor. The other seven pairs
        // match the shared set that several descriptors here also register.
        add(new POJODescriptorEntry("LevelCode",			"LevelCode"));
        add(new POJODescriptorEntry("LevelDescription",		"LevelDescription"));
        add(new POJODescriptorEntry("Oid",					"Id"));
        add(new POJODescriptorEntry("OidAsInt",				"OidAsInt"));
        add(new POJODescriptorEntry("PositionNumber",		"PositionNumber"));
        add(new POJODescriptorEntry("UtilDate",				"UtilDate"));
    }
}
