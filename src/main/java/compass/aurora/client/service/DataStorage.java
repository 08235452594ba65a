package compass.aurora.client.service;

import core.aurora.business.BusinessObject;
import core.aurora.service.OID;
import core.aurora.service.ObjectNotFoundException;

import java.util.HashMap;
import java.util.Map;

/**
 * Local object cache keyed by class name, then by OID, plus per-class tracking of the most
 * recently added object.
 */
public class DataStorage {
    private Map storage = new HashMap();
    private Map classStacks = new HashMap ();

    public DataStorage() {
    }

    /**
     * Основной метод добавления объекта в хранилище
     *
     * @param bo  бизнес-объект
     */

    public void add(BusinessObject bo) {
        // Keyed by the runtime class name, so a subclass instance is not found under its
        // superclass name.
        String className = bo.getClass().getName();
        add(bo, className);
    };

    /**
     * An explicit className lets an object be stored under a name other than its own class.
     */
    public void add(BusinessObject bo, String className) {
        if (bo.getOid() == null)
            throw new IllegalArgumentException("Объект не должен иметь нулевой id");
        if (!storage.containsKey(className)) {
            storage.put(className, new HashMap());
            classStacks.put(className, new BOStack());
        }
        Map map = (Map)storage.get(className);
        // A duplicate OID replaces the earlier object under that class.
        map.put(bo.getOid(), bo);
        //Добавление bo в стек объектов по данному классу
        BOStack stack = (BOStack)classStacks.get(className);
        // Clearing before the push leaves at most one element, so the stack only ever holds the
        // most recent object, not a history.
        stack.clear();
        stack.push(bo);
    }

    /**
     * Возвращает bo, соответствующий последнему добавленному в хранилище bo по этому классу
     * @param className имя класса
     * @return последний добавленный по данному классу объект
     * @throws ObjectNotFoundException если объект не найден
     */
    public BusinessObject get (String className) throws ObjectNotFoundException {
        if  (className == null)
                throw new NullPointerException();
        // After the latest object is removed, this throws even when other objects of the class
        // remain.
        if (classStacks.containsKey(className)) {
                BOStack stack = (BOStack)classStacks.get(className);
                if (!stack.isEmpty())
                        return stack.peek();
        }
        throw new ObjectNotFoundException("Объект (className=" + className + ") не найден в локальном хранилище");
    }

    /**
     * Возвращает bo по id
     *
     * @param className имя класса искомого бизнес-объекта
     * @param oid       уникальный идентификатор бизнес-объекта
     * @return обнаруженный объект
     * @throws Exception         если что-то пошло не так
     * @throws NullPointerException
     *                           в следующих случаях: className = null, oid = null
     */
    public BusinessObject get(String className, OID oid) throws Exception {
        if ((className == null) || (oid == null))
            throw new NullPointerException();
        // Looking up an unknown class or OID throws ObjectNotFoundException rather than returning
        // null.
        if (storage.containsKey(className)) {
            Map map = (Map) storage.get(className);
            if (map.containsKey(oid))
                return (BusinessObject) map.get(oid);
        }
        throw new ObjectNotFoundException("Объект (className=" + className + ",oid=" + oid + ") не найден в локальном хранилище");
    }

    /**
     * Удаляет bo из storage
     *
     * @param className      имя класса
     * @param oid            идентификатор объекта
     * @throws NullPointerException
     */
    public boolean remove(String className, OID oid)  {
        if ((className==null)||(oid==null))
            throw new NullPointerException();
        if (storage.containsKey(className)) {
            Map map = (Map)storage.get(className);
            if (map.containsKey(oid)) {
                map.remove(oid);
                //Удаление соответствующего bo из стека объектов
                BOStack stack = (BOStack) classStacks.get(className);
                // Only when the removed object is the current latest is the stack cleared; an
                // earlier object does not become latest again.
                if (!stack.isEmpty()) {
                    BusinessObject bo = stack.peek();
                    // Assumes every stored object has a non-null OID, which add enforces.
                    if (bo.getOid().equals(oid))
                        stack.clear();
                }
                  return true;
            }
        }
        return false;
    }

    /**
     * Drops every class and its latest-object record together so the two maps stay consistent.
     */
    public void clear()  {
        storage.clear();
                classStacks.clear();
    }
}
