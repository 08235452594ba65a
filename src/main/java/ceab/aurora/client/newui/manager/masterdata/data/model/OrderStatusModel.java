/*
 * Plain data holder for one row, a DataModel keyed by an int id. Every field is stored and
 * returned unchanged by its getter and setter, with no validation, copying or derived values.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.util.Date;

public class OrderStatusModel extends DataModel {
    /**
     * The accessors keep the field's capitalised spelling: getGRDCode and setGRDCode.
     */
    private String GRDCode;
    /**
     * The four AuDate fields (activateDate, createDate, date, finishDate) and utilDate are
     * independent; no setter keeps any of them in step with another.
     */
    private AuDate activateDate;
    private String addressName;
    private String city;
    private String className;
    private AuDate createDate;
    private AuDate date;
    /**
     * This is an Integer, unlike the int fields, so it can be null and reads null until set; the
     * same holds for timeZoneShift.
     */
    private Integer distributorId;
    private AuDate finishDate;
    private boolean fireOnChange;
    private String name;
    private int oidAsInt;
    /**
     * planningWeek, oidAsInt and transitTime are primitive ints and read 0 until set, so a stored
     * 0 cannot be told apart from unset.
     */
    private int planningWeek;
    /**
     * Uses AuInteger, while MatDetHeaderModel keeps positionNumber as Integer, so code copying
     * between the two models has to convert.
     */
    private AuInteger positionNumber;
    private String sapCode;
    private String street;
    private Integer timeZoneShift;
    private int transitTime;
    /**
     * A byte holds only -128 to 127. Callers holding an int must cast before calling setType, and
     * larger values wrap; for example, (byte) 200 stores -56.
     */
    private byte type;
    /**
     * Holds a reference to the caller's mutable Date, so changing that Date after setUtilDate
     * changes what getUtilDate returns.
     */
    private java.util.Date utilDate;

    /**
     * Passes the id to DataModel's constructor and sets nothing else.
     */
    public OrderStatusModel(int id) {
        super(id);
    }

    public String getGRDCode() {
        return GRDCode;
    }

    public void setGRDCode(String GRDCode) {
        this.GRDCode = GRDCode;
    }

    public AuDate getActivateDate() {
        return activateDate;
    }

    public void setActivateDate(AuDate activateDate) {
        this.activateDate = activateDate;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public AuDate getCreateDate() {
        return createDate;
    }

    public void setCreateDate(AuDate createDate) {
        this.createDate = createDate;
    }

    public AuDate getDate() {
        return date;
    }

    public void setDate(AuDate date) {
        this.date = date;
    }

    public Integer getDistributorId() {
        return distributorId;
    }

    public void setDistributorId(Integer distributorId) {
        this.distributorId = distributorId;
    }

    public AuDate getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(AuDate finishDate) {
        this.finishDate = finishDate;
    }

    public boolean getFireOnChange() {
        return fireOnChange;
    }

    public void setFireOnChange(boolean fireOnChange) {
        this.fireOnChange = fireOnChange;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOidAsInt() {
        return oidAsInt;
    }

    public void setOidAsInt(int oidAsInt) {
        this.oidAsInt = oidAsInt;
    }

    public int getPlanningWeek() {
        return planningWeek;
    }

    public void setPlanningWeek(int planningWeek) {
        this.planningWeek = planningWeek;
    }

    public AuInteger getPositionNumber() {
        return positionNumber;
    }

    public void setPositionNumber(AuInteger positionNumber) {
        this.positionNumber = positionNumber;
    }

    public String getSapCode() {
        return sapCode;
    }

    public void setSapCode(String sapCode) {
        this.sapCode = sapCode;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public Integer getTimeZoneShift() {
        return timeZoneShift;
    }

    public void setTimeZoneShift(Integer timeZoneShift) {
        this.timeZoneShift = timeZoneShift;
    }

    public int getTransitTime() {
        return transitTime;
    }

    public void setTransitTime(int transitTime) {
        this.transitTime = transitTime;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public Date getUtilDate() {
        return utilDate;
    }

    public void setUtilDate(Date utilDate) {
        this.utilDate = utilDate;
    }
}
