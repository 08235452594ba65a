/*
 * Keeps a synchronized set of business objects and an OID-to-object index, which add and remove
 * keep in step. Callers read through an unmodifiable view, and subclasses react through the
 * afterObjectAdded and afterObjectRemoved hooks. initTransientFields builds the view and index and
 * then re-adds every element, which also fires afterObjectAdded for each one.
 */
package core.aurora.business;

import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BusinessObjectEnum extends BasicBusinessObject {
    public BusinessObjectEnum() {
        initTransientFields();
    }

    private Set<BusinessObject> objectSet = Collections.synchronizedSet(new HashSet());
    private transient Set<BusinessObject> unmodifiableobjectSet;

    private transient Map<OID, BusinessObject> id_BO_Index;

    /**
     * The unmodifiable set wraps objectSet itself, so it shows later additions and removals.
     */
    public Set<BusinessObject> getObjectSet() {
        return unmodifiableobjectSet;
    }

    public BusinessObject getBO(OID oid) {
        return id_BO_Index.get(oid);
    }

    public void add(BusinessObject bo) {
        checkBusinessObject(bo);
        objectSet.add(bo);
        // An object with an OID already in the index replaces the earlier index entry.
        id_BO_Index.put(bo.getOid(), bo);
        afterObjectAdded(bo);
    }

    public void addAll(Collection c) {
        for (Object o : c) {
            add((BusinessObject) o);
        }
    }

    public void remove(BusinessObject bo) {
        checkBusinessObject(bo);
        objectSet.remove(bo);
        // An OID missing from the index is logged as an error, but removal still goes ahead.
        if (!id_BO_Index.containsKey(bo.getOid())) {
            LoggerContainer.error("Нарушена целостность индекса");
        }
        id_BO_Index.remove(bo.getOid());
        afterObjectRemoved(bo);
    }

    public void clear() {
        // The copy lets remove change objectSet without iterating the set being modified.
        List<BusinessObject> buffer = new ArrayList<BusinessObject>(getObjectSet());
        for (Object aBuffer : buffer) {
            remove((BusinessObject) aBuffer);
        }
    }

    /**
     * A null object or null OID throws before the set or index is touched.
     */
    private void checkBusinessObject(BusinessObject bo) {
        if (bo == null) {
            throw new NullPointerException();
        }
        if (bo.getOid() == null) {
            throw new NullPointerException();
        }
    }

    protected void afterObjectAdded(BusinessObject bo) {
    }

    protected void afterObjectRemoved(BusinessObject bo) {
    }





	protected void initTransientFields() {
		super.initTransientFields();
		unmodifiableobjectSet = Collections.unmodifiableSet(objectSet);
		id_BO_Index = new HashMap<OID, BusinessObject>();
		// rebuild the index from the current contents
		List list = Arrays.asList(objectSet.toArray());
		// Emptying the set first makes each element pass through add again, which refills the
		// fresh index and calls the hook.
		objectSet.clear();
		addAll(list);
	}

}
