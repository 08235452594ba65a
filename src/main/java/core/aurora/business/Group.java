/*
 * Group of Item objects with a name. Adding stamps each item with the group's oid as its group id
 * before storing it; lookup and removal delegate to BusinessObjectList, and clone copies the name
 * and date.
 */
package core.aurora.business;

import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;

import java.util.List;

public class Group extends BusinessObjectList {

    private String name = "";

    public Group() {
    }

    public Group(OID oid) {
        super(oid);
    }

    public Group(OID oid, String name) {
        super(oid);
        setName (name);
    }

    public boolean addItem(Item item) {
        if (item == null)
            throw new NullPointerException();
        item.setGroupId(this.getOid());
        return addBO(item);
    }

    public void addAllItems(List groupItems) {
        // The whole list is checked and stamped before any item is added. A null stops the method
        // before insertion, but items ahead of it already carry the new group id.
        for (Object groupItem : groupItems) {
            Item item = (Item)groupItem;
            if (item == null)
                throw new NullPointerException();
            item.setGroupId(this.getOid());
        }
        addAll(groupItems);
    }

    public Item getItem(int index) {
        return (Item)getBO(index);
    }

    public Object clone() throws CloneNotSupportedException {
        // super.clone builds the copy through newInstance(), so it is a Group holding the same
        // item instances.
        Group copy = (Group) super.clone();
        // copies parent fields
        copy.name = name;
        copy.date = date;
        return copy;
    }

    public BusinessObjectList newInstance() {
        // Needed so that clone produces a Group rather than a plain list.
        return new Group();
    }

    public Item getItem(OID oid) throws AuException
    {
        return (Item) getBO(oid);
    }

    public Item removeItem(int index)
    {
        return (Item)remove(index);
    }

    public boolean removeItem(Item item)
    {
        return remove(item);
    }
    
    public boolean remove(Item item) {
        return super.remove(item);
    }

    public void removeItems(List boList) {
       for (Object aBoList : boList) {
           // aBoList is typed Object, so this calls remove(Object) rather than remove(Item).
           this.remove(aBoList);
       }
    }

    /**
     * Overrides the three-argument resort with an empty body, so that call leaves a Group
     * unsorted; the other resort overloads still sort.
     */
    public void resort(String itemClassName, String itemSortingAttribute, int keyType) {
    }

    public String getName() {
        return name;
    }

    public String getName(String prefix) {
        return prefix + getName();
    }

    public void setName(String name) {
        this.name = name;
    }

    public static final ObjectAccessor Name_OA = new ObjectAccessor() {
            public Object getValue(Object bo) {
                return ((Group)bo).getName();
            }
        };
}
