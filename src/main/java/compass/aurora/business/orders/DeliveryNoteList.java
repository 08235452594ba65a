/*
 * Plain business object list, created with or without an OID.
 */
package compass.aurora.business.orders;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class DeliveryNoteList extends BusinessObjectList {

	public DeliveryNoteList() {
	}

	public DeliveryNoteList(OID id) {
		super(id);
	}

}
