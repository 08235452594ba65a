/*
 * Plain mutable data holder built on DataModel: every field is read and written only through its
 * getter and setter, with no checks or conversions. DistributorSettingsCurrencyModelDescriptor
 * shows sapCode and name together in one table column and writes back only sapCode.
 */
package russia.aurora.client.newui.manager.masterdata.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.util.Date;

public class DistributorSettingsCurrencyModel extends DataModel {
    private String className;
    /**
     * Stored apart from utilDate; nothing here converts one into the other, so a caller that uses
     * both must set both.
     */
    private AuDate date;
    /**
     * Defaults to false until setFireOnChange is called.
     */
    private boolean fireOnChange;
    private int id;
    private String name;
    private int oidAsInt;
    /**
     * Object wrapper with no initializer, so it is null until set.
     */
    private AuInteger positionNumber;
    private String sapCode;
    private Date utilDate;

    public DistributorSettingsCurrencyModel(int id) {
        super(id);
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

    public boolean getFireOnChange() {
        return fireOnChange;
    }

    public void setFireOnChange(boolean fireOnChange) {
        this.fireOnChange = fireOnChange;
    }

    /**
     * getId and setId use this class's own id field, not the value handed to DataModel; the
     * constructor body passes its argument only to super and never writes this field itself.
     */
    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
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

    public Date getUtilDate() {
        return utilDate;
    }

    public void setUtilDate(Date utilDate) {
        this.utilDate = utilDate;
    }
}
