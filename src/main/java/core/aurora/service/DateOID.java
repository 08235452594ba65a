/*
 * OID that also carries an AuDate, so two ids are equal only when both the base OID and the date
 * match.
 */
package core.aurora.service;

import core.aurora.service.datatypes.AuDate;

import java.util.Date;

public class DateOID extends OID{
	
	private final AuDate date;
	
	private static final long serialVersionUID = -8027616780913093306L;

	public DateOID(int iid, AuDate date) {
		super(Integer.valueOf(iid));
		this.date = date;
	}
	
	public DateOID(OID oid, AuDate date) {
		super(oid);
		this.date = date;
	}

	public DateOID(int iid, Date date) {
		this(iid, new AuDate(date));
	}
	
	public AuDate getDate() {
		return date;
	}

	@Override
	public boolean equals(Object obj) {
		// The type check rejects plain OIDs, so a DateOID never equals an OID without a date.
		if(obj == null || !(obj instanceof DateOID)){
			return false;
		}
		DateOID oid = DateOID.class.cast(obj);
		return super.equals(obj) && date.equals(oid.getDate());
	}
	
	@Override
	public int hashCode() {
		int code = super.hashCode();
		// Adds the date's hash (0 for a null date) and a fixed constant to the base hash, so ids
		// differing only by date usually hash apart.
		code += (date == null ? 0 : date.hashCode()) + 1919120515;
		return code;
	}
	
	@Override
	public int compareTo(OID o) {
		// Ordering is unsupported, so sorting DateOIDs or putting them in sorted collections
		// throws IllegalArgumentException.
		throw new IllegalArgumentException("Don't use this method with DateOID");
	}
	
}
