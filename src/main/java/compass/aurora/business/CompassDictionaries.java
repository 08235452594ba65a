/*
 * Bundles six reference lists under one OID so they can be passed around as a single object:
 * plants, ship-tos, truck types, repcodes, order units and calendars. Each list is held by
 * reference behind a plain getter and setter. Nothing here copies, checks or fills the lists.
 */
package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

public class CompassDictionaries extends SingleBusinessObject {
    
    /**
     * With the no-argument constructor, this field and the five below stay null until their
     * setters are called, so callers must check before iterating.
     */
    CompassPlantList plantList;
    CompassShiptoList shiptoList;
    CompassTruckTypeList truckTypeList;
    CompassRepcodeList repcodeList;
    CompassUnitForOrderList unitForOrderList;
    CompassCalendarList calendarList;
    
    public CompassDictionaries() {
    }
    
    public CompassDictionaries(int id) {
        // The int id is wrapped in a new OID; otherwise this behaves the same as the OID
        // constructor.
        super(new OID(id));
    }
    
    public CompassDictionaries(OID id) {
        super(id);
    }

    public CompassPlantList getPlantList() {
        return plantList;
    }

    public void setPlantList(CompassPlantList plantList) {
        this.plantList = plantList;
    }

    public CompassShiptoList getShiptoList() {
        return shiptoList;
    }

    public void setShiptoList(CompassShiptoList shiptoList) {
        this.shiptoList = shiptoList;
    }

    public CompassTruckTypeList getTruckTypeList() {
        return truckTypeList;
    }

    public void setTruckTypeList(CompassTruckTypeList truckTypeList) {
        this.truckTypeList = truckTypeList;
    }

    public CompassRepcodeList getRepcodeList() {
        return repcodeList;
    }

    public void setRepcodeList(CompassRepcodeList repcodeList) {
        this.repcodeList = repcodeList;
    }

    public CompassUnitForOrderList getUnitForOrderList() {
        return unitForOrderList;
    }

    public void setUnitForOrderList(CompassUnitForOrderList unitForOrderList) {
        this.unitForOrderList = unitForOrderList;
    }

    public CompassCalendarList getCalendarList() {
        return calendarList;
    }

    public void setCalendarList(CompassCalendarList calendarList) {
        this.calendarList = calendarList;
    }

    /**
     * Two dictionary bundles are equal when their OIDs have the same int value, whatever lists
     * they hold. A bundle with id 3 holding plants therefore equals an empty bundle with id 3.
     */
    @Override
    public boolean equals(Object object) {
        boolean equals = false;
        if (object instanceof CompassDictionaries) {
            CompassDictionaries sample = (CompassDictionaries) object;
            equals = sample.getOid().toInt() == getOid().toInt();
        }
        return equals;
    }
}
