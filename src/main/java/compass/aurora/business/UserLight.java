/*
 * Lightweight user record holding names, a code and an active flag; its setters send no change
 * notification. The name property maps onto the national name, so getName, setName,
 * getNationalName and setNationalName all read or write the same field.
 */
package compass.aurora.business;

import core.aurora.business.BasicBusinessObject;
import core.aurora.service.OID;

public class UserLight extends BasicBusinessObject {
	/**
	 * Property name strings for the bean accessors below; PROPERTY_NAME resolves through getName
	 * to the national name.
	 */
	public static final String PROPERTY_NAME			= "name";
	public static final String PROPERTY_INTERNATIONAL_NAME			= "internationalName";
	public static final String PROPERTY_NATIONAL_NAME			= "nationalName";
	public static final String PROPERTY_ACTIVE			= "active";
	public static final String PROPERTY_SAP_CODE		= "sapCode";
	public static final String PROPERTY_OID				= "oid";
	
	private String name;
	private String internationalName;
	private String nationalName;
	private boolean active;
	private String sapCode;
	
	/**
	 * Leaves the object identifier at the superclass default.
	 */
	public UserLight() {
	}
	
	public UserLight(int oid) {
		super(new OID(oid));
	}
	
	public UserLight(OID oid) {
		super(oid);
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	/** Same as the national name. */
	public String getName() {
		return nationalName;
	}

	/** Sets the national name. */
	public void setName(String name) {
		this.nationalName	= name;
	}

	public String getSapCode() {
		return sapCode;
	}

	public void setSapCode(String sapCode) {
		this.sapCode = sapCode;
	}

	public String getInternationalName() {
		return internationalName;
	}

	public void setInternationalName(String internationalName) {
		this.internationalName = internationalName;
	}

	public String getNationalName() {
		return nationalName;
	}

	public void setNationalName(String nationalName) {
		this.nationalName = nationalName;
	}
}
