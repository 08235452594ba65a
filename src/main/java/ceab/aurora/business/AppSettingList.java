/*
 * List type for application settings, created with or without an OID.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class AppSettingList extends BusinessObjectList {
	public AppSettingList(OID oid) {
		super(oid);
	}

	public AppSettingList() {
	}
}
