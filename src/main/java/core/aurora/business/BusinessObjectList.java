/*
 * Stores business objects in a synchronized view over a HashList and keeps a separate
 * oid-to-object index, a MultiHashMap, next to it. add(int, Object) and remove(int) keep that
 * index up to date; add, addAll, set and remove(Object) all route through them. Each added object
 * also gets this list's OidListener, which moves its index entry when its oid changes, and a
 * 1-based position number taken from its insert index. Bulk adds, retainAll and resort set
 * HashList index rebuilding to needIndex() for the batch, then restore the caller's setting and
 * call rebuildIndex once. Iterators, list iterators and sub-lists come from a ListAdapter built on
 * this list.
 */
package core.aurora.business;

import core.aurora.service.AuComparator;
import core.aurora.service.HashList;
import core.aurora.service.ListAdapter;
import core.aurora.service.MultiHashMap;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuInteger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Business object List.<br>
 * Object addition sets the position number of the added business object<br>
 * Object deletion does not update positions<br>
 */
public class BusinessObjectList extends BasicBusinessObject implements List, Cloneable
{  
    /**
     * Element storage and lookups go through this synchronized wrapper; hashList is used directly
     * only to toggle index rebuilding and to trigger it.
     */
    private final List objectsList;
    private HashList hashList = new HashList();
    /**
     * Transient, like the index and listener below, so initTransient recreates all three.
     */
    private transient List listAdapter;

    /** Index by oid */
    private transient MultiHashMap oid_BO_Index;

    /** To support oid changes and update indexes */
    private transient OidListener oid_Index_Synchro;

    public BusinessObjectList() {
        // objectsList must exist before initTransient, because initTransient calls clear and
        // addAll, which read and write it.
        objectsList = Collections.synchronizedList(hashList);
        initTransient();
    }

    public BusinessObjectList(OID oid) {
        super(oid);
        objectsList = Collections.synchronizedList(hashList);
        initTransient();
    }

    public BusinessObjectList(Collection coll) {
        objectsList = Collections.synchronizedList(hashList);
        initTransient();
        // Runs after initTransient because prepareBO needs the oid index and the listener to
        // exist.
        addAll(coll);
    }

    public BusinessObject[] getItems() {
        return (BusinessObject[]) toArray(new BusinessObject[size()]);
    }

    public boolean containsOid(OID oid) {
        // The listener keeps the index current, so this reflects oid changes made after an object
        // was added.
        return oid_BO_Index.containsKey(oid);
    }

    public BusinessObject getBO(int index) {
        return (BusinessObject) get(index);
    }

    /** @param oid - business object oid */
    public BusinessObject getBO(OID oid) {
        if (!containsOid(oid)) { 
            return null;
        }
        // Takes the first object indexed under the oid, then finds its position with indexOf,
        // which is a second, linear search.
        return getBO(indexOfBO(oid));
    }

    public int indexOfBO(OID oid) {
        if (!containsOid(oid)) { 
            return -1;
        }
        // Returns -1 when the oid is unknown, matching List.indexOf.
        return indexOf(oid_BO_Index.getFirst(oid));
    }

    public void resort(String className, String gettingKeyMethodName, int keyType) {
        // Defaults the direction to true.
        resort(className, gettingKeyMethodName, keyType, true);
    }

    public void resort(String className, String gettingKeyMethodName, int keyType, boolean direction) {
        resort(new AuComparator(className, gettingKeyMethodName, keyType, direction));
    }

    public void resort(ObjectAccessor[] accessors, boolean direction) {
        resort(new AuComparator(direction, accessors));
    }

    public void resort(ObjectAccessor... accessors) {
        resort(accessors, true);
    }

    public void resort(ObjectAccessor objectAccessor, boolean direction) {
        resort(new AuComparator(direction, new ObjectAccessor[]{objectAccessor}));
    }

    public void resort(ObjectAccessor objectAccessor1, ObjectAccessor objectAccessor2, boolean direction) {
        resort(new AuComparator(direction, new ObjectAccessor[]{objectAccessor1, objectAccessor2}));
    }
    
    public void resort(ObjectAccessor objectAccessor1, ObjectAccessor objectAccessor2, ObjectAccessor objectAccessor3, boolean direction) {
        resort(new AuComparator(direction, objectAccessor1, objectAccessor2, objectAccessor3));
    }

    public void resort(Comparator comparator) {
        // The current flag is saved so that the caller's setting survives the sort.
        boolean isRebuildAllowed = hashList.isRebuildIndexAllowed();
        hashList.setRebuildIndexAllowed(needIndex());
        // Collections.sort writes the sorted order back through this list's listIterator, which
        // comes from the ListAdapter.
        Collections.sort(this, comparator);
        // Positions are renumbered from the new order, so after sorting three items they read 1, 2
        // and 3.
        recountPosition();
        hashList.setRebuildIndexAllowed(isRebuildAllowed);
        // A single rebuild after the flag is restored replaces per-element rebuilds during the
        // sort.
        hashList.rebuildIndex();
    }

