/*
 * Represents one sales history point: the quantity sold for a repcode and ship-to on a sales date.
 * Two optional links sit beside it, a mask for that point and a forecast correction. It carries no
 * version field, unlike the mask and correction it points to.
 */
package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

public class CompassHistoryBO extends SingleBusinessObject {

    String repcode;
    String shipto;
    AuDate salesDate;
    /**
     * A primitive int, so unset sales read as 0.
     */
    int sales;
    /**
     * Null when the point has no mask attached; the mask's own date is not checked against
     * salesDate.
     */
    CompassHistoryMaskBO mask;
    /**
     * The same correction type that forecast rows use, attached here through setCorrection.
     */
    CompassForecastCorrectionBO correction;

    public CompassHistoryBO() {
    }

    public CompassHistoryBO(int id) {
        // Wraps the int in a new OID before passing it to the superclass.
        super(new OID(id));
    }

    public CompassHistoryBO(OID id) {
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

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public CompassHistoryMaskBO getMask() {
        return mask;
    }

    public void setMask(CompassHistoryMaskBO mask) {
        this.mask = mask;
    }

    public CompassForecastCorrectionBO getCorrection() {
        return correction;
    }

    public void setCorrection(CompassForecastCorrectionBO correction) {
        this.correction = correction;
    }

    /**
     * Only the int values of the OIDs are compared. Two history points with id 9 are equal even if
     * their sales differ.
     */
    @Override
    public boolean equals(Object object) {
        boolean equals = false;
        if (object instanceof CompassHistoryBO) {
            CompassHistoryBO sample = (CompassHistoryBO) object;
            equals = sample.getOid().toInt() == getOid().toInt();
        }
        return equals;
    }
}
