/*
 * Typed list container for ServiceEntrySheet objects, adding only constructors to
 * BusinessObjectList.
 */
package ceab.aurora.business.transport;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class ServiceEntrySheetList extends BusinessObjectList
{
    public ServiceEntrySheetList()
    {
    }

    public ServiceEntrySheetList(OID oid)
    {
        super(oid);
    }
}
