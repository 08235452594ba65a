/*
 * Holds one stage of a shipment order: four timestamps kept in the pattern dd.MM.yyyy HH:mm, an
 * address, the delivery notes and SAP code strings tied to the stage, a stage number stored as a
 * string, and separate invalid flags with reasons for check-in and check-out. Most setters call
 * fireBOChanged after updating state. Date setters write into final AuDate instances, so the
 * object a getter returns stays the same instance across updates. Setting a check-in or check-out
 * time also clears the matching invalid flag.
 */
package ceab.aurora.business;

import ceab.aurora.business.orders.DeliveryNote;
import ceab.aurora.business.orders.DeliveryNoteList;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.CollectionUtil;
import core.aurora.service.DateUtil;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class Stage extends SingleBusinessObject {
    public static final String DELIVERY_DELIMITER = ",";
    public static final String PROPERTY_AAD = "aad";
    public static final String PROPERTY_CHECK_IN = "checkIn";
    public static final String PROPERTY_CHECK_OUT = "checkOut";
    public static final String PROPERTY_ADDRESS = "address";
    /**
     * Property key spelled to match getDeliveres and setDeliveres rather than the deliveries
     * field.
     */
    public static final String PROPERTY_DELIVERIES = "deliveres";
    public static final String PROPERTY_NUMBER = "stageNumber";

    /**
     * All four dates start with a null Date and are final, so a caller holding the AuDate returned
     * by a getter keeps the same object after later setter calls.
     */
    private final AuDate aad = new AuDate((Date) null, "dd.MM.yyyy HH:mm");
    private final AuDate checkIn = new AuDate((Date) null, "dd.MM.yyyy HH:mm");
    private final AuDate checkOut = new AuDate((Date) null, "dd.MM.yyyy HH:mm");
    private final AuDate stageEnd = new AuDate((Date) null, "dd.MM.yyyy HH:mm");

    private Address address;
    private final DeliveryNoteList deliveries = new DeliveryNoteList();
    private String deliverySapCodes;

    /**
     * addUniqueSapCode appends without looking for an existing entry, so the list can hold
     * duplicates.
     */
    private List<String> uniqueSapCodes = new LinkedList<String>();

    /**
     * Kept as a string but parsed with Integer.parseInt by StageByNumberComparator, so it must
     * hold a decimal integer; two stages left at the default -1 compare as equal and make that
     * comparator throw.
     */
    private String stageNumber = "-1";
    private ShipmentOrder shipmentOrder;

    private boolean invalidIn = false;
    private String invalidationReasonIn = null;

    private boolean invalidOut = false;
    private String invalidationReasonOut = null;

    public void addUniqueSapCode(String sapCode) {
        uniqueSapCodes.add(sapCode);
        fireBOChanged();
    }

    public List<String> getUniqueSapCodes() {
        // Returns the live list, so changes made through it fire no change event.
        return uniqueSapCodes;
    }

    /**
     * Replaces the contents rather than the list reference; a null or empty argument leaves the
     * list empty.
     */
    public void setUniqueSapCodes(List<String> uniqueSapCodes) {
        this.uniqueSapCodes.clear();
        if (!CollectionUtil.isEmpty(uniqueSapCodes)) {
            this.uniqueSapCodes.addAll(uniqueSapCodes);
        }
        fireBOChanged();
    }

    public ShipmentOrder getShipmentOrder() {
        return shipmentOrder;
    }

    public void setShipmentOrder(ShipmentOrder shipmentOrder) {
        this.shipmentOrder = shipmentOrder;
    }

    public boolean isInvalidIn() {
        return invalidIn;
    }

    public void setInvalidIn(boolean invalidIn) {
        this.invalidIn = invalidIn;
        fireBOChanged();
    }

    public boolean isInvalidOut() {
        return invalidOut;
    }

    public void setInvalidOut(boolean invalidOut) {
        this.invalidOut = invalidOut;
        fireBOChanged();
    }

    public String getInvalidationReasonIn() {
        return invalidationReasonIn;
    }

    /**
     * Unlike setInvalidIn and setInvalidOut, the reason setters only assign the field and fire no
     * change event.
     */
    public void setInvalidationReasonIn(String invalidatiorReasonIn) {
        this.invalidationReasonIn = invalidatiorReasonIn;
    }

    public String getInvalidationReasonOut() {
        return invalidationReasonOut;
    }

    public void setInvalidationReasonOut(String invalidatiorReasonOut) {
        this.invalidationReasonOut = invalidatiorReasonOut;
    }

    /**
     * Calls the superclass no-argument constructor, so this stage gets no OID here; the OID
     * constructor below leaves shipmentOrder null until setShipmentOrder is called.
     */
    public Stage(ShipmentOrder so) {
        this.shipmentOrder = so;
    }

    public Stage(OID oid) {
        super(oid);
    }

    public String getDeliverySapCodes() {
        return deliverySapCodes;
    }

    public void setDeliverySapCodes(String deliverySapCodes) {
        this.deliverySapCodes = deliverySapCodes;
        fireBOChanged();
    }

    public String getStageNumber() {
        return stageNumber;
    }

    public void setStageNumber(String stageNumber) {
        this.stageNumber = stageNumber;
        fireBOChanged();
    }

    public AuDate getAad() {
        // The pattern is set again on every read, so callers get dd.MM.yyyy HH:mm even if the
        // format was changed on the shared instance.
        this.aad.setDateFormat("dd.MM.yyyy HH:mm");
        return aad;
    }

    public AuDate getStageEnd() {
        this.stageEnd.setDateFormat("dd.MM.yyyy HH:mm");
        return stageEnd;
    }

    /**
     * aad is final, so the new value goes into the existing AuDate through DateUtil.setDate
     * instead of replacing the reference.
     */
    public void setAad(AuDate aad) {
        this.aad.setDateFormat("dd.MM.yyyy HH:mm");
        DateUtil.setDate(this.aad, aad);
        fireBOChanged();
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public AuDate getCheckIn() {
        this.checkIn.setDateFormat("dd.MM.yyyy HH:mm");
        return checkIn;
    }

    public void setCheckIn(AuDate checkIn) {
        // Clears the invalid flag first; because setInvalidIn fires its own event, one call runs
        // fireBOChanged twice.
        setInvalidIn(false);
        this.checkIn.setDateFormat("dd.MM.yyyy HH:mm");
        DateUtil.setDate(this.checkIn, checkIn);
        fireBOChanged();
    }

    public AuDate getCheckOut() {
        this.checkOut.setDateFormat("dd.MM.yyyy HH:mm");
        return checkOut;
    }

    public void setCheckOut(AuDate checkOut) {
        setInvalidOut(false);
        this.checkOut.setDateFormat("dd.MM.yyyy HH:mm");
        DateUtil.setDate(this.checkOut, checkOut);
        fireBOChanged();
    }

    /**
     * The String overloads build an AuDate from the text and otherwise match the AuDate overloads,
     * including clearing the invalid flag.
     */
    public void setCheckIn(String checkIn) {
        setInvalidIn(false);
        this.checkIn.setDateFormat("dd.MM.yyyy HH:mm");
        DateUtil.setDate(this.checkIn, new AuDate(checkIn));
        fireBOChanged();
    }

    public void setCheckOut(String checkOut) {
        setInvalidOut(false);
        this.checkOut.setDateFormat("dd.MM.yyyy HH:mm");
        DateUtil.setDate(this.checkOut, new AuDate(checkOut));
        fireBOChanged();
    }

    public void setAad(String aad) {
        this.aad.setDateFormat("dd.MM.yyyy HH:mm");
        DateUtil.setDate(this.aad, new AuDate(aad));
        fireBOChanged();
    }

    public void setStageEnd(String stageEnd) {
        this.stageEnd.setDateFormat("dd.MM.yyyy HH:mm");
        DateUtil.setDate(this.stageEnd, new AuDate(stageEnd));
        fireBOChanged();
    }

    public void setStageEnd(AuDate stageEnd) {
        this.stageEnd.setDateFormat("dd.MM.yyyy HH:mm");
        DateUtil.setDate(this.stageEnd, new AuDate(stageEnd));
        fireBOChanged();
    }

    /**
     * Returns the live list; adding through it instead of addDelivery fires no change event.
     */
    public DeliveryNoteList getDeliveres() {
        return deliveries;
    }

    public void addDelivery(DeliveryNote delivery) {
        deliveries.add(delivery);
        fireBOChanged();
    }

    /**
     * The element check runs before clear, so a collection with a non-DeliveryNote element throws
     * IllegalArgumentException and leaves the current deliveries untouched.
     */
    protected void setDeliveres(Collection<DeliveryNote> deliveres) {
        if (!CollectionUtil.checkCast(deliveres, DeliveryNote.class)) {
            throw new IllegalArgumentException("incoming list is not with DeliveryNote objects");
        }

        deliveries.clear();
        if (deliveres != null) {
            deliveries.addAll(deliveres);
        }
        fireBOChanged();
    }

    public void addStageWithCheck(Stage stage) {
    }
}
