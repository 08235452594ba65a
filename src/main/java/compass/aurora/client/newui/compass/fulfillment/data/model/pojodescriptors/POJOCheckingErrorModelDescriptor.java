/*
 * Builds a descriptor whose constructor registers two entries, Repcode and Message, through the
 * inherited add method, each giving the same string as both arguments.
 */
package compass.aurora.client.newui.compass.fulfillment.data.model.pojodescriptors;

import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOCheckingErrorModelDescriptor extends POJODescriptor
{
    public POJOCheckingErrorModelDescriptor()
    {
        add(new POJODescriptorEntry("Repcode", "Repcode"));
        add(new POJODescriptorEntry("Message", "Message"));
    }
}
