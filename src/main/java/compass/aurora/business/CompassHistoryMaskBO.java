/*
 * Stores a single boolean mask for one repcode, ship-to and sales date, with a version number.
 * History points reference it through setMask; the mask itself keeps no link back.
 */
package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

public class CompassHistoryMaskBO extends SingleBusinessObject {

    String repcode;
    String shipto;
    AuDate salesDate;
    /**
     * A primitive boolean, false until set, read through getMask rather than isMask.
     */
    boolean mask;
    int version;

    public CompassHistoryMaskBO() {
    }

    public CompassHistoryMaskBO(int id) {
        // Wraps the int in a new OID for the superclass.
        super(new OID(id));
    }

    public CompassHistoryMaskBO(OID id) {
        super(id);
    }

    public String getRepcode() {
        return repcode;
    }

    public void setRepcode(String repcode) {
        this.repcode = repcode;
    }

    public String getShipto() {
        return shipto;
    }

    public void setShipto(String shipto) {
        this.shipto = shipto;
    }

    public AuDate getSalesDate() {
        return salesDate;
    }

    public void setSalesDate(AuDate salesDate) {
        this.salesDate = salesDate;
    }

    public boolean getMask() {
        return mask;
    }

    public void setMask(boolean mask) {
        this.mask = mask;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Masks are equal when the int forms of their OIDs match, whatever their dates or flag values.
     */
    @Override
    public boolean equals(Object object) {
        boolean equals = false;
        if (object instanceof CompassHistoryMaskBO) {
            CompassHistoryMaskBO sample = (CompassHistoryMaskBO) object;
            equals = sample.getOid().toInt() == getOid().toInt();
        }
        return equals;
    }
}
