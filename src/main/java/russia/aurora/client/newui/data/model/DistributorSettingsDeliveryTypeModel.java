/*
 * Holds one delivery type record as plain properties on a DataModel id, including its name,
 * maximum weight, pallet count and position. Every setter just stores its argument and every
 * getter returns it, so no field depends on another.
 */
package russia.aurora.client.newui.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.datatypes.AuWeight;

import java.util.Date;

public class DistributorSettingsDeliveryTypeModel extends DataModel {

    public DistributorSettingsDeliveryTypeModel(int id) {
        super(id);
    }

    private String className;

    /**
     * Kept apart from utilDate; setting one never updates the other.
     */
    private AuDate date;

    /**
     * Only stored and returned here; nothing in this class reacts to it.
     */
    private boolean fireOnChange;

    private AuWeight maxWeight;

    private String name;

    /**
     * Primitive, so it reads 0 until set, unlike the object-typed fields, which read null.
     */
    private int oidAsInt;

    private int pallets;

    private AuInteger positionNumber;

    /**
     * A plain java.util.Date stored by reference as passed, so later changes to that Date object
     * are seen through getUtilDate.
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

    public AuWeight getMaxWeight()
    {
        return maxWeight;
    }
    public void setMaxWeight(AuWeight maxWeight)
    {
        this.maxWeight= maxWeight;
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

    public int getPallets()
    {
        return pallets;
    }
    public void setPallets(int pallets)
    {
        this.pallets= pallets;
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
