/*
 * Filterable business-object list whose constructors all end in super(OID): no argument gives
 * OID.POSITIVE, an int becomes new OID(id).
 */
package ceab.aurora.business;

import ceab.aurora.client.ui.filter.FilterableBusinessObjectList;

import core.aurora.service.OID;

/**
 * List of IDoc's track
 */
public class IdocTrackList extends FilterableBusinessObjectList {

	public IdocTrackList() {
		this(OID.POSITIVE);
	}

	public IdocTrackList(int id)
	{
		this(new OID(id));
	}

	public IdocTrackList(OID id) {
		super(id);
	}
}
