package core.aurora.service;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * Class which provides correct operations with collections.
 */
public class CollectionUtil {

	private CollectionUtil() {
	}

	/**
	 * Creates a set from an array's elements.
	 * 
	 * @param <E>
	 *            Type of set's elements.
	 * @param elements
	 *            Array of elements.
	 * @return Set which contains all elements from the array.
	 */
	public static <E> Set<E> createSet(E... elements) {
		// A null array gives an immutable empty set, so callers must not add to the result.
		if (elements == null) {
			return Collections.emptySet();
		}
		return addAll(new HashSet<E>(elements.length), elements);
	}

	/**
	 * Adds all elements from an array to a collection.
	 * 
	 * @param <E>
	 *            Type of collection's elements.
	 * @param <F>
	 *            Type of collection.
	 * @param cln
	 *            Collection.
	 * @param array
	 *            Array of elements.
	 * @return cln
	 */
	public static <E, F extends Collection<E>> F addAll(F cln, E[] array) {
		if (array == null) {
			return cln;
		}
		cln.addAll(Arrays.asList(array));
		return cln;
	}

	/**
	 * Filters a list using some condition.
	 * 
	 * @param <E>
	 *            Type of list's elements.
	 * @param cln
	 *            Filtering list.
	 * @param condition
	 *            Filtering condition.
	 * @return The list with all elements which satisfy the condition.
	 */
	public static <E> List<E> filter(Iterable<E> cln, ListCondition condition) {
		// The index passed to the condition counts every element visited, not only those kept.
		List<E> filteredCln = new LinkedList<E>();
		int i = 0;
		for (E sample : cln) {
			if (condition.proper(i, sample)) {
				filteredCln.add(sample);
			}
			i++;
		}
		return filteredCln;
	}

	/**
	 * Filters an array using some condition.
	 * 
	 * @param <E>
	 *            Type of array's elements.
	 * @param array
	 *            Filtering array.
	 * @param condition
	 *            Filtering condition.
	 * @return The list with all elements which satisfy the condition.
	 */
	public static <E> List<E> filter(E[] array, ListCondition condition) {
		// Null or empty input returns an immutable empty list; otherwise the result is a new
		// mutable list.
		if (ArrayUtil.isEmpty(array)) {
			return Collections.emptyList();
		}
		return filter(Arrays.asList(array), condition);
	}

	/**
	 * Filters an iterator using some condition.
	 * 
	 * @param <E>
	 *            Type of iterator elements.
	 * @param itr
	 *            Iterator which is being filtered.
	 * @param condition
	 *            Filtering condition.
	 * @return The list with all elements which satisfy the condition.
	 */
	public static <E> List<E> filter(Iterator<E> itr, ListCondition condition) {
		List<E> filteredCln = new LinkedList<E>();
		int i = 0;
		while (itr.hasNext()) {
			E sample = itr.next();
			if (condition.proper(i, sample)) {
				filteredCln.add(sample);
			}
			i++;
		}
		return filteredCln;
	}

	/**
	 * Builds a list with all elements of other collection.
	 * 
	 * @param <E>
	 *            Type of collection elements.
	 * @param iterable
	 *            Other collection.
	 * @return List which contains exactly the same elements as other collection.
	 */
	public static <E> List<E> makeCollection(Iterable<E> iterable) {
		if (iterable == null) {
			return Collections.emptyList();
		}

		List<E> result = new LinkedList<E>();

		for (E element : iterable) {
			result.add(element);
		}

		return result;
	}

	/**
	 * Builds a list with all elements of another iterator
	 * 
	 * @param <E>
	 *            Type of collection elements
	 * @param iterator
	 *            other iterator
	 * @return list which contains exactly the same elements as the collections
	 *         pointed by iterator
	 */
	public static <E> List<E> makeCollection(Iterator<E> iterator) {
		if (iterator == null) {
			return Collections.emptyList();
		}

		List<E> result = new LinkedList<E>();

		while (iterator.hasNext()) {
			E e = iterator.next();
			result.add(e);
		}

		return result;
	}

	/**
	 * Filter a collection using some condition
	 * 
	 * @param <E>
	 *            Type of collection elements
	 * @param collection
	 *            A collection which will be filtered
	 * @param condition
	 *            an condition for elements
	 * @return list with elements which satisfies the condition
	 */
	public static <E> List<E> filter(Collection<E> collection, Condition condition) {
		// A null condition means no filtering: the result is a mutable copy of the collection, or
		// an immutable empty list when it is null or empty.
		boolean empty = (condition == null || isEmpty(collection));

		if (empty) {
			if (isEmpty(collection)) {
				return Collections.emptyList();
			}

			return new LinkedList<E>(collection);
		} else {
			return filter(collection.iterator(), condition);
		}
	}

