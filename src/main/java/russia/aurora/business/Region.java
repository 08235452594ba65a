/*
 * Region identified by OID with a sap code and a name, sorted into Russia, Ukraine or export by
 * matching the sap code against three fixed code lists. equals compares only oid values, so two
 * regions with the same oid but different codes are equal.
 */
package russia.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.StringUtil;

import java.util.Arrays;

public class Region extends SingleBusinessObject {
	/**
	 * isRussia and isUkraine use binary search, which only works when these arrays stay in
	 * ascending order; RUSSIA is listed that way, so new codes must keep that order.
	 */
	public final static String[] UKRAINE = new String[] {"RU13"};
	public final static String[] RUSSIA = new String[] {"RU01", "RU02", "RU03", "RU04", "RU05", "RU06", "RU07", "RU08", "RU09", "RU10", "RU11", "RU14"};
	public final static String[] EXPORT = new String[] {"RU30", "RU31", "RU32", "RU33", "RU34", "RU35", "RU36", "RU37", "RU38", "RU39", "RU12", "RU15"};

	String sapCode = null;
	String name = null;

	public Region() {
	}

	public Region(int oid) {
		super(new OID(oid));
	}

	public Region(OID oid) {
		super(oid);
	}

	public Region(int oid, String sapCode, String name) {
		this(new OID(oid), sapCode, name);
	}

	public Region(OID oid, String sapCode, String name) {
		this(oid);
		setSapCode(sapCode);
		setName(name);
	}

	public boolean isRussia() {
		// The search compares each probed entry with the code, so a null sap code makes
		// String.compareTo throw, unlike isExport, which returns false.
		return Arrays.binarySearch(RUSSIA, getSapCode()) > -1;
	}

	public boolean isUkraine(){
		return Arrays.binarySearch(UKRAINE, getSapCode()) > -1;
	}

	public boolean isExport(){
		// EXPORT is not sorted, so a binary search would miss entries
		return Arrays.asList(EXPORT).contains(getSapCode());
	}

	public void setSapCode(String sapCode) {
		this.sapCode = sapCode;
	}

	public String getSapCode() {
		return sapCode;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String toString() {
		// For sap code "RU01" and name "Moscow" the result is "RU01 Moscow"; a null name is
		// appended as the text "null".
		StringBuilder builder = new StringBuilder(getSapCode() == null ? "" : getSapCode());
		if (!StringUtil.isEmpty(getSapCode())) {
			builder.append(" ");
		}
		builder.append(getName());
		return String.valueOf(builder);
	}

	public boolean equals(Object object) {
		boolean equals = false;
		if (object instanceof Region) {
			Region sample = (Region) object;
			// Only the int values of the two oids are compared, not codes or names.
			equals = (sample.getOid().toInt() == getOid().toInt());
		}
		return equals;
	}
}
