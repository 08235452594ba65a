/*
 * Holds one delivery type row's values as a DataModel, using private fields behind plain getters
 * and setters with no checks. It mixes primitive fields with Au wrapper types from the service
 * datatypes package, so the wrapper fields start as null while the int and boolean fields start at
 * 0 and false.
 */
package ceab.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.datatypes.AuWeight;

import java.util.Date;

public class DistributorSettingsDeliveryTypeModel extends DataModel {
    private String className;
    /**
     * Two date fields exist, an AuDate here and a java.util.Date in utilDate; setting one never
     * updates the other.
     */
    private AuDate date;
    private boolean fireOnChange;
    private AuWeight maxWeight;
    private String name;
    /**
     * Separate from the oid passed to the constructor; nothing here copies one into the other.
     */
    private int oidAsInt;
    /**
     * A primitive int, so it reads 0 when unset, unlike maxWeight and positionNumber, which read
     * null.
     */
    private int pallets;
    private AuInteger positionNumber;
    private Date utilDate;

    public DistributorSettingsDeliveryTypeModel(int oid) {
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

    public AuWeight getMaxWeight() {
        return maxWeight;
    }

    public void setMaxWeight(AuWeight maxWeight) {
        this.maxWeight = maxWeight;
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

    public int getPallets() {
        return pallets;
    }

    public void setPallets(int pallets) {
        this.pallets = pallets;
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
