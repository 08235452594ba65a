/*
 * Models one stage of a shipment order: aad, check-in, check-out and stage-end timestamps, an
 * address, delivery notes, SAP code strings and in and out invalid flags. The four timestamp
 * fields are fixed AuDate objects whose date is copied in by DateUtil.setDate, so references
 * returned by the getters stay the same object across updates. Most setters end with fireBOChanged
 * so listeners learn of the change. Setting a check-in or check-out time also clears the matching
 * invalid flag.
 */
package compass.aurora.business;

import compass.aurora.business.orders.DeliveryNote;
import compass.aurora.business.orders.DeliveryNoteList;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.CollectionUtil;
import core.aurora.service.DateUtil;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Describes aad for Shipment order.
 */
public class Stage extends SingleBusinessObject {
    public static final String DELIVERY_DELIMITER = ",";
    /**
     * These property names match the getter spellings, including deliveres for getDeliveres, so
     * renaming one side without the other breaks the pairing.
     */
    public static final String PROPERTY_AAD = "aad";
    public static final String PROPERTY_CHECK_IN = "checkIn";
    public static final String PROPERTY_CHECK_OUT = "checkOut";
    public static final String PROPERTY_ADDRESS = "address";
    public static final String PROPERTY_DELIVERIES = "deliveres";
    public static final String PROPERTY_NUMBER = "stageNumber";
    /**
     * Created with a null date and a fixed minute-precision format; setters and getters reapply
     * that format each time before the value is used.
     */
    private final AuDate aad = new AuDate((Date)null, "dd.MM.yyyy HH:mm");
    private final AuDate checkIn = new AuDate((Date)null, "dd.MM.yyyy HH:mm");
    private final AuDate checkOut = new AuDate((Date)null, "dd.MM.yyyy HH:mm");
    private final AuDate stageEnd = new AuDate((Date)null, "dd.MM.yyyy HH:mm");
    private Address address;
    private final DeliveryNoteList deliveries = new DeliveryNoteList();
    private String deliverySapCodes;
    private List<String> uniqueSapCodes = new LinkedList<String>();
    /**
     * Defaults to "-1" and is kept as text; StageByNumberComparator parses it as an int, so values
     * set here must be numeric.
     */
    private String stageNumber = "-1";
    private ShipmentOrder shipmentOrder;
    private boolean invalidIn = false;
    private String invalidationReasonIn = null;
    
    private boolean invalidOut = false;
    private String  invalidationReasonOut = null;

    public void addUniqueSapCode(String sapCode) {
        // Appends without checking for an equal code already present.
        uniqueSapCodes.add(sapCode);
        fireBOChanged();
    }
    
    public List<String> getUniqueSapCodes() {
        return uniqueSapCodes;
    }
    
    /**
     * Copies into the existing list instead of keeping the argument, so later edits to the
     * caller's list do not leak in; an empty argument leaves the list cleared.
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
     * Unlike the flag setters, this fires no change event, and setCheckIn does not clear this
     * reason when it clears invalidIn.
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
     * Links to the owning order but uses the superclass default constructor, so no OID is given
     * here.
     */
    public Stage(ShipmentOrder so) {
        shipmentOrder = so;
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
        aad.setDateFormat("dd.MM.yyyy HH:mm");
        return aad;
    }

    public AuDate getStageEnd() {
        stageEnd.setDateFormat("dd.MM.yyyy HH:mm");
        return stageEnd;
    }

    public void setAad(AuDate aad) {
        this.aad.setDateFormat("dd.MM.yyyy HH:mm");
        // Copies the value into the existing aad object rather than replacing it, so earlier
        // getter results stay current.
        DateUtil.setDate(this.aad, aad);
        fireBOChanged();
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        // Unlike most setters here, stores without firing a change event; setShipmentOrder behaves
        // the same way.
        this.address = address;
    }

    public AuDate getCheckIn() {
        checkIn.setDateFormat("dd.MM.yyyy HH:mm");
        return checkIn;
    }

    public void setCheckIn(AuDate checkIn) {
        // Clearing invalidIn first means any new check-in, even the same time, marks the stage
        // valid again and fires its own change event before the one below.
        setInvalidIn(false);
        
        this.checkIn.setDateFormat("dd.MM.yyyy HH:mm");
        DateUtil.setDate(this.checkIn, checkIn);
        fireBOChanged();
    }

    public AuDate getCheckOut() {
        checkOut.setDateFormat("dd.MM.yyyy HH:mm");
        return checkOut;
    }

    public void setCheckOut(AuDate checkOut) {
        setInvalidOut(false);
        
        this.checkOut.setDateFormat("dd.MM.yyyy HH:mm");
        DateUtil.setDate(this.checkOut, checkOut);
        fireBOChanged();
    }

    public void setCheckIn(String checkIn) {
        setInvalidIn(false);
        
        this.checkIn.setDateFormat("dd.MM.yyyy HH:mm");
        // Parses the text into an AuDate before copying, so the string must be in a form the
        // AuDate constructor accepts.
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

    public DeliveryNoteList getDeliveres() {
        return deliveries;
    }

    public void addDelivery(DeliveryNote delivery) {
        deliveries.add(delivery);
        fireBOChanged();
    }

    protected void setDeliveres(Collection<DeliveryNote> deliveres) {
        // Checks element types before clearing, so a rejected collection leaves the current
        // deliveries untouched.
        if (!CollectionUtil.checkCast(deliveres, DeliveryNote.class)) {
            throw new IllegalArgumentException("incoming list is not with DeliveryNote objects");
        }
        deliveries.clear();
        // A null argument that passes the check leaves the list empty.
        if (deliveres != null) {
            deliveries.addAll(deliveres);
        }
        fireBOChanged();
    }
    
    public void addStageWithCheck(Stage stage) {
    }
}
