package ceab.aurora.business;

import ceab.aurora.business.orders.DeliveryNote;
import ceab.aurora.business.orders.DeliveryNoteList;
import ceab.aurora.service.Util;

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
 * A shipment order.
 */
public class ShipmentOrder extends SingleBusinessObject {

    /**
     * SAP code of the shipment order
     */
    private String sapCode = "";

    /**
     * Orders list
     */
    private OrderList orders = new OrderList();
    private StageList stages = new StageList();

    private Set<Stage> stageSet;
    private Set<Order> orderSet;

    /**
     * Status's list
     */
    private OrderStatusList statuses = new OrderStatusList();

    /**
     * Count of pallets for a commercial invoice
     */
    private AuDouble commercialPallets = new AuDouble(0.0);

    /**
     * Weight of the order (in tons)
     */
    private AuWeight weightBrutto = new AuWeight(0.0);

    /**
     * Count of pallets
     */
    private AuInteger pallets = new AuInteger(0);

    /**
     * Whether order has back load or not
     */
    private boolean backLoad = false;

    /**
     * Description of the back load
     */
    private String backLoadInfo = "";

    /**
     * Invoice number of the shipment order
     */
    private String invoiceNumber = "";

    /**
     * Number of the commercial invoice
     */
    private String commercialOrderNumber = "";

    /**
     * Point of transportation
     */
    private TransportationPoint transportationPoint;

    /**
     * Address point of transportation (city)
     */
    private String addressTown = "";

    /**
     * Address point of transportation (street)
     */
    private String addressStreet = "";

    /**
     * Planned date to load the order
     */
    private AuDate plannedLoadDate = new AuDate("");

    /**
     * Planned start date to load the order (begin of period to order loading)
     */
    private AuDate startLoadDate = new AuDate("");

    /**
     * Actual start date to load the order (for example, begin of totalization)
     */
    private AuDate actualStartLoadDate = new AuDate("");

    /**
     * Actual finish date to load the order (for example, finish of totalization)
     */
    private AuDate actualFinishLoadDate = new AuDate("");

    /**
     * Planned finish date to load the order (end of period to order loading)
     */
    private AuDate finishLoadDate = new AuDate("");

    /**
     * Planned shipment end date
     */
    private AuDate plannedShipmentEndDate = new AuDate("");
    /**
     * Planned processing date of the order
     */
    private AuDate plannedProcessingDate = new AuDate("");

    private AuDate actualProcessingDate = new AuDate("");

    /**
     * Has to pickup at the time
     */
    private boolean confirmed = false;

    /**
     * Transit type (by motor vehicle, train and so on)
     */
    private DirectoryItem deliveryType = Directory.DELIVERY_TYPE.MOTOR;

    /**
     * Truck type (by 20 tons, by 10 tons and so on)
     */
    private TruckType truckType;

    /**
     * Description of branding (text)
     */
    private String branding = "";

    /**
     * Description of branding (Semitrailer)
     */
    private String semitrailerBranding = "";

    /**
     * Driver name
     */
    private String driverName = "";

    /**
     * Driver's passport
     */
    private String driverPassport = "";

    /**
     * Driver's mobile phone
     */
    private String driverMobPhone = "";

    /**
     * Section number in the shipment order
     */
    private String sectionNumber = "";

    /**
     * Way description
     */

    private String wayDescription = "";

    /**
     * Status ot order
     */

    private DirectoryItem status = Directory.SO_STATUS.NEW;

    /**
     * Phase amount
     */
    private int phaseAmount = 1;

    /**
     * Phase number
     */
    private int phaseNumber = 1;

    /**
     * Delivery confirmation date
     *
     * @serial
     */
    private AuDate deliveredConfirmDate = new AuDate();

    /**
     * Comments
     */
    private String comments;

    /**
     * Number of idoc
     */
    private String idoc_number;

    /**
     * Transit time
     */
    private int transitTime = -1;

    /**
     * Whether SO has linked orders or not
     */
    private boolean orphan = false;

    /**
     * Vendor name
     */
    private String vendorName = "";

    /**
     * Holds listener for updating cached value of this bo
     */
    private final BOListener listener = new StageBOListener();

    /**
     * Constructor.
     */
    public ShipmentOrder() {
    }

    /**
     * Constructor.
     *
     * @param oid identifier
     */
    public ShipmentOrder(OID oid) {
        super(oid);
    }

    /**
     * Constructor.
     *
     * @param id Shipment order identifier
     */
    public ShipmentOrder(int id) {
        this(new OID(id));
    }

    /**
     * Setter for the SAP code
     *
     * @param code SAP code
     */
    public void setSapCode(String code) {
        sapCode = code;
        fireBOChanged();
    }

    /**
     * Getter for the SAP code
     *
     * @return SAP code
     */
    public String getSapCode() {
        return sapCode;
    }

    /**
     * Adds the given order to the orders container.
     *
     * @param order Order object
     */
    public void addOrder(Order order) {
        if (orderSet != null) {
            orderSet.add(order);
        } else {
            getOrderList().add(order);
        }
        fireBOChanged();
    }

    public void addStage(Stage stage) {
        // The listener is attached before the stage is added, so changes made to the stage
        // afterwards propagate to this order.
        fireChanges(stage);
        if (stageSet != null) {
            stageSet.add(stage);
        } else {
            getStageList().add(stage);
        }
        fireBOChanged();
    }

    private void fireChanges(BusinessObject stage) {
        stage.addBOListener(listener);
    }

    /**
     * Adds new order (creates instance and adds its to the orders container).
     *
     * @param id      Identifier
     * @param sapCode SAP code
     */
    public void addOrder(int id, String sapCode) {
        Order order = new Order(new OID(id));
        order.setSapCode(sapCode);
        addOrder(order);
    }

    /**
     * Adds new order (creates instance and adds its to the orders container).
     *
     * @param id          Identifier
     * @param sapCode     SAP code
     * @param distributor distributor
     */
    public void addOrder(int id, String sapCode, Distributor distributor) {
        addOrder(new OID(id), sapCode, distributor);
    }

