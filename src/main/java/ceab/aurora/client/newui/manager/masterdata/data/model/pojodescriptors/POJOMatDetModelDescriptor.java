/*
 * Builds a flat descriptor of seventeen string pairs with no nested descriptors; in every pair
 * both strings are the same, except Oid, which is paired with Id.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOMatDetModelDescriptor extends POJODescriptor {
    public POJOMatDetModelDescriptor() {
        add(new POJODescriptorEntry("ClassName",				"ClassName"));
        add(new POJODescriptorEntry("ConditionRecordNumber",	"ConditionRecordNumber"));
        add(new POJODescriptorEntry("Date",						"Date"));
        add(new POJODescriptorEntry("FireOnChange",				"FireOnChange"));
        add(new POJODescriptorEntry("GroupId",					"GroupId"));
        add(new POJODescriptorEntry("HandleDate",				"HandleDate"));
        // MatDetId is its own pair, registered alongside the Oid-to-Id pair below, so both
        // MatDetId and Id appear as second strings.
        add(new POJODescriptorEntry("MatDetId",					"MatDetId"));
        add(new POJODescriptorEntry("Name",						"Name"));
        add(new POJODescriptorEntry("Oid",						"Id"));
        add(new POJODescriptorEntry("OidAsInt",					"OidAsInt"));
        add(new POJODescriptorEntry("PositionNumber",			"PositionNumber"));
        // The product fields are flat pairs, ProductId, ProductName and ProductSapCode, rather
        // than entries of a nested Product descriptor.
        add(new POJODescriptorEntry("ProductId",				"ProductId"));
        add(new POJODescriptorEntry("ProductName",				"ProductName"));
        add(new POJODescriptorEntry("ProductSapCode",			"ProductSapCode"));
        add(new POJODescriptorEntry("RepItemCode",				"RepItemCode"));
        add(new POJODescriptorEntry("SapCode",					"SapCode"));
        add(new POJODescriptorEntry("UtilDate",					"UtilDate"));
    }
}
