/*
 * Maps thirty-two properties of a product object, all flat and with no nested descriptors, under
 * their own names except Oid. The first thirty-one entries follow alphabetical order by property
 * name.
 */
package ceab.aurora.client.newui.manager.ordering.directdelivery.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOProductModelDescriptor extends POJODescriptor
{
	public POJOProductModelDescriptor()
	{
		add(new POJODescriptorEntry("CasePerLayer", "CasePerLayer"));		
		add(new POJODescriptorEntry("CasePerPallet", "CasePerPallet"));		
		add(new POJODescriptorEntry("CaseVolume", "CaseVolume"));		
		add(new POJODescriptorEntry("ClassName", "ClassName"));		
		add(new POJODescriptorEntry("Date", "Date"));		
		add(new POJODescriptorEntry("DivisionId", "DivisionId"));		
		add(new POJODescriptorEntry("EanCode", "EanCode"));		
		add(new POJODescriptorEntry("FinishDate", "FinishDate"));		
		add(new POJODescriptorEntry("FireOnChange", "FireOnChange"));		
		add(new POJODescriptorEntry("GroupId", "GroupId"));		
		add(new POJODescriptorEntry("InternationalName", "InternationalName"));		
		add(new POJODescriptorEntry("IsActive", "IsActive"));		
		add(new POJODescriptorEntry("LayerPerPallet", "LayerPerPallet"));		
		add(new POJODescriptorEntry("Name", "Name"));		
		add(new POJODescriptorEntry("NationalName", "NationalName"));		
		// Oid is the only property renamed, to Id. OidAsInt, just below, keeps its own name, so
		// both forms of the identifier are exposed.
		add(new POJODescriptorEntry("Oid", "Id"));		
		add(new POJODescriptorEntry("OidAsInt", "OidAsInt"));		
		add(new POJODescriptorEntry("PalletWeight", "PalletWeight"));		
		add(new POJODescriptorEntry("PiecePerCase", "PiecePerCase"));		
		add(new POJODescriptorEntry("PositionNumber", "PositionNumber"));		
		add(new POJODescriptorEntry("Priority", "Priority"));		
		add(new POJODescriptorEntry("Recency", "Recency"));		
		// RepItemCode, SapCode, Name and IsActive match the properties that ProductModelDescriptor
		// reads and writes for its table columns.
		add(new POJODescriptorEntry("RepItemCode", "RepItemCode"));		
		add(new POJODescriptorEntry("ReplacementGroupId", "ReplacementGroupId"));		
		add(new POJODescriptorEntry("SapCode", "SapCode"));		
		add(new POJODescriptorEntry("ShowboxPerCase", "ShowboxPerCase"));		
		add(new POJODescriptorEntry("StartDate", "StartDate"));		
		add(new POJODescriptorEntry("SupplySegment", "SupplySegment"));		
		add(new POJODescriptorEntry("UtilDate", "UtilDate"));		
		add(new POJODescriptorEntry("WeightBrutto", "WeightBrutto"));		
		add(new POJODescriptorEntry("WeightNetto", "WeightNetto"));		
		// Selected is added last, outside the alphabetical order the other entries follow.
		add(new POJODescriptorEntry("Selected", "Selected"));		
	}
}
