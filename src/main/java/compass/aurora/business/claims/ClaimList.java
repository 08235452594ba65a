/*
 * Top-level list of claims organised into ClaimRegionGroup objects keyed by their OID; the
 * no-argument constructor uses id 1.
 */
package compass.aurora.business.claims;

import core.aurora.business.BulkBusinessObject;
import core.aurora.business.Group;
import core.aurora.service.OID;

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
        // A group whose OID is already present replaces the earlier one, and listeners are told of
        // the change.
        groups.put(group.getOid(), group);
        fireBOChanged();
    }


    public List getFullGroupsList()
    {
        // Merges the elements of every group into one new group with id 1 named full; the stored
        // groups are not modified.
        ClaimRegionGroup gr = new ClaimRegionGroup(new OID(Integer.valueOf(1)), "full");
        for (Object o : getGroups())
        {
            Group element = (Group) o;
            gr.addAll(element);
        }
        return gr;
    }


}
