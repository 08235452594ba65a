/*
 * A business object list of plants. Its no-argument constructor uses `OID.POSITIVE`, whose int
 * value is also exposed as `FULL_LIST`.
 */
package compass.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class PlantList extends BusinessObjectList
{
    public static int FULL_LIST = OID.POSITIVE.toInt();

    /* own constructors */
    public PlantList(OID oid)
    {
        super(oid);
    }

    public PlantList(int oid)
    {
        this(new OID(oid));
    }

    public PlantList()
    {
        this(OID.POSITIVE);
    }
}
