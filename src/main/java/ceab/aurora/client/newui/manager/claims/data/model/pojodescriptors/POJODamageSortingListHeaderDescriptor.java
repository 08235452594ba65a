/*
 * Describes the header of a damage sorting document as a POJODescriptor. It holds flat entries for
 * the claim, order and distributor fields, plus one nested descriptor for the area sales manager.
 */
package ceab.aurora.client.newui.manager.claims.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

/**
 * 
 * описатель заголовка акта разборчной накладной
 *
 */
public class POJODamageSortingListHeaderDescriptor extends POJODescriptor
{
    public POJODamageSortingListHeaderDescriptor()
    {
        add(new POJODescriptorEntry("ClaimNumber","ClaimNumber"));
        add(new POJODescriptorEntry("CreationDate","CreationDate"));
        add(new POJODescriptorEntry("OrderInfo","OrderInfo"));
        add(new POJODescriptorEntry("DistributorCode","DistributorCode"));
        add(new POJODescriptorEntry("DistributorName","DistributorName"));
        // A nested descriptor under the object name AreaSalesManager; its Name entry is paired
        // with the flat name AreaSalesManager instead of repeating Name.
        POJODescriptor areaSalesManagerDescriptor = new POJODescriptor();
        areaSalesManagerDescriptor.setObjectName("AreaSalesManager");
        areaSalesManagerDescriptor.add(new POJODescriptorEntry("Name", "AreaSalesManager"));
        addDescriptor(areaSalesManagerDescriptor);
        add(new POJODescriptorEntry("DistributorWHAddress","DistributorWHAddress"));
    }
}
