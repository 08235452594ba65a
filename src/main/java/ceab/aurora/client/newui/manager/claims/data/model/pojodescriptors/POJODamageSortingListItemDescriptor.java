/*
 * Describes one line of a damage sorting document: product code, name, case count, how the cases
 * split between sale, samples and destruction, and a comment.
 */
package ceab.aurora.client.newui.manager.claims.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

/**
 * 
 * описатель строки акта разборчной накладной
 *
 */
public class POJODamageSortingListItemDescriptor extends POJODescriptor
{
    public POJODamageSortingListItemDescriptor()
    {
        add(new POJODescriptorEntry("SapCode","SapCode"));
        add(new POJODescriptorEntry("Name","Name"));
        add(new POJODescriptorEntry("Cases","Cases"));
        // From here the two names differ, for example ToSale is paired with ForSaleCasesCount and
        // Comments with Comment.
        add(new POJODescriptorEntry("ToSale","ForSaleCasesCount"));
        add(new POJODescriptorEntry("ToSamples","SamplesCasesCount"));
        add(new POJODescriptorEntry("ToDestruction","DesctructCasesCount"));
        add(new POJODescriptorEntry("Comments","Comment"));
    }
}
