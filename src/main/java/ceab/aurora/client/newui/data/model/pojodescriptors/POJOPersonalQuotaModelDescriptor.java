/*
 * Builds a descriptor of twenty-six name pairs for a personal quota that matches
 * POJOPersonalArchiveQuotaModelDescriptor entry for entry. Any change here leaves the two lists
 * out of step unless it is made in both, and every pair is registered in the constructor after
 * super().
 */
package ceab.aurora.client.newui.data.model.pojodescriptors;

public class POJOPersonalQuotaModelDescriptor extends POJODescriptor {

    public POJOPersonalQuotaModelDescriptor() {
        super();
        // Entries are kept in alphabetical order by name, from AddressName to UsedQuantity.
        add(new POJODescriptorEntry("AddressName", "AddressName"));
        add(new POJODescriptorEntry("ClassName", "ClassName"));
        add(new POJODescriptorEntry("Comments", "Comments"));
        add(new POJODescriptorEntry("CreationDate", "CreationDate"));
        add(new POJODescriptorEntry("CurrentInitialQuantity", "CurrentInitialQuantity"));
        add(new POJODescriptorEntry("Date", "Date"));
        add(new POJODescriptorEntry("DeliveryAddressName", "DeliveryAddressName"));
        add(new POJODescriptorEntry("FireOnChange", "FireOnChange"));
        add(new POJODescriptorEntry("GroupId", "GroupId"));
        add(new POJODescriptorEntry("InitialQuantity", "InitialQuantity"));
        add(new POJODescriptorEntry("LastUpdateDate", "LastUpdateDate"));
        add(new POJODescriptorEntry("Name", "Name"));
        // Oid pairs with Id, the one entry here whose second name is not a copy of the first.
        // OidAsInt is not renamed.
        add(new POJODescriptorEntry("Oid", "Id"));
        add(new POJODescriptorEntry("OidAsInt", "OidAsInt"));
        add(new POJODescriptorEntry("ParentSameId", "ParentSameId"));
        add(new POJODescriptorEntry("Portable", "Portable"));
        add(new POJODescriptorEntry("PositionNumber", "PositionNumber"));
        add(new POJODescriptorEntry("ProductId", "ProductId"));
        add(new POJODescriptorEntry("Quantity", "Quantity"));
        add(new POJODescriptorEntry("QuantityDiff", "QuantityDiff"));
        // QuotaFinishDate comes before QuotaStartDate only because of the alphabetical ordering.
        add(new POJODescriptorEntry("QuotaFinishDate", "QuotaFinishDate"));
        add(new POJODescriptorEntry("QuotaStartDate", "QuotaStartDate"));
        add(new POJODescriptorEntry("SapCode", "SapCode"));
        add(new POJODescriptorEntry("ShipToId", "ShipToId"));
        add(new POJODescriptorEntry("TimeType", "TimeType"));
        add(new POJODescriptorEntry("UsedQuantity", "UsedQuantity"));
    }
}
