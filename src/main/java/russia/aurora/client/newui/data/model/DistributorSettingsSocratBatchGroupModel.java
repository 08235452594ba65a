/*
 * Holds one batch group record as plain properties on a DataModel id: a name, a class name,
 * position data, a flag and two dates. Every setter stores its argument unchanged and every getter
 * returns it.
 */
package russia.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.util.Date;

public class DistributorSettingsSocratBatchGroupModel extends DataModel {

    public DistributorSettingsSocratBatchGroupModel(int id) {
        super(id);
    }


    /**
     * Supplied by the caller rather than taken from getClass, so it is null until set.
     */
    private String className;

    /**
     * The AuDate here and utilDate are independent; setting one leaves the other unchanged.
     */
    private AuDate date;

    private boolean fireOnChange;

    private String name;

    /**
     * Primitive int that reads 0 until set.
     */
    private int oidAsInt;

    /**
     * Object-typed, so it reads null until set, unlike oidAsInt.
     */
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
