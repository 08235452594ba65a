/*
 * Describes a plan-analysis row to the POJODescriptor base, mixing flat entries with eight nested
 * descriptors. Each nested descriptor is a plain POJODescriptor given an object name and one
 * entry, and is filled before addDescriptor registers it. The nested entry's second name often
 * differs from its first, for example CompassShiptoBO maps Shipto to ShipTo. The add and
 * addDescriptor calls are interleaved in the order written.
 */
package compass.aurora.client.newui.compass.masterdata.data.model.pojodescriptors;

import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptor;
import compass.aurora.client.newui.data.model.pojodescriptors.POJODescriptorEntry;

public class POJOMasterDataPlanAnalysisModelDescriptor extends POJODescriptor {

	public POJOMasterDataPlanAnalysisModelDescriptor() {

		POJODescriptor compassShipToBODescriptor = new POJODescriptor();
		compassShipToBODescriptor.setObjectName("CompassShiptoBO");
		// The second name ShipTo differs from the first name Shipto only by the capital T.
		compassShipToBODescriptor.add(new POJODescriptorEntry("Shipto", "ShipTo"));
		addDescriptor(compassShipToBODescriptor);
		
		add(new POJODescriptorEntry("ShipToStatusInCompass", "ShipToStatusInCompass"));
		
		POJODescriptor customerSalesOutCalendarDescriptor = new POJODescriptor();
		customerSalesOutCalendarDescriptor.setObjectName("CustomerSalesOutCalendar");
		// Three nested descriptors use the same first name, CalendarName. Only their object names
		// and the second names CustomerSalesOutCalendar, ShippingCalendar and
		// OrderProcessingCalendar tell them apart.
		customerSalesOutCalendarDescriptor.add(new POJODescriptorEntry("CalendarName", "CustomerSalesOutCalendar"));
		addDescriptor(customerSalesOutCalendarDescriptor);
		
		POJODescriptor compassRepcodeBODescriptor = new POJODescriptor();
		compassRepcodeBODescriptor.setObjectName("CompassRepcodeBO");
		compassRepcodeBODescriptor.add(new POJODescriptorEntry("Repcode", "Repcode"));
		addDescriptor(compassRepcodeBODescriptor);
		
		add(new POJODescriptorEntry("RepcodeStatusInCompass", "RepcodeStatusInCompass"));
		
		POJODescriptor unitForOrderDescriptor = new POJODescriptor();
		unitForOrderDescriptor.setObjectName("UnitForOrder");
		// The second name drops the Code suffix: UnitForOrderCode maps to UnitForOrder.
		unitForOrderDescriptor.add(new POJODescriptorEntry("UnitForOrderCode", "UnitForOrder"));
		addDescriptor(unitForOrderDescriptor);
		
		add(new POJODescriptorEntry("SafetyStock", "SafetyStock"));
		
		POJODescriptor compassPlantBODescriptor = new POJODescriptor();
		compassPlantBODescriptor.setObjectName("CompassPlantBO");
		compassPlantBODescriptor.add(new POJODescriptorEntry("Plant", "Plant"));
		addDescriptor(compassPlantBODescriptor);
		
		POJODescriptor compassTruckTypeBODescriptor = new POJODescriptor();
		compassTruckTypeBODescriptor.setObjectName("CompassTruckTypeBO");
		// TruckTypeName matches the property read by the truck-type selection column; its second
		// name is shortened to TruckType.
		compassTruckTypeBODescriptor.add(new POJODescriptorEntry("TruckTypeName", "TruckType"));
		addDescriptor(compassTruckTypeBODescriptor);
		
		POJODescriptor shippingCalendarDescriptor = new POJODescriptor();
		shippingCalendarDescriptor.setObjectName("ShippingCalendar");
		shippingCalendarDescriptor.add(new POJODescriptorEntry("CalendarName", "ShippingCalendar"));
		addDescriptor(shippingCalendarDescriptor);
		
		POJODescriptor orderProcessingCalendarDescriptor = new POJODescriptor();
		orderProcessingCalendarDescriptor.setObjectName("OrderProcessingCalendar");
		orderProcessingCalendarDescriptor.add(new POJODescriptorEntry("CalendarName", "OrderProcessingCalendar"));
		addDescriptor(orderProcessingCalendarDescriptor);	
		
		// The last seven entries are flat and pair each name with itself.
		add(new POJODescriptorEntry("OrderProcessingTime", "OrderProcessingTime"));
		add(new POJODescriptorEntry("TransitTime", "TransitTime"));
		add(new POJODescriptorEntry("TransitStockCS", "TransitStockCS"));
		add(new POJODescriptorEntry("OnHandStockCS", "OnHandStockCS"));
		add(new POJODescriptorEntry("SafetyStockCS", "SafetyStockCS"));
		add(new POJODescriptorEntry("ForecastByDayCS", "ForecastByDayCS"));
		add(new POJODescriptorEntry("RecShipQTY", "RecShipQTY"));
	}
}
