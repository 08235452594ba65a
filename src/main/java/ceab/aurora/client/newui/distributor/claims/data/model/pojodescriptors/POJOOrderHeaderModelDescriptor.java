/*
 * Builds a descriptor of flat name pairs with one nested descriptor between them. Six flat entries
 * pair names with themselves, then a nested Inquiry descriptor is attached, then Oid is paired
 * with Id and Remark and SapCode with themselves.
 */
package ceab.aurora.client.newui.distributor.claims.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOOrderHeaderModelDescriptor extends POJODescriptor {

    public POJOOrderHeaderModelDescriptor() {
        add(new POJODescriptorEntry("AddressName", "AddressName"));
        add(new POJODescriptorEntry("CreatingDate", "CreatingDate"));
        add(new POJODescriptorEntry("CurrencyName", "CurrencyName"));
        add(new POJODescriptorEntry("DistributorName", "DistributorName"));
        add(new POJODescriptorEntry("DistributorSapCode", "DistributorSapCode"));
        add(new POJODescriptorEntry("DistributorCode", "DistributorCode"));

        // Under the object name Inquiry, Number and Date are paired with InquiryNumber and
        // InquiryCreationDate, so the paired names carry the Inquiry prefix.
        POJODescriptor inquiryDescriptor = new POJODescriptor();
        inquiryDescriptor.setObjectName("Inquiry");
        inquiryDescriptor.add(new POJODescriptorEntry("Number", "InquiryNumber"));
        inquiryDescriptor.add(new POJODescriptorEntry("Date", "InquiryCreationDate"));
        addDescriptor(inquiryDescriptor);

        add(new POJODescriptorEntry("Oid", "Id"));
        add(new POJODescriptorEntry("Remark", "Remark"));
        add(new POJODescriptorEntry("SapCode", "SapCode"));
    }
}
