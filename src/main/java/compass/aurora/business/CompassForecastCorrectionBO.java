/*
 * Stores a manual adjustment for one repcode, ship-to and forecast date: an optional lock value,
 * an optional override, a deleted flag and a version. The same type is referenced from both
 * forecast and history rows, which link to it through setCorrection.
 */
package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

public class CompassForecastCorrectionBO extends SingleBusinessObject {

    String repcode;
    String shipto;
    AuDate forecastDate;
    /**
     * Boxed Integer, so null means no lock is set, while 0 is a real lock value.
     */
    Integer lockValue;
    /**
     * Boxed like lockValue, so callers must handle null before unboxing; otherwise an unset
     * override throws a NullPointerException.
     */
    Integer override;
    /**
     * Exposed as getDeleted rather than isDeleted, so callers and any bean-style tooling must use
     * that name.
     */
    boolean deleted;
    int version;

    public CompassForecastCorrectionBO() {
    }

    public CompassForecastCorrectionBO(int id) {
        // Wraps the int in a new OID before handing it to the superclass.
        super(new OID(id));
    }

    public CompassForecastCorrectionBO(OID id) {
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

    public Integer getLockValue() {
        return lockValue;
    }

    public void setLockValue(Integer lockValue) {
        this.lockValue = lockValue;
    }

    public Integer getOverride() {
        return override;
    }

    public void setOverride(Integer override) {
        this.override = override;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public AuDate getForecastDate() {
        return forecastDate;
    }

    public void setForecastDate(AuDate forecastDate) {
        this.forecastDate = forecastDate;
    }

    public boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    /**
     * Equality ignores all correction fields and compares only the int values of the two OIDs.
     * Corrections with id 4 and id 5 for the same date are therefore unequal.
     */
    @Override
    public boolean equals(Object object) {
        boolean equals = false;
        if (object instanceof CompassForecastCorrectionBO) {
            CompassForecastCorrectionBO sample = (CompassForecastCorrectionBO) object;
            equals = sample.getOid().toInt() == getOid().toInt();
        }
        return equals;
    }
}
