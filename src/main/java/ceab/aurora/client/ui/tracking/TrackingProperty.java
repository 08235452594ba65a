/*
 * Collects static typed accessors for the selection state of the order tracking screens. Dates,
 * address, distributor and regions go to the DistributionSelectionFilterProperties singleton, and
 * their keys alias that class's keys, so tracking shares these values with that filter. Status
 * list, status, order, order status, inquiry, search mode and shipment order are stored through
 * the inherited putProperty and getProperty. They use keys created in this class.
 */
package ceab.aurora.client.ui.tracking;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.Inquiry;
import ceab.aurora.business.Order;
import ceab.aurora.business.OrderStatus;
import ceab.aurora.business.RegionList;
import ceab.aurora.business.ShipmentOrder;
import ceab.aurora.client.ui.Property;
import ceab.aurora.client.ui.util.DistributionSelectionFilterProperties;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.MapKey;
import core.aurora.service.datatypes.AuDate;

public class TrackingProperty extends Property {
	
	/**
	 * START_DATE is bound to DATE_START and FINISH_DATE to DATE_END, the keys under which the
	 * getters and setters below keep the dates.
	 */
	public static final MapKey START_DATE = DistributionSelectionFilterProperties.DATE_START;
	public static final MapKey FINISH_DATE = DistributionSelectionFilterProperties.DATE_END;
	public static final MapKey ADDRESS = DistributionSelectionFilterProperties.ADDRESS;
	/**
	 * Keys created here belong only to tracking and are read back through getProperty with the
	 * expected class.
	 */
	public static final MapKey STATUS_LIST = new MapKey();
	public static final MapKey STATUS = new MapKey();
	public static final MapKey DISTRIBUTOR = DistributionSelectionFilterProperties.DISTRIBUTORS;
	public static final MapKey ORDER = new MapKey();
	public static final MapKey ORDER_STATUS = new MapKey();
	public static final MapKey INQUIRY = new MapKey();
	
	public static final MapKey SEARCH_MODE = new MapKey();
	
	public static final MapKey REGIONS = DistributionSelectionFilterProperties.REGIONS;
	
	public static final MapKey SHIPMENT_ORDER = new MapKey();
	
	/**
	 * DD_LIST, DD_FILTER and DD_EXCEPTION have no accessors here and are left out of library.
	 */
	public static final MapKey DD_LIST = new MapKey();
	
	
	public static final MapKey DD_FILTER = new MapKey();
	
	public static final MapKey DD_EXCEPTION = new MapKey();
	
	
		
	/**
	 * Holds twelve keys: the aliased filter keys and the tracking-only keys up to SHIPMENT_ORDER.
	 */
	public static final MapKey[] library = new MapKey[] {
		START_DATE
		,FINISH_DATE
		,ADDRESS
		,STATUS_LIST
		,STATUS
		,DISTRIBUTOR
		,ORDER
		,ORDER_STATUS
		,INQUIRY
		,SEARCH_MODE
		,REGIONS
		,SHIPMENT_ORDER		 
	};
	
	/**
	 * Writes through to the shared filter singleton, so any screen that reads that filter sees the
	 * new date.
	 */
	public static void putStartDate(AuDate date) {
		DistributionSelectionFilterProperties.getInstance().setStartDate(date);
	}
	
	public static AuDate getStartDate() {
		return DistributionSelectionFilterProperties.getInstance().getStartDate();
	}

	public static void putFinishDate(AuDate date) {
		DistributionSelectionFilterProperties.getInstance().setFinishDate(date);
	}
	
	public static AuDate getFinishDate() {
		return DistributionSelectionFilterProperties.getInstance().getFinishDate();
	}

	public static void putAddress(Address address) {
		DistributionSelectionFilterProperties.getInstance().setAddress(address);
	}
	
	public static Address getAddress() {
		return DistributionSelectionFilterProperties.getInstance().getAddress();
	}

	/**
	 * Kept by Property under STATUS_LIST, not in the shared filter.
	 */
	public static void putStatusList(BusinessObjectList statusList) {
		putProperty(STATUS_LIST, statusList);
	}
	
	public static BusinessObjectList getStatusList() {
		// The class argument gives the caller a typed result without a cast at each call site.
		return getProperty(STATUS_LIST, BusinessObjectList.class);
	}
	
	public static void putStatus(String status) {
		putProperty(STATUS, status);
	}
	
	public static String getStatus() {
		return getProperty(STATUS, String.class);
	}
	
	/**
	 * DISTRIBUTOR aliases the filter's DISTRIBUTORS key, while this pair reads and writes a single
	 * Distributor through the singleton's own setter and getter.
	 */
	public static void putDistributor(Distributor distributor) {
		DistributionSelectionFilterProperties.getInstance().setDistributor(distributor);
	}
	
	public static Distributor getDistributor() {
		return DistributionSelectionFilterProperties.getInstance().getDistributor();
	}
	
	public static void putOrder(Order order) {
		putProperty(ORDER, order);
	}
	
	public static Order getOrder() {
		return getProperty(ORDER, Order.class);
	}

	public static void putOrderStatus(OrderStatus status) {
		putProperty(ORDER_STATUS, status);
	}
	
	public static OrderStatus getOrderStatus() {
		return getProperty(ORDER_STATUS, OrderStatus.class);
	}

	public static void putInquiry(Inquiry inquiry) {
		putProperty(INQUIRY, inquiry);
	}
	
	public static Inquiry getInquiry() {
		return getProperty(INQUIRY, Inquiry.class);
	}
	
	/**
	 * Search mode is a plain string; nothing here checks its value.
	 */
	public static void putSearchMode(String mode) {
		putProperty(SEARCH_MODE, mode);	
	}
	
	public static String getSearchMode() {
		return getProperty(SEARCH_MODE, String.class);
	}
	
	/**
	 * Regions, like the dates, live in the shared filter singleton rather than under a tracking
	 * key.
	 */
	public static void putRegions(RegionList regions) {
		DistributionSelectionFilterProperties.getInstance().setRegions(regions);
	}
	
	public static RegionList getRegions() {
		return DistributionSelectionFilterProperties.getInstance().getRegions();
	}
	
	public static void putShipmentOrder(ShipmentOrder ship) {
		putProperty(SHIPMENT_ORDER, ship);
	}
	
	public static ShipmentOrder getShipmentOrder() {
		return getProperty(SHIPMENT_ORDER, ShipmentOrder.class);
	}
}
