/*
 * Adds seven descriptor entries for one item row. SapCode, Name and Cases pair with themselves;
 * ToSale, ToSamples, ToDestruction and Comments pair with ForSaleCasesCount, SamplesCasesCount,
 * DesctructCasesCount and Comment.
 */
package ceab.aurora.client.newui.distributor.claims.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJODamageSortingListItemDescriptor extends POJODescriptor {

    public POJODamageSortingListItemDescriptor() {
        add(new POJODescriptorEntry("SapCode", "SapCode"));
        add(new POJODescriptorEntry("Name", "Name"));
        add(new POJODescriptorEntry("Cases", "Cases"));
        add(new POJODescriptorEntry("ToSale", "ForSaleCasesCount"));
        add(new POJODescriptorEntry("ToSamples", "SamplesCasesCount"));
        add(new POJODescriptorEntry("ToDestruction", "DesctructCasesCount"));
        add(new POJODescriptorEntry("Comments", "Comment"));
    }
}
