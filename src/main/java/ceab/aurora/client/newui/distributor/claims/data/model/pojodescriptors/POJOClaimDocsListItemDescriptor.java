/*
 * Adds four descriptor entries, each pairing two names; Name, State and StateNumber pair with
 * themselves, and CreationDate is the only one paired with a different name, Date.
 */
package ceab.aurora.client.newui.distributor.claims.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

/**
 * @deprecated
 */
@Deprecated
public class POJOClaimDocsListItemDescriptor  extends POJODescriptor {

    public POJOClaimDocsListItemDescriptor() {
        add(new POJODescriptorEntry("Name", "Name"));
        add(new POJODescriptorEntry("State", "State"));
        add(new POJODescriptorEntry("CreationDate", "Date"));
        add(new POJODescriptorEntry("StateNumber", "StateNumber"));
    }
}
