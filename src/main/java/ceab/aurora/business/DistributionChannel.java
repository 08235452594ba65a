/*
 * Describes a distribution channel by SAP code, name, SAP name and short name. It can be built
 * from a stored id or from a SAP code alone, and it exposes an accessor that extracts the SAP code
 * for generic list code. Its setters only store values and do not fire change events.
 */
package ceab.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;

public class DistributionChannel extends SingleBusinessObject {

	private String sapCode;
	private String name;
	private String sapName;
	private String shortName;

	public DistributionChannel() {
	}

	public DistributionChannel(OID oid) {
		super(oid);
	}

	public DistributionChannel(int id) {
		this(new OID(Integer.valueOf(id)));
	}

	/**
	 * Builds a channel known only by its SAP code, with OID.NEGATIVE in place of a stored id; the
	 * name stays null.
	 */
	public DistributionChannel(String code) {
		this.setOid(OID.NEGATIVE);
		this.setSapCode(code);
	}

	public String getSapCode() {
		return sapCode;
	}

	public void setSapCode(String sapcode) {
		sapCode = sapcode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSapName() {
		return sapName;
	}

	public void setSapName(String sapName) {
		this.sapName = sapName;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	/**
	 * Shared ObjectAccessor that returns a channel's SAP code; passing any other object type
	 * throws ClassCastException.
	 */
	public static final ObjectAccessor SapCode_OA = new ObjectAccessor() {
		@Override
		public Object getValue(Object bo) {
			return ((DistributionChannel) bo).getSapCode();
		}
	};

	@Override
	public String toString() {
		// Returns null when no name has been set.
		return getName();
	}

}