	/**
	 * Filter an iterable using some condition
	 * 
	 * @param <E>
	 *            Type of collection elements
	 * @param iterable
	 *            An iterable which will be filtered
	 * @param condition
	 *            an condition for elements
	 * @return list with elements which satisfies the condition
	 */
	public static <E> List<E> filter(Iterable<E> iterable, Condition condition) {
		if (condition == null) {
			return makeCollection(iterable);
		}

		return filter(iterable.iterator(), condition);
	}

	/**
	 * Filter an array using some condition
	 * 
	 * @param <E>
	 *            Type of array elements
	 * @param array
	 *            An array which will be filtered
	 * @param condition
	 *            an condition for elements
	 * @return list with elements which satisfies the condition
	 */
	public static <E> List<E> filter(E[] array, Condition condition) {
		boolean empty = (condition == null || ArrayUtil.isEmpty(array));

		// With a null condition the array is copied whole; a null array then fails on
		// array.length, while a non-null condition with an empty or null array gives an immutable
		// empty list.
		if (empty) {
			if (condition == null) {
				return addAll(new ArrayList<E>(array.length), array);
			} else {
				return Collections.emptyList();
			}
		} else {
			return filter(Arrays.asList(array), condition);
		}
	}

	/**
	 * Filter an iterator using some condition
	 * 
	 * @param <E>
	 *            Type of iterator elements
	 * @param iterator
	 *            An iterator which will be filtered
	 * @param condition
	 *            an condition for elements
	 * @return list with elements which satisfies the condition
	 */
	public static <E> List<E> filter(Iterator<E> iterator, Condition condition) {
		// A null condition copies the remaining elements as they are; a null iterator then yields
		// an empty list.
		if (condition == null) {
			return makeCollection(iterator);
		}
		List<E> filteredCln = new LinkedList<E>();
		while (iterator.hasNext()) {
			E sample = iterator.next();
			if (condition.proper(sample)) {
				filteredCln.add(sample);
			}
		}
		return filteredCln;
	}

	/**
	 * Return index of the first found element which satisfies the condition
	 * 
	 * @param <E>
	 *            Type of list elements
	 * @param list
	 *            The list which will be walked-up
	 * @param condition
	 *            the condition
	 * @return index of fined element or <code>-1</code> if nothing found
	 */
	public static <E> int indexOf(Iterable<E> list, Condition condition) {
		// The condition is not checked for null here; a null condition fails on the first element.
		int i = 0;
		for (E element : list) {
			if (condition.proper(element)) {
				return i;
			} else {
				i++;
			}
		}
		return -1;
	}

	/**
	 * Return index of the first found element which satisfies the condition
	 * 
	 * @param <E>
	 *            Type of array elements
	 * @param array
	 *            The array which will be walked-up
	 * @param condition
	 *            the condition
	 * @return index of fined element or <code>-1</code> if nothing found
	 */
	public static <E> int indexOf(E[] array, Condition condition) {
		int i = 0;
		for (E element : array) {
			if (condition.proper(element)) {
				return i;
			} else {
				i++;
			}
		}
		return -1;
	}

	/**
	 * Return index of the first found element which satisfies the condition
	 * 
	 * @param <E>
	 *            Type of iterator elements
	 * @param itr
	 *            The iterator at which position will be returned
	 * @param condition
	 *            the condition
	 * @return index of fined element or <code>-1</code> if nothing found
	 */
	public static <E> int indexOf(Iterator<E> itr, Condition condition) {
		int i = 0;
		while (itr.hasNext()) {
			E sample = itr.next();
			if (condition.proper(sample)) {
				return i;
			}
			i++;
		}
		return -1;
	}

	/**
	 * Finds the only element of the collection which satisfies the condition
	 * 
	 * @param <E>
	 *            Type of collection's elements
	 * @param collection
	 *            The collection which will be walked up
	 * @param condition
	 *            Condition for filtering
	 * @return The only element which satisfies condition
	 */
	public static <E> E findTheOnly(Collection<E> collection, Condition condition) {

		// A null condition means the collection itself must hold exactly one element.
		List<E> filteredList = filter(collection, condition);

		return getTheOnly(filteredList);

	}

