/*
 * Bulk business object whose groups are ProductGroups holding MatDet items.
 */
package ceab.aurora.business;

import core.aurora.business.BulkBusinessObject;
import core.aurora.business.Group;
import core.aurora.business.Item;
import core.aurora.service.OID;

public class MatDetList extends BulkBusinessObject {

	public MatDetList() {
	}
	
	public static final int FULL_LIST = OID.POSITIVE.toInt();

	/**
	 * Puts the other object's group instances into this map by oid, so both objects share the same
	 * groups.
	 */
	public MatDetList(BulkBusinessObject bulkBO) {
		for (Group group : bulkBO.getGroups())
			groups.put(group.getOid(), group);
	}

	public MatDetList(int id) {
		this(new OID(id));
	}

	public MatDetList(OID id) {
		super(id);
	}

	protected Group createGroup(OID oid, String name) {
		return new ProductGroup(oid, name);
	}

	public void addGroup(ProductGroup group) {
		groups.put(group.getOid(), group);
		fireBOChanged();
	}

	/**
	 * Each item must be a MatDet with all three blocks set, or the cast or the call fails.
	 */
	public void clearChanged() {
		for (Item item : getAllItems()) {
			MatDet matDet = (MatDet) item;
			matDet.getOrderCase().setChanged(false);
			matDet.getOrderLayer().setChanged(false);
			matDet.getOrderPallet().setChanged(false);
		}
	}

}
