/*
 * Declares a POJO descriptor with two entries, Label and List, added in that order, each passing
 * one string for both constructor arguments.
 */
package compass.aurora.client.newui.compass.search.data.model.pojodescriptors;

import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOSelectListModelDescriptor extends POJODescriptor{
    public POJOSelectListModelDescriptor() {
        add(new POJODescriptorEntry("Label", "Label"));
        add(new POJODescriptorEntry("List", "List"));
    }
}
