/*
 * Declares a descriptor with one entry, added in the constructor, whose two strings are both
 * "Name".
 */
package compass.aurora.client.newui.compass.importexport.data.model.pojodescriptors;

import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOFileExportMonitoringListModelDescriptor extends POJODescriptor {

    public POJOFileExportMonitoringListModelDescriptor(){
        add(new POJODescriptorEntry("Name",                     "Name"                  ));
    }

}
