/*
 * Holds one shipment and everything tied to it: its orders with their delivery notes, its numbered
 * stages, a list of status records, load and processing dates, and vehicle and driver details.
 * Orders and stages each live in a working list, and optionally in a set. While a set is assigned,
 * the add methods write into the set, and each call to getOrderList or getStageList clears the
 * list and refills it from the set. Pallet and brutto weight totals are summed on demand from the
 * orders' delivery notes. Most setters call fireBOChanged, and a shared listener on each stage
 * forwards stage changes as changes of this object. The static ObjectAccessor fields read, and
 * some write, single properties for generic code.
 */
package compass.aurora.business;

import compass.aurora.business.orders.DeliveryNote;
import compass.aurora.business.orders.DeliveryNoteList;
import compass.aurora.service.Util;

import core.aurora.business.BOChangedEvent;
import core.aurora.business.BOListener;
import core.aurora.business.BusinessObject;
import core.aurora.business.SingleBusinessObject;
import core.aurora.service.AuErrorException;
import core.aurora.service.CollectionUtil;
import core.aurora.service.DateObjectAccessor;
import core.aurora.service.Directory;
import core.aurora.service.DirectoryItem;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.StringUtil;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.datatypes.AuWeight;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Shipment business object whose equality and hash depend only on its OID, so two instances loaded
 * separately with the same OID compare equal.
 */
public class ShipmentOrder extends SingleBusinessObject {
	private String sapCode;
	/**
	 * Working list of orders; while orderSet is non-null its contents are replaced from the set on
	 * every getOrderList call.
	 */
	private OrderList orders = new OrderList();
	private StageList stages = new StageList();
	/**
	 * Optional backing set for stages; when non-null it takes precedence over the stages list,
	 * which then acts only as a refreshed copy.
	 */
	private Set<Stage> stageSet;
	private Set<Order> orderSet;
	private OrderStatusList statuses = new OrderStatusList();
	/**
	 * Stored and returned exactly as set, unlike the pallet and weight totals, which getPallets
	 * and getWeightBrutto compute from delivery notes.
	 */
	private AuDouble commercialPallets = new AuDouble(0.0);
	/**
	 * Written by setWeightBrutto, but getWeightBrutto does not read it; it sums the delivery
	 * notes' brutto weights instead.
	 */
	private AuWeight weightBrutto = new AuWeight(0.0);
	/**
	 * Read back only by getPalletsD; getPallets computes its value from delivery notes and ignores
	 * this field.
	 */
	private AuInteger pallets = new AuInteger(0);
	private boolean backLoad = false;
	private String backLoadInfo = "";
	private String invoiceNumber = "";
	private String commercialOrderNumber = "";
	private TransportationPoint transportationPoint;
	private String addressTown = "";
	private String addressStreet = "";
	private AuDate plannedLoadDate = new AuDate("");
	private AuDate startLoadDate = new AuDate("");
	private AuDate actualStartLoadDate = new AuDate("");
	private AuDate actualFinishLoadDate = new AuDate("");
	private AuDate finishLoadDate = new AuDate("");
	
	private AuDate plannedShipmentEndDate = new AuDate("");
	private AuDate plannedProcessingDate = new AuDate("");
	private AuDate actualProcessingDate = new AuDate("");
	
	private boolean confirmed;
	private DirectoryItem deliveryType;
	private TruckType truckType;
	private String branding;
	private String semitrailerBranding;
	private String driverName;
	private String driverPassport;
	private String driverMobPhone;
	private String sectionNumber;
	private String wayDescription;
	/**
	 * A new shipment starts in the NEW status, which isConfirmable and isChangable both accept.
	 */
	private DirectoryItem status = Directory.SO_STATUS.NEW;
	/**
	 * With both phase fields at 1, a new shipment counts as single-phase: isFirstPhase and
	 * isLastPhase are true and isMultiPhase is false.
	 */
	private int phaseAmount = 1;
	private int phaseNumber = 1;
	private AuDate deliveredConfirmDate = new AuDate();
	
	private String comments;
	private String idoc_number;
	private int transitTime = -1;
	private boolean orphan = false;
	private String vendorName = "";
	/**
	 * One listener instance is shared by all stages of this shipment, so any stage change raises a
	 * change event on this object.
	 */
	private final BOListener listener = new StageBOListener();

	/**
	 * Both constructors set the same string defaults and the MOTOR delivery type; this one leaves
	 * the OID to the superclass's no-argument constructor.
	 */
	public ShipmentOrder() {
		confirmed = false;
		sapCode = "";
		deliveryType = Directory.DELIVERY_TYPE.MOTOR;
		branding = "";
		semitrailerBranding = "";
		driverName = "";
		driverPassport = "";
		driverMobPhone = "";
		sectionNumber = "";
		wayDescription = "";
	}

	public ShipmentOrder(OID oid) {
		super(oid);
		confirmed = false;
		sapCode = "";
		deliveryType = Directory.DELIVERY_TYPE.MOTOR;
		branding = "";
		semitrailerBranding = "";
		driverName = "";
		driverPassport = "";
		driverMobPhone = "";
		sectionNumber = "";
		wayDescription = "";
	}
	
	/**
	 * Convenience form that wraps the numeric id in an OID and applies the same defaults.
	 */
	public ShipmentOrder(int id) {
		this(new OID(id));
	}

	public void setSapCode(String code) {
		sapCode = code;
		fireBOChanged();
	}

	public String getSapCode() {
		return sapCode;
	}

