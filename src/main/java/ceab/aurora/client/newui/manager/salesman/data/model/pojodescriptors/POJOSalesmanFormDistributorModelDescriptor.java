/*
 * Lists the distributor fields for the salesman form as paired names: the same five as the plain
 * distributor descriptor plus DistributorTypeName. DistrChannelShort is again paired with
 * DistributionChannel, and every other entry repeats its first name.
 */
package ceab.aurora.client.newui.manager.salesman.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOSalesmanFormDistributorModelDescriptor extends POJODescriptor
{
    public POJOSalesmanFormDistributorModelDescriptor()
    {
        add(new POJODescriptorEntry("SapCode", "SapCode"));
        add(new POJODescriptorEntry("DistrChannelShort", "DistributionChannel"));
        add(new POJODescriptorEntry("DistributorTypeName", "DistributorTypeName"));
        add(new POJODescriptorEntry("Name", "Name"));
        add(new POJODescriptorEntry("StartDate", "StartDate"));
        add(new POJODescriptorEntry("FinishDate", "FinishDate"));
    }
}
