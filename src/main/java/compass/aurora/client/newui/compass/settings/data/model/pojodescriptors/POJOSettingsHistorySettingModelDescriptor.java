/*
 * Builds, in its constructor, a descriptor made of flat entries plus five nested descriptors, each
 * entry pairing a first name with a second name. Flat entries repeat the same string on both sides
 * except Oid. Each nested descriptor is given an object name, attached to this descriptor through
 * addDescriptor, and then filled with two entries. The second names of those two entries join a
 * Compass...BO prefix to the first name.
 */
package compass.aurora.client.newui.compass.settings.data.model.pojodescriptors;

import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOSettingsHistorySettingModelDescriptor extends POJODescriptor {
    public POJOSettingsHistorySettingModelDescriptor() {
        this.add(new POJODescriptorEntry("Algoritm", "Algoritm"));
        this.add(new POJODescriptorEntry("ClassName", "ClassName"));
        this.add(new POJODescriptorEntry("Date", "Date"));
        this.add(new POJODescriptorEntry("Deleted", "Deleted"));
        this.add(new POJODescriptorEntry("FireOnChange", "FireOnChange"));
        this.add(new POJODescriptorEntry("HistoryStartDate", "HistoryStartDate"));
        this.add(new POJODescriptorEntry("MovingHistory", "MovingHistory"));
        // Oid is the only flat entry whose two names differ: it is paired with Id rather than with
        // itself.
        this.add(new POJODescriptorEntry("Oid", "Id"));
        this.add(new POJODescriptorEntry("OidAsInt", "OidAsInt"));
        this.add(new POJODescriptorEntry("PositionNumber", "PositionNumber"));
        this.add(new POJODescriptorEntry("SalesorganizationId", "SalesorganizationId"));
        this.add(new POJODescriptorEntry("SourceFinishDate", "SourceFinishDate"));
        this.add(new POJODescriptorEntry("SourceStartDate", "SourceStartDate"));
        this.add(new POJODescriptorEntry("UtilDate", "UtilDate"));
        this.add(new POJODescriptorEntry("Version", "Version"));

        POJODescriptor repcodeDescriptor = new POJODescriptor();
        repcodeDescriptor.setObjectName("Repcode");
        this.addDescriptor(repcodeDescriptor);
        // Nested second names are the first name behind a CompassRepcodeBO prefix, so OidAsInt
        // becomes CompassRepcodeBOOidAsInt; every other nested descriptor below follows the same
        // rule with its own prefix.
        repcodeDescriptor.add(new POJODescriptorEntry("OidAsInt", "CompassRepcodeBOOidAsInt"));
        repcodeDescriptor.add(new POJODescriptorEntry("Repcode", "CompassRepcodeBORepcode"));

        POJODescriptor shiptoDescriptor = new POJODescriptor();
        shiptoDescriptor.setObjectName("Shipto");
        this.addDescriptor(shiptoDescriptor);
        shiptoDescriptor.add(new POJODescriptorEntry("OidAsInt", "CompassShiptoBOOidAsInt"));
        shiptoDescriptor.add(new POJODescriptorEntry("Shipto", "CompassShiptoBOShipto"));

        POJODescriptor additionalRepcodeDescriptor = new POJODescriptor();
        // This descriptor is set up with the same object name and the same two entries as
        // repcodeDescriptor above.
        additionalRepcodeDescriptor.setObjectName("Repcode");
        this.addDescriptor(additionalRepcodeDescriptor);
        additionalRepcodeDescriptor.add(new POJODescriptorEntry("OidAsInt", "CompassRepcodeBOOidAsInt"));
        additionalRepcodeDescriptor.add(new POJODescriptorEntry("Repcode", "CompassRepcodeBORepcode"));

        POJODescriptor sourceShiptoDescriptor = new POJODescriptor();
        // The Source part appears in both the object name and the prefix, so Shipto here becomes
        // CompassSourceShiptoBOShipto and stays distinct from the CompassShiptoBOShipto second
        // name in the plain Shipto descriptor.
        sourceShiptoDescriptor.setObjectName("SourceShipto");
        this.addDescriptor(sourceShiptoDescriptor);
        sourceShiptoDescriptor.add(new POJODescriptorEntry("OidAsInt", "CompassSourceShiptoBOOidAsInt"));
        sourceShiptoDescriptor.add(new POJODescriptorEntry("Shipto", "CompassSourceShiptoBOShipto"));

        POJODescriptor sourceRepcodeDescriptor = new POJODescriptor();
        sourceRepcodeDescriptor.setObjectName("SourceRepcode");
        this.addDescriptor(sourceRepcodeDescriptor);
        sourceRepcodeDescriptor.add(new POJODescriptorEntry("OidAsInt", "CompassSourceRepcodeBOOidAsInt"));
        sourceRepcodeDescriptor.add(new POJODescriptorEntry("Repcode", "CompassSourceRepcodeBORepcode"));
    }
}
