package ceab.aurora.client.service;

import core.aurora.business.BusinessObject;
import core.aurora.service.OID;
import core.aurora.service.ObjectNotFoundException;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps, per class name, a map from OID to object plus a stack holding only the object added last.
 */
public class DataStorage {

    private Map storage;
    private Map classStacks;

    public DataStorage() {
        storage = new HashMap();
        classStacks = new HashMap();
    }

    /** Помещает объект на вершину стека соответсвующего его классу */
    public void add(BusinessObject bo) {
        // Uses the runtime class name, so a subclass instance is filed apart from its superclass.
        String className = bo.getClass().getName();
        add(bo, className);
    }

    /**
     * Помещает объект на вершину стека соответсвующего className.
     * Данный метод нужен для работы с упрощёнными копиями объектов (например branch, psn).
     */
    public void add(BusinessObject bo, String className) {
        // проверяем id
        if (bo.getOid() == null)
            throw new IllegalArgumentException("Объект не должен иметь нулевой id");

        // если такой категории не было раньше, то создаем его
        if (!storage.containsKey(className)) {
            // Both maps get their entry together; remove and get rely on a stack existing for
            // every stored class name.
            storage.put(className, new HashMap());
            classStacks.put(className, new BOStack());
        }
        // заменяем в map старую версию
        Map map = (Map) storage.get(className);

        // A second object with the same OID replaces the first; it is not kept as an extra
        // version.
        map.put(bo.getOid(), bo);
        // очищаем стэк
        BOStack stack = (BOStack) classStacks.get(className);
        // Clearing before the push keeps the stack at one element at most, so get(className)
        // returns the most recent add.
        stack.clear();
        // кладем текущий объект на вершину стека
        stack.push(bo);
    }

    /**
     * Возвращает последнюю версию объекта className. Можно использовать как для прямых объектов так и для копий (например branch, psn).
     * Возвращаемое исключение: ObjectNotFoundException - класс объекта с именем className не хранится в локальном хранилище.
     */
    public BusinessObject get(String className) throws ObjectNotFoundException {
        if (className == null) {
            throw new NullPointerException();
        }
        // проверка: существует ли соответсвующий стэк в классе
        if (classStacks.containsKey(className)) {
            BOStack stack = (BOStack) classStacks.get(className);
            // проверка: пуст ли стек
            if (!stack.isEmpty()) {
                // Only the last added object is returned; older objects of the class are reachable
                // only through get(className, oid).
                return stack.peek();
            }
        }
        throw new ObjectNotFoundException("Объект (className=" + className + ") не найден в локальном хранилище");
    }

    /**
     * Возвращает версию объекта, соответсвующую данному className (класс объекта) и oid (id объекта).
     * Возвращаемое исключение: Exception - если данный объект не был сохранен и помещен в локальное хранилище ранее.
     */
    public BusinessObject get(String className, OID oid) throws Exception {
        if (className == null || oid == null) {
            throw new NullPointerException();
        }
        BusinessObject bo = null;
        // проверка: существует ли такой className в хранилище
        if (storage.containsKey(className)) {
            Map map = (Map) storage.get(className);
            // проверка: существует ли такой id в хранилище
            if (map.containsKey(oid)) {
                bo = (BusinessObject) map.get(oid);
                return bo;
            }
        }
        throw new ObjectNotFoundException("Объект (className=" + className + ",oid=" + oid + ") не найден в локальном хранилище");
    }

    /**
     * Удаляет указанный объект из локального хранилища. Возврашает true, если объект было удалён,
     * в противном случае false.
     * Внимание: обращаться к мап данного класса нужно помещая oid как ключ, а не как oid.longValue()!
     */
    public boolean remove(String className, OID oid) {
        if (className != null && oid != null) {
            // проверка: существует ли такой className в хранилище
            if (storage.containsKey(className)) {
                Map map = (Map) storage.get(className);
                // проверка: существует ли такой id в хранилище
                if (map.containsKey(oid)) {
                    map.remove(oid);
                    BOStack stack = (BOStack) classStacks.get(className);
                    if (!stack.isEmpty()) { // проверка: стек не пуст
                        BusinessObject bo = stack.peek();
                        // After the top is removed the stack is left empty, so get(className) then
                        // throws even when other objects of the class remain in the map.
                        if (bo.getOid().equals(oid)) { // на вершине удаляемый объект - очищаем стек
                            stack.clear();
                        }
                    }
                    return true;
                }
            }
        } else {
            // A null argument throws rather than returning false; false means only that the class
            // or OID was not stored.
            throw new NullPointerException();
        }
        return false;
    }

    /**
     * Drops every class at once, including their maps and stacks.
     */
    public void clear() {
        storage.clear();
        classStacks.clear();
    }
}