	/**
	 * Writes to orderSet when one is assigned, because anything added only to the list would be
	 * lost on the next getOrderList call, which rebuilds the list from the set. No duplicate check
	 * is made here.
	 */
	public void addOrder(Order order) {
		if (orderSet != null) {
			orderSet.add(order);
		} else {
			getOrderList().add(order);
		}
		fireBOChanged();
	}
	
	/**
	 * The listener is attached before the stage is stored, so edits made to the stage afterwards
	 * are reported as changes of this shipment.
	 */
	public void addStage(Stage stage) {
		fireChanges(stage);
		if (stageSet != null) {
			stageSet.add(stage);
		} else {
			getStageList().add(stage);
		}
		fireBOChanged();
	}
	
	private void fireChanges(BusinessObject object) {
		object.addBOListener(listener);
	}

	/**
	 * Always creates a fresh Order with no check for an existing one, so calling it twice with the
	 * same id adds two entries unless the backing set rejects the second one.
	 */
	public void addOrder(int id, String sapCode) {
		Order order = new Order(new OID(id));
		order.setSapCode(sapCode);
		addOrder(order);
	}

	public void addOrder(int orderId, String sapCode, Distributor distributor) {
		addOrder(new OID(orderId), sapCode, distributor);
	}

	/**
	 * Reuses the order that already has this OID and overwrites its sap code and distributor; only
	 * an unknown OID creates and appends a new order. Each containsOid call goes through
	 * getOrderList, which refills the list when a set is assigned.
	 */
	public void addOrder(OID orderOid, String sapCode, Distributor distributor) {
		Order o = getOrderList().containsOid(orderOid) ? (Order) getOrderList().getBO(orderOid) : new Order(orderOid);
		o.setSapCode(sapCode);
		o.setDistributor(distributor);
		if (!getOrderList().containsOid(orderOid)) {
			addOrder(o);
		}
	}

	/**
	 * Like the three-argument form, it updates an existing order in place or appends a new one,
	 * and it also overwrites the totals and address. The delivery note is appended to the order's
	 * notes on every call, whether the order is new or already present.
	 */
	public void addOrder(OID orderOid, String sapCode, Distributor distributor, DeliveryNote dn, double totalWeight,
			double totalCost, double totalPallets, Address address) {
		Order o = getOrderList().containsOid(orderOid) ? (Order) getOrderList().getBO(orderOid) : new Order(orderOid);
		o.setSapCode(sapCode);
		o.setDistributor(distributor);
		o.setTotalWeightBrutto(totalWeight);
		o.setTotalCost(totalCost);
		o.getDeliveryNotes().add(dn);
		o.setAddress(address);
		o.setTotalPallet(totalPallets);

		if (!getOrderList().containsOid(orderOid)) {
			addOrder(o);
		}
	}

	/**
	 * Returns null for a shipment with no orders. When orders come from a set, which order counts
	 * as first follows that set's iteration order.
	 */
	public Order getFirstOrder() {
		return getOrderList().size() > 0 ? (Order) getOrderList().getBO(0) : null;
	}

	/**
	 * Returns null when there are no orders, like getFirstOrder.
	 */
	public OID getFirstOrderId() {
		return getOrderList().size() > 0 ? getOrderList().getBO(0).getOid() : null;
	}

	/**
	 * Collects every order's sap code through OrderBO.SapCode_OA and joins them with ", ".
	 */
	public String getOrderSapCode() {
		Collection<String> list = CollectionUtil.retrieveData(getOrderList(), OrderBO.SapCode_OA);
		return StringUtil.toStringLine(list, ", ");
	}

	/**
	 * Flattens the delivery-note sap codes of all orders in list order; for example, one order
	 * with notes A and B and another with note C give "A, B, C". Returns the joined result of an
	 * empty collection when there are no notes.
	 */
	public String getDeliverySapCode() {
		Collection<String> list = new LinkedList<String>();
		OrderList orderList = getOrderList();
		for (Object anOrder : orderList) {
			Order o = (Order) anOrder;
			DeliveryNoteList deliveryNotes = o.getDeliveryNotes();
			for (Object anDeliveryNote : deliveryNotes) {
				DeliveryNote dn = (DeliveryNote) anDeliveryNote;
				list.add(dn.getSapCode());
			}
		}
		return StringUtil.toStringLine(list, ", ");
	}

	public void setStatuses(OrderStatusList statuses) {
		this.statuses = statuses;
	}

	public OrderStatusList getStatuses() {
		return this.statuses;
	}

	// statuses methods
	public OrderStatus getTransitStatus(AuDate date) {

		// Returns null unless a finish load date is set and is not later than the given date,
		// compared by day through the "dd.MM.yyyy" pattern. Otherwise it returns the stored
		// TRANSIT_GOODS status for that date, creating and registering one if none exists.
		OrderStatus status = null;
		if (getFinishLoadDate().getCalendar() != null && !getFinishLoadDate().later(date, "dd.MM.yyyy")) {
			status = getStatuses().getOrderStatus(Directory.OPERATION.TRANSIT_GOODS, date);
			if (status == null) {
				// The new status carries the NEGATIVE OID, which marks it as unsaved. Change
				// firing is switched off while its fields are filled in, so setting them up raises
				// no events, and it is switched back on before the status is added.
				status = new OrderStatus(OID.NEGATIVE);
				status.setFireOnChange(false);
				status.setChanged(false);
				status.setDocumentType(Directory.DOCUMENT_TYPE.SHIPMENT_ORDER);
				status.setRefObjectId(getOid());
				status.setOperation(Directory.OPERATION.TRANSIT_GOODS);
				// The status time is the given day at 00:00.
				status.setStatusDate(AuDate.combine(date, new AuDate("00:00", "HH:mm")));
				status.setFireOnChange(true);
				addStatus(status);
			}
		}
		return status;
	}

