/*
 * Builds a descriptor whose constructor registers seven entries through the inherited add method,
 * in a fixed order. Only the first pair has two differing strings, Shipto against ShipTo, and they
 * differ by letter case alone. The other six pairs repeat one name on both sides.
 */
package compass.aurora.client.newui.compass.fulfillment.data.model.pojodescriptors;

import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOOrderFulfillmentModelDescriptor extends POJODescriptor
{
    public POJOOrderFulfillmentModelDescriptor()
    {
        add(new POJODescriptorEntry("Shipto", "ShipTo"));
        add(new POJODescriptorEntry("Channel", "Channel"));
        add(new POJODescriptorEntry("RecShip", "RecShip"));
        add(new POJODescriptorEntry("RecInquiry", "RecInquiry"));
        add(new POJODescriptorEntry("Accept", "Accept"));
        add(new POJODescriptorEntry("Delivery", "Delivery"));
        add(new POJODescriptorEntry("TruckTypePallets", "TruckTypePallets"));
    }
}
