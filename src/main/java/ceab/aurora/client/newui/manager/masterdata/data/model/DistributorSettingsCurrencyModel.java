/*
 * Describes one currency as a plain list item: a name, a code, position and date values, and an id
 * that this class stores in its own field. Setters store values unchanged and getters return them
 * as stored, with no validation or change notification.
 */
package ceab.aurora.client.newui.manager.masterdata.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.util.Date;

public class DistributorSettingsCurrencyModel extends DataModel {

    private String className;
    private AuDate date;
    private boolean fireOnChange;
    /**
     * This id field belongs to this class and is separate from any id kept by DataModel.
     */
    private int id;
    private String name;
    private int oidAsInt;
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
     * Reads this class's own id field rather than asking DataModel for its id.
     */
    @Override
    public int getId() {
        return id;
    }

    /**
     * Writes only this class's id field; whatever DataModel holds for the id is not updated here.
     */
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

    /**
     * Returns the stored Date object itself, so changes made by a caller also show in this model.
     */
    public Date getUtilDate() {
        return utilDate;
    }

    public void setUtilDate(Date utilDate) {
        this.utilDate = utilDate;
    }

}
