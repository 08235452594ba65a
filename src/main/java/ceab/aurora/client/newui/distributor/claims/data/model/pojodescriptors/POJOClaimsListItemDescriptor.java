/*
 * Adds seven descriptor entries that pair names, most of them with themselves. Two pairs differ:
 * Oid goes with Id and StateAsString with State, while Date and LastStatusDate are separate
 * entries, each paired with its own name.
 */
package ceab.aurora.client.newui.distributor.claims.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOClaimsListItemDescriptor extends POJODescriptor {

    public POJOClaimsListItemDescriptor() {
        add(new POJODescriptorEntry("Oid", "Id"));
        add(new POJODescriptorEntry("ClaimNumber", "ClaimNumber"));
        add(new POJODescriptorEntry("OrderNumber", "OrderNumber"));
        add(new POJODescriptorEntry("InvoiceNumber", "InvoiceNumber"));
        add(new POJODescriptorEntry("Date", "Date"));
        add(new POJODescriptorEntry("LastStatusDate", "LastStatusDate"));
        add(new POJODescriptorEntry("StateAsString", "State"));
    }
}
