/*
 * Holds one division row's values as a DataModel through private fields with plain getters and
 * setters and no checks. Its string and primitive fields start at null, 0 or false, and the AuDate
 * and AuInteger wrapper fields start as null until set.
 */
package ceab.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.util.Date;

public class DistributorSettingsDistributorDivisionModel extends DataModel {
    private String className;
    /**
     * code, name and divisionDescription are separate strings, and none is derived from another.
     */
    private String code;
    /**
     * Two date fields exist, an AuDate here and a java.util.Date in utilDate; setting one never
     * updates the other.
     */
    private AuDate date;
    private String divisionDescription;
    private boolean fireOnChange;
    private String name;
    /**
     * Separate from the oid passed to the constructor; nothing here copies one into the other, so
     * it reads 0 until set.
     */
    private int oidAsInt;
    /**
     * An AuInteger object rather than an int, so it is null until set.
     */
    private AuInteger positionNumber;
    private Date utilDate;

    public DistributorSettingsDistributorDivisionModel(int oid) {
        super(oid);
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public AuDate getDate() {
        return date;
    }

    public void setDate(AuDate date) {
        this.date = date;
    }

    public String getDivisionDescription() {
        return divisionDescription;
    }

    public void setDivisionDescription(String divisionDescription) {
        this.divisionDescription = divisionDescription;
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

    public AuInteger getPositionNumber() {
        return positionNumber;
    }

    public void setPositionNumber(AuInteger positionNumber) {
        this.positionNumber = positionNumber;
    }

    public Date getUtilDate() {
        return utilDate;
    }

    public void setUtilDate(Date utilDate) {
        this.utilDate = utilDate;
    }
}
