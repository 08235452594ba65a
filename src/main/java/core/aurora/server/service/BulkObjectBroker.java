/*
 * Saves a bulk business object in two stages through brokers that subclasses supply: the header
 * broker first, then an ItemBroker for the items. The OID returned by the header update is passed
 * to the item broker before any item is written, so every item update can refer to its header. The
 * insert and update parameter setters throw, so for a bulk object only this update override does
 * any writing.
 */
package core.aurora.server.service;

import core.aurora.business.BulkBusinessObject;
import core.aurora.business.Group;
import core.aurora.business.Item;
import core.aurora.service.OID;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

public abstract class BulkObjectBroker extends ObjectBroker {

	public BulkObjectBroker(Connection conn) {
		super(conn);
	}

	@Override
	protected void setInsertParameters(CallableStatement s, Shell shell) throws Exception
	{
		throw new RuntimeException("Method is not implemented");
	}

	@Override
	protected void setUpdateParameters( CallableStatement s, Shell shell ) throws Exception
	{
		throw new RuntimeException("Method is not implemented");
	}

	@Override
	public OID update(Shell shell) throws Exception
	{
        // The shell must hold a BulkBusinessObject; any other type fails here with a
        // ClassCastException before anything is written.
        BulkBusinessObject bulk = (BulkBusinessObject)shell.getBusinessObject();
        ObjectBroker headerBroker = getHeaderBroker(conn);
    	OID oid = headerBroker.update(shell);
    	// The loop walks a new list holding the same groups, rather than the collection getGroups
    	// returns.
    	List<Group> groups = new ArrayList<Group>(bulk.getGroups());
        ItemBroker itemBroker = getItemBroker(conn);
    	// This must run before the loop, because each item update depends on the header OID that
    	// the header update returned.
    	itemBroker.setBulkId(oid);
    	for (Group group:groups)
    	{
    		for (int j=0;j< group.size(); j++)
    		{
    			Item item = group.getItem(j);
    			// Empty items are skipped. Each remaining item is saved through its own Shell,
    			// which copies the bulk shell's editable status.
    			if (!item.isEmpty())
    			{
	    			Shell itemShell = new Shell(item);
	    			itemShell.setEditableStatus( shell.getEditableStatus() );
	    			itemBroker.update(itemShell);
    			}
    		}
    	}
		return oid;
	}

	protected abstract ObjectBroker getHeaderBroker(Connection conn);
	
	protected abstract ItemBroker getItemBroker(Connection conn);

}
