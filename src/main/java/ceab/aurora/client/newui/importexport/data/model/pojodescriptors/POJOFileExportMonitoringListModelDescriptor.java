/*
 * Describes a model with one entry, built from "Name" for both of its arguments and registered as
 * soon as the descriptor is constructed.
 */
package ceab.aurora.client.newui.importexport.data.model.pojodescriptors;

import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOFileExportMonitoringListModelDescriptor extends POJODescriptor {


    public POJOFileExportMonitoringListModelDescriptor() {

        add(new POJODescriptorEntry("Name", "Name"));
    }

}
