/*
 * Plain list container for price list types; the no-argument constructor uses OID.POSITIVE.
 */
package compass.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class PriceListTypeList extends BusinessObjectList
{
    public PriceListTypeList(OID oid)
    {
        super (oid);
    }

    public PriceListTypeList()
    {
        this(OID.POSITIVE);
    }
}
