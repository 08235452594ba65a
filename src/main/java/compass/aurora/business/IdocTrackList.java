/*
 * Supplies only constructors for a filterable business-object list; the no-argument form passes
 * OID.POSITIVE, and the int form wraps the id in an OID.
 */
package compass.aurora.business;

import compass.aurora.client.ui.filter.FilterableBusinessObjectList;

import core.aurora.service.OID;

public class IdocTrackList extends FilterableBusinessObjectList {

	public IdocTrackList()
	{
		this(OID.POSITIVE);
	}
	
	public IdocTrackList(int objectId)
	{
		this(new OID(objectId));
	}
	
	public IdocTrackList(OID objectId)
	{
		super(objectId);
	}
}
