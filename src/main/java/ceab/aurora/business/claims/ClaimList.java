/*
 * Top-level claim list whose groups are created as ClaimRegionGroup instances and kept by oid; the
 * no-argument constructor uses oid 1.
 */
package ceab.aurora.business.claims;

import core.aurora.business.BulkBusinessObject;
import core.aurora.business.Group;
import core.aurora.service.OID;

import java.util.Iterator;
import java.util.List;

public class ClaimList extends BulkBusinessObject
{

    public static final String SELECT_BY_MANAGER = "selectByManager";

    public ClaimList()
    {
        super(new OID(Integer.valueOf(1)));
    }

    public ClaimList(int id)
    {
        super(new OID(Integer.valueOf(id)));
    }

    public ClaimList(OID id)
    {
        super(id);
    }

    protected Group createGroup(OID oid, String name)
    {
        return new ClaimRegionGroup(oid, name);
    }

    public void addGroup(ClaimRegionGroup group)
    {
        // Keyed by oid, so adding a group whose oid is already present replaces the old one.
        groups.put(group.getOid(), group);
        fireBOChanged();
    }

    /**
     * Builds a fresh group named full, with oid 1, holding the items of every group in getGroups
     * order.
     */
    public List getFullGroupsList()
    {
        ClaimRegionGroup gr = new ClaimRegionGroup(new OID(Integer.valueOf(1)), "full");
        for (Iterator i = getGroups().iterator(); i.hasNext(); )
        {
            gr.addAll((Group)i.next());
        }
        return gr;
    }


}
