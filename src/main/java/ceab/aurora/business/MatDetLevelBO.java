/*
 * Wraps one MatDetLevel as a single business object and exposes it as text.
 */
package ceab.aurora.business;

import ceab.aurora.client.ui.manager.matdet.MatDetLevel;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;

public class MatDetLevelBO extends SingleBusinessObject {

	private MatDetLevel level;
	
	public MatDetLevelBO() {}
	
	public MatDetLevelBO(OID oid) {
		super(oid);
	}
	
	/**
	 * Calls toString on level, so setLevel must run first.
	 */
	public String getLevel() {
		return level.toString();
	}
	
	public void setLevel(MatDetLevel level) {
		this.level = level;
	}

}
