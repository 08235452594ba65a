package ceab.aurora.business;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

/**
 * List of the completed orders data
 */
public class ShipmentOrderList extends BusinessObjectList {

    /**
     * Defaults to the time the list is created, not when it was loaded.
     */
    private AuDate lastUpdateDate = AuDate.getCurrentDate();

    public ShipmentOrderList() {
    }

    public ShipmentOrderList(OID oid) {
        super(oid);
    }

    public ShipmentOrderList(int id) {
        this(new OID(id));
    }

    public void setLastUpdateDate(final AuDate date) {
        this.lastUpdateDate = date;
    }

    public AuDate getLastUpdateDate() {
        return lastUpdateDate;
    }

    /**
     * Replacement for default implementation in BusinessObjectList.
     * Sets <b>changed</b> field for the list and for all its elements to given <code>value</code>.
     *
     * @param changed - setting for the <b>changed</b> field
     */
    public void setChanged(final boolean changed) {
        // Sets the list's own flag first, then pushes the same value down to every element.
        super.setChanged(changed);
        for (int i = 0; i < size(); i++) {
            // Indexed access through getBO, so each element must be a business object the list can
            // return.
            getBO(i).setChanged(changed);
        }
    }
}