    /**
     * Adds new order (creates instance and adds its to the orders container).
     *
     * @param oid         Identifier
     * @param sapCode     SAP code
     * @param distributor distributor
     */
    public void addOrder(OID oid, String sapCode, Distributor distributor) {
        // Reuses the order already held under this OID instead of creating a duplicate. Only a new
        // order is appended, and only appending fires a change.
        Order order =
                getOrderList().containsOid(oid) ? (Order) getOrderList().getBO(oid) : new Order(oid);
        order.setSapCode(sapCode);
        order.setDistributor(distributor);
        if (!getOrderList().containsOid(oid)) {
            addOrder(order);
        }
    }

    /**
     * Create a new order and adds its to the orders container
     *
     * @param oid           order identifier
     * @param sapCode       order SAP code
     * @param distributor   order's distributor
     * @param dn            first DN of the order
     * @param weightBrutto  weight of the order
     * @param commercCost   commercial cost of the order
     * @param palletsAmount pallet's number of the order
     * @param address       address of the order
     */
    public void addOrder(OID oid, String sapCode, Distributor distributor, DeliveryNote dn,
                         double weightBrutto, double commercCost, double palletsAmount,
                         Address address) {
        // For an order already in the list, every field is overwritten and the delivery note is
        // appended to its existing notes. The order is not added a second time.
        Order order =
                getOrderList().containsOid(oid) ? (Order) getOrderList().getBO(oid) : new Order(oid);
        order.setSapCode(sapCode);
        order.setDistributor(distributor);
        order.setTotalWeightBrutto(weightBrutto);
        order.setTotalCost(commercCost);
        order.getDeliveryNotes().add(dn);
        order.setAddress(address);
        order.setTotalPallet(palletsAmount);
        if (!getOrderList().containsOid(oid)) {
            addOrder(order);
        }
    }

    /**
     * Returns first order of the orders container.
     *
     * @return Order object (if container contains orders) or null (if container is empty)
     */
    public Order getFirstOrder() {
        // Empty list gives null, so callers must check the result.
        return getOrderList().size() > 0 ? (Order) getOrderList().getBO(0) : null;
    }

    /**
     * Returns identifier of the first order.
     *
     * @return first order identifier
     */
    public OID getFirstOrderId() {
        return getOrderList().size() > 0 ? getOrderList().getBO(0).getOid() : null;
    }

    /**
     * Returns string, containing all order's SAP codes
     *
     * @return SAP codes as string
     */
    public String getOrderSapCode() {
        // Joins every order's SAP code with ", ".
        Collection<String> list =
                CollectionUtil.retrieveData(getOrderList(), OrderBO.SapCode_OA);
        return StringUtil.toStringLine(list, ", ");
    }

    /**
     * Returns string, containing all deliveries' SAP codes
     *
     * @return SAP codes as string
     */
    public String getDeliverySapCode() {
        // Joins every delivery note's SAP code across all orders, in order-then-note order, with
        // ", ".
        Collection<String> list = new LinkedList<>();
        OrderList orderList = getOrderList();
        for (Object anOrderList : orderList) {
            Order o = (Order) anOrderList;
            DeliveryNoteList deliveryNotes = o.getDeliveryNotes();
            for (Object anDeliveryNotes : deliveryNotes) {
                DeliveryNote deliveryNote = (DeliveryNote) anDeliveryNotes;
                list.add(deliveryNote.getSapCode());
            }
        }
        return StringUtil.toStringLine(list, ", ");
    }

    /**
     * Set status list.
     *
     * @param statuses status list
     */
    public void setStatuses(OrderStatusList statuses) {
        this.statuses = statuses;
    }

    /**
     * Returns status's list
     *
     * @return status list
     */
    public OrderStatusList getStatuses() {
        return statuses;
    }

    /**
     * Returns the transit status for the given date, creating and adding a new one if none exists.
     *
     * @param date date lower bound of the finishLoadDate
     * @return status object or null
     */
    public OrderStatus getTransitStatus(AuDate date) {
        // A transit status is produced only when a finish-load date is set and is not later than
        // the given date, compared by day in dd.MM.yyyy. Otherwise null is returned.
        OrderStatus status = null;
        if (getFinishLoadDate().getCalendar() != null
                && !getFinishLoadDate().later(date, "dd.MM.yyyy")) {
            status = getStatuses().getOrderStatus(Directory.OPERATION.TRANSIT_GOODS, date);
            if (status == null) {
                // A new status gets OID.NEGATIVE, which addStatus always accepts.
                status = new OrderStatus(OID.NEGATIVE);
                // Change notification is off while the status is filled in, so building it neither
                // fires events nor marks it changed. Notification is switched back on before the
                // status is added.
                status.setFireOnChange(false);
                status.setChanged(false);
                status.setDocumentType(Directory.DOCUMENT_TYPE.SHIPMENT_ORDER);
                status.setRefObjectId(getOid());
                status.setOperation(Directory.OPERATION.TRANSIT_GOODS);
                // The status time is set to 00:00 of the given day.
                status.setStatusDate(AuDate.combine(date, new AuDate("00:00", "HH:mm")));
                status.setFireOnChange(true);
                addStatus(status);
            }
        }
        return status;
    }

    /**
     * Adds an order status to the status's list
     *
     * @param status status
     */
    public void addStatus(OrderStatus status) {
        // Statuses not yet persisted (negative OID) are always appended, even several at once.
        // Persisted ones are added only if their OID is not already in the list.
        if (OID.NEGATIVE.equals(status.getOid())) {
            getStatuses().addBO(status);
        } else if (!getStatuses().containsOid(status.getOid())) {
            getStatuses().addBO(status);
        }
    }

    /**
     * Clears all transit statuses of the order status list specified transition date.
     *
     * @param date lower date
     */
    public void clearTransitStatus(AuDate date) {
        getStatuses().clearStatuses(Directory.OPERATION.TRANSIT_GOODS, date);
    }

    /**
     * Returns string, containing name of the vendor
     *
     * @return the vendor's name
     */
    public String getVendorName() {
        return vendorName;
    }

    /**
     * Sets string, containing name of the vendor
     *
     * @param vendorName the vendor name
     */
    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    /**
     * Dynamic calculating pallets
     *
     * @return pallets amount
     */
    public AuInteger getPallets() {
        // Derived from delivery notes, not from the stored pallets field. Pieces are summed and
        // rounded up. For example, notes with 2.3 and 1.2 give 3.5, which is returned as 4.
        double pallets = 0.0;
        for (Object bo1 : getOrderList()) {
            Order order = (Order) bo1;
            for (Object aBo1 : order.getDeliveryNotes()) {
                pallets += ((DeliveryNote) aBo1).getTotalPieces().doubleValue();
            }
        }
        // Math.ceil is applied before the int cast, so any fraction of a pallet counts as a whole
        // one.
        return new AuInteger((int) Math.ceil(pallets));
    }