	/**
	 * Finds the only element of the iterator which satisfies the condition
	 * 
	 * @param <E>
	 *            Type of iterator's elements
	 * @param iterator
	 *            The iterator which will be walked up
	 * @param condition
	 *            Condition for filtering
	 * @return The only element which satisfies condition
	 */
	public static <E> E findTheOnly(Iterator<E> iterator, Condition condition) {

		List<E> filteredList = filter(iterator, condition);

		return getTheOnly(filteredList);

	}

	/**
	 * Returns the only element of this collection
	 * 
	 * @param <E>
	 *            Type of collection elements
	 * @param collection
	 *            the collection where the only element expected
	 * @return The only element
	 * @exception NoSuchElementException
	 *                - If there is'n one element in the collection
	 * @exception IllegalArgumentException
	 *                - If there is more than one element in the collection
	 */
	public static <E> E getTheOnly(Collection<E> collection) {
		// Zero matches throw NoSuchElementException and two or more throw
		// IllegalArgumentException, so callers can tell the cases apart.
		if (collection.isEmpty()) {
			throw new NoSuchElementException("Collection has no elements");
		} else if (collection.size() > 1) {
			throw new IllegalArgumentException("Collection has more then one (" + collection.size() + ") elements");
		} else {
			Object[] asArray = collection.toArray();
			return (E) asArray[0];
		}
	}

	/**
	 * Copies all elements from collections to the array
	 * 
	 * @param <E>
	 *            type of elements
	 * @param cln
	 *            collection with elements
	 * @param type
	 *            type of elements
	 * @return array with elements from cln
	 */
	public static <E> E[] toArray(Collection<E> cln, Class<E> type) {
		// The array is created at the exact size, so toArray fills it instead of making a new one.
		E[] array = cln.toArray((E[]) Array.newInstance(type, cln.size()));
		return array;
	}

	/**
	 * Null arrays are skipped; for example lengths 2, null and 3 give a 5-element result with the
	 * pieces kept in order.
	 */
	public static <E> E[] join(Class<E> type, E[]... arrays) {

		int resultLength = 0;

		for (E[] array : arrays) {
			if (array != null)
				resultLength += array.length;
		}

		// With zero total length and a type, a typed empty array is returned early; a null type
		// and nonzero length fails in Array.newInstance.
		if (resultLength == 0 && type != null)
			return (E[]) Array.newInstance(type, 0);

		E[] result = (E[]) Array.newInstance(type, resultLength);

		int resultPos = 0;

		for (E[] array : arrays) {
			if (array != null) {
				System.arraycopy(array, 0, result, resultPos, array.length);
				resultPos += array.length;
			}
		}
		return result;
	}

	public static <E> E[] join(E[][] arrays, Class<E> type) {
		return join(type, arrays);
	}

	public static <E> E[] join(E[] arrA, E[] arrB, Class<E> type) {
		return join(type, arrA, arrB);
	}

	/**
	 * Returns the last element in the list
	 * 
	 * @param list
	 *            the list from which the last element returns
	 * @return the last element in the list
	 * @throws NoSuchElementException
	 */
	public static <E> E getLast(List<E> list) {
		// Checked first so an empty list throws NoSuchElementException rather than an index error.
		if (list.isEmpty()) {
			throw new NoSuchElementException();
		}

		return list.get(list.size() - 1);
	}

	/**
	 * Returns list contain all elements returned by enumeration
	 * 
	 * @param <E>
	 *            The type of the elements
	 * @param enumeration
	 *            the enumeration from which elements are read
	 * @return list with elements enumerated by {@link Enumeration}
	 */
	public static <E> List<E> asList(Enumeration<E> enumeration) {
		List<E> list = new LinkedList<E>();
		if (enumeration != null) {
			while (enumeration.hasMoreElements()) {
				list.add(enumeration.nextElement());
			}
		}
		return list;
	}

