/*
 * Group variant that stamps its own name onto each item added through addItem or addAllItems,
 * overwriting any earlier item name. It reports a region-not-found error instead of returning null
 * from getItem. Sorting and the changed flag work as in ClaimItemGroup.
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

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ClaimRegionGroup extends Group implements Stateful
{
    private String sapCode = "SapCode";
    private boolean changed;

    public ClaimRegionGroup(OID oid, String name)
    {
        super(oid, name);
    }

    public Item getItem(OID oid) throws AuException
    {
        Item item = super.getItem(oid);
        if (item == null)
            throw new AuErrorException("Регион не найден");
        return item;
    }

    public boolean addItem(Item item)
    {
        item.setName(getName());
        return super.addItem(item);
    }

    /**
     * A non-Item element throws ClassCastException before super.addAllItems runs, after the
     * earlier elements have already been renamed.
     */
    public void addAllItems(List items)
    {
        for (Iterator i = items.iterator(); i.hasNext();)
        {
            ((Item)i.next()).setName(getName());
        }
        super.addAllItems(items);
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
     * Re-adds through addAll rather than addItem, and takes its snapshot before clear.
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

}
