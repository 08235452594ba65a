/*
 * Keeps tracking-screen selections as static typed properties. Start and finish dates, address,
 * distributor and regions are read and written on the DistributionSelectionFilterProperties
 * singleton, so they stay shared with the distribution filter. Status list, status, order, order
 * status, inquiry, search mode and shipment order are stored through the inherited putProperty and
 * getProperty under keys made in this class.
 */
package compass.aurora.client.ui.tracking;

import compass.aurora.business.Address;
import compass.aurora.business.Distributor;
import compass.aurora.business.Inquiry;
import compass.aurora.business.Order;
import compass.aurora.business.OrderStatus;
import compass.aurora.business.RegionList;
import compass.aurora.business.ShipmentOrder;
import compass.aurora.client.ui.Property;
import compass.aurora.client.ui.util.DistributionSelectionFilterProperties;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.MapKey;
import core.aurora.service.datatypes.AuDate;

public class TrackingProperty extends Property {

	/**
	 * These two keys are the distribution filter's DATE_START and DATE_END, where the getters and
	 * setters below keep the dates.
	 */
	public static final MapKey START_DATE = DistributionSelectionFilterProperties.DATE_START;
	public static final MapKey FINISH_DATE = DistributionSelectionFilterProperties.DATE_END;
	/**
	 * ADDRESS, DISTRIBUTOR and REGIONS are also the filter's keys, matching the accessors that go
	 * to the filter singleton.
	 */
	public static final MapKey ADDRESS = DistributionSelectionFilterProperties.ADDRESS;
	/**
	 * Keys made here are new MapKey objects, separate from the filter's, for values this class
	 * stores itself.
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
	 * These three keys have no accessors here and are left out of library.
	 */
	public static final MapKey DD_LIST = new MapKey();
	public static final MapKey DD_FILTER = new MapKey();
	public static final MapKey DD_EXCEPTION = new MapKey();

	/**
	 * Lists twelve keys: every key that has accessors here, shared or own, but none of the three
	 * DD keys.
	 */
	public static final MapKey[] library = { START_DATE, FINISH_DATE, ADDRESS, STATUS_LIST, STATUS, DISTRIBUTOR, ORDER,
			ORDER_STATUS, INQUIRY, SEARCH_MODE, REGIONS, SHIPMENT_ORDER };

	/**
	 * Dates go to the filter singleton, not the property map, so a date set here is what the
	 * singleton reports to any other reader, and the reverse.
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
	 * Own values go through putProperty, and getProperty takes the expected class so each getter
	 * returns its own type without a cast.
	 */
	public static void putStatusList(BusinessObjectList statusList) {
		putProperty(STATUS_LIST, statusList);
	}

	public static BusinessObjectList getStatusList() {
		return getProperty(STATUS_LIST, BusinessObjectList.class);
	}

	public static void putStatus(String status) {
		putProperty(STATUS, status);
	}

	public static String getStatus() {
		return getProperty(STATUS, String.class);
	}

	/**
	 * Distributor, like address and regions, is kept on the filter singleton.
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

	public static void putSearchMode(String mode) {
		putProperty(SEARCH_MODE, mode);
	}

	public static String getSearchMode() {
		return getProperty(SEARCH_MODE, String.class);
	}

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
