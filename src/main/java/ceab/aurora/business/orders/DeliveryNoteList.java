/*
 * Business object list for delivery notes, built with or without an OID.
 */
package ceab.aurora.business.orders;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

public class DeliveryNoteList extends BusinessObjectList {

    public DeliveryNoteList() {
        super();
    }

    public DeliveryNoteList(OID id) {
        super(id);
    }

}
