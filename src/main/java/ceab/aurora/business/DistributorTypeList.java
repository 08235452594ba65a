/*
 * List of distributor types; the no-argument constructor keys it by OID.POSITIVE, and ACTUAL_LIST
 * is that OID as an int.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class DistributorTypeList extends BusinessObjectList{
    public static final int ACTUAL_LIST = OID.POSITIVE.toInt();
    
    public DistributorTypeList(){this(OID.POSITIVE);}
    
    public DistributorTypeList(OID oid){super(oid);}
    
}
