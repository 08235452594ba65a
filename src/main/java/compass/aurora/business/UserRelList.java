/*
 * List of user relations with operations to orient, remove and bulk-create them.
 */
package compass.aurora.business;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class UserRelList extends BusinessObjectList {

	public UserRelList () {

	}

	public UserRelList (OID oid) {
		super(oid);
	}

	/**
	 * Orients the list around one user type. If the second type matches and the first does not,
	 * the relation is removed and its swapped copy is inserted at index i. If neither matches, it
	 * is dropped; if the first matches, it is kept. With type 1, (A:3, B:1) becomes (B:1, A:3) and
	 * (A:3, B:5) is dropped.
	 */
	public void resort (UserType userType) {
		UserRel userRel;
		for (int i = 0, size = size(); i < size; i++) {
			userRel = (UserRel) get(i);

			boolean relHasNoType = !userRel.getFirstUserType().equals(userType.getOid()) &&
								   !userRel.getSecondUserType().equals(userType.getOid());
			boolean userIsSecondInRel = !userRel.getFirstUserType().equals(userType.getOid()) &&
										userRel.getSecondUserType().equals(userType.getOid());

			if (userIsSecondInRel) {
				remove(userRel);
				add(i, switchUsers(userRel));
			} else if (relHasNoType){
				remove(userRel);
				// Stepping back both the index and the cached size makes the loop check the
				// element shifted into slot i next.
				i--;
				size--;
			}
		}
	}

	public UserRel switchUsers (UserRel userRel) {
		// The copy takes the former second user's OID as its own identifier.
		UserRel result = new UserRel(userRel.getSecondUser());
		result.setFirstUser(userRel.getSecondUser());
		result.setFirstUserType(userRel.getSecondUserType());
		result.setSecondUser(userRel.getFirstUser());
		result.setSecondUserType(userRel.getFirstUserType());
		return result;
	}

	/**
	 * Removes every relation in which the user appears on either side; decrementing i keeps the
	 * next element from being skipped.
	 */
	public void clearUserRel (OID userId) {
		for (int i = 0; i < size(); i++) {
			UserRel userRel = (UserRel) get(i);
			if (userRel.getFirstUser().equals(userId) ||
				userRel.getSecondUser().equals(userId)) {

				remove(userRel);
				i--;
			}
		}
	}

	public void addUsersRel (OID mainUserOid, OID mainUserType, OID userType, BusinessObjectList users) {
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
