/*
 * Holds a single descriptor entry that pairs Body with itself, and adds no nested descriptor.
 */
package ceab.aurora.client.newui.distributor.claims.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJONoticeLetterBodyDescriptor extends POJODescriptor {

    public POJONoticeLetterBodyDescriptor() {
        add(new POJODescriptorEntry("Body", "Body"));
    }
}
