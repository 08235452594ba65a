/*
 * Directed relation between two users, each side stored as a user OID with a user type OID. The
 * accessors only read or assign fields and fire no change events. UserRelList creates these with
 * the relation's own OID set to its first user's OID, and it swaps the two sides with switchUsers.
 */
package ceab.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

public class UserRel extends SingleBusinessObject {
    private OID firstUser;
    private OID firstUserType;
    private OID secondUser;
    private OID secondUserType;

    public UserRel() {
    }

    public UserRel(OID oid) {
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

    public void setFirstUser(OID firstUser) {
        this.firstUser = firstUser;
    }

    public void setFirstUserType(OID firstUserType) {
        this.firstUserType = firstUserType;
    }

    public void setSecondUser(OID secondUser) {
        this.secondUser = secondUser;
    }

    public void setSecondUserType(OID secondUserType) {
        this.secondUserType = secondUserType;
    }
}
