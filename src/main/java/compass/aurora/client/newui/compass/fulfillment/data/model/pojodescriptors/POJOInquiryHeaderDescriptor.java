/*
 * Builds a descriptor whose constructor registers name pairs through the inherited add method and
 * also attaches one child descriptor, named Distributor, through addDescriptor. Most pairs repeat
 * one string on both sides. Four pairs give two different strings: Oid/Id,
 * DistributorSapCode/DistributorCode, SapCode/OrderSapCode and OrderDate/SendDate.
 */
package compass.aurora.client.newui.compass.fulfillment.data.model.pojodescriptors;

import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOInquiryHeaderDescriptor extends POJODescriptor
{
    public POJOInquiryHeaderDescriptor()
    {
        add(new POJODescriptorEntry("Oid", "Id"));
        add(new POJODescriptorEntry("DistributorSapCode", "DistributorCode"));

        // The child descriptor gets its object name and its single entry before it is passed to
        // addDescriptor, so it is complete when attached. It is attached between the top-level
        // entries, after the first two.
        POJODescriptor pojoDistributorDescriptor = new POJODescriptor();
        pojoDistributorDescriptor.setObjectName("Distributor");
        pojoDistributorDescriptor.add(new POJODescriptorEntry("DistrChannelShort", "DistrChannelShort"));
        addDescriptor(pojoDistributorDescriptor);

        add(new POJODescriptorEntry("DistributorName", "DistributorName"));
        add(new POJODescriptorEntry("RequestDeliveryDate", "RequestDeliveryDate"));
        add(new POJODescriptorEntry("CreatingDate", "CreatingDate"));
        add(new POJODescriptorEntry("CurrencyName", "CurrencyName"));
        add(new POJODescriptorEntry("Remark", "Remark"));
        add(new POJODescriptorEntry("User", "User"));
        add(new POJODescriptorEntry("Number", "Number"));
        add(new POJODescriptorEntry("AddressName", "AddressName"));
        add(new POJODescriptorEntry("AddressSapCode", "AddressSapCode"));
        add(new POJODescriptorEntry("SapCode", "OrderSapCode"));
        add(new POJODescriptorEntry("OrderDate", "SendDate"));
    }
}
