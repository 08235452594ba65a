/*
 * Lists the fields of a distributor record as descriptor entries, each pairing two names. Only
 * DistrChannelShort takes a different second name, DistributionChannel; the other four entries
 * repeat their first name.
 */
package ceab.aurora.client.newui.manager.salesman.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJODistributorDescriptor extends POJODescriptor
{
    public POJODistributorDescriptor()
    {
        add(new POJODescriptorEntry("SapCode", "SapCode"));
        add(new POJODescriptorEntry("DistrChannelShort", "DistributionChannel"));
        add(new POJODescriptorEntry("Name", "Name"));
        add(new POJODescriptorEntry("StartDate", "StartDate"));
        add(new POJODescriptorEntry("FinishDate", "FinishDate"));
    }
}
