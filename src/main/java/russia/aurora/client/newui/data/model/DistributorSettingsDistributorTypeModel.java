/*
 * Holds one distributor type as plain properties on a DataModel id, including a name, a SAP code
 * and position data. Setters store their arguments unchanged and getters return them, with no
 * validation or derived values.
 */
package russia.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.util.Date;

public class DistributorSettingsDistributorTypeModel extends DataModel {

    public DistributorSettingsDistributorTypeModel(int id) {
        super(id);
    }

    /**
     * Set by callers, not computed from the object's class; null by default.
     */
    private String className;

    /**
     * This AuDate and the java.util.Date in utilDate are stored separately and never synchronised.
     */
    private AuDate date;

    private boolean fireOnChange;

    private String name;

    /**
     * A primitive int, so an unset model reports 0 here but null from getPositionNumber.
     */
    private int oidAsInt;

    private AuInteger positionNumber;

    /**
     * Free text stored as given; no format or length is enforced.
     */
    private String sapCode;

    private Date utilDate;

    public String getClassName()
    {
        return className;
    }
    public void setClassName(String className)
    {
        this.className= className;
    }

    public AuDate getDate()
    {
        return date;
    }
    public void setDate(AuDate date)
    {
        this.date= date;
    }

    public boolean getFireOnChange()
    {
        return fireOnChange;
    }
    public void setFireOnChange(boolean fireOnChange)
    {
        this.fireOnChange= fireOnChange;
    }

    public String getName()
    {
        return name;
    }
    public void setName(String name)
    {
        this.name= name;
    }

    public int getOidAsInt()
    {
        return oidAsInt;
    }
    public void setOidAsInt(int oidAsInt)
    {
        this.oidAsInt= oidAsInt;
    }

    public AuInteger getPositionNumber()
    {
        return positionNumber;
    }
    public void setPositionNumber(AuInteger positionNumber)
    {
        this.positionNumber= positionNumber;
    }

    public String getSapCode()
    {
        return sapCode;
    }
    public void setSapCode(String sapCode)
    {
        this.sapCode= sapCode;
    }

    public Date getUtilDate()
    {
        return utilDate;
    }
    public void setUtilDate(Date utilDate)
    {
        this.utilDate= utilDate;
    }

}
