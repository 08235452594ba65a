/*
 * RegionList is a business object list for regions, and its default OID is OID.POSITIVE.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class RegionList extends BusinessObjectList {
    /**
     * FULL_LIST holds the integer form of OID.POSITIVE, which is the OID the no-argument
     * constructor passes up.
     */
    public static final int FULL_LIST = OID.POSITIVE.toInt();
    
    
    public RegionList() {
        this(OID.POSITIVE);
    }


    public RegionList(int oid) {
        this(new OID(Integer.valueOf(oid)));
    }


    public RegionList(OID oid) {
        super(oid);
    }
}
