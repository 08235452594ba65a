/*
 * List of shipment orders that stamps itself with the current date when created and pushes its
 * changed flag down to its elements.
 */
package compass.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

/**
 * List of Shipment Orders.
 */
public class ShipmentOrderList extends BusinessObjectList {
    private AuDate lastUpdateDate = AuDate.getCurrentDate();

    public ShipmentOrderList() {

    }

    public ShipmentOrderList(OID id) {
        super(id);
    }

    public ShipmentOrderList(int oid) {
        this(new OID(oid));
    }

    public void setLastUpdateDate(AuDate date) {
        this.lastUpdateDate = date;
    }

    public AuDate getLastUpdateDate() {
        return lastUpdateDate;
    }

    /**
     * Sets the list's own flag first and then each element's by index, so afterwards the list and
     * all its current elements share the same flag.
     */
    public void setChanged(boolean changed) {
        super.setChanged(changed);
        //cascade changed state to contained objects
        for (int i = 0; i < size(); i++) {
            getBO(i).setChanged(changed);
        }
    }
}