    public void setRebuildIndexAllowed(boolean isRebuildIndexAllowed) {
        hashList.setRebuildIndexAllowed(isRebuildIndexAllowed);
    }

    public boolean isRebuildIndexAllowed() {
        return hashList.isRebuildIndexAllowed();
    }

    public boolean addBO(BusinessObject bo) {
        return add(bo);
    }

    public void addAllBObjects(Collection bObjects) {
        // A null collection is ignored, whereas addAll would throw when it calls c.iterator().
        if(bObjects == null) {
            return;
        }
        addAll(bObjects);
    }

    /**
     * removes business object with the given oid from list
     * @param oid
     * @return false if oid doesn't exist
     */
    public boolean removeOid(OID oid) {
        if (containsOid(oid)) {
            // Removes by position, so exactly the indexed object is dropped, together with its
            // index entry and listener.
            remove(indexOfBO(oid));
            return true;
        }
        return false;
    }

    private void recountPosition() {
        for (int i = 0; i < size(); i++) {
            // Position is index plus one, so the first element gets 1.
            getBO(i).setPositionNumber(new AuInteger(i + 1));
        }
    }
	
    public void setItemsCount(String count) {}

    public BusinessObjectList getBusinessObjectList () {
        // The copy has the same oid and the same element instances. Adding them through prepareBO
        // registers the copy's listener on each element and overwrites their position numbers.
        BusinessObjectList list = new BusinessObjectList(this.getOid());
        list.addAll(this);
        return list;
    }

    private void initTransient() {
        listAdapter = new ListAdapter(this);
        oid_BO_Index = new MultiHashMap();
        // Moves the object's index entry from the old oid to the new one, so oid lookups still
        // find it after the change.
        oid_Index_Synchro = new OidListener() {
            public void oidChanged(BusinessObject source, OID oldValue, OID newValue) {
                oid_BO_Index.removeMapping(oldValue, source);
                oid_BO_Index.put(newValue, source);
            }
        };

        // if unmarshalling then initialise index

        List values = new ArrayList(this);
        // The elements are copied out, the list is emptied and the elements are added back, so
        // prepareBO rebuilds the index, listeners and positions. On a freshly constructed, empty
        // list this does nothing.
        clear();
        addAll(values);
    }

    protected void initTransientFields() {
        // Parent transient state is restored before this list rebuilds its index.
        super.initTransientFields();
        initTransient();
    }

    /////////////////////////////////////////////////////////////////////////////////////////
    // Overriding methods section, which modifies index
    /////////////////////////////////////////////////////////////////////////////////////////

    public int size() {
        return objectsList.size();
    }

    public boolean isEmpty() {
        return objectsList.isEmpty();
    }

    public boolean contains(Object o) {
        return objectsList.contains(o);
    }

    public Iterator iterator() {
        return listAdapter.iterator();
    }

    public Object[] toArray() {
        return objectsList.toArray();
    }

    public Object[] toArray(Object[] a) {
        return objectsList.toArray(a);
    }

    public boolean add(Object o) {
        // Appends at size(), so the new object's position number equals the new size.
        add(size(), o);
        return true;
    }

    public boolean remove(Object o) {
        // The contains check avoids calling remove(-1) for an absent object.
        if (!contains(o)) {
            return false;
        }
        remove(indexOf(o));
        return true;
    }

    public boolean containsAll(Collection c) {
        return objectsList.containsAll(c);
    }

    public boolean addAll(Collection c) {
        return addAll(size(), c);
    }

    public boolean addAll(int index, Collection c) {
        boolean isRebuildAllowed = hashList.isRebuildIndexAllowed();
        // During the batch HashList rebuilds only if needIndex() is true, which is false here.
        hashList.setRebuildIndexAllowed(needIndex());
        for (Iterator itr = c.iterator(); itr.hasNext();) {
            // The index advances per element, so input order is kept. For example, addAll(2, [a,
            // b]) places a at 2 with position 3 and b at 3 with position 4; the elements that
            // shift keep their old position numbers.
            add(index++, itr.next());
        }
        hashList.setRebuildIndexAllowed(isRebuildAllowed);
        hashList.rebuildIndex();
        // Returns true for any non-empty input, because every element is added.
        return !c.isEmpty();
    }

    protected boolean needIndex() {
        // Subclasses return true to keep HashList index rebuilding on during batch operations.
        return false;
    }

