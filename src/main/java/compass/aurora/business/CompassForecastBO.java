/*
 * Represents one forecast quantity for a repcode and ship-to on a given date. It also carries a
 * version number and an optional link to the correction that applies to it. It holds data only; no
 * forecast figure is computed here.
 */
package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

public class CompassForecastBO extends SingleBusinessObject {

    String repcode;
    String shipto;
    AuDate forecastDate;
    /**
     * A primitive int, so an unset forecast reads as 0 and cannot be told apart from a real
     * forecast of zero.
     */
    int forecast;
    int version;
    /**
     * Null until setCorrection is called; the correction's own repcode, shipto and date are not
     * checked against this forecast's.
     */
    CompassForecastCorrectionBO correction;

    public CompassForecastBO() {
    }

    public CompassForecastBO(int id) {
        // Wraps the int in a new OID, giving the same identity as the OID constructor with that
        // value.
        super(new OID(id));
    }

    public CompassForecastBO(OID id) {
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

    public AuDate getForecastDate() {
        return forecastDate;
    }

    public void setForecastDate(AuDate forecastDate) {
        this.forecastDate = forecastDate;
    }

    public int getForecast() {
        return forecast;
    }

    public void setForecast(int forecast) {
        this.forecast = forecast;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public CompassForecastCorrectionBO getCorrection() {
        return correction;
    }

    public void setCorrection(CompassForecastCorrectionBO correction) {
        this.correction = correction;
    }

    /**
     * Only the int form of the OIDs decides equality. Two forecasts with id 12 are equal even when
     * their dates or quantities differ.
     */
    @Override
    public boolean equals(Object object) {
        boolean equals = false;
        if (object instanceof CompassForecastBO) {
            CompassForecastBO sample = (CompassForecastBO) object;
            equals = sample.getOid().toInt() == getOid().toInt();
        }
        return equals;
    }
}
