/*
 * Business object list identified by the OID given to its only constructor.
 */
package ceab.aurora.business.orders;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class DDTemplateList extends BusinessObjectList {
	
	public DDTemplateList(OID oid){
		super(oid);
	}

}
