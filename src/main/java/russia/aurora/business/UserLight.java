/*
 * Light user record with names, a sap code and an active flag, plus property name constants for
 * these fields.
 */
package russia.aurora.business;

import core.aurora.business.BasicBusinessObject;
import core.aurora.service.OID;

public class UserLight extends BasicBusinessObject {

	/**
	 * getName and setName read and write nationalName, so the "name" property shows the national
	 * name.
	 */
	public static final String PROPERTY_NAME = "name";
	public static final String PROPERTY_INTERNATIONAL_NAME = "internationalName";
	public static final String PROPERTY_NATIONAL_NAME = "nationalName";
	public static final String PROPERTY_ACTIVE = "active";
	public static final String PROPERTY_SAP_CODE = "sapCode";
	public static final String PROPERTY_OID = "oid";

	private String name;
	private String internationalName;
	private String nationalName;
	/**
	 * Starts false until setActive is called.
	 */
	private boolean active;
	private String sapCode;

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

	public String getName() {
		// Returns nationalName, so setName and setNationalName change the same value.
		return nationalName;
	}

	public void setName(String name) {
		this.nationalName = name;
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
