/*
 * User subtype for area sales managers, with no added state or behavior.
 */
package ceab.aurora.business;

import core.aurora.service.OID;

public class AreaSalesManager extends User {
	public AreaSalesManager() {
		super();
	}

	public AreaSalesManager(OID userId) {
		super(userId);
	}

}
