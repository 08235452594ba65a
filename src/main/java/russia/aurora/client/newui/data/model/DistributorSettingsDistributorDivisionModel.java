/*
 * Stores one distributor division as plain properties on a DataModel id: a code, a name, a
 * description and position data, plus two date fields. Each setter assigns its argument and each
 * getter returns it with no checks.
 */
package russia.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.util.Date;

public class DistributorSettingsDistributorDivisionModel extends DataModel {

    public DistributorSettingsDistributorDivisionModel(int id) {
        super(id);
    }
    /**
     * A stored string, not derived from getClass; it reads null until setClassName is called.
     */
    private String className;

    private String code;

    /**
     * Independent of utilDate below; neither setter touches the other field.
     */
    private AuDate date;

    private String divisionDescription;

    /**
     * Read through getFireOnChange rather than an is-prefixed getter; the flag has no effect
     * inside this class.
     */
    private boolean fireOnChange;

    private String name;

    /**
     * Defaults to 0 as a primitive, while code, name and the other object fields default to null.
     */
    private int oidAsInt;

    private AuInteger positionNumber;

    private Date utilDate;

    public String getClassName()
    {
        return className;
    }
    public void setClassName(String className)
    {
        this.className= className;
    }
    public String getCode()
    {
        return code;
    }
    public void setCode(String code)
    {
        this.code= code;
    }
    public AuDate getDate()
    {
        return date;
    }
    public void setDate(AuDate date)
    {
        this.date= date;
    }

    public String getDivisionDescription()
    {
        return divisionDescription;
    }
    public void setDivisionDescription(String divisionDescription)
    {
        this.divisionDescription= divisionDescription;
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
