/*
 * List type for setting groups, created with or without an OID.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class AppSettingGroupList extends BusinessObjectList {
	public AppSettingGroupList(OID oid) {
		super(oid);
	}

	public AppSettingGroupList() {
	}
}
