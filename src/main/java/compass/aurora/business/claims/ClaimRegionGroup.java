/*
 * Holds a named group of claim items. It stamps each added item with the group's own name and
 * turns a lookup of an absent item into an error. It can re-sort its items in place by a
 * comparator built from a class name, a key getter name and a key type. The changed flag is only
 * stored, for callers to set and read.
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

import java.util.Arrays;
import java.util.List;

public class ClaimRegionGroup extends Group implements Stateful {
    private boolean changed;

    private String sapCode = "SapCode";

    public ClaimRegionGroup(OID oid, String name) {
        super(oid, name);
    }


    public Item getItem(OID itemID) throws AuException {
        // A null from the parent lookup becomes an AuErrorException, so callers never receive
        // null.
        Item item = super.getItem(itemID);
        if (item == null)
            throw new AuErrorException("Регион не найден");
        return item;
    }

    public boolean addItem(Item item) {
        // The item's own name is overwritten with the group name before it is stored.
        item.setName(getName());
        return super.addItem(item);
    }

    public void addAllItems(List items) {
        // Every element must be an Item, or the cast throws before anything is added to the group.
        for (Object item : items) {
            ((Item)item).setName(getName());
        }
        super.addAllItems(items);
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public void resort(String className, String gettingKeyMethodName, int keyType) {
        AuComparator comparator = new AuComparator(className, gettingKeyMethodName, keyType);
        // Sorts a snapshot array, then clears the group and refills it so its order matches the
        // sorted array.
        BusinessObject[] newArray = getArray();
        Arrays.sort(newArray, comparator);
        clear();
        addAll(Arrays.asList(newArray));
    }

    private Item[] getArray() {
        return (Item[]) toArray(new Item[size()]);
    }

    public String getSapCode() {
        return sapCode;
    }
}
