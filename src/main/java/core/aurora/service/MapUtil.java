/*
 * Builds, fills and trims maps. It turns pair arrays into a HashMap or a bidirectional map, and
 * indexes collections by a key read through an ObjectAccessor, keeping either one object per key
 * or a set per key. When the key class is Comparable it picks a sorted TreeMap. It also copies,
 * subtracts or filters entries between maps. The Collection overloads only choose the destination
 * map and hand the work to the Iterable overloads, which read keys with getValueQuiet, so an
 * accessor failure surfaces as ExceptionRuntimeWrapper.
 */
package core.aurora.service;

import core.aurora.service.log.LoggerContainer;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.commons.collections4.bidimap.DualHashBidiMap;

public class MapUtil {
    private MapUtil() {
        //util
    }

    @Deprecated
    public static boolean containsKey(Map<Integer, ?> map, int key) {
        return map.containsKey(key);
    }

    @Deprecated
    public static <E> E get(Map<Integer, E> map, int key) {
        return map.get(key);
    }

    /**
     * create HashMap
     *
     * @param pairs if it is not a pair array IllegalArgumentException throws
     */
    public static Map<Object, Object> createMap(Object[][] pairs) {
        // pairs.length is read before fillMap's null check, so a null array throws
        // NullPointerException here, while createDualHashBidiMap returns an empty map for null.
        return fillMap(new HashMap<Object, Object>(pairs.length), pairs);
    }

    /**
     * create DualHashBidiMap
     */
    public static DualHashBidiMap createDualHashBidiMap(Object[][] pairs) {
        // A bidirectional map keeps values unique as well, so a pair whose value is already
        // present replaces the earlier key that held that value.
        return (DualHashBidiMap) fillMap(new DualHashBidiMap<>(), pairs);
    }

    /**
     * Every pair must have exactly two elements. A later pair with the same key overwrites the
     * earlier one, and a bad pair throws midway, leaving the map partly filled.
     */
    private static Map<Object, Object> fillMap(Map<Object, Object> map, Object[][] pairs) {
        if (pairs != null) {
            for (Object[] pair : pairs) {
                if (pair.length != 2) {
                    throw new IllegalArgumentException("В паре должно быть два элемента");
                }
                map.put(pair[0], pair[1]);
            }
        }
        return map;
    }

    /**
     * Prepare object map using prepare field accessor
     */
    public static <K, O> Map<K, O> asMap(Collection<O> objects, ObjectAccessor accessor) {
        return asMap(objects, accessor, null);
    }

    @SuppressWarnings({"unchecked"})
    public static <K, O> Map<K, O> asMap(Collection<O> objects, ObjectAccessor accessor, Class<K> keyClass) {
        int size = objects.size();
        Map<K, O> result;
        if (keyClass == null) {
            result = new HashMap<K, O>(size);
        } else {
            result = createMap(keyClass, size);
        }
        return asMap(result, objects, accessor);
    }

    @SuppressWarnings({"unchecked"})
    public static <K, O> Map<K, O> asMap(Map<K, O> destination, Iterable<O> objects, ObjectAccessor accessor) {
        for (O object : objects) {
            K key = (K) accessor.getValueQuiet(object);
            if (key != null) {
                if (destination.containsKey(key)) {
                    LoggerContainer.debug("destination contains key, replacing " + key);
                }
                destination.put(key, object);
            }
        }
        return destination;
    }

    /**
     * Prepare object map using set of equal objects
     */
    public static <E, O> Map<E, Set<O>> toMap(Collection<O> objects, ObjectAccessor accessor) {
        return MapUtil.toMap(objects, accessor, null);
    }

    @SuppressWarnings({"unchecked"})
    public static <K, O> Map<K, Set<O>> toMap(Collection<O> objects, ObjectAccessor accessor, Class<K> keyClazz) {
        int size = objects.size();
        Map<K, Set<O>> result;
        if (keyClazz == null) {
            result = new HashMap<K, Set<O>>(size);
        } else {
            result = createMap(keyClazz, size);
        }
        return toMap(result, objects, accessor);
    }

    /**
     * Each key gets its own HashSet, created on first sight. A and B both keyed 1 give {1: {A,
     * B}}, and objects equal by equals collapse into one entry.
     */
    public static <K, O> Map<K, Set<O>> toMap(Map<K, Set<O>> destination, Iterable<O> objects, ObjectAccessor accessor) {
        for (O object : objects) {
            K key = (K) accessor.getValueQuiet(object);
            if (key != null) {
                Set<O> values;
                if (destination.containsKey(key)) {
                    values = destination.get(key);
                } else {
                    values = new HashSet<O>(10);
                    destination.put(key, values);
                }
                values.add(object);
            }
        }
        return destination;
    }

