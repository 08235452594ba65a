/*
 * Builds a descriptor that combines fifteen flat entries with eight nested descriptors, each entry
 * pairing a first name with a second name. Flat entries repeat the name on both sides except Oid,
 * which is paired with Id. Each nested descriptor gets an object name, is attached through
 * addDescriptor, and then receives exactly two entries: OidAsInt and one naming field such as
 * CalendarName, Plant, Repcode, Shipto, TruckTypeName or UnitForOrderCode. Each nested second name
 * is a Compass...BO prefix followed by the first name.
 */
package compass.aurora.client.newui.compass.settings.data.model.pojodescriptors;

import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOSettingsShiptoSkuSettingModelDescriptor extends POJODescriptor {
    public POJOSettingsShiptoSkuSettingModelDescriptor() {
        this.add(new POJODescriptorEntry("ClassName", "ClassName"));
        this.add(new POJODescriptorEntry("Date", "Date"));
        this.add(new POJODescriptorEntry("Deleted", "Deleted"));
        this.add(new POJODescriptorEntry("FireOnChange", "FireOnChange"));
        // As in the other settings descriptors, Oid is paired with Id instead of with itself.
        this.add(new POJODescriptorEntry("Oid", "Id"));
        this.add(new POJODescriptorEntry("OidAsInt", "OidAsInt"));
        this.add(new POJODescriptorEntry("OrderProcessingTime", "OrderProcessingTime"));
        this.add(new POJODescriptorEntry("PositionNumber", "PositionNumber"));
        this.add(new POJODescriptorEntry("RepcodeStatus", "RepcodeStatus"));
        this.add(new POJODescriptorEntry("SafetyStock", "SafetyStock"));
        this.add(new POJODescriptorEntry("SalesorganizationId", "SalesorganizationId"));
        this.add(new POJODescriptorEntry("ShiptoStatus", "ShiptoStatus"));
        this.add(new POJODescriptorEntry("TransitTime", "TransitTime"));
        this.add(new POJODescriptorEntry("UtilDate", "UtilDate"));
        this.add(new POJODescriptorEntry("Version", "Version"));

        POJODescriptor customerSalesoutCalendarDescriptor = new POJODescriptor();
        customerSalesoutCalendarDescriptor.setObjectName("CustomerSalesoutCalendar");
        this.addDescriptor(customerSalesoutCalendarDescriptor);
        // The three calendar descriptors share the first names CalendarName and OidAsInt and
        // differ only in object name and prefix. For example, CalendarName here becomes
        // CompassCSOCalendarBOCalendarName, but under ShippingCalendar it becomes
        // CompassSCalendarBOCalendarName, so their second names never collide.
        customerSalesoutCalendarDescriptor.add(new POJODescriptorEntry("CalendarName", "CompassCSOCalendarBOCalendarName"));
        customerSalesoutCalendarDescriptor.add(new POJODescriptorEntry("OidAsInt", "CompassCSOCalendarBOOidAsInt"));

        POJODescriptor shippingCalendarDescriptor = new POJODescriptor();
        shippingCalendarDescriptor.setObjectName("ShippingCalendar");
        this.addDescriptor(shippingCalendarDescriptor);
        shippingCalendarDescriptor.add(new POJODescriptorEntry("CalendarName", "CompassSCalendarBOCalendarName"));
        shippingCalendarDescriptor.add(new POJODescriptorEntry("OidAsInt", "CompassSCalendarBOOidAsInt"));

        POJODescriptor plantDescriptor = new POJODescriptor();
        plantDescriptor.setObjectName("Plant");
        this.addDescriptor(plantDescriptor);
        // Non-calendar descriptors list OidAsInt first and the naming field second, while the
        // calendar descriptors list CalendarName first.
        plantDescriptor.add(new POJODescriptorEntry("OidAsInt", "CompassPlantBOOidAsInt"));
        plantDescriptor.add(new POJODescriptorEntry("Plant", "CompassPlantBOPlant"));

        POJODescriptor repcodeDescriptor = new POJODescriptor();
        repcodeDescriptor.setObjectName("Repcode");
        this.addDescriptor(repcodeDescriptor);
        // These two entries match the Repcode descriptor of the history setting descriptor, with
        // the same object name, the same first names and the same second names.
        repcodeDescriptor.add(new POJODescriptorEntry("OidAsInt", "CompassRepcodeBOOidAsInt"));
        repcodeDescriptor.add(new POJODescriptorEntry("Repcode", "CompassRepcodeBORepcode"));

        POJODescriptor orderProcessingCalendarDescriptor = new POJODescriptor();
        orderProcessingCalendarDescriptor.setObjectName("OrderProcessingCalendar");
        this.addDescriptor(orderProcessingCalendarDescriptor);
        orderProcessingCalendarDescriptor.add(new POJODescriptorEntry("CalendarName", "CompassOPCalendarBOCalendarName"));
        orderProcessingCalendarDescriptor.add(new POJODescriptorEntry("OidAsInt", "CompassOPCalendarBOOidAsInt"));

        POJODescriptor shiptoDescriptor = new POJODescriptor();
        shiptoDescriptor.setObjectName("Shipto");
        this.addDescriptor(shiptoDescriptor);
        shiptoDescriptor.add(new POJODescriptorEntry("OidAsInt", "CompassShiptoBOOidAsInt"));
        shiptoDescriptor.add(new POJODescriptorEntry("Shipto", "CompassShiptoBOShipto"));

        POJODescriptor truckTypeDescriptor = new POJODescriptor();
        truckTypeDescriptor.setObjectName("TruckType");
        this.addDescriptor(truckTypeDescriptor);
        truckTypeDescriptor.add(new POJODescriptorEntry("OidAsInt", "CompassTruckTypeBOOidAsInt"));
        // The naming field here is TruckTypeName, so its second name is
        // CompassTruckTypeBOTruckTypeName.
        truckTypeDescriptor.add(new POJODescriptorEntry("TruckTypeName", "CompassTruckTypeBOTruckTypeName"));

        POJODescriptor unitForOrderDescriptor = new POJODescriptor();
        unitForOrderDescriptor.setObjectName("UnitForOrder");
        this.addDescriptor(unitForOrderDescriptor);
        unitForOrderDescriptor.add(new POJODescriptorEntry("OidAsInt", "CompassUnitForOrderBOOidAsInt"));
        // UnitForOrderCode is the last entry added; its second name
        // CompassUnitForOrderBOUnitForOrderCode keeps the prefix-plus-first-name rule.
        unitForOrderDescriptor.add(new POJODescriptorEntry("UnitForOrderCode", "CompassUnitForOrderBOUnitForOrderCode"));
    }
}
