/*
 * Keeps claim item groups in a map keyed by each group's OID. The base class builds new groups
 * through createGroup as ClaimItemGroup, and addGroup inserts them directly.
 */
package ceab.aurora.business.claims;

import core.aurora.business.BulkBusinessObject;
import core.aurora.business.Group;
import core.aurora.service.OID;

import java.util.TreeMap;

public class BulkClaimItemList extends BulkBusinessObject {

	public BulkClaimItemList(OID oid) {
		super(oid);
	}

	public BulkClaimItemList(OID oid, TreeMap groups) {
		super(oid, groups);
	}

	protected Group createGroup(OID oid, String name) {
		return new ClaimItemGroup(oid, name);
	}

	/**
	 * Add ClaimItemGroup to group collection.
	 * @param group to be added
	 */
	public void addGroup(ClaimItemGroup group) {
		groups.put(group.getOid(), group);
		// Listeners are told only after the map holds the group. An existing group with the same
		// OID is replaced, because that is how TreeMap.put behaves.
		fireBOChanged();
	}

}
