/*
 * Builds a descriptor of three name pairs, Name, Oid and SapCode. Only Oid maps to a different
 * name, Id.
 */
package ceab.aurora.client.newui.data.model.pojodescriptors;

public class POJOPriceListTypeModelDescriptor extends POJODescriptor {

    public POJOPriceListTypeModelDescriptor() {
        super();
        add(new POJODescriptorEntry("Name", "Name"));
        add(new POJODescriptorEntry("Oid", "Id"));
        add(new POJODescriptorEntry("SapCode", "SapCode"));
    }
}
