/*
 * Holds a credit control area's SAP code and name as a simple business object, which can be built
 * empty, from an OID, or from an int id wrapped in an OID.
 */
package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;

/**
 * Кредитный контрольный участок.
 */
public class CreditControlArea extends SingleBusinessObject
{
    private String sapCode;
    private String ccAreaName;
    
    public CreditControlArea()
    {
        super();
    }

    public CreditControlArea(OID oid)
    {
        super(oid);
    }
    
    public CreditControlArea(int id)
    {
        this(new OID(Integer.valueOf(id)));
    }

    //--- Sap Code ---
    
    public String getSapCode()
    {
        return sapCode;
    }

    public void setSapCode(String sapcode)
    {
        this.sapCode = sapcode;
    }

    /**
     * Static accessor that reads the SAP code from any CreditControlArea passed as an Object;
     * because it casts, any other type throws ClassCastException.
     */
    public static final ObjectAccessor SapCode_OA = new ObjectAccessor()
    {
        public Object getValue(Object bo)
        {
            return ((CreditControlArea) bo).getSapCode();
        }
    };
  //------------
    
    //--- CCAreaName ---
    
    public String getCCAreaName()
    {
        return ccAreaName;
    }

    public void setCCAreaName(String ccAreaName)
    {
        this.ccAreaName = ccAreaName;
    }
  //------------
    
    public String toString()
    {
        // Formats the object as the SAP code, a comma and the name; fields that were never set
        // print as null.
        return getSapCode() + ", " + getCCAreaName();
    }
}
