/*
 * Keeps a named group of claim items and treats every element as a BasicClaimItem when computing
 * totals, so each element must be of that type or a ClassCastException follows. Lookups by id
 * throw instead of returning null. The group can be re-sorted in place by a key method named at
 * run time, and it stores a changed flag that callers set and read.
 */
package compass.aurora.business.claims;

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

public class ClaimItemGroup extends Group implements Stateful
{
    private String sapCode = "SapCode";
    private boolean changed;

    public ClaimItemGroup(OID oid, String name)
    {
        super(oid, name);
    }

    /**
     * Turns a missing item into AuErrorException, so callers never get null here.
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


    public void resort(String className, String gettingKeyMethodName, int keyType)
    {
        // Sorts a snapshot array, then empties the group and adds the elements back in sorted
        // order; the comparator reads each key through the named class and method.
        AuComparator ac = new AuComparator(className, gettingKeyMethodName, keyType);
        BusinessObject[] newArray = getArray();
        Arrays.sort(newArray, ac);
        clear();
        addAll(Arrays.asList(newArray));
    }

    private Item[] getArray()
    {
        return (Item[]) toArray(new Item[size()]);
    }

    public String getSapCode()
    {
        return sapCode;
    }

    /**
     * Sum of each item's compensation total cases; an empty group gives 0.
     */
    public AuDoubleCounter getTotalCases()
    {
        double result = 0;
        for (Object aThis : this)
        {
            BasicClaimItem element = (BasicClaimItem) aThis;
            result += element.getCompensationTotalCases().doubleValue();
        }
        return new AuDoubleCounter(result);
    }

    public AuMoney getTotalPrice()
    {
        double result = 0;
        for (Object aThis : this)
        {
            BasicClaimItem element = (BasicClaimItem) aThis;
            result += element.getCompensationTotalCost().doubleValue();
        }
        return new AuMoney(result);
    }

    public int getOidAsInt()
    {
        return getOid().toInt();
    }

}
