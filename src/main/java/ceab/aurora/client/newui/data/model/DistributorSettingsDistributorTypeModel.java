/*
 * Holds one distributor type row's values as a DataModel through private fields with plain getters
 * and setters and no checks. The AuDate and AuInteger wrapper fields start as null, while the int
 * and boolean fields start at 0 and false.
 */
package ceab.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.util.Date;

public class DistributorSettingsDistributorTypeModel extends DataModel {
    private String className;
    /**
     * Two date fields exist, an AuDate here and a java.util.Date in utilDate; setting one never
     * updates the other.
     */
    private AuDate date;
    private boolean fireOnChange;
    private String name;
    /**
     * Separate from the oid given to the constructor, and 0 until set.
     */
    private int oidAsInt;
    private AuInteger positionNumber;
    /**
     * A plain string stored beside name, with no lookup between the two.
     */
    private String sapCode;
    private Date utilDate;

    public DistributorSettingsDistributorTypeModel(int oid) {
        super(oid);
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
