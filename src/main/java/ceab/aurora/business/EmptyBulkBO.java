/*
 * Bulk business object whose createGroup ignores the given OID and name and returns
 * getDummyGroup().
 */
package ceab.aurora.business;

import core.aurora.business.BulkBusinessObject;
import core.aurora.business.Group;
import core.aurora.service.OID;

public class EmptyBulkBO extends BulkBusinessObject
{
    protected Group createGroup(OID oid, String name)
    {
        return getDummyGroup();
    }//createGroup
    
}//EmptyBulkBO
