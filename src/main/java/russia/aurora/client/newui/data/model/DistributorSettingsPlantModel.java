/*
 * Holds one plant record as plain properties on a DataModel id: an active flag, three name
 * variants, plant and SAP codes, position data and two dates. Setters assign and getters return
 * without checks, so each field changes only through its own setter.
 */
package russia.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.util.Date;

public class DistributorSettingsPlantModel extends DataModel {

    public DistributorSettingsPlantModel(int id) {
        super(id);
    }

    /**
     * Boxed Boolean with three states: null until set, then true or false.
     */
    private Boolean active;

    private String className;

    private AuDate date;

    private boolean fireOnChange;

    /**
     * name, nationalName and internationalName are three independent strings; setting one leaves
     * the other two as they were.
     */
    private String internationalName;

    private String name;

    private String nationalName;

    /**
     * Primitive, so 0 when unset, whereas the other non-boolean fields start as null.
     */
    private int oidAsInt;

    /**
     * Separate from sapCode; the class never fills one from the other.
     */
    private String plantCode;

    private AuInteger positionNumber;

    private String sapCode;

    /**
     * Kept apart from the AuDate field; the reference is stored as passed, not copied.
     */
    private Date utilDate;

    /**
     * Returns the boxed value; a caller that unboxes it before setActive has been called gets a
     * NullPointerException.
     */
    public Boolean getActive()
    {
        return active;
    }
    public void setActive(Boolean active)
    {
        this.active= active;
    }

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

    public String getInternationalName()
    {
        return internationalName;
    }
    public void setInternationalName(String internationalName)
    {
        this.internationalName= internationalName;
    }

    public String getName()
    {
        return name;
    }
    public void setName(String name)
    {
        this.name= name;
    }

    public String getNationalName()
    {
        return nationalName;
    }
    public void setNationalName(String nationalName)
    {
        this.nationalName= nationalName;
    }

    public int getOidAsInt()
    {
        return oidAsInt;
    }
    public void setOidAsInt(int oidAsInt)
    {
        this.oidAsInt= oidAsInt;
    }

    public String getPlantCode()
    {
        return plantCode;
    }
    public void setPlantCode(String plantCode)
    {
        this.plantCode= plantCode;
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
