/*
 * Business object list for users, built with or without an OID.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class UserList extends BusinessObjectList {
    public UserList(){
    }

    public UserList(OID id) {
        super(id);
    }
}
