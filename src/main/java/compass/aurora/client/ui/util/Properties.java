/*
 * Base class for typed property bags. A subclass declares a fixed KeyEnum of allowed MapKeys, and
 * put, get and clear act only on those keys, ignoring any other key or null without error. Values
 * live in a HashMap guarded by a private lock object, so single reads and writes from different
 * threads don't interleave. get casts the stored value to the requested class, and getArray
 * returns clones of stored arrays.
 */
package compass.aurora.client.ui.util;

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
	public static class KeyEnum implements Iterable<MapKey>, Serializable {
		private final Collection<MapKey> population;
		private static final long serialVersionUID = -2326516272729927133L;
		public static final KeyEnum EMPTY = new KeyEnum((MapKey[]) null);

		public KeyEnum(MapKey... includes) {
			this(null, includes);
		}

		/**
		 * This constructor accepts parent as set and set of localy defined
		 * constants
		 *
		 * @param parent parent KeyEnum to add keys from
		 * @param localDefined local keys, or [] if you simply need to include
		 *               all parent entries
		 */
		public KeyEnum(KeyEnum parent, MapKey... localDefined) {
			// With no local keys and no non-empty parent, the set is the immutable empty set;
			// otherwise populate merges both.
			if (ArrayUtil.isEmpty(localDefined) && (parent == null || parent.isEmpty())) {
				this.population = Collections.emptySet();
			} else {
				this.population = populate(parent, localDefined);
			}
			if (parent != null) {
				// An empty parent together with an explicit empty array throws; an empty parent
				// with a null array does not.
				if (parent.isEmpty() && (localDefined != null && localDefined.length == 0)) {
					throw new IllegalArgumentException("For empty key enum you should use KeyEnum.EMPTY");
				}
			}
		}

		/**
		 * Parent keys join the local ones in a HashSet, so duplicates collapse. The result is
		 * unmodifiable, so a KeyEnum never changes after construction.
		 */
		private static Collection<MapKey> populate(Iterable<MapKey> parents, MapKey[] localDefined) {
			Set<MapKey> result = new HashSet<MapKey>(localDefined.length);
			result.addAll(Arrays.asList(localDefined));
			if (parents != null) {
				for (MapKey parent : parents) {
					result.add(parent);
				}
			}
			return Collections.unmodifiableSet(result);
		}

		public boolean contains(MapKey some) {
			return population.contains(some);
		}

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
	 * A Properties with no keys could store nothing, so it is rejected.
	 */
	protected Properties(KeyEnum keyEnum) {
		if (keyEnum == null || keyEnum.isEmpty()) {
			throw new IllegalArgumentException("Can't populate properties for zero keys");
		}
		this.storedData = new HashMap<MapKey, Object>(keyEnum.size());
		this.keyEnum = keyEnum;

	}

	public KeyEnum getKeyEnum() {
		return keyEnum;
	}

	/**
	 * Keys outside the KeyEnum are ignored. A null value removes the key, so null is never stored,
	 * and get returns null for a value that was never set and for one that was cleared alike.
	 */
	protected <E> void put(MapKey id, E data) {
		if (contains(id)) {
			if (data == null) {
				clear(id);
			} else {
				synchronized (syncLock) {
					storedData.put(id, data);
				}
			}
		}
	}

	protected boolean contains(MapKey id) {
		return id != null && keyEnum.contains(id);
	}

	/**
	 * Returns null for unknown keys as well as unset ones; a stored value of another type makes
	 * targetClass.cast throw ClassCastException.
	 */
	protected <E> E get(MapKey id, Class<E> targetClass) {
		if (contains(id)) {
			Object result;
			synchronized (syncLock) {
				result = storedData.get(id);
			}
			return safeCast(result, targetClass);
		} else {
			return null;
		}
	}

	public void clear(MapKey id) {
		if (contains(id)) {
			synchronized (syncLock) {
				storedData.remove(id);
			}
		}
	}

	/**
	 * Removes every value while the set of allowed keys stays the same.
	 */
	public void clear() {
		synchronized (syncLock) {
			storedData.clear();
		}
	}

	/**
	 * With a null class the cast is unchecked, so a wrong type only fails where the caller uses
	 * the result.
	 */
	public static <E> E safeCast(Object source, Class<E> targetClass) {
		if (targetClass == null) {
			@SuppressWarnings("unchecked")
			final E result = (E) source;
			return result;
		} else {
			return targetClass.cast(source);
		}
	}

	@SuppressWarnings("unchecked")
	protected <E> E[] getArray(MapKey id, Class<E[]> clazz) {
		final E[] result = get(id, clazz);
		if (result == null) {
			return result;
		} else {
			return result.clone();
		}

	}
}