	public void addStatus(OrderStatus status) {
		// A status with the NEGATIVE OID is always appended, even if another unsaved one is
		// already listed. Any other status is added only when its OID is not yet present.
		if (OID.NEGATIVE.equals(status.getOid()) || !getStatuses().containsOid(status.getOid()))
			getStatuses().addBO(status);
	}

	/**
	 * Delegates to the status list to remove TRANSIT_GOODS statuses for the given date.
	 */
	public void clearTransitStatus(AuDate date) {
		getStatuses().clearStatuses(Directory.OPERATION.TRANSIT_GOODS, date);
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public AuInteger getPallets() {
		// Sums the total pieces of every delivery note of every order and rounds up; for example,
		// 2.5 and 1.2 give 3.7, which becomes 4. The stored pallets field is not consulted.
		double pallets = 0;
		for (Object bo : getOrderList()) {
			Order order = (Order) bo;
			for (Object dn : order.getDeliveryNotes()) {
				pallets += ((DeliveryNote) dn).getTotalPieces().doubleValue();
			}
		}
		return new AuInteger((int) Math.ceil(pallets));
	}

	public void setCommercialPallets(AuDouble pallets) {
		commercialPallets = pallets;
		fireBOChanged();
	}

	public void setCommercialPallets(double pallets) {
		setCommercialPallets(new AuDouble(pallets));
	}

	public AuDouble getCommercialPallets() {
		return commercialPallets;
	}

	public void setCommercialPalletsD(Double pallets) {
		setCommercialPallets(new AuDouble(pallets));
	}

	/**
	 * Reads the stored field directly as a Double.
	 */
	public Double getCommercialPalletsD() {
		return commercialPallets.doubleValue();
	}

	public void setPallets(AuInteger pallets) {
		this.pallets = pallets;
		fireBOChanged();
	}

	public void setPallets(int pallets) {
		setPallets(new AuInteger(pallets));
	}

	public void setPalletsD(Double pallets) {
		// The fraction is dropped in whatever way AuDouble.intValue converts, then the result is
		// stored through the int setter.
		setPallets(new AuDouble(pallets).intValue());
	}

	/**
	 * Returns the stored field, which can differ from the delivery-note total that getPallets
	 * returns.
	 */
	public Double getPalletsD() {
		return pallets.doubleValue();
	}

	public void setWeightBrutto(AuWeight weight) {
		weightBrutto = weight;
		fireBOChanged();
	}

	public void setWeightBrutto(double weight) {
		setWeightBrutto(new AuWeight(weight));
	}

	public AuWeight getWeightBrutto() {
		// Despite the variable name, this sums brutto weights; for example, notes weighing 1200.5
		// and 800 give 2000.5.
		double pallets = 0;
		for (Object bo : getOrderList()) {
			Order order = (Order) bo;
			for (Object dn : order.getDeliveryNotes()) {
				pallets += ((DeliveryNote) dn).getBruttoWeight().doubleValue();
			}
		}
		return new AuWeight(pallets);
	}

	public void setBackLoad(boolean isBackLoad) {
		backLoad = isBackLoad;
		fireBOChanged();
	}

	/**
	 * Unboxing means a null argument throws NullPointerException.
	 */
	public void setBackLoad(Boolean isBackLoad) {
		setBackLoad(isBackLoad.booleanValue());
	}

	public boolean getBackLoad() {
		return backLoad;
	}

	public boolean isBackLoad() {
		return getBackLoad();
	}

	/**
	 * Unlike most setters, this one calls no fireBOChanged, so listeners are not told of the
	 * change.
	 */
	public void setBackLoadInfo(String backLoadInfo) {
		this.backLoadInfo = backLoadInfo;
	}

	public String getBackLoadInfo() {
		return backLoadInfo;
	}

	public void setInvoiceNumber(String number) {
		invoiceNumber = number;
		fireBOChanged();
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setCommercialOrderNumber(String number) {
		commercialOrderNumber = number;
		fireBOChanged();
	}

	public String getCommercialOrderNumber() {
		return commercialOrderNumber;
	}

	public void setTransportationPoint(TransportationPoint point) {
		transportationPoint = point;
		fireBOChanged();
	}

	/**
	 * Builds a new TransportationPoint from the given values and stores it through the setter,
	 * which fires a change event.
	 */
	public void setTransportationPoint(int id, String sapCode, String name) {
		TransportationPoint point = new TransportationPoint(id);
		point.setSapCode(sapCode);
		point.setName(name);
		setTransportationPoint(point);
	}

	public TransportationPoint getTransportationPoint() {
		return transportationPoint;
	}

	/**
	 * Returns null when no point is set; the name getter below returns an empty string in that
	 * case.
	 */
	public OID getTransportationPointId() {
		return getTransportationPoint() != null ? getTransportationPoint().getOid() : null;
	}

	public String getTransportationPointName() {
		return getTransportationPoint() != null ? getTransportationPoint().getName() : "";
	}

	public void setAddressTown(String town) {
		addressTown = town;
		fireBOChanged();
	}

	public String getAddressTown() {
		return addressTown;
	}

	public void setAddressStreet(String street) {
		addressStreet = street;
		fireBOChanged();
	}

	public String getAddressStreet() {
		return addressStreet;
	}

	/**
	 * Wraps the Date and delegates. The delegate already fires a change, so listeners receive two
	 * events per call; the same holds for the start and finish Date overloads.
	 */
	public void setPlannedLoadDate(Date date) {
		setPlannedLoadDate(new AuDate(date));
		fireBOChanged();
	}

	public void setPlannedLoadDate(AuDate date) {
		plannedLoadDate = date;
		fireBOChanged();
	}

	public AuDate getPlannedLoadDate() {
		return plannedLoadDate;
	}

	public void setStartLoadDate(Date date) {
		setStartLoadDate(new AuDate(date));
		fireBOChanged();
	}

	public void setStartLoadDate(AuDate date) {
		startLoadDate = date;
		fireBOChanged();
	}

	public AuDate getStartLoadDate() {
		return startLoadDate;
	}
	
	public void setFinishLoadDate(Date date) {
		setFinishLoadDate(new AuDate(date));
		fireBOChanged();
	}
	
	public void setFinishLoadDate(AuDate date) {
		finishLoadDate = date;
		fireBOChanged();
	}

	public AuDate getFinishLoadDate() {
		return finishLoadDate;
	}

	public void setConfirmed(boolean confirmed) {
		this.confirmed = confirmed;
		fireBOChanged();
	}

	public void setConfirmed(Boolean confirmed) {
		setConfirmed(confirmed.booleanValue());
	}

	/**
	 * Boxed form of isConfirmed for the Confirmed_OA accessor.
	 */
	public Boolean getConfirmed() {
		return isConfirmed() ? Boolean.TRUE : Boolean.FALSE;
	}

	public boolean isConfirmed() {
		return confirmed;
	}

	public boolean isConfirmable() {
		// True in the NEW or FILLED status, or in CONFIRMED while the start load date's string
		// form is empty. isChangable applies exactly the same test.
		return getStatus().equals(Directory.SO_STATUS.NEW) || getStatus().equals(Directory.SO_STATUS.FILLED)
				|| (getStatus().equals(Directory.SO_STATUS.CONFIRMED) && getStartLoadDate().toString().equals(""));
	}

	public void setDeliveryType(Integer code) {
		// Unboxing means a null code throws NullPointerException; the item is looked up in
		// Directory.DELIVERY_TYPE.
		setDeliveryTypeCode(code.intValue());
	}

	public void setDeliveryType(DirectoryItem item) {
		deliveryType = item;
		fireBOChanged();
	}

	public DirectoryItem getDeliveryType() {
		return deliveryType;
	}

	public void setDeliveryTypeCode(int code) {
		setDeliveryType(Directory.DELIVERY_TYPE.getItem(code));
	}

	public int getDeliveryTypeCode() {
		// Throws NullPointerException if the delivery type has been set to null.
		return getDeliveryType().getCode();
	}

	public void setTruckType(TruckType truckType) {
		this.truckType = truckType;
		fireBOChanged();
	}

	public void setTruckType(int id, String name) {
		TruckType type = new TruckType(id);
		type.setName(name);
		setTruckType(type);
	}

	public TruckType getTruckType() {
		return truckType;
	}

	public OID getTruckTypeId() {
		return getTruckType() != null ? getTruckType().getOid() : null;
	}

	public String getTruckTypeName() {
		return getTruckType() != null ? getTruckType().getName() : "";
	}

	public void setBranding(String branding) {
		this.branding = branding;
		fireBOChanged();
	}

	public String getBranding() {
		// Maps a null branding to an empty string; the semitrailer getter returns its field as it
		// is.
		return Util.NVL(branding, "");
	}

	public void setSemitrailerBranding(String branding) {
		semitrailerBranding = branding;
		fireBOChanged();
	}

	public String getSemitrailerBranding() {
		return semitrailerBranding;
	}

	public void setDriverName(String name) {
		// A null name throws NullPointerException at the indexOf check below, after the field has
		// already been set to null.
		driverName = name;
		
		//ввод телефона на поле driverName;
		//фильтруем ввод в это поле - если там находится телефон то переносим номер в
		//поле phone а остатки ФИО водителя вбиваем в driverName
		if (name.indexOf("@")>0)
		{
			// The split happens only when "@" is at index 1 or later, so "abc @ 123" gives the
			// name "abc" and the phone "123". A leading "@" is stored unsplit, and any further "@"
			// stays in the phone part.
			String phone = name.substring(name.indexOf("@")+1).trim();
			String fio =  name.substring(0, name.indexOf("@")).trim();  
			driverName=fio;
			driverMobPhone=phone;
		}
		fireBOChanged();
	}

	public String getDriverName() {
		return driverName;
	}

	public void setDriverPassport(String passport) {
		driverPassport = passport;
		fireBOChanged();
	}

	public String getDriverMobPhone() {
		return driverMobPhone;
	}

	/**
	 * Setter spelling used by DriverMobilePhone_OA; it fires a change event, unlike the split
	 * inside setDriverName, which relies on that method's own event.
	 */
	public void setDrivermobPhone(String driverMobPhone) {
		this.driverMobPhone = driverMobPhone;
		fireBOChanged();
	}

	public String getDriverPassport() {
		return driverPassport;
	}

	public void setSectionNumber(String number) {
		sectionNumber = number;
		fireBOChanged();
	}

	public String getSectionNumber() {
		return sectionNumber;
	}

	public void setWayDescription(String description) {
		wayDescription = description;
		fireBOChanged();
	}

	public String getWayDescription() {
		return wayDescription;
	}

	public void setStatus(DirectoryItem status) {
		this.status = status;
		fireBOChanged();
	}

	public DirectoryItem getStatus() {
		return status;
	}

	/**
	 * The phase setters fire no change events.
	 */
	public void setPhaseAmount(int amount) {
		this.phaseAmount = amount;
	}

	public void setPhaseAmount(Integer amount) {
		setPhaseAmount(amount.intValue());
	}

	public int getPhaseAmount() {
		return this.phaseAmount;
	}

	public void setPhaseNumber(int number) {
		this.phaseNumber = number;
	}

	public int getPhaseNumber() {
		return this.phaseNumber;
	}

	public void setPhaseNumber(Integer number) {
		setPhaseNumber(number.intValue());
	}

	public boolean isMultiPhase() {
		// True only when more than one phase is planned.
		return getPhaseAmount() > 1;
	}

	public boolean isFirstPhase() {
		return getPhaseNumber() == 1;
	}

	public boolean isLastPhase() {
		// True when the phase number equals the planned amount; for example, phase 3 of 3 is last,
		// while phase 2 of 3 is not.
		return getPhaseAmount() == getPhaseNumber();
	}

	public void setDeliveredConfirmDate(AuDate date) {
		deliveredConfirmDate = date;
	}

	public AuDate getDeliveredConfirmDate() {
		return deliveredConfirmDate;
	}

	public String getDeliveredConfirmDateTime() {
		// Returns an empty string when the date is null; DeliveredConfirmDate_OA formats without
		// this check.
		if (deliveredConfirmDate != null)
			return deliveredConfirmDate.format("dd.MM.yyyy HH:mm");
		return "";
	}

	public void setDeliveredConfirmDateTime(AuDate date) {

	}

	public int getTransitTime() {
		return transitTime;
	}

	/**
	 * No change event is fired; a new shipment has -1 until this is set.
	 */
	public void setTransitTime(int transitTime) {
		this.transitTime = transitTime;
	}

	public void setTransitTime(Integer transitTime) {
		setTransitTime(transitTime.intValue());
	}

	public void setIDOC_number(String idoc_number) {
		this.idoc_number = idoc_number;
	}

	public String getIDOC_number() {
		return this.idoc_number;
	}

	public Set<Order> getOrders() {
		// Returns the backing set itself, which is null unless setOrders was called.
		return orderSet;
	}

	public Set<Stage> getStages() {
		return stageSet;
	}

	public void setOrders(Set<Order> orders) {
		// Stores the set by reference. From then on, addOrder writes into it and getOrderList
		// mirrors it.
		this.orderSet = orders;
		
	}
	
	public void setStages(Set<Stage> stages) {
		this.stageSet = stages;
	}

	public OrderList getOrderList() {
		// While a backing set exists, the same list instance is cleared and refilled from it on
		// each call, so edits made directly to the returned list last only until the next call.
		if (orderSet != null) {
			orders.clear();
			orders.addAll(getOrders());
		}
		return orders;
	}
	
	public StageList getStageList() {
		// Refills the list from stageSet when one exists, then attaches the shared listener to
		// every listed stage on each call. Whether repeated attaching registers duplicates depends
		// on addBOListener.
		if (stageSet != null) {
			stages.clear();
			stages.addAll(getStages());
		}
		updateListeners(stages);
		
		return stages;
	}

	public void setOrderList(List<Order> orders) {
		// Replaces only the working list. orderSet is not touched, so if it is non-null, the next
		// getOrderList call overwrites what was set here. No change event is fired.
		this.orders.clear();
		if (!orders.isEmpty()) {
			this.orders.addAll(orders);
		}
	}

	public DeliveryNoteList getDeliveryNoteList() {
		// Builds a new flat list of all delivery notes across orders on each call, so changing the
		// returned list does not affect the orders.
		DeliveryNoteList dnList = new DeliveryNoteList();
		for (Object bo : getOrderList()) {
			Order order = (Order) bo;
			for (Object dn : order.getDeliveryNotes()) {
				dnList.addBO((DeliveryNote) dn);
			}
		}
		return dnList;
	}

	public void addOrderWithCheck(Order order) {
		// Ignores an order whose sap code matches an existing one; for example, with an order "A"
		// present, another order coded "A" is silently dropped. An existing order with a null sap
		// code throws NullPointerException.
		String sapCode = order.getSapCode();
		for (Object bo : getOrderList()) {
			Order o = (Order) bo;
			if (o.getSapCode().equals(sapCode)) {
				return;
			}
		}
		addOrder(order);
	}
	
	public void addStageWithCheck(Stage stage) {
		// Skips the stage if one with the same stage number is already listed; otherwise it is
		// added, and addStage attaches the change listener.
		String stageNumber = stage.getStageNumber();
		for(Object bo: getStageList()) {
			Stage s = (Stage) bo;
			if(s.getStageNumber().equals(stageNumber)) {
				return;
			}
		}
		addStage(stage);
		
		stage.getDeliverySapCodes().split(",");
	}
	
	public Stage getStageByOid(int oid) {
		// Linear search by integer OID through getStageList, which also refreshes the listeners;
		// returns null when nothing matches.
		for(Object bo: getStageList()){
			Stage s = (Stage) bo;
			if(s.getOid().toInt() == oid) {
				return s;
			}
		}
		return null;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getStorageLocation() {
		return getFirstOrderStorageLocation();
	}

	public String getFirstOrderStorageLocation() {
		// Uses the first order's first delivery note and returns the remark of its storage
		// location, or an empty string when there is no order or the note list is null or empty.
		Order order = getFirstOrder();
		if (order == null) {
			return "";
		}
		DeliveryNoteList list = order.getDeliveryNotes();
		if ((list == null) || (list.isEmpty())) {
			return "";
		}
		DeliveryNote dn = (DeliveryNote) list.get(0);
		return dn.getStorageLocation().getRemark();
	}

	public Object writeReplace() throws ObjectStreamException {
		// Serialization hook: the backing order set is copied into a new HashSet before writing,
		// so the stream carries a HashSet whatever set implementation was assigned. The same
		// object is then written.
		if (getOrders() != null) {
			Set<Order> orderListCopy = new HashSet<Order>();
			orderListCopy.addAll(getOrders());
			setOrders(orderListCopy);
		}
		return this;
	}

	public boolean containsDeliveryNote(OID orderId, OID dnId) {
		// True only when the order with that OID exists and its delivery notes contain the note
		// OID.
		Order order = (Order) getOrderList().getBO(orderId);
		if ((order != null) && (order.getDeliveryNotes().containsOid(dnId))) {
			return true;
		}
		return false;
	}

	public boolean isOrphan() {
		return orphan;
	}

	public void setOrphan(boolean orphan) {
		this.orphan = orphan;
	}

	public AuDate getPlannedProcessingDate() {
		return plannedProcessingDate;
	}

	public void setPlannedProcessingDate(AuDate plannedProcessingDate) {
		this.plannedProcessingDate = plannedProcessingDate;
	}

	public AuDate getActualProcessingDate() {
		return actualProcessingDate;
	}

	public void setActualProcessingDate(AuDate actualProcessingDate) {
		this.actualProcessingDate = actualProcessingDate;
	}

	public AuDate getPlannedShipmentEndDate() {
		return plannedShipmentEndDate;
	}

	public void setPlannedShipmentEndDate(AuDate plannedShipmentEndDate) {
		this.plannedShipmentEndDate = plannedShipmentEndDate;
	}

	public AuDate getActualStartLoadDate() {
		return actualStartLoadDate;
	}

	public void setActualStartLoadDate(AuDate actualStartLoadDate) {
		this.actualStartLoadDate = actualStartLoadDate;
	}

	public AuDate getActualFinishLoadDate() {
		return actualFinishLoadDate;
	}

	public void setActualFinishLoadDate(AuDate actualFinishLoadDate) {
		this.actualFinishLoadDate = actualFinishLoadDate;
	}
	
	public boolean isChangable() {
		// Same rule as isConfirmable: NEW, FILLED, or CONFIRMED with an empty start load date
		// string.
		return getStatus().equals(Directory.SO_STATUS.NEW) || getStatus().equals(Directory.SO_STATUS.FILLED)
				|| (getStatus().equals(Directory.SO_STATUS.CONFIRMED) && getStartLoadDate().toString().equals(""));
	}

	// object accessors
	public static final ObjectAccessor Confirmed_OA = new ObjectAccessor() {
		// Each accessor below casts its argument to ShipmentOrder, so another type throws
		// ClassCastException. Only the accessors that define setValue support writing.
		public Object getValue(Object obj) {
			return ((ShipmentOrder) obj).getConfirmed();
		}

		// A null value throws NullPointerException when setConfirmed unboxes it.
		public void setValue(Object obj, Object value) throws Exception {
			((ShipmentOrder) obj).setConfirmed((Boolean) value);
		}
	};
	
	public static final ObjectAccessor DeliveredConfirmDate_OA = new ObjectAccessor() {
		public Object getValue(Object obj) {
			// Formats without a null check, so a null delivered-confirm date throws here.
			return ((ShipmentOrder)obj).getDeliveredConfirmDate().format("dd.MM.yyyy HH:mm");
		}
	};


	public static final ObjectAccessor PlannedLoadDate_OA = new ObjectAccessor() {
		public Object getValue(Object obj) {
			return ((ShipmentOrder) obj).getPlannedLoadDate();
		}
	};

	/**
	 * Reuses PlannedLoadDate_OA and hands its value to DateObjectAccessor with the time-only
	 * pattern; the next accessor uses the full date-time pattern.
	 */
	public static final ObjectAccessor PlannedLoadTime_OA = new DateObjectAccessor(PlannedLoadDate_OA, "HH:mm");

	public static final ObjectAccessor PlannedLoadDateTime_OA = new DateObjectAccessor(PlannedLoadDate_OA,
			"dd.MM.yyyy HH:mm");
	
	public static final ObjectAccessor ActualLoadStartDate_OA = new ObjectAccessor() {
		public Object getValue(Object obj) throws Exception {
			return ((ShipmentOrder) obj).getActualStartLoadDate();
		}
	};

	public static final ObjectAccessor ActualLoadFinishDate_OA = new ObjectAccessor() {
		public Object getValue(Object obj) throws Exception {
			return ((ShipmentOrder) obj).getActualFinishLoadDate();
		}
	};

	public static final ObjectAccessor FirstOrderStorageLocation_OA = new ObjectAccessor() {
		public Object getValue(Object obj) {
			return ((ShipmentOrder) obj).getFirstOrderStorageLocation();
		}
	};

	public static final ObjectAccessor SapCode_OA = new ObjectAccessor() {
		public Object getValue(Object obj) {
			return ((ShipmentOrder) obj).getSapCode();
		}
	};

	public static final ObjectAccessor SemitrailerBranding_OA = new ObjectAccessor() {
		public Object getValue(Object obj) {
			return ((ShipmentOrder) obj).getSemitrailerBranding();
		}

		public void setValue(Object obj, Object value) throws Exception {
			((ShipmentOrder) obj).setSemitrailerBranding((String) value);
		}
	};

	public static final ObjectAccessor SectionNumber_OA = new ObjectAccessor() {
		public Object getValue(Object obj) {
			return ((ShipmentOrder) obj).getSectionNumber();
		}

		public void setValue(Object obj, Object value) throws Exception {
			((ShipmentOrder) obj).setSectionNumber((String) value);
		}
	};

	public static final ObjectAccessor OrderSapCode_OA = new ObjectAccessor() {
		public Object getValue(Object obj) {
			return ((ShipmentOrder) obj).getOrderSapCode();
		}
	};

	public static final ObjectAccessor DeliverySapCode_OA = new ObjectAccessor() {
		public Object getValue(Object obj) {
			return ((ShipmentOrder) obj).getDeliverySapCode();
		}
	};

	public static final ObjectAccessor DriverName_OA = new ObjectAccessor() {
		public Object getValue(Object obj) {
			return ((ShipmentOrder) obj).getDriverName();
		}

		public void setValue(Object obj, Object value) throws Exception {
			((ShipmentOrder) obj).setDriverName((String) value);
		}
	};

	public static final ObjectAccessor DriverPassport_OA = new ObjectAccessor() {
		public Object getValue(Object obj) {
			return ((ShipmentOrder) obj).getDriverPassport();
		}

		public void setValue(Object obj, Object value) throws Exception {
			((ShipmentOrder) obj).setDriverPassport((String) value);
		}
	};

	public static final ObjectAccessor DriverMobilePhone_OA = new ObjectAccessor() {
		public Object getValue(Object obj) {
			return ((ShipmentOrder) obj).getDriverMobPhone();
		}

		public void setValue(Object obj, Object value) throws Exception {
			// Any non-null value is converted with String.valueOf, so a number is stored as its
			// decimal text, and null is passed through unchanged.
			String realValue;
			if (value == null) {
				realValue = null;
			}
			else {
				realValue = String.valueOf(value);
			}	
			((ShipmentOrder) obj).setDrivermobPhone(realValue);
		}
	};

	public static final ObjectAccessor Pallets_OA = new ObjectAccessor() {
		public Object getValue(Object obj) {
			return ((ShipmentOrder) obj).getPallets();
		}
	};

	public static final ObjectAccessor PhaseNumber_OA = new ObjectAccessor() {
		public Object getValue(Object obj) {
			// Wraps the int phase number in AuInteger for generic display.
			return new AuInteger(((ShipmentOrder) obj).getPhaseNumber());
		}
	};

	public static final ObjectAccessor CommercialOrderNumber_OA = new ObjectAccessor() {
		public Object getValue(Object obj) {
			// Maps a null commercial order number to an empty string.
			return ((ShipmentOrder) obj).getCommercialOrderNumber() == null ? "" : ((ShipmentOrder) obj).getCommercialOrderNumber();
		}
	};

	public static final ObjectAccessor CommercialPallets_OA = new ObjectAccessor() {
		public Object getValue(Object obj) {
			return ((ShipmentOrder) obj).getCommercialPallets();
		}
	};

	public static final ObjectAccessor WeightBrutto_OA = new ObjectAccessor() {
		public Object getValue(Object obj) {
			// Returns the total computed from delivery notes, not the stored weightBrutto field.
			return ((ShipmentOrder) obj).getWeightBrutto();
		}
	};

	public static final ObjectAccessor WeightBruttoRound_OA = new ObjectAccessor() {
		public Object getValue(Object obj) {
			return ((ShipmentOrder) obj).getWeightBrutto().format(0, true);
		}
	};

	public static final ObjectAccessor BackLoad_OA = new ObjectAccessor() {
		public Object getValue(Object obj) {
			// Boxed form of the back-load flag.
			return ((ShipmentOrder) obj).getBackLoad() ? Boolean.TRUE : Boolean.FALSE;
		}
	};

	public static final ObjectAccessor BackLoadInfo_OA = new ObjectAccessor() {
		public Object getValue(Object obj) {
			// With back load on, returns the info text, or a fixed yes label when the info is
			// null; with back load off, returns a fixed no label.
			return ((ShipmentOrder) obj).getBackLoad() ? (((ShipmentOrder) obj).getBackLoadInfo() == null ? "да" : ((ShipmentOrder) obj).getBackLoadInfo())
					: "нет";
		}
	};

	public static final ObjectAccessor TruckTypeName_OA = new ObjectAccessor() {
		public Object getValue(Object obj) {
			return ((ShipmentOrder) obj).getTruckTypeName();
		}
	};

	public static final ObjectAccessor VendorName_OA = new ObjectAccessor() {
		public Object getValue(Object obj) {
			return ((ShipmentOrder) obj).getVendorName();
		}
	};

	public static final ObjectAccessor Branding_OA = new ObjectAccessor() {
		public Object getValue(Object obj) {
			return ((ShipmentOrder) obj).getBranding();
		}

		public void setValue(Object obj, Object value) throws Exception {
			((ShipmentOrder) obj).setBranding((String) value);
		}
	};

	
	public static final ObjectAccessor StartLoadDateTime_OA = new ObjectAccessor() {
		public Object getValue(Object obj) {
			return ((ShipmentOrder)obj).getStartLoadDate().format("dd.MM.yyyy HH:mm");
		}
	};

	public static final ObjectAccessor StartLoadTime_OA = new ObjectAccessor() {
		public Object getValue(Object obj) {
			return ((ShipmentOrder)obj).getStartLoadDate().format("HH:mm");
		}
	};
	
	public static final ObjectAccessor FinishLoadDateTime_OA = new ObjectAccessor() {
		public Object getValue(Object obj) {
			return ((ShipmentOrder)obj).getFinishLoadDate().format("dd.MM.yyyy HH:mm");
		}
	};

	public static final ObjectAccessor FinishLoadTime_OA = new ObjectAccessor() {
		public Object getValue(Object obj) {
			return ((ShipmentOrder)obj).getFinishLoadDate().format("HH:mm");
		}
	};

	public static final ObjectAccessor FirstOrderDistributorName_OA = new ObjectAccessor() {
		public Object getValue(Object obj) {
			// Returns the first order's distributor name, or an empty string when there are no
			// orders.
			Order order = ((ShipmentOrder)obj).getFirstOrder();
			if (order != null) {
				return order.getDistributorName();
			}
			return "";
		}
	};

	public static final ObjectAccessor AddressTown_OA = new ObjectAccessor() {
		public Object getValue(Object obj) {
			return ((ShipmentOrder)obj).getAddressTown();
		}
	};

	public static final ObjectAccessor AddressStreet_OA = new ObjectAccessor() {
		public Object getValue(Object obj) {
			return ((ShipmentOrder)obj).getAddressStreet();
		}
	};

	public static final ObjectAccessor Comments_OA = new ObjectAccessor() {
		public Object getValue(Object obj) {
			// Maps null comments to an empty string.
			return ((ShipmentOrder)obj).getComments() == null ? "" : ((ShipmentOrder)obj).getComments();
		}
	};

	public static final ObjectAccessor WayDescription_OA = new ObjectAccessor() {
		public Object getValue(Object obj) {
			return ((ShipmentOrder)obj).getWayDescription();
		}

		public void setValue(Object obj, Object value) throws Exception {
			((ShipmentOrder)obj).setWayDescription((String) value);
		}	};

	public void refineStages() throws AuErrorException {
			// Gives each delivery sap code to the highest-numbered stage that lists it. For stages
			// 1 "A,B" and 2 "B,C", stage 2 keeps "B,C" and stage 1 is cut to "A". A stage left
			// with no code of its own aborts the pass with an exception. It works on the stages
			// field directly, so with a backing set it sees the contents from the last
			// getStageList call.
			Set<String> deliveriesInStages = new HashSet<String>();
			// Stages are sorted by number and then walked from last to first, so higher-numbered
			// stages claim shared deliveries first.
			Collections.sort(stages, new StageByNumberComparator());
			boolean isStageCorrect = true;
			// Insertion order is kept, so the error text lists stages in descending number order
			// as they were visited.
			Map<Integer, String > stageNumberDeliveries = new LinkedHashMap();
			for(int i = stages.size() - 1; i > -1; i--) {
				Stage stage = (Stage) stages.get(i);
				
				//put this stage in map
				int stageNumber  = Integer.parseInt(stage.getStageNumber());
				stageNumberDeliveries.put(stageNumber, stage.getDeliverySapCodes());
				String[] curDeliverySapCodes = stage.getDeliverySapCodes().split(",");
				// Cleared before rebuilding. A stage that ends in error keeps this empty value,
				// while the map still records its original codes.
				stage.setDeliverySapCodes("");
				for (String sapCode: curDeliverySapCodes) {
					//если данной поставки еще не существоало 
					//в списке
					if(deliveriesInStages.add(sapCode)) {
						stage.addUniqueSapCode(sapCode);
						// The placeholder note carries OID "-1" and only the sap code.
						DeliveryNote curDelivery = new DeliveryNote(new OID("-1"));
						curDelivery.setSapCode(sapCode);
						stage.getDeliveres().add(curDelivery);
					}
					//иначе не попадает в stage
				}
				// no unique deliveries left on this stage: mark it as erroneous and stop
				if(stage.getUniqueSapCodes().isEmpty() ) {
					// For example, if stage 1 listed only "B" while stage 2 kept "B,C", the map
					// becomes {2=B,C, 1=(error)B}, and the loop stops without touching lower
					// stages.
					isStageCorrect = false;
					stageNumberDeliveries.put(stageNumber, "(error)"+stageNumberDeliveries.get(stageNumber));
					break;
				}
				else {
					String refinedDeliverySAPCodes = "";
					for(int k = 0; k < stage.getUniqueSapCodes().size(); k++) {
						refinedDeliverySAPCodes += stage.getUniqueSapCodes().get(k)+",";
					}
					// Removes the trailing comma, so "B,C," becomes "B,C"; the list is known to be
					// non-empty here, so the substring is in range.
					String res = refinedDeliverySAPCodes.substring(0, refinedDeliverySAPCodes.length() - 1);
					stage.setDeliverySapCodes(res);
				}
			}	
			
			if(!isStageCorrect) {
				// The message embeds the map's string form, including the error marker on the
				// failing stage.
				throw new AuErrorException("wrong stages:"+stageNumberDeliveries);
			}
	}
	
	  
	/**
	 * Inner class, so each instance is bound to its shipment and relays every stage change as a
	 * change of that shipment. It is Serializable because the final listener field is serialized
	 * with the shipment.
	 */
	private class StageBOListener implements BOListener, Serializable {
		
		private static final long serialVersionUID = -7145191214385528330L;

		public void boChanged(BOChangedEvent e) {
			fireBOChanged();
		}
	}

	/**
	 * Attaches the shared listener to each stage given; getStageList calls this on every access.
	 */
	public void updateListeners(Collection<Stage> stages) {
		for(Stage stage: stages) {
			stage.addBOListener(listener);
		}
	}
	
	public boolean equals(Object obj) {
		// Compares only OIDs. A shipment whose OID is null throws NullPointerException here,
		// whereas hashCode maps a null OID to 0.
		if (obj instanceof ShipmentOrder) {
			ShipmentOrder shipmentOrder = (ShipmentOrder) obj;
			return  getOid().equals(shipmentOrder.getOid());
		}
		return false;
	}
	
	public int hashCode() {
		// Uses the OID's integer form, or 0 when there is no OID.
		return  getOid() != null ? getOid().toInt() : 0; 
	}

}