    /**
     * The check is on the key class itself, so Integer.class yields a TreeMap, which ignores size,
     * while Object.class yields a HashMap with that capacity.
     */
    public static <K, O> Map<K, O> createMap(Class<K> keyClazz, int size) {
        if (Comparable.class.isAssignableFrom(keyClazz)) {
            return new TreeMap<K, O>();
        } else {
            return new HashMap<K, O>(size);
        }
    }

    public static <K, O> Map<K, O> createMap(Class<K> keyClazz) {
        if (Comparable.class.isAssignableFrom(keyClazz)) {
            return new TreeMap<K, O>();
        } else {
            return new HashMap<K, O>();
        }
    }

    public static <K, O> Map<K, O> selectFrom(Map<K, O> source, Collection<K> keys) {
        // Keys missing from source are still put, with a null value, so the result holds every
        // requested key.
        return selectFrom(source, new HashMap(keys.size()), keys);
    }

    public static <K, O> Map<K, O> selectFrom(Map<K, O> source, Map<K, O> destination, Iterable<K> keys) {
        for (K object : keys) {
            destination.put(object, source.get(object));
        }
        return destination;
    }

    public static <K, O> int size(Map<K, O> map) {
        if (map == null) {
            return 0;
        }
        return map.size();
    }

    public static <A, B> void removeAll(Map<A, B> source, Iterable<A> iterable) {
        for (A key : iterable) {
            source.remove(key);
        }
    }

    /**
     * Unlike asMap, null keys are not skipped here; they are put into the map as they are.
     */
    public static <A, B> void putAll(Map<A, B> source, Iterable<B> iterable, ObjectAccessor accessor) {
        for (B object : iterable) {
            A key = (A) accessor.getValueQuiet(object);
            source.put(key, object);
        }
    }

    public static <A, B> Map<A, B> removeAll(Map<A, B> destination, Map<A, B> source) {
        // If CollectionUtil.isEmpty reports either map empty, destination is returned untouched.
        if (CollectionUtil.isEmpty(destination) || CollectionUtil.isEmpty(source)) {
            return destination;
        }
        for (A key : source.keySet()) {
            destination.remove(key);
        }
        return destination;
    }

    public static <K, V> Map<K, V> subtract(Map<K, V> destination, Map<K, V> source) {
        // The cast picks the overload taking a Class, because a bare null would also fit the
        // overload taking a Map.
        return subtract(destination, source, (Class<K>) null);
    }

    public static <K, V> Map<K, V> subtract(Map<K, V> destination, Map<K, V> source, Class<K> keyClass) {
        int capacity = MapUtil.size(destination);
        Map<K, V> result;
        if (keyClass == null) {
            result = new HashMap<K, V>(capacity);
        } else {
            result = createMap(keyClass, capacity);
        }
        return subtract(result, destination, source);
    }

    @SuppressWarnings({"ConstantConditions"})
    public static <K, V> Map<K, V> subtract(Map<K, V> result, Map<K, V> destination, Map<K, V> source) {
        // Clearing is skipped when result and destination are the same map, so its entries are
        // kept.
        if (result != destination) {
            result.clear();
        }
        // An empty destination returns result already cleared.
        if (CollectionUtil.isEmpty(destination)) {
            return result;
        }
        if (result != destination) {
            result.putAll(destination);
        }
        if (CollectionUtil.isEmpty(source)) {
            return result;
        }
        for (K key : source.keySet()) {
            result.remove(key);
        }
        return result;
    }

    /**
     * destination is cleared before source is read, so it must not be the same map. A null filter
     * copies all of source, and an empty source leaves destination empty. Otherwise only entries
     * whose value passes proper are kept: {a:1, b:2} filtered on even values gives {b:2}.
     */
    public static <K, U> Map<K, U> filter(Map<K, U> destination, final Map<K, U> source, Condition filter) {
        boolean empty = (filter == null || CollectionUtil.isEmpty(source));
        destination.clear();
        if (empty) {
            if (filter == null && source != null) {
                destination.putAll(source);
            }
        } else {
            for (Map.Entry<K, U> entry : source.entrySet()) {
                U value = entry.getValue();
                if (filter.proper(value)) {
                    destination.put(entry.getKey(), value);
                }
            }
        }
        return destination;
    }

}
