/*
 * User in a sales role, with an email, a region, a sales type and a division id. isAsm marks the
 * role by the type's oid.
 */
package russia.aurora.business;

import core.aurora.service.OID;
import core.aurora.service.ObjectUtil;

public class SalesMan extends User {

	/**
	 * Same value as SalesManType.ASM_CODE, the oid that isAsm compares the type against.
	 */
	public static final OID ASM_ID = new OID(2);

	private String email;
	private Region region;
	private SalesManType type;
	private int divisionID;

	public SalesMan() {
	}

	public SalesMan(OID oid) {
		super(oid);
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getEmail() {
		return email;
	}

	public Region getRegion() {
		return region;
	}

	public SalesManType getType() {
		return type;
	}

	public void setRegion(Region region) {
		this.region = region;
	}

	public void setType(SalesManType type) {
		this.type = type;
	}

	public String getRegionAsString() {
		// Returns a single space rather than null when no region is set.
		return region == null ? " " : region.getName();
	}

	public String getTypeAsString() {
		return type == null ? " " : type.getName();
	}

	public boolean isAsm() {
		// False when no type is set; otherwise the type's oid must equal 2.
		return getType() != null && ObjectUtil.equals(getType().getOid(), ASM_ID);
	}

	public int getDivisionID() {
		return divisionID;
	}

	public void setDivisionID(int divisionID) {
		this.divisionID = divisionID;
	}
}
