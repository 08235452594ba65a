/*
 * Base business object holding an OID, a date, a position number and change flags, and notifying
 * two kinds of listeners. setOid and setOidAsInt tell weakly held OidListeners the old and new
 * OID. fireBOChanged marks the object changed and sends a BOChangedEvent to strongly held
 * BOListeners. Both deliveries are skipped while fireOnChange is false, and a listener's exception
 * is logged rather than passed on.
 */
package core.aurora.business;

import core.aurora.service.CollectionUtil;
import core.aurora.service.OID;
import core.aurora.service.PropertyNameObjectAccessor;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.log.LoggerContainer;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

public class BasicBusinessObject
implements BusinessObject, Cloneable
{

//===========================

	private static final long serialVersionUID = -777L;

	private OID oid;

	private boolean pseudoBO = false;

	protected AuDate date;

	/**
	 * Both lists are transient and stay null until the first add, so each reader checks for null
	 * first. OID listeners are stored as WeakReference and do not keep their listeners alive.
	 */
	private transient List boListenersList;
	private transient List oidListenersList;

	private boolean fireOnChange = true;

	private AuInteger positionNumber = new AuInteger(0);
	
	/**
	 * Starts true, so a new object counts as changed until setChanged(false) is called.
	 */
	private boolean changed = true;
	
//===========================

	public BasicBusinessObject() {
		this(OID.POSITIVE);
	}

	public BasicBusinessObject(OID oid) {
		this.oid = oid;
	}

	public OID getOid(){
		return oid;
	}

	public void setOid(OID oid){
		// The old value is read before assignment so that listeners receive both values; the event
		// goes out even when the old and new OID are equal.
		OID oldOid = getOid();
		this.oid = oid;
		fireOIDChanged(oldOid, oid);
	}

	public String getClassName() {
		return getClass().getName();
	}

	public Object getAttribute(String name)
	throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
		return PropertyNameObjectAccessor.getInstance(name).getValue(this);
	}

	public void setAttribute(String name, Object value)
	throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
		PropertyNameObjectAccessor.getInstance(name).setValue(this, value);
	}

	public void addBOListener(BOListener boListener) {
		if (boListenersList == null)
			boListenersList = Collections.synchronizedList(new ArrayList(1));
		// A listener that CollectionUtil.containsTheSame reports as already present is not added
		// twice.
		if (!CollectionUtil.containsTheSame(boListenersList, boListener))
			boListenersList.add(boListener);
	}

	public void removeBOListener(BOListener boListener) {
		if (boListenersList == null)
			return;
		// Removal matches by reference, not equals, and removes every matching entry.
		for (Iterator itr = boListenersList.iterator(); itr.hasNext(); ) {
			Object elem = itr.next();
			if (boListener == elem)
				itr.remove();
		}
	}

	public void addOidListener(OidListener oidListener) {
		if (oidListenersList == null)
			oidListenersList = Collections.synchronizedList(new ArrayList(1));
		// The duplicate check looks through the weak references. After the add, cleared references
		// are pruned so the list does not fill up with collected listeners.
		if (!CollectionUtil.containsTheSameWeak(oidListenersList, oidListener))
			oidListenersList.add(new WeakReference(oidListener));
		cleanOidListeners();
	}

	private void cleanOidListeners() {
		for (Iterator itr = oidListenersList.iterator(); itr.hasNext(); ) {
			WeakReference elemRef = (WeakReference) itr.next();
			if (elemRef.get() == null)
				itr.remove();
		}
	}

	public void removeOIDListener(OidListener oidListener) {
		if (oidListenersList == null)
			return;
		for (Iterator itr = oidListenersList.iterator(); itr.hasNext(); ) {
			WeakReference elemRef = (WeakReference) itr.next();
			if (elemRef.get() == null)
				itr.remove();
			else if (oidListener == elemRef.get())
				itr.remove();
		}
	}

	/**
	 * On ConcurrentModificationException the method calls itself to restart from the first
	 * listener and then leaves the current loop, so listeners notified before the clash are called
	 * again.
	 */
	private synchronized void fireOIDChanged(OID oldOid, OID newOid) {
		if ((oidListenersList == null) || (!getFireOnChange()))
			return;
		boolean isFinished = false;
		while (!isFinished)
			try {

				for (Iterator itr = oidListenersList.iterator(); itr.hasNext(); ) {
					WeakReference lisRef = (WeakReference) itr.next();
					if (lisRef.get() == null) {
						itr.remove();
						continue;
					}
					fireOidChanged(oldOid, newOid, lisRef);
				}
				isFinished = true;
			} catch (ConcurrentModificationException ex) {
				fireOIDChanged(oldOid, newOid);
				break;
			}
	}

	/**
	 * A failing listener is logged so that the others still receive the change.
	 */
	private void fireOidChanged(OID oldOid, OID newOid, WeakReference lisRef) {
		OidListener listener = (OidListener) lisRef.get();
		try {
			listener.oidChanged(this, oldOid, newOid);
		} catch (Exception ex) {
			LoggerContainer.error(ex);
		}
	}

	public boolean getFireOnChange(){
		return fireOnChange;
	}

	public void setFireOnChange(boolean fireOnChange) {
		this.fireOnChange = fireOnChange;
	}

	/**
	 * changed is set only when firing is enabled; with fireOnChange false the call does nothing at
	 * all.
	 */
	public void fireBOChanged() {
		if (getFireOnChange()) {
			setChanged(true);
			if (boListenersList == null) {
				return;
			}
			// Iterating over a copy lets a listener add or remove listeners during delivery
			// without disturbing this loop.
			for (Object aBoListenersList : new ArrayList(boListenersList)) {
				BOListener listener = (BOListener) aBoListenersList;
				try {
					listener.boChanged(new BOChangedEvent(this));
				} catch (Exception ex) {
					LoggerContainer.error(ex);
				}
			}
		}
	}

	public boolean isChanged() {
		return changed;
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
	}

	public boolean isPseudoBO() {
		return pseudoBO;
	}

	public void setPseudoBO(boolean pseudoBO) {
		this.pseudoBO = pseudoBO;
	}

	public AuInteger getPositionNumber() {
		return positionNumber;
	}

	public void setPositionNumber(AuInteger positionNumber) {
		this.positionNumber = positionNumber;
	}

	/**
	 * Этот метод нельзя переопределять.
	 * см. initTransientFields
	 */
	public final Object readResolve() {
		// Deserialization keeps this same instance after initTransientFields has reset the
		// transient state.
		initTransientFields();
		return this;
	}
	/**
	 * Присвоить результоты по умолчанию для полей, которые не сериализированы, или же
	 * некие коссвенные поля (например, AuTable.selectedValue) требуют более десериализации,
	 * но вызываются из сеттеров.
	 */
	protected void initTransientFields() {
	}

	public Object clone() throws CloneNotSupportedException {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			// The class implements Cloneable, so this branch is not expected. The copy is shallow
			// and shares the listener lists with the original.
			throw new InternalError();
		}
	}

	public int getOidAsInt() {
		return oid.toInt();
	}

	public void setOidAsInt(int id) {
		// Goes through setOid, so OID listeners are notified.
		setOid(new OID(Integer.valueOf(id)));
	}

	public java.util.Date getUtilDate() {
		return date == null ? null : date.getDate();
	}

	public void setUtilDate(java.util.Date date) {
		// A null date is still wrapped in an AuDate, so getDate returns non-null afterwards.
		this.date = new AuDate(date);
	}

	public void setDate(AuDate date) {
		this.date = date;
	}

	public AuDate getDate() {
		return date;
	}
	
	 public String toString(){
		 return this.getClassName() + ":" + this.getOid();
	 }
	 
	 public void clearOidListeners() {
		 if (this.oidListenersList == null)
			 return;
		 this.oidListenersList.clear();
	 }

}
