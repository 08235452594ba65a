package compass.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class RegionList extends BusinessObjectList	{
    /**
     * Same value as OID.POSITIVE, which the no-argument constructor uses.
     */
    public final static int FULL_LIST = OID.POSITIVE.toInt();

    /**
     * Constructs a region list object with unique oid FULL_LIST.
     */
    public RegionList(){
        this(OID.POSITIVE);
    }

    /**
     * public constructor
     * @param oid int
     */
    public RegionList(int oid){
        this(new OID(oid));
    }

    /**
     * public constructor
     * @param oid OID
     */
    public RegionList(OID oid) {
        super(oid);
    }

}