    /**
     * Setter of pallets's number for a commercial invoice
     *
     * @param pallets number pallets
     */
    public void setCommercialPallets(AuDouble pallets) {
        commercialPallets = pallets;
        fireBOChanged();
    }

    /**
     * Setter of pallets's number for a commercial invoice
     *
     * @param pallets number pallets
     */
    public void setCommercialPallets(double pallets) {
        setCommercialPallets(new AuDouble(pallets));
    }

    /**
     * Getter of pallets's number for a commercial invoice
     *
     * @return number of pallets
     */
    public AuDouble getCommercialPallets() {
        return commercialPallets;
    }


    /**
     * Setter of pallets's number for a commercial invoice
     *
     * @param pallets number pallets
     */
    public void setCommercialPalletsD(Double pallets) {
        setCommercialPallets(new AuDouble(pallets));
    }

    /**
     * Getter of pallets's number for a commercial invoice
     *
     * @return number of pallets
     */
    public Double getCommercialPalletsD() {
        return commercialPallets.doubleValue();
    }

    /**
     * Setter of pallets's number total
     *
     * @param pallets number pallets
     */
    public void setPallets(AuInteger pallets) {
        this.pallets = pallets;
        fireBOChanged();
    }

    /**
     * Setter of pallets's number total
     *
     * @param pallets number pallets
     */
    public void setPallets(int pallets) {
        setPallets(new AuInteger(pallets));
    }

    /**
     * Setter of pallets's number total
     *
     * @param pallets number pallets
     */
    public void setPalletsD(Double pallets) {
        // The Double is passed through AuDouble.intValue, so any fraction does not survive into
        // the stored integer.
        setPallets(new AuDouble(pallets).intValue());
    }

    /**
     * Getter of pallets's number total
     *
     * @return number of pallets
     */
    public Double getPalletsD() {
        return pallets.doubleValue();
    }

    /**
     * Setter of weight of the order (in tons)
     *
     * @param weight weight
     */
    public void setWeightBrutto(AuWeight weight) {
        weightBrutto = weight;
        fireBOChanged();
    }

    /**
     * Setter of weight of the order (in tons)
     *
     * @param weight weight
     */
    public void setWeightBrutto(double weight) {
        setWeightBrutto(new AuWeight(weight));
    }

    /**
     * Getter of weight of the order (in tons)
     *
     * @return weight of the order
     */
    public AuWeight getWeightBrutto() {
        // Derived by summing the gross weight of all delivery notes of all orders. The value
        // stored by setWeightBrutto is not what this returns.
        double pallets = 0.0;
        for (Object aOrderList : getOrderList()) {
            Order order = (Order) aOrderList;
            for (Object aDeliveryNotes : order.getDeliveryNotes()) {
                pallets += ((DeliveryNote) aDeliveryNotes).getBruttoWeight().doubleValue();
            }
        }
        return new AuWeight(pallets);
    }

    /**
     * Setter of back load property
     *
     * @param isBackLoad if true then back load need, else isn't needed
     */
    public void setBackLoad(boolean isBackLoad) {
        this.backLoad = isBackLoad;
        fireBOChanged();
    }

    /**
     * Setter of back load property
     *
     * @param isBackLoad if true then back load need, else isn't needed
     */
    public void setBackLoad(Boolean isBackLoad) {
        setBackLoad(isBackLoad.booleanValue());
    }

    /**
     * Getter of back load property
     *
     * @return true if back load need else false
     */
    public boolean getBackLoad() {
        return backLoad;
    }

    /**
     * Getter of back load property
     *
     * @return <code>true</code> if back load need else false
     */
    public boolean isBackLoad() {
        return getBackLoad();
    }

    /**
     * Setter of description of back load
     *
     * @param backLoadInfo Description of back load
     */
    public void setBackLoadInfo(String backLoadInfo) {
        this.backLoadInfo = backLoadInfo;
    }

    /**
     * Getter of description of back load
     *
     * @return Description of back load
     */
    public String getBackLoadInfo() {
        return backLoadInfo;
    }

    /**
     * Setter of the invoice number
     *
     * @param number the invoice number
     */
    public void setInvoiceNumber(String number) {
        this.invoiceNumber = number;
        fireBOChanged();
    }

    /**
     * Getter of the invoice number
     *
     * @return the invoice number
     */
    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    /**
     * Setter of commercial order number
     *
     * @param number commercial order number
     */
    public void setCommercialOrderNumber(String number) {
        this.commercialOrderNumber = number;
        fireBOChanged();
    }

    /**
     * Getter of commercial order number
     *
     * @return commercial order number
     */
    public String getCommercialOrderNumber() {
        return this.commercialOrderNumber;
    }

    /**
     * Setter of transportation point
     *
     * @param point transportation point
     */
    public void setTransportationPoint(TransportationPoint point) {
        transportationPoint = point;
        fireBOChanged();
    }

    /**
     * Setter of transportation point
     *
     * @param id      point identifier
     * @param sapCode point SAP code
     * @param name    point name
     */
    public void setTransportationPoint(int id, String sapCode, String name) {
        TransportationPoint point = new TransportationPoint(id);
        point.setSapCode(sapCode);
        point.setName(name);
        setTransportationPoint(point);
    }

    /**
     * Getter of transportation point
     *
     * @return the transportation point
     */
    public TransportationPoint getTransportationPoint() {
        return transportationPoint;
    }

    /**
     * Returns identifier of transportation point
     *
     * @return identifier of transportation point
     */
    public OID getTransportationPointId() {
        // Null when no transportation point is set.
        return getTransportationPoint() != null ? getTransportationPoint().getOid() : null;
    }

    /**
     * Returns name of transportation point
     *
     * @return name of transportation point
     */
    public String getTransportationPointName() {
        // Empty string, not null, when no transportation point is set.
        return getTransportationPoint() != null ? getTransportationPoint().getName() : "";
    }

    /**
     * Setter of address point of transportation (city)
     *
     * @param town address town
     */
    public void setAddressTown(String town) {
        this.addressTown = town;
        fireBOChanged();
    }

    /**
     * Getter of address point of transportation (city)
     *
     * @return the address town
     */
    public String getAddressTown() {
        return addressTown;
    }

