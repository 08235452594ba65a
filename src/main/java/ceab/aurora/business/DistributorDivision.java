/*
 * Describes a distributor division by name, code and description, and can be created from an id,
 * an id and a name, or a code alone. Its string form is the name. Its setters only store values
 * and fire no change events.
 */
package ceab.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

public class DistributorDivision extends SingleBusinessObject {

	/**
	 * Integer division codes; this class stores only name, code and description and never reads
	 * them.
	 */
	public final static int UNKNOWN = 0;
	public final static int PETCARE = 1;
	public final static int SNACKFOOD = 2;
	public final static int FOOD = 3;

	private String name;
	private String code;
	private String description;

	public DistributorDivision(OID oid) {
		super(oid);
	}

	public DistributorDivision(OID oid, String name) {
		this(oid);
		this.setName(name);
	}

	/**
	 * Wraps the int id in an OID and delegates, so the name is set through setName.
	 */
	public DistributorDivision(int oid, String name) {
		this(new OID(Integer.valueOf(oid)), name);
	}

	/**
	 * Creates a code-only division with OID.NEGATIVE in place of a stored id; the name stays null,
	 * so toString returns null.
	 */
	public DistributorDivision(String code) {
		this.setOid(OID.NEGATIVE);
		this.setCode(code);
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return this.code;
	}

	public void setDivisionDescription(String description) {
		this.description = description;
	}

	public String getDivisionDescription() {
		return this.description;
	}

	@Override
	public String toString() {
		return getName();
	}
}
