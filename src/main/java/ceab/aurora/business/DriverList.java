/*
 * List of drivers, made empty or keyed by an OID; the int constructor wraps the id in an OID.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class DriverList extends BusinessObjectList
{
    public DriverList()
    {
    }//DriverList


    public DriverList(int id)
    {
        this(new OID(Integer.valueOf(id)));
    }//DriverList


    public DriverList(OID oid)
    {
        super(oid);
    }//DriverList


}//DriverList