    /**
     * Setter of address point of transportation (street)
     *
     * @param street address street
     */
    public void setAddressStreet(String street) {
        this.addressStreet = street;
        fireBOChanged();
    }

    /**
     * Getter of address point of transportation (street)
     *
     * @return the address street
     */
    public String getAddressStreet() {
        return addressStreet;
    }

    /**
     * Setter of planned load date
     *
     * @param date the planned load date
     */
    public void setPlannedLoadDate(Date date) {
        // The delegated setter already fires a change, so this fires a second one.
        this.setPlannedLoadDate(new AuDate(date));
        fireBOChanged();
    }

    /**
     * Setter of planned load date
     *
     * @param date the planned load date
     */
    public void setPlannedLoadDate(AuDate date) {
        this.plannedLoadDate = date;
        fireBOChanged();
    }

    /**
     * Getter of planned load date
     *
     * @return the planned load date
     */
    public AuDate getPlannedLoadDate() {
        return plannedLoadDate;
    }

    /**
     * Setter of start load date
     *
     * @param date the start load date
     */
    public void setStartLoadDate(Date date) {
        setStartLoadDate(new AuDate(date));
        fireBOChanged();
    }

    /**
     * Setter of start load date
     *
     * @param date the start load date
     */
    public void setStartLoadDate(AuDate date) {
        this.startLoadDate = date;
        fireBOChanged();
    }

    /**
     * Getter of start load date
     *
     * @return the start load date
     */
    public AuDate getStartLoadDate() {
        return startLoadDate;
    }

    /**
     * Setter of finish load date
     *
     * @param date the finish load date
     */
    public void setFinishLoadDate(Date date) {
        setFinishLoadDate(new AuDate(date));
        fireBOChanged();
    }

    /**
     * Setter of finish load date
     *
     * @param date the finish load date
     */
    public void setFinishLoadDate(AuDate date) {
        this.finishLoadDate = date;
        fireBOChanged();
    }

    /**
     * Getter of finish load date
     *
     * @return the finish load date
     */
    public AuDate getFinishLoadDate() {
        return finishLoadDate;
    }


