/*
 * Builds a flat descriptor of forty-two string pairs with no nested descriptors. In every pair
 * both strings are the same, except that Oid is paired with Id. The add calls run in alphabetical
 * order from CasePerLayer to WeightNetto. To add a new pair in the same style, write the name
 * twice and place the call at its alphabetical position.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOMDItemModelDescriptor extends POJODescriptor {
    public POJOMDItemModelDescriptor() {
        add(new POJODescriptorEntry("CasePerLayer",				"CasePerLayer"));
        add(new POJODescriptorEntry("CasePerPallet",			"CasePerPallet"));
        add(new POJODescriptorEntry("CaseVolume",				"CaseVolume"));
        add(new POJODescriptorEntry("ClassName",				"ClassName"));
        add(new POJODescriptorEntry("ConditionRecordNumber",	"ConditionRecordNumber"));
        add(new POJODescriptorEntry("Date",						"Date"));
        add(new POJODescriptorEntry("DistrChannel",				"DistrChannel"));
        add(new POJODescriptorEntry("DivisionId",				"DivisionId"));
        add(new POJODescriptorEntry("EanCode",					"EanCode"));
        add(new POJODescriptorEntry("FinishDate",				"FinishDate"));
        add(new POJODescriptorEntry("FireOnChange",				"FireOnChange"));
        add(new POJODescriptorEntry("FlavourEmitter",			"FlavourEmitter"));
        add(new POJODescriptorEntry("GroupId",					"GroupId"));
        add(new POJODescriptorEntry("HandleDate",				"HandleDate"));
        add(new POJODescriptorEntry("InternationalName",		"InternationalName"));
        add(new POJODescriptorEntry("IsActive",					"IsActive"));
        add(new POJODescriptorEntry("ItemKey",					"ItemKey"));
        add(new POJODescriptorEntry("LayerPerPallet",			"LayerPerPallet"));
        add(new POJODescriptorEntry("Name",						"Name"));
        add(new POJODescriptorEntry("NationalName",				"NationalName"));
        // Oid paired with Id is the only pair in this list whose two strings differ, and OidAsInt
        // keeps its own name.
        add(new POJODescriptorEntry("Oid",						"Id"));
        add(new POJODescriptorEntry("OidAsInt",					"OidAsInt"));
        add(new POJODescriptorEntry("PalletWeight",				"PalletWeight"));
        add(new POJODescriptorEntry("PiecePerCase",				"PiecePerCase"));
        // Plant is a plain top-level pair here, whereas in the legal address and center
        // descriptors Plant is the object name of a nested descriptor.
        add(new POJODescriptorEntry("Plant",					"Plant"));
        add(new POJODescriptorEntry("PositionNumber",			"PositionNumber"));
        add(new POJODescriptorEntry("PriceList",				"PriceList"));
        add(new POJODescriptorEntry("Priority",					"Priority"));
        add(new POJODescriptorEntry("ProductId",				"ProductId"));
        add(new POJODescriptorEntry("Recency",					"Recency"));
        add(new POJODescriptorEntry("RepItemCode",				"RepItemCode"));
        // RepItemCode and ReplacementGroupId are separate pairs, and their order follows the
        // alphabetical sequence of the whole list.
        add(new POJODescriptorEntry("ReplacementGroupId",		"ReplacementGroupId"));
        add(new POJODescriptorEntry("SalesOrg",					"SalesOrg"));
        add(new POJODescriptorEntry("SapCode",					"SapCode"));
        add(new POJODescriptorEntry("ShipTo",					"ShipTo"));
        add(new POJODescriptorEntry("ShowboxPerCase",			"ShowboxPerCase"));
        add(new POJODescriptorEntry("SoldTo",					"SoldTo"));
        add(new POJODescriptorEntry("StartDate",				"StartDate"));
        add(new POJODescriptorEntry("SupplySegment",			"SupplySegment"));
        add(new POJODescriptorEntry("UtilDate",					"UtilDate"));
        add(new POJODescriptorEntry("WeightBrutto",				"WeightBrutto"));
        add(new POJODescriptorEntry("WeightNetto",				"WeightNetto"));
    }
}
