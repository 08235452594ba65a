/*
 * Builds a descriptor whose constructor registers three entries, Inquiry, Order and InquiryDate,
 * in that order through the inherited add method, each passing the same string as both arguments.
 */
package compass.aurora.client.newui.compass.fulfillment.data.model.pojodescriptors;

import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOCompassInquiryModelDescriptor extends POJODescriptor
{
    public POJOCompassInquiryModelDescriptor()
    {
        add(new POJODescriptorEntry("Inquiry", "Inquiry"));
        add(new POJODescriptorEntry("Order", "Order"));
        add(new POJODescriptorEntry("InquiryDate", "InquiryDate"));
    }
}
