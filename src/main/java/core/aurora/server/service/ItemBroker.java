/*
 * ObjectBroker base that carries the OID of a bulk header; BulkObjectBroker sets it before
 * updating items.
 */
package core.aurora.server.service;

import core.aurora.service.OID;

import java.sql.Connection;

public abstract class ItemBroker extends ObjectBroker
{
	/**
	 * Null until setBulkId is called.
	 */
	private OID   bulkId;
	

	public ItemBroker(Connection conn)
	{
		super(conn);
	}
	
	public void setBulkId(OID bulkId)
	{
		this.bulkId = bulkId;
	}
		
	public OID getBulkId()
	{
		return bulkId;
	}
}
