/*
 * Describes a flat record through fifteen entries, each pairing a first name with a second name,
 * added in alphabetical order of the first name. No nested descriptors are attached, unlike the
 * history and ship-to settings descriptors.
 */
package compass.aurora.client.newui.compass.settings.data.model.pojodescriptors;

import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOSettingsRepcodeModelDescriptor extends POJODescriptor {
    public POJOSettingsRepcodeModelDescriptor() {
        this.add(new POJODescriptorEntry("CasePerLayer", "CasePerLayer"));
        this.add(new POJODescriptorEntry("CasePerPallet", "CasePerPallet"));
        this.add(new POJODescriptorEntry("ClassName", "ClassName"));
        this.add(new POJODescriptorEntry("Date", "Date"));
        this.add(new POJODescriptorEntry("FireOnChange", "FireOnChange"));
        this.add(new POJODescriptorEntry("GrossWeight", "GrossWeight"));
        // Oid is paired with Id, the one entry here whose two names differ; every other entry
        // repeats its name.
        this.add(new POJODescriptorEntry("Oid", "Id"));
        this.add(new POJODescriptorEntry("OidAsInt", "OidAsInt"));
        this.add(new POJODescriptorEntry("PositionNumber", "PositionNumber"));
        this.add(new POJODescriptorEntry("Repcode", "Repcode"));
        this.add(new POJODescriptorEntry("RepcodeName", "RepcodeName"));
        this.add(new POJODescriptorEntry("SalesorganizationId", "SalesorganizationId"));
        this.add(new POJODescriptorEntry("UtilDate", "UtilDate"));
        this.add(new POJODescriptorEntry("Version", "Version"));
        this.add(new POJODescriptorEntry("Volume", "Volume"));
    }
}
