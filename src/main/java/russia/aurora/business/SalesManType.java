/*
 * Sales role with a name, identified by one of five fixed oids.
 */
package russia.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

public class SalesManType extends SingleBusinessObject {

	/**
	 * Oids 1 to 5; ASM_CODE matches SalesMan.ASM_ID, which SalesMan.isAsm uses.
	 */
	public static final OID DSM_RSM_CODE = new OID(1);
	public static final OID ASM_CODE = new OID(2);
	public static final OID TSE_TSS_CODE = new OID(3);
	public static final OID MANAGER_CODE = new OID(4);
	public static final OID DISTRIBUTOR_CODE = new OID(5);

	private String name;

	public SalesManType() {
	}

	public SalesManType(OID oid) {
		super(oid);
	}

	public SalesManType(OID code, String name) {
		super(code);
		setName(name);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String toString() {
		// Returns null when no name is set.
		return name;
	}
}
