/*
 * Builds a descriptor of four name pairs, Date, Name, Oid and SapCode. Only Oid is paired with a
 * different name, Id.
 */
package ceab.aurora.client.newui.data.model.pojodescriptors;

public class POJOSalesOrgModelDescriptor extends POJODescriptor {

    public POJOSalesOrgModelDescriptor() {
        super();
        add(new POJODescriptorEntry("Date", "Date"));
        add(new POJODescriptorEntry("Name", "Name"));
        add(new POJODescriptorEntry("Oid", "Id"));
        add(new POJODescriptorEntry("SapCode", "SapCode"));
    }
}
