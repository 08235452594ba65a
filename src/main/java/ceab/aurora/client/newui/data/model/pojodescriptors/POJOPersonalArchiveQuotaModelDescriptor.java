/*
 * Builds a descriptor of twenty-six name pairs with the same names in the same order as
 * POJOPersonalQuotaModelDescriptor, so the two describe records of one shape. Each pair is added
 * right after super(), so the descriptor is complete once constructed. A change here leaves the
 * two lists out of step unless it is made in both.
 */
package ceab.aurora.client.newui.data.model.pojodescriptors;

public class POJOPersonalArchiveQuotaModelDescriptor extends POJODescriptor {

    public POJOPersonalArchiveQuotaModelDescriptor() {
        super();
        // The names run in alphabetical order, which makes a missing or duplicated entry easy to
        // spot when comparing this list with its sibling quota descriptor.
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
        // Oid is the only pair whose two names differ. OidAsInt on the next line keeps its own
        // name on both sides.
        add(new POJODescriptorEntry("Oid", "Id"));
        add(new POJODescriptorEntry("OidAsInt", "OidAsInt"));
        add(new POJODescriptorEntry("ParentSameId", "ParentSameId"));
        add(new POJODescriptorEntry("Portable", "Portable"));
        add(new POJODescriptorEntry("PositionNumber", "PositionNumber"));
        add(new POJODescriptorEntry("ProductId", "ProductId"));
        add(new POJODescriptorEntry("Quantity", "Quantity"));
        add(new POJODescriptorEntry("QuantityDiff", "QuantityDiff"));
        add(new POJODescriptorEntry("QuotaFinishDate", "QuotaFinishDate"));
        add(new POJODescriptorEntry("QuotaStartDate", "QuotaStartDate"));
        add(new POJODescriptorEntry("SapCode", "SapCode"));
        add(new POJODescriptorEntry("ShipToId", "ShipToId"));
        add(new POJODescriptorEntry("TimeType", "TimeType"));
        add(new POJODescriptorEntry("UsedQuantity", "UsedQuantity"));
    }
}
