/*
 * Builds a descriptor of nine name pairs for a region, sorted alphabetically. Its list matches
 * POJOSalesManTypeModelDescriptor apart from the added SapCode entry, and only Oid maps to a
 * different name, Id.
 */
package ceab.aurora.client.newui.data.model.pojodescriptors;

public class POJORegionModelDescriptor extends POJODescriptor {

    public POJORegionModelDescriptor() {
        super();
        add(new POJODescriptorEntry("ClassName", "ClassName"));
        add(new POJODescriptorEntry("Date", "Date"));
        add(new POJODescriptorEntry("FireOnChange", "FireOnChange"));
        add(new POJODescriptorEntry("Name", "Name"));
        add(new POJODescriptorEntry("Oid", "Id"));
        add(new POJODescriptorEntry("OidAsInt", "OidAsInt"));
        add(new POJODescriptorEntry("PositionNumber", "PositionNumber"));
        add(new POJODescriptorEntry("SapCode", "SapCode"));
        add(new POJODescriptorEntry("UtilDate", "UtilDate"));
    }
}
