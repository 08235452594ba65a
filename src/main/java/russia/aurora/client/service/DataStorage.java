/*
 * Keeps client-side business objects in memory, grouped by class name and keyed by OID within each
 * group. Each group also has a BOStack holding only the object most recently added to it.
 * get(className) therefore returns the latest addition, while get(className, oid) looks up a
 * specific object. remove drops an object from its group and, if it was the latest one, empties
 * the stack so that get(className) fails afterwards.
 */
package russia.aurora.client.service;

import core.aurora.business.BusinessObject;
import core.aurora.service.OID;
import core.aurora.service.ObjectNotFoundException;

import java.util.HashMap;
import java.util.Map;

public class DataStorage {

    /**
     * Maps a class name to a map from OID to object. A group stays in place even when all its
     * objects are removed, and only clear drops it.
     */
    private Map storage = new HashMap();
    /**
     * Maps a class name to a BOStack. Each stack holds at most one object, because add clears the
     * stack before pushing.
     */
    private Map classStacks = new HashMap();

    public void add(BusinessObject bo) {
        // Uses the runtime class name, so a subclass instance is filed under its own name and not
        // under its parent's.
        String className = bo.getClass().getName();
        add(bo, className);
    }


    /**
     * The given name may differ from the object's real class, which lets callers file objects
     * under another key.
     */
    public void add(BusinessObject bo, String className) {
        // The OID is the key inside a group, so objects without one are rejected.
        if (bo.getOid() == null) {
            throw new IllegalArgumentException("Объект не должен иметь нулевой id");
        }
        // The group map and its stack are created together, so both maps always share the same
        // keys.
        if (!storage.containsKey(className)) {
            storage.put(className, new HashMap());
            classStacks.put(className, new BOStack());
        }
        Map map = (Map)storage.get(className);
        // An object whose OID is already present in the group replaces the earlier one.
        map.put(bo.getOid(), bo);

        BOStack stack = (BOStack) classStacks.get(className);
        // Clearing before the push keeps only the newest object, and it also replaces a latest
        // object that belongs to another OID.
        stack.clear();
        stack.push(bo);
    }

    /**
     * Throws ObjectNotFoundException when nothing was added under the name, or when the latest
     * object was removed.
     */
    public BusinessObject get(String className) throws ObjectNotFoundException {
        if (className == null) {
            throw new NullPointerException();
        }
        BusinessObject bo = null;

        if (classStacks.containsKey(className)) {
            BOStack classStack = (BOStack) classStacks.get(className);
            if (!classStack.isEmpty()) {
                bo = classStack.peek();
                return bo;
            }
        }
        throw new ObjectNotFoundException(
            "Объект (className=" + className + ") не найден в локальном хранилище"
        );
    }

    /**
     * Looks up a single object by OID. Throws ObjectNotFoundException when the group or the OID is
     * absent.
     */
    public BusinessObject get(String className, OID oid) throws Exception {
        if (className == null || oid == null) {
            throw new NullPointerException();
        }
        BusinessObject bo = null;
        if (storage.containsKey(className)) {
            Map classBOs = (Map)storage.get(className);
            if (classBOs.containsKey(oid)) {
                bo = (BusinessObject)classBOs.get(oid);
                return bo;
            }
        }
        throw new ObjectNotFoundException(
            "Объект (className=" + className + ",oid=" + oid + ") не найден в локальном хранилище"
        );
    }


    /**
     * Returns true only if the object was present. After the latest object is removed, an earlier
     * object does not become the latest again.
     */
    public boolean remove(String className, OID oid) {
        if (className == null || oid == null) {
            throw new NullPointerException();
        }
        if (storage.containsKey(className)) {
            Map classBOs = (Map)storage.get(className);
            if (classBOs.containsKey(oid)) {
                classBOs.remove(oid);
                BOStack stack = (BOStack) classStacks.get(className);
                if (! stack.isEmpty()) {
                    BusinessObject bo = stack.peek();
                    // The stored object's OID was non-null when it was added, because add rejects
                    // a null OID.
                    if (bo.getOid().equals(oid)) {
                        stack.clear();
                    }
                }
                return true;
            }
        }
        return false;
    }

    public void clear() {
        storage.clear();
        classStacks.clear();
    }
}
