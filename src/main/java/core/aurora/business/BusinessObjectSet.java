/*
 * A business object that is itself a raw Set, forwarding each Set method, equals, hashCode and
 * toString to a private HashSet. getBO adds a lookup by OID on top of it.
 */
package core.aurora.business;

import core.aurora.service.OID;
import core.aurora.service.ObjectNotFoundException;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class BusinessObjectSet extends BasicBusinessObject implements Set {

	public BusinessObjectSet() {
	}

	public BusinessObjectSet(OID oid) {
		super(oid);
	}

	/**
	 * Scans linearly and compares OIDs with equals; every element must be a BusinessObject with a
	 * non-null OID, and no match throws ObjectNotFoundException.
	 */
	public BusinessObject getBO(OID oid) throws ObjectNotFoundException {		
		Iterator iter = innerSet.iterator();
		while (iter.hasNext()) {
			BusinessObject bo = (BusinessObject) iter.next();
			if (bo.getOid().equals(oid)) {
				return bo;
			}
		}
		throw new ObjectNotFoundException("Couldn't find object with oid " +oid);
	}


	/**
	 * Created by the field initializer, so both constructors get an empty set.
	 */
	private Set innerSet = new HashSet();

	public int size() {
		return innerSet.size();
	}

	public boolean add(Object o) {
		return innerSet.add(o);
	}

	public boolean addAll(Collection c) {
		return innerSet.addAll(c);
	}

	public void clear() {
		innerSet.clear();
	}

	public boolean contains(Object o) {
		return innerSet.contains(o);
	}

	public boolean containsAll(Collection c) {
		return innerSet.containsAll(c);
	}

	/**
	 * Equality depends on the contents only, so the OID is not compared and a plain Set with the
	 * same elements is equal.
	 */
	public boolean equals(Object obj) {
		return innerSet.equals(obj);
	}

	public int hashCode() {
		return innerSet.hashCode();
	}

	public boolean isEmpty() {
		return innerSet.isEmpty();
	}

	public Iterator iterator() {
		return innerSet.iterator();
	}


	public boolean remove(Object o) {
		return innerSet.remove(o);
	}

	public boolean removeAll(Collection c) {
		return innerSet.removeAll(c);
	}

	public boolean retainAll(Collection c) {
		return innerSet.retainAll(c);
	}

	public Object[] toArray() {
		return innerSet.toArray();
	}

	public Object[] toArray(Object[] a) {
		return innerSet.toArray(a);
	}


	public String toString(){
		return innerSet.toString();
	}


}