    public boolean removeAll(Collection c) {
        for (Iterator itr = c.iterator(); itr.hasNext();) {
            // Each call removes only the first equal element, and absent elements are skipped. The
            // result reports whether c was non-empty, not whether anything was removed.
            remove(itr.next());
        }
        return !c.isEmpty();
    }

    public boolean retainAll(Collection c) {
        boolean isRebuildAllowed = hashList.isRebuildIndexAllowed();
        hashList.setRebuildIndexAllowed(needIndex());
        boolean modified = false;
        for (Iterator itr = iterator(); itr.hasNext();) {
            Object elem = itr.next();
            if (!c.contains(elem)) {
                itr.remove();
                modified = true;
            }
        }
        hashList.setRebuildIndexAllowed(isRebuildAllowed);
        hashList.rebuildIndex();
        return modified;
    }

    public void clear() {
        // Clearing goes element by element through retainAll's iterator removal rather than
        // objectsList.clear().
        retainAll(Collections.EMPTY_LIST);
    }

    public Object get(int index) {
        return objectsList.get(index);
    }

    public Object set(int index, Object element) {
        // Replacement is a remove followed by an add, so the old object loses its index entry and
        // listener, and the new one gets position index plus one. A bad index throws in remove
        // before anything is added.
        Object oldValue = remove(index);
        add(index, element);
        return oldValue;
    }

    public void add(int index, Object element) {
        // The element is stored first; prepareBO then indexes it, registers the listener and
        // numbers it.
        objectsList.add(index, element);
        prepareBO(index, element);
    }

    private void prepareBO(int index, Object element) {
        BusinessObject bob = (BusinessObject) element;
        oid_BO_Index.put(bob.getOid(), bob);
        bob.addOidListener(oid_Index_Synchro);
        // optional keeping positional numbers
        bob.setPositionNumber(new AuInteger(index + 1));
    }

    public Object remove(int index) {
        // Both the index mapping and the listener are dropped, so later oid changes on the
        // detached object do not affect this index.
        BusinessObject oldValue = (BusinessObject) objectsList.remove(index);
        oid_BO_Index.removeMapping(oldValue.getOid(), oldValue);
        oldValue.removeOIDListener(oid_Index_Synchro);
        return oldValue;
    }

    public int indexOf(Object o) {
        return objectsList.indexOf(o);
    }

    public int lastIndexOf(Object o) {
        return objectsList.lastIndexOf(o);
    }

    public ListIterator listIterator() {
        return listAdapter.listIterator();
    }

    public ListIterator listIterator(int index) {
        return listAdapter.listIterator(index);
    }

    public List subList(int fromIndex, int toIndex) {
        return listAdapter.subList(fromIndex, toIndex);
    }

    public String toString() {
        // Produces the class name, a colon, the oid, then the element list's own string form.
        return getClassName() + ":" + getOid() + objectsList.toString();
    }

    ///////////////////////////////////////////////////////////////////////////////
    // Clonable implementation
    //////////////////////////////////////////////////////////////////////////////

    /**
     * Method to create new instance of class with
     * certain content and context. This method must be overriden in
     * descendants which have other constructor than default.
     * <pre>
     * "public CLASS newInstance(); { return new CLASS(CONSTRUCTOR_PARAMETERS)};"
     * </pre>
     * @return BusinessObjectList - new instance of the class
     */
    public BusinessObjectList newInstance() {
        // clone builds its copy through this method, so a subclass that overrides it gets copies
        // of its own type.
        return new BusinessObjectList();
    }

    /**
     * Standard clone method
     */
    public Object clone() throws CloneNotSupportedException {
        // Builds the copy from newInstance() rather than Object.clone, then fills it through
        // initClone.
        BusinessObjectList clone = newInstance();
        initClone(clone);
        return clone;
    }

    /**
     * Method receives newly created instance of currect class and initializes
     * it with values from current object.
     * @param clone BusinessObjectList - new instance of class
     */
    protected void initClone(BusinessObjectList clone) {
        for (int i = 0; i < this.size(); i++) {
            // The copy holds the same element instances. addBO renumbers them, so an original with
            // stale positions, such as 1, 3 and 4 after a removal, reads 1, 2 and 3 afterwards.
            clone.addBO(getBO(i));
        }
    }

    public void clearOtherOidListeners() {
        // Every listener on each element is dropped, including those of other lists, and only this
        // list's listener is put back. After this, only this list's index follows oid changes.
        for (Iterator itr = objectsList.iterator(); itr.hasNext();) {
            BasicBusinessObject bo = (BasicBusinessObject) itr.next();
            bo.clearOidListeners();
            bo.addOidListener(oid_Index_Synchro);
        }
    }

}
