/*
 * Builds a descriptor of eight name pairs, sorted alphabetically, which is the region list without
 * SapCode. Oid maps to Id, and every other entry keeps its own name on both sides.
 */
package ceab.aurora.client.newui.data.model.pojodescriptors;

public class POJOSalesManTypeModelDescriptor extends POJODescriptor {

    public POJOSalesManTypeModelDescriptor() {
        super();
        add(new POJODescriptorEntry("ClassName", "ClassName"));
        add(new POJODescriptorEntry("Date", "Date"));
        add(new POJODescriptorEntry("FireOnChange", "FireOnChange"));
        add(new POJODescriptorEntry("Name", "Name"));
        add(new POJODescriptorEntry("Oid", "Id"));
        add(new POJODescriptorEntry("OidAsInt", "OidAsInt"));
        add(new POJODescriptorEntry("PositionNumber", "PositionNumber"));
        add(new POJODescriptorEntry("UtilDate", "UtilDate"));
    }
}
