/*
 * Adds four descriptor entries, each pairing a name with the identical name: FromField, ToField,
 * OutgoingNumber and CreationDate, in that order, with no nested descriptors.
 */
package ceab.aurora.client.newui.distributor.claims.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJONoticeLetterHeaderDescriptor extends POJODescriptor {

    public POJONoticeLetterHeaderDescriptor() {
        add(new POJODescriptorEntry("FromField", "FromField"));
        add(new POJODescriptorEntry("ToField", "ToField"));
        add(new POJODescriptorEntry("OutgoingNumber", "OutgoingNumber"));
        add(new POJODescriptorEntry("CreationDate", "CreationDate"));
    }
}
