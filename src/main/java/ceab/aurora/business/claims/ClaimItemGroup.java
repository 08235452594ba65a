/*
 * Groups claim items and adds three things: a lookup that fails instead of returning null, an
 * in-place re-sort by an AuComparator, and totals of compensation cases and cost across its
 * members. The totals cast every member to BasicClaimItem, so the group must hold only that type.
 */
package ceab.aurora.business.claims;

import core.aurora.business.BusinessObject;
import core.aurora.business.Group;
import core.aurora.business.Item;
import core.aurora.business.Stateful;
import core.aurora.service.AuComparator;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDoubleCounter;
import core.aurora.service.datatypes.AuMoney;

import java.util.Arrays;
import java.util.Iterator;

public class ClaimItemGroup extends Group implements Stateful
{
    private String sapCode = "SapCode";
    private boolean changed;

    public ClaimItemGroup(OID oid, String name)
    {
        super(oid, name);
    }

    /**
     * Turns a missing item into an AuErrorException with a product-not-found message, so callers
     * never receive null.
     */
    public Item getItem(OID oid) throws AuException
    {
        Item item = super.getItem(oid);
        if (item == null)
            throw new AuErrorException("Продукт не найден");
        return item;
    }

    public boolean isChanged()
    {
        return changed;
    }

    public void setChanged(boolean changed)
    {
        this.changed = changed;
    }

    /**
     * Takes a snapshot array before clear, sorts it with an AuComparator built from the three
     * arguments, then re-adds it; the snapshot must come first or the group would already be
     * empty.
     */
    public void resort(String className, String gettingKeyMethodName, int keyType)
    {
        AuComparator comparator = new AuComparator(className, gettingKeyMethodName, keyType);
        BusinessObject[] newArray = getArray();
        Arrays.sort(newArray, comparator);
        clear();
        addAll(Arrays.asList(newArray));
    }

    private Item[] getArray()
    {
        return (Item[])toArray(new Item[size()]);
    }

    public String getSapCode()
    {
        return sapCode;
    }

    /**
     * Sums each member's compensation cases as doubles, and an empty group gives 0; getTotalPrice
     * below does the same with compensation cost.
     */
    public AuDoubleCounter getTotalCases()
    {
        double result = 0;
        for(Iterator iterator = this.iterator(); iterator.hasNext();)
        {
            BasicClaimItem basicClaimItem = (BasicClaimItem)iterator.next();
            result += basicClaimItem.getCompensationTotalCases().doubleValue();
        }
        return new AuDoubleCounter(result);
    }

    public AuMoney getTotalPrice()
    {
        double result = 0;
        for(Iterator iterator = this.iterator(); iterator.hasNext();)
        {
            BasicClaimItem basicClaimItem = (BasicClaimItem)iterator.next();
            result += basicClaimItem.getCompensationTotalCost().doubleValue();
        }
        return new AuMoney(result);
    }

    /**
     * Assumes the oid is set.
     */
    public int getOidAsInt(){
    	return getOid().toInt();
    }

}
