/*
 * Describes each row of the material determination control history detail list with 28 entries,
 * all registered by the constructor. The entries are listed alphabetically by their first name.
 * Every entry pairs a name with itself except Oid, which is paired with Id, while OidAsInt keeps
 * the same name on both sides.
 */
package ceab.aurora.client.newui.manager.matdetcontrol.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

/**
 * Item descriptor for the material determination control history detail list
 */
public class POJOManagerMatDetControlHistoryListDetListModelDescriptor extends POJODescriptor {

	/**
	 * Construct the descriptor
	 */
	public POJOManagerMatDetControlHistoryListDetListModelDescriptor() {

		// The four date-named entries, ChangeDate, Date, StartDate and UtilDate, are separate
		// entries, each paired with its own name, so each is described independently.
		add(new POJODescriptorEntry("Cases", "Cases"));		
		add(new POJODescriptorEntry("ChangeDate", "ChangeDate"));
		add(new POJODescriptorEntry("ClassName", "ClassName"));	
		add(new POJODescriptorEntry("ConditionRecordNumber", "ConditionRecordNumber"));
		add(new POJODescriptorEntry("Date", "Date"));
		add(new POJODescriptorEntry("DistrChannel", "DistrChannel"));
		add(new POJODescriptorEntry("DivisionId", "DivisionId"));	
		add(new POJODescriptorEntry("FireOnChange", "FireOnChange"));		
		add(new POJODescriptorEntry("ItemKey", "ItemKey"));
		add(new POJODescriptorEntry("Layers", "Layers"));
		// Oid maps to Id here as in every other descriptor of this package, so rows of this list
		// expose their identifier under the same key as the prefilter and product items.
		add(new POJODescriptorEntry("Oid", "Id"));
		add(new POJODescriptorEntry("OidAsInt", "OidAsInt"));
		add(new POJODescriptorEntry("Pallets", "Pallets"));
		add(new POJODescriptorEntry("Plant", "Plant"));
		add(new POJODescriptorEntry("PositionNumber", "PositionNumber"));
		add(new POJODescriptorEntry("PriceList", "PriceList"));
		add(new POJODescriptorEntry("PriceRefMat", "PriceRefMat"));
		add(new POJODescriptorEntry("Priority", "Priority"));
		add(new POJODescriptorEntry("ProductId", "ProductId"));
		add(new POJODescriptorEntry("RepItemCode", "RepItemCode"));
		add(new POJODescriptorEntry("ReplacementGroupId", "ReplacementGroupId"));
		add(new POJODescriptorEntry("SalesOrg", "SalesOrg"));
		add(new POJODescriptorEntry("SapCode", "SapCode"));	
		add(new POJODescriptorEntry("ShipTo", "ShipTo"));
		add(new POJODescriptorEntry("SoldTo", "SoldTo"));	
		add(new POJODescriptorEntry("StartDate", "StartDate"));
	    add(new POJODescriptorEntry("SupplySegment", "SupplySegment"));
		add(new POJODescriptorEntry("UtilDate", "UtilDate"));

	}
}