    /**
     * Setter of confirmed property.
     *
     * @param confirmed if true then needs to pickup at the time
     */
    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
        fireBOChanged();
    }

    /**
     * Setter of confirmed property.
     *
     * @param confirmed if true then needs to pickup at the time
     */
    public void setConfirmed(Boolean confirmed) {
        setConfirmed(confirmed.booleanValue());
    }

    /**
     * Getter of confirmed property.
     *
     * @return <code>true</code> if needs to pickup at the time
     */
    public Boolean getConfirmed() {
        return isConfirmed() ? Boolean.TRUE : Boolean.FALSE;
    }

    /**
     * Returns true if needs to pickup at the time
     *
     * @return <code>true</code> if needs to pickup at the time
     */
    public boolean isConfirmed() {
        return confirmed;
    }


    /**
     * Checks that this plan of shipment is confirmable.
     *
     * @return <code>true</code> if this plan of shipment is confirmable
     */
    public boolean isConfirmable() {
        // && binds tighter than ||, so the empty start-load-date condition applies only to
        // CONFIRMED. NEW and FILLED are confirmable regardless of the start date.
        return getStatus().equals(Directory.SO_STATUS.NEW)
                || getStatus().equals(Directory.SO_STATUS.FILLED)
                || getStatus().equals(Directory.SO_STATUS.CONFIRMED)
                && getStartLoadDate().toString().equals("");
    }

    /**
     * Compatible version of setDeliveryTypeCode
     *
     * @param code delivery type code
     */
    public void setDeliveryType(Integer code) {
        setDeliveryTypeCode(code);
    }

    /**
     * Setter of delivery type
     *
     * @param item delivery type
     */
    public void setDeliveryType(DirectoryItem item) {
        deliveryType = item;
        fireBOChanged();
    }

    /**
     * Getter of delivery type
     *
     * @return delivery type
     */
    public DirectoryItem getDeliveryType() {
        return deliveryType;
    }

    /**
     * Setter of delivery type from integer value
     *
     * @param code delivery type code
     */
    public void setDeliveryTypeCode(int code) {
        // Maps the integer code to a delivery type item through the directory.
        setDeliveryType(Directory.DELIVERY_TYPE.getItem(code));
    }

    /**
     * Getter of delivery type
     *
     * @return delivery type code
     */
    public int getDeliveryTypeCode() {
        // Throws NullPointerException if the delivery type has been set to null.
        return getDeliveryType().getCode();
    }

    /**
     * Setter of truck type
     *
     * @param type truck type
     */
    public void setTruckType(TruckType type) {
        truckType = type;
        fireBOChanged();
    }

    /**
     * Setter of truck type
     *
     * @param id   truck type identifier
     * @param name truck type name
     */
    public void setTruckType(int id, String name) {
        TruckType type = new TruckType(id);
        type.setName(name);
        setTruckType(type);
    }

    /**
     * Getter of truck type
     *
     * @return the truck type
     */
    public TruckType getTruckType() {
        return truckType;
    }

    /**
     * Returns identifier of truck type
     *
     * @return identifier of truck type
     */
    public OID getTruckTypeId() {
        // Null when no truck type is set.
        return getTruckType() != null ? getTruckType().getOid() : null;
    }

    /**
     * Returns name of truck type
     *
     * @return name of truck type
     */
    public String getTruckTypeName() {
        // Empty string, not null, when no truck type is set.
        return getTruckType() != null ? getTruckType().getName() : "";
    }

    /**
     * Setter of branding
     *
     * @param branding text of branding
     */
    public void setBranding(String branding) {
        this.branding = branding;
        fireBOChanged();
    }

    /**
     * Getter of branding
     *
     * @return branding
     */
    public String getBranding() {
        // Util.NVL turns a null branding into an empty string for callers.
        return Util.NVL(branding, "");
    }

    /**
     * Setter of semitrailer branding
     *
     * @param branding text of semitrailer branding
     */
    public void setSemitrailerBranding(String branding) {
        this.semitrailerBranding = branding;
        fireBOChanged();
    }

    /**
     * Getter of semitrailer branding
     *
     * @return semitrailer branding
     */
    public String getSemitrailerBranding() {
        return semitrailerBranding;
    }

    /**
     * Setter of driver name
     *
     * @param name driver name
     */
    public void setDriverName(String name) {
        driverName = name;
        // Input of the form "name @ phone" is split at the first "@": the trimmed left part
        // becomes the driver name and the trimmed right part the mobile phone. indexOf > 0 means a
        // leading "@" or no "@" leaves the whole string as the name. A null name throws
        // NullPointerException.
        if (name.indexOf("@") > 0) {
            String phone = name.substring(name.indexOf("@") + 1).trim();
            String fio = name.substring(0, name.indexOf("@")).trim();
            driverName = fio;
            driverMobPhone = phone;
        }
        fireBOChanged();
    }

    /**
     * Getter of driver nam
     *
     * @return driver name
     */
    public String getDriverName() {
        return driverName;
    }

    /**
     * Setter of driver passport
     *
     * @param passport driver passport
     */
    public void setDriverPassport(String passport) {
        driverPassport = passport;
        fireBOChanged();
    }

    public String getDriverMobPhone() {
        return driverMobPhone;
    }

    public void setDrivermobPhone(String driverMobPhone) {
        this.driverMobPhone = driverMobPhone;
        fireBOChanged();
    }

    /**
     * Getter of driver passport
     *
     * @return driver passport
     */
    public String getDriverPassport() {
        return driverPassport;
    }

    /**
     * Setter of section number
     *
     * @param number section number
     */
    public void setSectionNumber(String number) {
        sectionNumber = number;
        fireBOChanged();
    }

    /**
     * Getter of section number
     *
     * @return section number
     */
    public String getSectionNumber() {
        return sectionNumber;
    }

    /**
     * Setter of way description
     *
     * @param description way description
     */
    public void setWayDescription(String description) {
        wayDescription = description;
        fireBOChanged();
    }

    /**
     * Getter of way description
     *
     * @return way description
     */
    public String getWayDescription() {
        return wayDescription;
    }

    /**
     * Setter of status
     * @param status status
     */
    public void setStatus(DirectoryItem status) {
        this.status = status;
        fireBOChanged();
    }

    /**
     * Getter of status
     * @return status
     */
    public DirectoryItem getStatus() {
        return status;
    }

    /**
     * Setter of phase amount
     * @param amount phase amount
     */
    public void setPhaseAmount(int amount) {
        this.phaseAmount = amount;
    }

    /**
     * Setter of phase amount
     * @param amount phase amount
     */
    public void setPhaseAmount(Integer amount) {
        setPhaseAmount(amount.intValue());
    }

    /**
     * Getter of phase amount
     * @return phase amount
     */
    public int getPhaseAmount() {
        return phaseAmount;
    }

    /**
     * Setter of phase number
     * @param number phase number
     */
    public void setPhaseNumber(int number) {
        this.phaseNumber = number;
    }

    /**
     * Getter of phase number
     * @return phase number
     */
    public int getPhaseNumber() {
        return phaseNumber;
    }

    /**
     * Setter of phase number
     * @param number phase number
     */
    public void setPhaseNumber(Integer number) {
        setPhaseNumber(number.intValue());
    }

    /**
     * Returns true if this shipment order has multiple phases.
     *
     * @return <code>true</code> if this order has multiple phases
     */
    public boolean isMultiPhase() {
        return getPhaseAmount() > 1;
    }

    /**
     * Returns true if this shipment order is first phase.
     *
     * @return <code>true</code> if first phase
     */
    public boolean isFirstPhase() {
        return getPhaseNumber() == 1;
    }

    /**
     * Returns true if this shipment order is last phase.
     *
     * @return <code>true</code> if last phase
     */
    public boolean isLastPhase() {
        // Also true for a single-phase order, where amount and number are both 1.
        return getPhaseAmount() == getPhaseNumber();
    }


    public void setDeliveredConfirmDate(AuDate date) {
        this.deliveredConfirmDate = date;
    }


    public AuDate getDeliveredConfirmDate() {
        return deliveredConfirmDate;
    }

    /**
     * A null confirmation date yields an empty string instead of a formatted one.
     */
    public String getDeliveredConfirmDateTime() {
        if (deliveredConfirmDate != null) {
            return (deliveredConfirmDate.format("dd.MM.yyyy HH:mm"));
        } else
            return ("");
    }

    public void setDeliveredConfirmDateTime(AuDate date) {
    }

    /**
     * Returns transit time of this shipment order
     *
     * @return transit time
     */
    public int getTransitTime() {
        return transitTime;
    }

    /**
     * Sets transit time for this shipment order
     *
     * @param transitTime transit time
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
        return idoc_number;
    }


    // =================================================================================================================

    /**
     * Returns related orders set
     * @return related orders set
     */
    public Set<Order> getOrders() { return orderSet; }

    /**
     * Returns related stages set
     * @return related stages set
     */
    public Set<Stage> getStages() { return stageSet; }

    /**
     * Sets related orders set
     * @param orders orders set
     */
    public void setOrders(Set<Order> orders) { this.orderSet = orders; }

    /**
     * Sets related stages set
     * @param stages stages set
     */
    public void setStages(Set<Stage> stages) { this.stageSet = stages; }

    /**
     * Returns OrderList from related orders set
     * @return OrderList
     */
    public OrderList getOrderList() {
        // When a related orders set has been given, it is the source of truth. The list is
        // refilled from it on every call, so entries added straight to the list are replaced by
        // the set's content on the next call.
        if (orderSet!=null){
            orders.clear();
            orders.addAll(getOrders());
        }
        return orders;
    }

    /**
     * Returns StageList from related stages set
     * @return StageList
     */
    public StageList getStageList() {
        // Same rule as getOrderList: a non-null stage set overwrites the list contents on every
        // call.
        if (stageSet!=null){
            stages.clear();
            stages.addAll(getStages());
        }
        // Registers this order's listener on every stage returned, so a change in any stage fires
        // a change on this shipment order.
        updateListeners(stages);
        return stages;
    }

    /**
     * Adds selected orders in ShipmentOrder, cleaning current list of orders
     *
     * @param orders selected orders
     */
    public void setOrderList(List<Order> orders) {
        // The given list's elements are copied in. A null list throws NullPointerException on
        // isEmpty.
        this.orders.clear();
        if (!orders.isEmpty())
            this.orders.addAll(orders);
    }

    /**
     * Returns delivery notes list
     *
     * @return delivery notes list
     */
    public DeliveryNoteList getDeliveryNoteList() {
        // A new list is built on each call; adding to it does not change the orders.
        DeliveryNoteList dnList = new DeliveryNoteList();
        for (Object bo1 : getOrderList()) {
            Order order = (Order) bo1;
            for (Object aBo1 : order.getDeliveryNotes()) dnList.addBO((DeliveryNote) aBo1);
        }
        return dnList;
    }

    /**
     * Adds the given order to the orders container.
     *
     * @param order Order object
     */
    public void addOrderWithCheck(Order order) {
        // Deduplicates by SAP code rather than by OID. An order whose SAP code is already present
        // is silently ignored.
        String sapCode = order.getSapCode();
        for (Object bo : getOrderList()) {
            Order o = (Order) bo;
            if (o.getSapCode().equals(sapCode)) {
                return;
            }
        }
        addOrder(order);
    }

    /**
     * Adds the given stage (with check) to the stages container.
     *
     * @param stage Stage object
     */
    public void addStageWithCheck(Stage stage) {
        // Deduplicates by stage number; a stage with a number already present is ignored.
        String stageNumber = stage.getStageNumber();
        for (Object anOrderList : getStageList()) {
            Stage s = (Stage) anOrderList;
            if (s.getStageNumber().equals(stageNumber)) {
                return;
            }
        }
        addStage(stage);
        stage.getDeliverySapCodes().split(",");
    }

    /**
     * Compares the integer form of each stage's OID. Returns null when no stage matches.
     */
    public Stage getStageByOid(int oid){
        for (Object aStageList : getStageList()) {
            Stage s = (Stage) aStageList;
            if (s.getOid().toInt() == oid) {
                return s;
            }
        }
        return null;
    }

    /**
     * Gets order comments
     *
     * @return comment
     */
    public String getComments() {
        return comments;
    }

    /**
     * Sets order comments
     *
     * @param comments comments
     */
    public void setComments(String comments) {
        this.comments = comments;
    }

    /**
     * Gets storage location Id.
     *
     * @return storage location Id.
     */
    public String getStorageLocation() {
        return getFirstOrderStorageLocation();
    }

    /**
     * Gets storage location Id of first order.
     *
     * @return storage location Id of first order.
     */
    public String getFirstOrderStorageLocation() {
        // Returns the remark of the first order's first delivery note's storage location. It is
        // empty when there are no orders or no notes.
        Order order = getFirstOrder();
        if (order == null) return "";
        DeliveryNoteList list = order.getDeliveryNotes();
        if (list != null && !list.isEmpty()) {
            DeliveryNote dn = (DeliveryNote) list.get(0);
            return dn.getStorageLocation().getRemark();
        }
        return "";
    }

    /**
     * Before serialization, the orders set is replaced with a plain HashSet copy of its contents,
     * so the serialized form carries a HashSet whatever Set implementation was set. The object
     * itself is still what gets written.
     */
    public Object writeReplace() throws ObjectStreamException {

        if (getOrders() != null) {
            Set<Order> orderListCopy = new HashSet<>();
            orderListCopy.addAll(getOrders());
            setOrders(orderListCopy);
        }
        return this;
    }

    /**
     * Checks that SO contains DN
     *
     * @param orderId Order identifier
     * @param dnId    DN identifier
     */

    public boolean containsDeliveryNote(OID orderId, OID dnId) {
        // Returns false when the order is not in this shipment order, as well as when the note is
        // absent from it.
        Order order = (Order) getOrderList().getBO(orderId);
        return (order != null && order.getDeliveryNotes().containsOid(dnId));
    }

    public boolean isOrphan() {
        return orphan;
    }

    /**
     * @param orphan is orphan SO
     */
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


    /**
     * Checks that changes ShipmentOrder are allowed.
     *
     * @return <code>true</code> if changes are allowed
     */
    public boolean isChangable() {
        // Same precedence as isConfirmable: the empty start-date check limits only the CONFIRMED
        // status.
        return
                getStatus().equals(Directory.SO_STATUS.NEW) ||
                        getStatus().equals(Directory.SO_STATUS.FILLED) ||
                        getStatus().equals(Directory.SO_STATUS.CONFIRMED)
                                && getStartLoadDate().toString().equals("");
    }


    /**
     * Rebuilds each stage's delivery SAP code list so that every delivery code belongs to one
     * stage only. Stages are sorted by number and walked from the highest down, so a code listed
     * in several stages stays in the highest-numbered one and is dropped from the lower ones. For
     * example, with stage 1 = "A,B" and stage 2 = "B,C", stage 2 keeps "B,C" and stage 1 is left
     * with "A". A stage number that is not numeric makes Integer.parseInt throw
     * NumberFormatException.
     */
    public void refineStages() throws AuErrorException{
        Set<String> deliveriesInStages = new HashSet<>();
        Collections.sort(stages, new StageByNumberComparator());
        boolean isStageCorrect = true;
        Map<Integer,String> stageNumberDeliveries = new LinkedHashMap<Integer, String>();
        // Goes backwards so that higher-numbered stages claim shared codes first.
        for(int i = stages.size() - 1; i > -1; i--) {
            Stage stage = (Stage) stages.get(i);
            int stageNumber = Integer.parseInt(stage.getStageNumber());
            // Records the stage's codes as they were before refining, so the exception message can
            // show the original input.
            stageNumberDeliveries.put(stageNumber,stage.getDeliverySapCodes());
            String[] curDeliverySapCodes = stage.getDeliverySapCodes().split(",");
            // Clears the code string before the unique codes are collected; it is rebuilt from
            // getUniqueSapCodes below.
            stage.setDeliverySapCodes("");
            for(String sapCode : curDeliverySapCodes) {
                // Set.add returns false for a code already claimed by a higher stage, so only
                // first-seen codes are kept here.
                if (deliveriesInStages.add(sapCode)) {
                    stage.addUniqueSapCode(sapCode);
                    // Attaches a placeholder delivery note that carries only the SAP code, with
                    // OID "-1".
                    DeliveryNote curDelivery = new DeliveryNote(new OID("-1"));
                    curDelivery.setSapCode(sapCode);
                    stage.getDeliveres().add(curDelivery);
                }
            }
            // When a stage loses all of its codes to higher stages, refining stops at this stage
            // and the entry is marked "(error)". For example, stage 1 = "B" with stage 2 = "B"
            // ends up here. Stages below it are left unprocessed.
            if(stage.getUniqueSapCodes().isEmpty()){
                isStageCorrect = false;
                stageNumberDeliveries.put(stageNumber,"(error)" + stageNumberDeliveries.get(stageNumber));
                break;
            }
            String refinedDeliverySAPCodes = "";
            for(int k = 0; k < stage.getUniqueSapCodes().size(); k++){
                refinedDeliverySAPCodes += stage.getUniqueSapCodes().get(k) + ",";
            }
            // Removes the trailing comma. For example, "A,C," becomes "A,C". This is reached only
            // when the list is non-empty, so the length is at least 2.
            String res = refinedDeliverySAPCodes.substring(0,refinedDeliverySAPCodes.length() -1 );
            stage.setDeliverySapCodes(res);
        }
        // Throws after the loop, with every recorded stage's original codes in the message.
        if(!isStageCorrect){
            throw new AuErrorException("wrong stages:" + stageNumberDeliveries);
        }
    }
    /**
     * Forwards any change of a listened-to stage as a change of this shipment order. It is
     * Serializable because it is held in a field of this business object.
     */
    private class StageBOListener implements BOListener, Serializable {

        /**
         * Generated SUID
         */
        private static final long serialVersionUID = -7145191214385528330L;

        public void boChanged(BOChangedEvent e) {
            fireBOChanged();
        }

    }


    /**
     * Registers this shipment order's listener on the given stages
     *
     * @param stages stages to listen to
     */
    public void updateListeners(Collection<Stage> stages) {
        for (Stage stage : stages) {
            stage.addBOListener(listener);
        }
    }


    /**
     * Identity is the OID only; two instances with the same OID are equal whatever their other
     * fields hold.
     */
    public boolean equals(Object obj) {
        if (obj instanceof ShipmentOrder) {
            ShipmentOrder shipmentOrder = (ShipmentOrder) obj;
            return getOid().equals(shipmentOrder.getOid());
        } else
            return false;
    }


    /**
     * Consistent with equals, which uses the OID. A null OID hashes to 0.
     */
    public int hashCode() {
        return (getOid() != null) ? getOid().toInt() : 0;
    }

    /**
     * Accessor for the confirmed property
     */
    public static final ObjectAccessor Confirmed_OA = new ObjectAccessor() {
        public Object getValue(Object obj) {
            return ((ShipmentOrder) obj).getConfirmed();
        }

        public void setValue(Object obj, Object value) throws Exception {
            ((ShipmentOrder) obj).setConfirmed((Boolean)value);
        }
    };

    /**
     * Accessor for the deliveredConfirmDate
     */
    public static final ObjectAccessor DeliveredConfirmDate_OA = new ObjectAccessor() {
        public Object getValue(Object obj) {
            return ((ShipmentOrder) obj).getDeliveredConfirmDate().format("dd.MM.yyyy HH:mm");
        }

    };

    /**
     * Accessor for the plannedLoadDate property
     */
    public static final ObjectAccessor PlannedLoadDate_OA = new ObjectAccessor() {
        public Object getValue(Object obj) {
            return ((ShipmentOrder) obj).getPlannedLoadDate();
        }
    };


    /**
     * Accessor for the time part of the plannedLoadDate property
     */
    public static final ObjectAccessor PlannedLoadTime_OA =
            new DateObjectAccessor(PlannedLoadDate_OA, "HH:mm");

    /**
     * Accessor for the date and time of the plannedLoadDate property
     */
    public static final ObjectAccessor PlannedLoadDateTime_OA =
            new DateObjectAccessor(PlannedLoadDate_OA, "dd.MM.yyyy HH:mm");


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


    /**
     * Accessor for the first order storage location
     */
    public static final ObjectAccessor FirstOrderStorageLocation_OA = new ObjectAccessor() {
        public Object getValue(Object obj) {
            return ((ShipmentOrder) obj).getFirstOrderStorageLocation();
        }
    };

    /**
     * Accessor for the SAP code
     */
    public static final ObjectAccessor SapCode_OA = new ObjectAccessor() {
        public Object getValue(Object obj) {
            return ((ShipmentOrder) obj).getSapCode();
        }
    };
    /**
     * Semitrailer branding accessor
     */
    public static final ObjectAccessor SemitrailerBranding_OA = new ObjectAccessor() {
        public Object getValue(Object obj) {
            return ((ShipmentOrder) obj).getSemitrailerBranding();
        }

        public void setValue(Object obj, Object value) throws Exception {
            ((ShipmentOrder) obj).setSemitrailerBranding((String) value);
        }
    };
    /**
     * Section number accessor
     */
    public static final ObjectAccessor SectionNumber_OA = new ObjectAccessor() {
        public Object getValue(Object obj) {
            return ((ShipmentOrder) obj).getSectionNumber();
        }

        public void setValue(Object obj, Object value) throws Exception {
            ((ShipmentOrder) obj).setSectionNumber((String) value);
        }
    };

    /**
     * Order SAP code accessor
     */
    public static final ObjectAccessor OrderSapCode_OA = new ObjectAccessor() {
        public Object getValue(Object obj) {
            return ((ShipmentOrder) obj).getOrderSapCode();
        }
    };


    /**
     * Delivery SAP code
     */
    public static final ObjectAccessor DeliverySapCode_OA = new ObjectAccessor() {
        public Object getValue(Object obj) {
            return ((ShipmentOrder) obj).getDeliverySapCode();
        }
    };


    /**
     * Driver name
     */
    public static final ObjectAccessor DriverName_OA = new ObjectAccessor() {
        public Object getValue(Object obj) {
            return ((ShipmentOrder) obj).getDriverName();
        }

        public void setValue(Object obj, Object value) throws Exception {
            ((ShipmentOrder) obj).setDriverName((String) value);
        }
    };

    /**
     * Driver passport
     */
    public static final ObjectAccessor DriverPassport_OA = new ObjectAccessor() {
        public Object getValue(Object obj) {
            return ((ShipmentOrder) obj).getDriverPassport();
        }

        public void setValue(Object obj, Object value) throws Exception {
            ((ShipmentOrder) obj).setDriverPassport((String) value);
        }
    };

    /**
     * Driver mobile phone
     */
    public static final ObjectAccessor DriverMobilePhone_OA = new ObjectAccessor() {
        public Object getValue(Object obj) {
            return ((ShipmentOrder) obj).getDriverMobPhone();
        }

        // Non-null values of any type are stored through String.valueOf; null is passed through as
        // null.
        public void setValue(Object obj, Object value) throws Exception {
            String realValue;
            if (value == null) {
                realValue = null;
            } else {
                realValue = String.valueOf(value);
            }
            ((ShipmentOrder) obj).setDrivermobPhone(realValue);
        }
    };

    /**
     * Pallets
     */
    public static final ObjectAccessor Pallets_OA = new ObjectAccessor() {
        public Object getValue(Object obj) {
            return ((ShipmentOrder) obj).getPallets();
        }
    };

    /**
     * PhaseNumber accessor
     */
    public static final ObjectAccessor PhaseNumber_OA = new ObjectAccessor() {
        public Object getValue(Object obj) {
            return new AuInteger(((ShipmentOrder) obj).getPhaseNumber());
        }
    };

    /**
     * CommercialOrderNumber accessor
     */
    public static final ObjectAccessor CommercialOrderNumber_OA = new ObjectAccessor() {
        public Object getValue(Object obj) {
            // Maps null to an empty string for display.
            return (((ShipmentOrder) obj).getCommercialOrderNumber() == null) ? ""
                    : ((ShipmentOrder) obj).getCommercialOrderNumber();
        }
    };

    /**
     * CommercialPallets accessor
     */
    public static final ObjectAccessor CommercialPallets_OA = new ObjectAccessor() {
        public Object getValue(Object obj) {
            return ((ShipmentOrder) obj).getCommercialPallets();
        }
    };

    /**
     * Weight accessor
     */
    public static final ObjectAccessor WeightBrutto_OA = new ObjectAccessor() {
        public Object getValue(Object obj) {
            return ((ShipmentOrder) obj).getWeightBrutto();
        }
    };

    /**
     * Weight accessor
     */
    public static final ObjectAccessor WeightBruttoRound_OA = new ObjectAccessor() {
        public Object getValue(Object obj) {
            // Formats the derived gross weight with 0 as the first argument to AuWeight.format.
            return ((ShipmentOrder) obj).getWeightBrutto().format(0, true);
        }
    };

    /**
     * BackLoad accessor
     */
    public static final ObjectAccessor BackLoad_OA = new ObjectAccessor() {
        public Object getValue(Object obj) {
            return (((ShipmentOrder) obj).getBackLoad()) ? Boolean.TRUE : Boolean.FALSE;
        }
    };

    /**
     * BackLoadInfo accessor
     */
    public static final ObjectAccessor BackLoadInfo_OA = new ObjectAccessor() {
        public Object getValue(Object obj) {
            // When there is back load, shows its description, or a fixed "yes" word if the
            // description is null. Without back load it shows a fixed "no" word.
            return ((((ShipmentOrder) obj).getBackLoad()) ? ((((ShipmentOrder) obj)
                    .getBackLoadInfo() == null) ? "да" : ((ShipmentOrder) obj).getBackLoadInfo()) : "нет");
        }
    };

    /**
     * TruckTypeName accessor
     */
    public static final ObjectAccessor TruckTypeName_OA = new ObjectAccessor() {
        public Object getValue(Object obj) {
            return ((ShipmentOrder) obj).getTruckTypeName();
        }
    };


    /**
     * VendorName accessor
     */
    public static final ObjectAccessor VendorName_OA = new ObjectAccessor() {
        public Object getValue(Object obj) {
            return ((ShipmentOrder) obj).getVendorName();
        }
    };


    /**
     * Branding accessor
     */
    public static final ObjectAccessor Branding_OA = new ObjectAccessor() {
        public Object getValue(Object obj) {
            return ((ShipmentOrder) obj).getBranding();
        }

        public void setValue(Object obj, Object value) throws Exception {
            ((ShipmentOrder) obj).setBranding((String) value);
        }
    };

    /**
     * StartLoadDate accessor
     */
    public static final ObjectAccessor StartLoadDateTime_OA = new ObjectAccessor() {
        public Object getValue(Object obj) {
            return (((ShipmentOrder) obj).getStartLoadDate().format("dd.MM.yyyy HH:mm"));
        }
    };

    public static final ObjectAccessor StartLoadTime_OA = new ObjectAccessor() {
        public Object getValue(Object obj) {
            return (((ShipmentOrder) obj).getStartLoadDate().format("HH:mm"));
        }
    };


    /**
     * FinishLoadDate accessor
     */
    public static final ObjectAccessor FinishLoadDateTime_OA = new ObjectAccessor() {
        public Object getValue(Object obj) {
            return (((ShipmentOrder) obj).getFinishLoadDate().format("dd.MM.yyyy HH:mm"));
        }
    };

    public static final ObjectAccessor FinishLoadTime_OA = new ObjectAccessor() {
        public Object getValue(Object obj) {
            return (((ShipmentOrder) obj).getFinishLoadDate().format("HH:mm"));
        }
    };

    /**
     * Only first order client name
     */
    public static final ObjectAccessor FirstOrderDistributorName_OA = new ObjectAccessor() {
        public Object getValue(Object obj) {
            Order order = ((ShipmentOrder) obj).getFirstOrder();
            if (order != null) return order.getDistributorName();
            return "";
        }
    };
    /**
     * Address Town accessor
     */
    public static final ObjectAccessor AddressTown_OA = new ObjectAccessor() {
        public Object getValue(Object obj) {
            return ((ShipmentOrder) obj).getAddressTown();
        }
    };

    /**
     * Address Street accessor
     */
    public static final ObjectAccessor AddressStreet_OA = new ObjectAccessor() {
        public Object getValue(Object obj) {
            return ((ShipmentOrder) obj).getAddressStreet();
        }
    };


    /**
     * Comments accessor
     */
    public static final ObjectAccessor Comments_OA = new ObjectAccessor() {
        public Object getValue(Object obj) {
            // Maps null comments to an empty string for display.
            return (((ShipmentOrder) obj).getComments() == null) ? ""
                    : ((ShipmentOrder) obj).getComments();
        }
    };

    /**
     * WayDescription accessor
     */
    public static final ObjectAccessor WayDescription_OA = new ObjectAccessor() {
        public Object getValue(Object obj) {
            return ((ShipmentOrder) obj).getWayDescription();
        }

        public void setValue(Object obj, Object value) throws Exception {
            ((ShipmentOrder) obj).setWayDescription((String) value);
        }
    };


}
