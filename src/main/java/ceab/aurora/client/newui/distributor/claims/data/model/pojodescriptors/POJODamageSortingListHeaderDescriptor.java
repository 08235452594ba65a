/*
 * Builds a descriptor of flat name pairs plus one nested descriptor. Five flat entries come first,
 * each paired with itself, then a nested descriptor with object name AreaSalesManager, then
 * DistributorWHAddress.
 */
package ceab.aurora.client.newui.distributor.claims.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJODamageSortingListHeaderDescriptor extends POJODescriptor {

    public POJODamageSortingListHeaderDescriptor() {
        add(new POJODescriptorEntry("ClaimNumber", "ClaimNumber"));
        add(new POJODescriptorEntry("CreationDate", "CreationDate"));
        add(new POJODescriptorEntry("OrderInfo", "OrderInfo"));
        add(new POJODescriptorEntry("DistributorCode", "DistributorCode"));
        add(new POJODescriptorEntry("DistributorName", "DistributorName"));

        // The nested descriptor holds a single entry pairing its Name with AreaSalesManager, the
        // same string as its object name, and is attached through addDescriptor.
        POJODescriptor asmDescr = new POJODescriptor();
        asmDescr.setObjectName("AreaSalesManager");
        asmDescr.add(new POJODescriptorEntry("Name", "AreaSalesManager"));
        addDescriptor(asmDescr);

        add(new POJODescriptorEntry("DistributorWHAddress", "DistributorWHAddress"));
    }
}