	/**
	 * Returns true if all elements of {@link Iterable paramerter} satisfies
	 * {@link Condition parameter} otherwise return false
	 * @param <E> types of elements
	 * @param iterable {@link Iterable}
	 * @param condition {@link Condition}
	 * @return true if all elements satisfies the condition
	 */
	public static <E> boolean isSatisfyCondition(Iterable<E> iterable, Condition condition) {
		for (E aCln : iterable) {
			if (!condition.proper(aCln)) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Returns true if {@link Iterable} contains same (point to the same object) as parameter {@link Object}
	 * @param <E> any type
	 * @param iterable {@link Iterable} collection or something else
	 * @param object an object to find
	 * @return the truth as is
	 */
	public static<E> boolean containsTheSame(Iterable<E> iterable, Object object){
		// Compares identity with ==, not equals, so an equal but distinct object is not found.
		for (E e : iterable) {
			if (object == e) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns true if {@link Iterable} contains same (point to the same object) as parameter {@link Object} 
	 * where {@link Iterable} contains {@link WeakReference}
	 * @param <E> any type
	 * @param iterable {@link Iterable} collection or something else
	 * @param object an object to find
	 * @return the truth as is
	 */
	public static<E> boolean containsTheSameWeak(Iterable<WeakReference<E>> iterable, E object){
		// Cleared references return null, so a null object matches any collected entry.
		for (WeakReference<E> e : iterable) {
			if (object == e.get()) {
				return true;
			}
		}
		return false;
	}
	
	public static <A,B> boolean isEmpty(Map<A,B> map){
		return map == null || map.isEmpty();
	}
	
	public static <A> boolean isEmpty(Collection<A> collection){
		return collection == null || collection.isEmpty();
	}

	public static abstract class ListCondition {
		/**
		 * Determines whether an element satisfies the condition.
		 * 
		 * @param index
		 *            Index of the element in a list.
		 * @param element
		 *            Element.
		 * @return If the element satisfies the condition then method returns
		 *         true, else false.
		 */
		public abstract boolean proper(int index, Object element);

		/**
		 * Adapts a Condition by ignoring the index; a null condition is rejected at once rather
		 * than at first use.
		 */
		public static ListCondition newInstance(final Condition condition) {
			if (condition == null) {
				throw new IllegalArgumentException("Condition is null");
			}

			return new ListCondition() {

				@Override
				public boolean proper(int index, Object element) {
					return condition.proper(element);
				}
			};
		}
	}

	public static <E> int size(final Collection<E> collection) {
		return collection == null ? 0 : collection.size();
	}

	/**
	 *Creates a deep copy of source 
	 * @param <E>
	 * @param source
	 * @return
	 */
	public static <E> Collection<E> createSerializableClone(Iterable<E> source) {
		// Each element is cloned through serialization, so elements must be serializable for the
		// copy to work.
		Collection<E> destination = new LinkedList<E>();
		for (E element : source) {
			E clone = (E) ObjectUtil.makeSerializableCloneEx(element);
			destination.add(clone);
		}

		return destination;
	}
	
	/**
	 * Based on <code>source</code> creates a collection which 
	 * contains data, extracted from the source using <code>accessor</code>
	 * @param <E> - result type;
	 * @param <B> - source type;
	 * @param source - source collection
	 * @param accessor - accessor to receive the data
	 * @return Collection with data
	 */
	public static <E, B> Collection<E> retrieveData(Iterable<B> source, ObjectAccessor accessor) {
		return retrieveData(source, accessor, false);
	}
	
	/**
	 * Based on <code>source</code> creates a collection which 
	 * contains data, extracted from the source using <code>accessor</code>
	 * @param <E> - result type;
	 * @param <B> - source type;
	 * @param source - source collection
	 * @param accessor - accessor to receive the data
	 * @param allowNull - if false never insert <code>null</code> values in result collection
	 * @return Collection with data
	 */
	public static <E, B> Collection<E> retrieveData(Iterable<B> source, ObjectAccessor accessor, boolean allowNull) {
		Collection<E> destination = new LinkedList<E>();

		for (B data : source) {
			E result = (E) accessor.getValueQuiet(data);
			// With allowNull false, null accessor results are left out, so the result may be
			// shorter than the source.
			if(!allowNull && result == null){
				continue;
			}
			
			destination.add(result);
		}
		return destination;
	}
	
	/**
	 * A null filter accepts every object.
	 */
	public static boolean filter(Condition filter, Object object) {
		return filter == null || filter.proper(object);
	}

	/**
	 * Check the collection was cast properly. If collection contain element
	 * that is not instance of the <code>targetClass</code> the method return
	 * the false.
	 * 
	 * @param collection
	 *            - collection to check
	 * @param targetClass
	 *            - class to check
	 * @return the true if the collection was cast properly in other case - false
	 */
	public static boolean checkCast(Iterable<?> collection, Class<?> targetClass) {
		// A null collection counts as correctly cast, and null elements pass since they fit any
		// type.
		if (collection == null)
			return true;

		for (Object o : collection) {
			if (o != null && !targetClass.isInstance(o)) {
				return false;
			}
		}

		return true;
	}
}
