/*
 * Plain business object list identified by the given OID.
 */
package compass.aurora.business.orders;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class DDTemplateList extends BusinessObjectList {
	public DDTemplateList(OID oid) {
		super(oid);
	}
}
