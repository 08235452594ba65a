/*
 * Abstract item that adds a group OID to a single business object. The group id stays null until
 * setGroupId is called.
 */
package core.aurora.business;

import core.aurora.service.OID;

/**
 * Базовая реализация Item.
 */
public abstract class BasicItem
	extends SingleBusinessObject
	implements Item
{

	public BasicItem() {
		super();
	}

	public BasicItem(OID oid) {
		super(oid);
	}


	private OID groupId;


	public OID getGroupId() {
		return groupId;
	}

	public void setGroupId(OID groupId) {
		this.groupId = groupId;		
	}



}
