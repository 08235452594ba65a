/*
 * Holds one region's values as plain properties with getters and setters and no checks. The id
 * goes to DataModel, while oidAsInt is a separate field that nothing here keeps equal to that id.
 */
package compass.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.util.Date;

public class RegionModel extends DataModel {

    private String className;
    /**
     * The AuDate field and the java.util.Date field are stored independently; setting one does not
     * change the other.
     */
    private AuDate date;
    /**
     * Only stored and returned here; the getter is named getFireOnChange rather than
     * isFireOnChange.
     */
    private boolean fireOnChange;
    private String name;
    private int oidAsInt;
    /**
     * The position is an AuInteger object, so it reads null until it is set, unlike the int
     * oidAsInt, which starts at 0.
     */
    private AuInteger positionNumber;
    private String sapCode;
    private Date utilDate;
	
	public RegionModel(int id) {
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
