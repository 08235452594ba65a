/*
 * Plain data holder, a DataModel subclass keyed by an int id, whose fields are set and read back
 * unchanged through paired getters and setters with no validation or derived values.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;

import java.util.Date;

public class MatDetHeaderModel extends DataModel {
    private String addressName;
    private String addressSapCode;
    private String channelName;
    private String className;
    /**
     * This AuDate and utilDate below are separate fields; setting one never updates the other, so
     * a reader sees only whichever one was set.
     */
    private AuDate date;
    private String distrName;
    private String distrTypeName;
    /**
     * The flag is only stored: setFireOnChange triggers nothing in this class, and the value
     * starts as false.
     */
    private boolean fireOnChange;
    /**
     * This is a primitive int, so it reads 0 until set, whereas positionNumber is an Integer and
     * reads null until set.
     */
    private int oidAsInt;
    private String plantName;
    private Integer positionNumber;
    private String regionName;
    private String salesOrgName;
    private java.util.Date utilDate;

    /**
     * The id goes to DataModel's constructor; every other field keeps its Java default (null,
     * false or 0) until a setter is called.
     */
    public MatDetHeaderModel(int id) {
        super(id);
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getAddressSapCode() {
        return addressSapCode;
    }

    public void setAddressSapCode(String addressSapCode) {
        this.addressSapCode = addressSapCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public AuDate getDate() {
        return date;
    }

    public void setDate(AuDate date) {
        this.date = date;
    }

    public String getDistrName() {
        return distrName;
    }

    public void setDistrName(String distrName) {
        this.distrName = distrName;
    }

    public String getDistrTypeName() {
        return distrTypeName;
    }

    public void setDistrTypeName(String distrTypeName) {
        this.distrTypeName = distrTypeName;
    }

    public boolean getFireOnChange() {
        return fireOnChange;
    }

    public void setFireOnChange(boolean fireOnChange) {
        this.fireOnChange = fireOnChange;
    }

    public int getOidAsInt() {
        return oidAsInt;
    }

    public void setOidAsInt(int oidAsInt) {
        this.oidAsInt = oidAsInt;
    }

    public String getPlantName() {
        return plantName;
    }

    public void setPlantName(String plantName) {
        this.plantName = plantName;
    }

    public Integer getPositionNumber() {
        return positionNumber;
    }

    public void setPositionNumber(Integer positionNumber) {
        this.positionNumber = positionNumber;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getSalesOrgName() {
        return salesOrgName;
    }

    public void setSalesOrgName(String salesOrgName) {
        this.salesOrgName = salesOrgName;
    }

    public Date getUtilDate() {
        return utilDate;
    }

    /**
     * Stores the caller's Date reference without copying it, so later changes to that mutable Date
     * object show through getUtilDate.
     */
    public void setUtilDate(Date utilDate) {
        this.utilDate = utilDate;
    }
}
