/*
 * Builds a descriptor of ten name pairs for an inquiry header, registering each through add right
 * after super() so the descriptor is complete once constructed.
 */
package ceab.aurora.client.newui.data.model.pojodescriptors;

public class POJOInquiryHeaderDescriptor extends POJODescriptor {

    public POJOInquiryHeaderDescriptor() {
        super();
        // Oid, CreatingDate, OrderDate and SapCode are the pairs whose two names differ, and
        // SapCode differs only in case.
        add(new POJODescriptorEntry("Oid", "Id"));
        add(new POJODescriptorEntry("CreatingDate", "CreationDate"));
        add(new POJODescriptorEntry("OrderDate", "SendDate"));
        add(new POJODescriptorEntry("Number", "Number"));
        add(new POJODescriptorEntry("SapCode", "Sapcode"));
        add(new POJODescriptorEntry("AddressName", "AddressName"));
        add(new POJODescriptorEntry("TotalCost", "TotalCost"));
        add(new POJODescriptorEntry("TotalWeightBrutto", "TotalWeightBrutto"));
        add(new POJODescriptorEntry("TotalWeightNetto", "TotalWeightNetto"));
        add(new POJODescriptorEntry("Remark", "Remark"));
    }
}
