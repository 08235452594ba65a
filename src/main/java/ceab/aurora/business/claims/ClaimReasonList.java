/*
 * BusinessObjectList subclass that adds only constructors, one without an oid and one passing it
 * to the superclass.
 */
package ceab.aurora.business.claims;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class ClaimReasonList extends BusinessObjectList
{
    public ClaimReasonList(){
    }

    public ClaimReasonList(OID oid)
    {
        super(oid);
    }
}
