/*
 * Storage location record keyed by an SAP code, with an optional owning Plant and a free-text
 * remark. getPlantTitle and toString build display strings from these fields, and the three
 * read-only ObjectAccessor instances expose them to generic table code.
 */
package ceab.aurora.business.transport;

import ceab.aurora.business.Plant;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;

/**
 * SAP storage location.
 */
public class StorageLocation extends SingleBusinessObject
{
    private String sapCode;
    private Plant  plant;
    private String remark;

    public StorageLocation()
    {
    }

    public StorageLocation(OID oid)
    {
        super(oid);
    }

    public Plant getPlant()
    {
        return plant;
    }

    public void setPlant(Plant plant)
    {
        this.plant = plant;
    }

    /**
     * Returns "" when no plant is set, otherwise the plant's SAP code and name joined by a space,
     * e.g. code "P1" and name "North" give "P1 North".
     */
    public String getPlantTitle()
    {
        if (getPlant() == null)
            return "";
        return getPlant().getSapCode() + " " + getPlant().getName();
    }

    public String getRemark()
    {
        return remark;
    }

    public void setRemark(String remark)
    {
        this.remark = remark;
    }

    public String getSapCode()
    {
        return sapCode;
    }

    public void setSapCode(String sapCode)
    {
        this.sapCode = sapCode;
    }

    /**
     * Builds "(code) remark", e.g. "(A1) Dock"; null fields print as "null", and any exception
     * falls back to the superclass text.
     */
    public String toString()
    {
        try
        {
            return "(" + getSapCode() + ") " + getRemark();
        }
        catch (Exception e)
        {
            return super.toString();
        }
    }

    public static final ObjectAccessor PlantTitle_OA = new ObjectAccessor()
    {
        public Object getValue(Object bo)
        {
            return ((StorageLocation)bo).getPlantTitle();
        }
    };

    public static final ObjectAccessor SapCode_OA = new ObjectAccessor()
    {
        public Object getValue(Object bo)
        {
            return ((StorageLocation)bo).getSapCode();
        }
    };

    public static final ObjectAccessor Remark_OA = new ObjectAccessor()
    {
        public Object getValue(Object bo)
        {
            return ((StorageLocation)bo).getRemark();
        }
    };
}
