/*
 * Holds one status record as plain properties on a DataModel id: a name, a class name, position
 * data, a flag and two dates. Each setter stores its argument and each getter returns it with no
 * checks.
 */
package russia.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.util.Date;

public class DistributorSettingsVmiStatusModel extends DataModel {

    public DistributorSettingsVmiStatusModel(int id) {
        super(id);
    }

    /**
     * Caller-supplied text, null until set.
     */
    private String className;

    private AuDate date;

    /**
     * Only stored and returned; this class takes no action on it.
     */
    private boolean fireOnChange;

    private String name;

    /**
     * Defaults to 0 as a primitive, while positionNumber defaults to null.
     */
    private int oidAsInt;

    private AuInteger positionNumber;

    /**
     * The reference is kept as passed, and is independent of the AuDate in date.
     */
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

    public Date getUtilDate()
    {
        return utilDate;
    }
    public void setUtilDate(Date utilDate)
    {
        this.utilDate= utilDate;
    }

}
