/*
 * Describes a kind of discount by SAP code, name and active flag. Each setter calls fireBOChanged,
 * so every edit is reported.
 */
package ceab.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

/**
 * Represents a type of discount
 * 
 */

public class DiscountType extends SingleBusinessObject {

	private String sapCode;
	private String name;

	/**
	 * Defaults to false, so a new type is inactive until setActive(true) is called.
	 */
	private boolean isActive;

	public DiscountType(int oid) {
		this(new OID(Integer.valueOf(oid)));
	}

	public DiscountType(OID oid) {
		super(oid);
	}

	public void setSapCode(String sapCode) {
		this.sapCode = sapCode;
		fireBOChanged();
	}

	public String getSapCode() {
		return sapCode;
	}

	public void setName(String name) {
		this.name = name;
		fireBOChanged();
	}

	public String getName() {
		return name;
	}

	public void setActive(boolean isActive) {
		this.isActive = isActive;
		fireBOChanged();
	}

	public boolean getActive() {
		return this.isActive;
	}

	/**
	 * Returns the same flag as getActive, so either accessor naming style works.
	 */
	public boolean isActive() {
		return getActive();
	}

}
