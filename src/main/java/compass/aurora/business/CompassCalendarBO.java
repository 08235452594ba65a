/*
 * Describes one calendar as a business object: name, type, a flag for each weekday, sets of dates
 * and date intervals, a deleted flag, a sales organization id and a version number. The getters
 * and setters pass values straight through. Equality compares the integer form of the oids.
 */
package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

import java.util.HashSet;
import java.util.Set;

public class CompassCalendarBO extends SingleBusinessObject {

    /**
     * The fields have package access, so other classes in this package can read and change them
     * without going through the setters.
     */
    String calendarName;
    CompassCalendarTypeBO calendarType;
    /**
     * One flag per weekday, Monday to Sunday, each false until it is set.
     */
    boolean mondayStatus;
    boolean tuesdayStatus;
    boolean wednesdayStatus;
    boolean thursdayStatus;
    boolean fridayStatus;
    boolean saturdayStatus;
    boolean sundayStatus;
    /**
     * Raw sets that start empty, with no element type fixed by this class. setDateList and
     * setDateIntervalList replace the set object instead of copying its elements, and the getters
     * hand out the live set.
     */
    Set dateList = new HashSet();
    Set dateIntervalList = new HashSet();
    /**
     * Primitive fields default to false or 0 on a new object.
     */
    boolean deleted;
    int salesorganizationId;
    int version;

    public CompassCalendarBO()
    {
    }

    public CompassCalendarBO(int anOID)
    {
        super(new OID(anOID));
    }
    public CompassCalendarBO(OID anOID)
    {
        super(anOID);
    }


    public String getCalendarName() {
        return calendarName;
    }
    public void setCalendarName(String calendarName) {
        this.calendarName = calendarName;
    }
    public CompassCalendarTypeBO getCompassCalendarTypeBO() {
        return calendarType;
    }
    public void setCompassCalendarTypeBO(CompassCalendarTypeBO calendarType) {
        this.calendarType = calendarType;
    }
    public boolean getMondayStatus() {
        return mondayStatus;
    }
    public void setMondayStatus(boolean mondayStatus) {
        this.mondayStatus = mondayStatus;
    }
    public boolean getTuesdayStatus() {
        return tuesdayStatus;
    }
    public void setTuesdayStatus(boolean tuesdayStatus) {
        this.tuesdayStatus = tuesdayStatus;
    }
    public boolean getWednesdayStatus() {
        return wednesdayStatus;
    }
    public void setWednesdayStatus(boolean wednesdayStatus) {
        this.wednesdayStatus = wednesdayStatus;
    }
    public boolean getThursdayStatus() {
        return thursdayStatus;
    }
    public void setThursdayStatus(boolean thursdayStatus) {
        this.thursdayStatus = thursdayStatus;
    }
    public boolean getFridayStatus() {
        return fridayStatus;
    }
    public void setFridayStatus(boolean fridayStatus) {
        this.fridayStatus = fridayStatus;
    }
    public boolean getSaturdayStatus() {
        return saturdayStatus;
    }
    public void setSaturdayStatus(boolean saturdayStatus) {
        this.saturdayStatus = saturdayStatus;
    }
    public boolean getSundayStatus() {
        return sundayStatus;
    }
    public void setSundayStatus(boolean sundayStatus) {
        this.sundayStatus = sundayStatus;
    }
    public boolean getDeleted() {
        return deleted;
    }
    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
    public int getSalesorganizationId() {
        return salesorganizationId;
    }
    public void setSalesorganizationId(int salesorganizationId) {
        this.salesorganizationId = salesorganizationId;
    }
    public int getVersion() {
        return version;
    }
    public void setVersion(int version) {
        this.version = version;
    }
    public Set getDateList() {
        return dateList;
    }
    public void setDateList(Set dateList) {
        this.dateList = dateList;
    }
    public Set getDateIntervalList() {
        return dateIntervalList;
    }
    public void setDateIntervalList(Set dateIntervalList) {
        this.dateIntervalList = dateIntervalList;
    }
    /**
     * Two calendars are equal when getOid().toInt() matches, whatever their other fields hold;
     * both need an oid, since a null one fails on toInt. Example: two calendars with oid 7 are
     * equal even when their names differ.
     */
    public boolean equals (Object object) {
        boolean equals = false;
        if(object instanceof CompassCalendarBO) {
            CompassCalendarBO sample = (CompassCalendarBO)object;
            equals = sample.getOid().toInt() == this.getOid().toInt();
        }
        return equals;
    }

}
