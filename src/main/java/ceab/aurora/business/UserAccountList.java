/*
 * User account list. The no-argument constructor passes FULL_LIST (1) to the int constructor,
 * which wraps it in an OID.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class UserAccountList extends BusinessObjectList {
    public static final int FULL_LIST = 1;
    public UserAccountList(){
        this(FULL_LIST);
    }

    public UserAccountList(int id) {
        this(new OID(id));
    }

    public UserAccountList(OID oid) {
        super(oid);
    }

}
