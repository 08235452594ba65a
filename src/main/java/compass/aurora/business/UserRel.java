/*
 * Relation between two users, each stored as a user OID plus a user-type OID. It is a plain
 * holder: setters only assign, fire no change event, and every field stays null until set.
 */
package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

public class UserRel extends SingleBusinessObject {

    private OID firstUser;
    private OID firstUserType;
    private OID secondUser;
    private OID secondUserType;

    public UserRel () {

    }

    /**
     * The relation's own identifier; UserRelList passes a user's OID here.
     */
    public UserRel (OID oid) {
        super(oid);
    }

    public OID getFirstUser() {
        return firstUser;
    }

    public OID getFirstUserType() {
        return firstUserType;
    }

    public OID getSecondUser() {
        return secondUser;
    }

    public OID getSecondUserType() {
        return secondUserType;
    }

    public void setFirstUser(OID key) {
        firstUser = key;
    }

    public void setFirstUserType(OID key) {
        firstUserType = key;
    }

    public void setSecondUser(OID key) {
        secondUser = key;
    }

    public void setSecondUserType(OID key) {
        secondUserType = key;
    }
}
