/*
 * A list of delivery business objects that can be created empty or bound to an OID.
 */
package ceab.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class DeliveryList extends BusinessObjectList {
	public DeliveryList() {
	}

	public DeliveryList(OID id) {
		super(id);
	}
}
