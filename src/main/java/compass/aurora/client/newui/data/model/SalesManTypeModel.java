/*
 * Holds one sales man type's values as plain properties with getters and setters and no checks. It
 * has the same members as RegionModel except for the SAP code.
 */
package compass.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.util.Date;

public class SalesManTypeModel extends DataModel {

    private String className;
    private AuDate date;
    private boolean fireOnChange;
    private String name;
    /**
     * Kept apart from the id given to DataModel in the constructor; nothing here keeps the two
     * equal, and it starts at 0.
     */
    private int oidAsInt;
    private AuInteger positionNumber;
    /**
     * Stored apart from the AuDate field; setting one leaves the other unchanged.
     */
    private Date utilDate;

    /**
     * Only the id is set here; every object field stays null and fireOnChange stays false.
     */
    public SalesManTypeModel(int id) {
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
