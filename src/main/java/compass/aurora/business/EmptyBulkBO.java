/*
 * Bulk business object whose group factory ignores the given OID and name and always returns the
 * dummy group.
 */
package compass.aurora.business;

import core.aurora.business.BulkBusinessObject;
import core.aurora.business.Group;
import core.aurora.service.OID;

public class EmptyBulkBO extends BulkBusinessObject {
    
    protected Group createGroup(OID _oid, String _name) {
        return getDummyGroup();
    }
}
