/*
 * Empty business object list built with the OID.POSITIVE id.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class MatDetLevelBOList extends BusinessObjectList {

	public MatDetLevelBOList() {
		super(OID.POSITIVE);
	}

}
