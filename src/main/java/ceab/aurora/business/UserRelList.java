/*
 * Keeps user relations and reshapes them around a given user or user type: resort puts the given
 * type on the first side, clearUserRel drops a user's relations, and addUsersRel adds one relation
 * per listed user.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class UserRelList extends BusinessObjectList {
    public UserRelList() {
    }

    public UserRelList(OID oid) {
        super(oid);
    }

    public void resort(UserType userType) {

        // The size is cached and decremented on each removal. After the loop every kept relation
        // has userType as its first type: for type T, (A:X, B:T) becomes (B:T, A:X) at the same
        // index, (A:T, B:X) stays, and (A:X, B:Y) is removed.
        for (int i = 0, size = size(); i < size; i++) {
            UserRel userRel = (UserRel) get(i);

            boolean relHasNoType = !userRel.getFirstUserType().equals(userType.getOid()) && !userRel.getSecondUserType().equals(userType.getOid());
            boolean userIsSecondInRel = !userRel.getFirstUserType().equals(userType.getOid()) && userRel.getSecondUserType().equals(userType.getOid());

            if (userIsSecondInRel) {
                remove(userRel);
                add(i, switchUsers(userRel));
            } else if (relHasNoType) {
                remove(userRel);
                i--;
                size--;
            }
        }
    }

    public UserRel switchUsers(UserRel userRel) {
        // Returns a new relation with the sides swapped and the second user's OID as its id; the
        // argument is left unchanged.
        UserRel result = new UserRel(userRel.getSecondUser());
        result.setFirstUser(userRel.getSecondUser());
        result.setFirstUserType(userRel.getSecondUserType());
        result.setSecondUser(userRel.getFirstUser());
        result.setSecondUserType(userRel.getFirstUserType());
        return result;
    }

    public void clearUserRel(OID userId) {
        for (int i = 0; i < size(); i++) {
            UserRel userRel = (UserRel) get(i);
            if (userRel.getFirstUser().equals(userId) || userRel.getSecondUser().equals(userId)) {
                remove(userRel);
                // Steps back so the element shifted into this index is checked too.
                i--;
            }
        }

    }

    public void addUsersRel(OID mainUserOid, OID mainUserType, OID userType, BusinessObjectList users) {
        for (Object user : users) {
            BusinessObject bo = (BusinessObject) user;
            UserRel userRel = new UserRel(mainUserOid);
            userRel.setFirstUser(mainUserOid);
            userRel.setFirstUserType(mainUserType);
            userRel.setSecondUser(bo.getOid());
            userRel.setSecondUserType(userType);
            add(userRel);
        }
    }
}
