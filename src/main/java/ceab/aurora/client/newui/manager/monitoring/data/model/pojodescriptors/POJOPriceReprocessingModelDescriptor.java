/*
 * Describes the price reprocessing model as six descriptor entries, added in the constructor in a
 * fixed order: IdocNumber, PriceListType, ProductSapCode, RecountStartDate, PlannedProcessingDate
 * and Blocked.
 */
package ceab.aurora.client.newui.manager.monitoring.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOPriceReprocessingModelDescriptor extends POJODescriptor {
    public POJOPriceReprocessingModelDescriptor() {
        super();
        // Each entry passes the same string as both constructor arguments.
        add(new POJODescriptorEntry("IdocNumber", "IdocNumber"));
        add(new POJODescriptorEntry("PriceListType", "PriceListType"));
        add(new POJODescriptorEntry("ProductSapCode", "ProductSapCode"));
        add(new POJODescriptorEntry("RecountStartDate", "RecountStartDate"));
        add(new POJODescriptorEntry("PlannedProcessingDate", "PlannedProcessingDate"));
        add(new POJODescriptorEntry("Blocked", "Blocked"));
    }
}
