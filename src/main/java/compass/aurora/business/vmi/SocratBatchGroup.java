/*
 * Names a Socrat Batch group by id. The constructors chain from an int id to an OID, and toString
 * shows the name.
 */
package compass.aurora.business.vmi;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

/**
 * Группа Socrat Batch, к которой относится дистрибьютор.
 */
@SuppressWarnings("serial")
public class SocratBatchGroup extends SingleBusinessObject {

	private String name;

	public SocratBatchGroup() {
	}

	public SocratBatchGroup(OID oid) {
		super(oid);
	}

	public SocratBatchGroup(int id) {
		this(new OID(Integer.valueOf(id)));
	}

	public SocratBatchGroup(int id, String name) {
		this(id);
		this.setName(name);
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns null until a name is set, as after either id-only constructor.
	 */
	public String toString() {
		return getName();
	}
}
