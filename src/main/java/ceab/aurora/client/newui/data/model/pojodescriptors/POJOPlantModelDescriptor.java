/*
 * Builds a descriptor of six name pairs for a plant, sorted alphabetically by name. Only Oid is
 * paired with a different name, Id.
 */
package ceab.aurora.client.newui.data.model.pojodescriptors;

public class POJOPlantModelDescriptor extends POJODescriptor {

    public POJOPlantModelDescriptor() {
        super();
        add(new POJODescriptorEntry("InternationalName", "InternationalName"));
        add(new POJODescriptorEntry("Name", "Name"));
        add(new POJODescriptorEntry("NationalName", "NationalName"));
        add(new POJODescriptorEntry("Oid", "Id"));
        add(new POJODescriptorEntry("PlantCode", "PlantCode"));
        add(new POJODescriptorEntry("SapCode", "SapCode"));
    }
}
