/*
 * Caches business objects on the client, keyed by class name and then by OID. For each class it
 * also keeps a BOStack that holds only the object added most recently. add fills both structures,
 * get(className) reads the top of the stack, and get(className, oid) reads the per-class map.
 * remove keeps the two in step by clearing the stack when the object on it is removed.
 */
package core.aurora.client.service;

import core.aurora.business.BusinessObject;
import core.aurora.service.OID;
import core.aurora.service.ObjectNotFoundException;

import java.util.HashMap;
import java.util.Map;

import russia.aurora.client.service.BOStack;

public class DataStorage
{
    /**
     * Maps each class name to its own map of OID to business object. The first add for a class
     * creates this inner map together with that class's BOStack, so classStacks holds an entry for
     * every class that storage holds.
     */
    private Map storage = new HashMap();

    /** Хранилище BOStack-ов
     * Ключи - имена классов объектов, хранящихся в стеке, значения ключей - объекты-стеки (BOStack)
     */
    private Map classStacks = new HashMap();

    public DataStorage()
    {
    }

    public void add( BusinessObject bo )
    {
        // Uses the runtime class, so a subclass instance is filed under its own name. A null bo
        // fails here with a NullPointerException.
        String className = bo.getClass().getName();
        add( bo, className );
    }

    public void add( BusinessObject bo, String className )
    {
        if ( bo.getOid() == null )
        {
            throw new IllegalArgumentException("Объект не должен иметь нулевой id");
        }
        if ( !storage.containsKey( className ) )
        {
            storage.put( className, new HashMap() );
            classStacks.put( className, new BOStack() );
        }
        Map map = (Map)storage.get( className );
        map.put( bo.getOid(), bo );

        BOStack stack = (BOStack)classStacks.get( className );
        // Clearing before the push leaves at most one object on the stack. Example: adding A (oid
        // 1) and then B (oid 2) of one class makes get(className) return B, and both stay
        // reachable by OID.
        stack.clear();
        stack.push(bo);

    }

    public BusinessObject get( String className )
            throws ObjectNotFoundException
    {
        if ( className == null )
            throw new NullPointerException();
        if ( classStacks.containsKey(className) )
        {
            BOStack stack = (BOStack)classStacks.get(className);
            if ( !stack.isEmpty() )
                return stack.peek(); //не удаляем со стека
        }
        throw new ObjectNotFoundException("Объект (className=" + className + ") не найден в локальном хранилище");
    }

    public BusinessObject get( String className, OID oid )
            throws Exception
    {
        if ( className == null || oid == null )
            throw new NullPointerException();
        if ( storage.containsKey( className ) )
        {
            Map map = (Map)storage.get( className );
            if ( map.containsKey(oid) )
                return (BusinessObject)map.get(oid);
        }
        throw new ObjectNotFoundException("Объект (className=" + className + ",oid=" + oid + ") не найден в локальном хранилище");
    }

    public boolean remove( String className, OID oid )
    {
        if ( className == null || oid == null )
            throw new NullPointerException();
        if ( storage.containsKey( className ) )
        {
            Map map = (Map)storage.get( className );
            if ( map.containsKey(oid) )
            {
                map.remove( oid );
                BOStack stack = (BOStack)classStacks.get( className );
                if ( !stack.isEmpty() )
                {
                    BusinessObject bo = stack.peek();
                    // Removing the object that is on the stack empties the stack, so
                    // get(className) throws until the next add, even though other objects of that
                    // class stay in the map.
                    if ( bo.getOid().equals(oid) )
                        stack.clear();
                }
                return true;
            }
        }
        return false;
    }

    public void clear()
    {
        storage.clear();
        classStacks.clear();
    }
}
