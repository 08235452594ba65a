/*
 * Builds a descriptor that first attaches a child descriptor named Inquiry, holding the single
 * pair Number/InquiryNumber. It then registers nine top-level pairs with the inherited add method.
 */
package compass.aurora.client.newui.compass.fulfillment.data.model.pojodescriptors;

import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOOrderHeaderModelDescriptor extends POJODescriptor
{
    public POJOOrderHeaderModelDescriptor()
    {
        // The child is named and filled before addDescriptor runs, and it is attached ahead of
        // every top-level entry.
        POJODescriptor pojoInquiryDescriptor = new POJODescriptor();
        pojoInquiryDescriptor.setObjectName("Inquiry");
        pojoInquiryDescriptor.add(new POJODescriptorEntry("Number", "InquiryNumber"));
        addDescriptor(pojoInquiryDescriptor);

        add(new POJODescriptorEntry("AddressName", "AddressName"));
        add(new POJODescriptorEntry("CreatingDate", "CreatingDate"));
        add(new POJODescriptorEntry("CurrencyName", "CurrencyName"));
        add(new POJODescriptorEntry("DistributorName", "DistributorName"));
        add(new POJODescriptorEntry("DistributorSapCode", "DistributorSapCode"));
        add(new POJODescriptorEntry("DistributorCode", "DistributorCode"));
        // Oid is the only top-level pair whose two strings differ; it pairs with Id.
        add(new POJODescriptorEntry("Oid", "Id"));
        add(new POJODescriptorEntry("Remark", "Remark"));
        add(new POJODescriptorEntry("SapCode", "SapCode"));
    }
}
