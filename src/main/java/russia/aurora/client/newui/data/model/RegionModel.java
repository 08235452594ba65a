/*
 * Holds one region as plain properties on a DataModel id: a name, a SAP code, a class name,
 * position data, a flag and two dates. Setters assign their argument and getters return it, so
 * values pass through unchanged.
 */
package russia.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.util.Date;

public class RegionModel extends DataModel {

    public RegionModel(int id) {
        super(id);
    }

    /**
     * Set by callers, not taken from getClass.
     */
    private String className;

    /**
     * Stored apart from utilDate; neither setter updates the other field.
     */
    private AuDate date;

    private boolean fireOnChange;

    private String name;

    /**
     * A primitive, so 0 until set; the object fields start as null.
     */
    private int oidAsInt;

    private AuInteger positionNumber;

    /**
     * Stored as given, with no format or null check.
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

    /**
     * The flag is read through a get-prefixed getter, not an is-prefixed one.
     */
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
