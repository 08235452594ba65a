/*
 * Base for typed property bags. A KeyEnum fixes the set of allowed MapKeys; put, get and clear
 * ignore any key outside it. Values live in a HashMap guarded by a private lock, and subclasses
 * read them back through a class-checked cast.
 */
package ceab.aurora.client.ui.util;

import core.aurora.service.ArrayUtil;
import core.aurora.service.MapKey;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class Properties {

    /**
     * An immutable set of allowed keys, optionally merged with a parent's keys.
     */
    public static class KeyEnum implements Iterable<MapKey>,
	    Serializable {

	private final Collection<MapKey> population;

	public static final KeyEnum EMPTY = new KeyEnum((MapKey[]) null);

	private static final long serialVersionUID = -2326516272729927133L;

	public KeyEnum(MapKey... keys) {
	    this(null, keys);
	}

	public KeyEnum(KeyEnum parent, MapKey... keys) {
	    if (ArrayUtil.isEmpty(keys) && (parent == null || parent.isEmpty()))
		population = Collections.emptySet();
	    else
		population = populate(parent, keys);

	    // A non-null but empty parent combined with a zero-length key array is rejected, and
	    // callers are pointed to EMPTY instead.
	    if (parent != null && parent.isEmpty() && keys != null
		    && keys.length == 0)
		throw new IllegalArgumentException(
			"For empty key enum you should use KeyEnum.EMPTY");

	}

	private static Collection<MapKey> populate(Iterable<MapKey> parent,
		MapKey[] keys) {
	    // Using a set means duplicate keys, or keys shared with the parent, are counted once.
	    Set<MapKey> result = new HashSet<MapKey>(keys.length);
	    result.addAll(Arrays.asList(keys));
	    if (parent != null)
		for (MapKey key : parent)
		    result.add(key);

	    return Collections.unmodifiableSet(result);
	}

	public boolean contains(MapKey key) {
	    return population.contains(key);
	}
	
	@Override
	public Iterator<MapKey> iterator() {
	    return population.iterator();
	}
	
	public boolean isEmpty() {
	    return population.isEmpty();
	}
	
	public int size() {
	    return population.size();
	}
    }

    private final KeyEnum keyEnum;
    private final Map<MapKey, Object> storedData;

    private final Object syncLock = new Object();

    /**
     * Rejects a null or empty KeyEnum, so every instance accepts at least one key.
     */
    protected Properties(KeyEnum keyEnum) {
	if (keyEnum == null || keyEnum.isEmpty())
	    throw new IllegalArgumentException(
		    "Can't populate properties for zero keys");

	storedData = new HashMap<MapKey, Object>(keyEnum.size());
	this.keyEnum = keyEnum;
    }

    public KeyEnum getKeyEnum() {
	return keyEnum;
    }

    /**
     * Storing null removes the key, so get cannot tell a stored null from a missing value.
     */
    protected <E> void put(MapKey key, E value) {
	if (contains(key)) {
	    if (value == null)
		clear(key);
	    else {

		synchronized (syncLock) {
		    storedData.put(key, value);
		}
	    }
	}
    }

    protected boolean contains(MapKey key) {
	return key != null && keyEnum.contains(key);
    }

    /**
     * Returns null for unknown keys; a stored value of the wrong type throws ClassCastException in
     * safeCast.
     */
    protected <E> E get(MapKey key, Class<E> targetClass) {
	if (contains(key)) {
	    Object result;

	    synchronized (syncLock) {
		result = storedData.get(key);
	    }

	    return safeCast(result, targetClass);
	}

	return null;
    }

    public void clear(MapKey key) {
	if (contains(key)) {
	    synchronized (syncLock) {
		storedData.remove(key);
	    }
	}
    }

    public void clear() {
	synchronized (syncLock) {
	    storedData.clear();
	}
    }

    /**
     * With a null class the cast is unchecked and a wrong type only fails later, where the result
     * is used.
     */
    public static <E> E safeCast(Object o, Class<E> targetClass) {
	if (targetClass == null)
	    return (E) o;
	else
	    return targetClass.cast(o);
    }

    /**
     * Returns a copy, so callers cannot change the stored array through the result.
     */
    @SuppressWarnings("unchecked")
    protected <E> E[] getArray(MapKey key, Class<E[]> clazz) {
	final E[] result = get(key, clazz);
	if (result == null)
	    return result;
	else
	    return result.clone();
    }
}
