/*
 * Gathers everything shown for one repcode and ship-to pair in a single object. This covers their
 * names and a repcode status flag, a number held as sfa, the first history date, and the history
 * setting that applies. It also holds three child lists: corrections, history masks and forecasts.
 * The lists and the setting are held by reference and filled only through their setters, so this
 * header is the root from which a caller reaches the pair's related rows. No method here links or
 * checks these parts against each other.
 */
package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

public class CompassForecastHeaderBO extends SingleBusinessObject {

    String repcode;
    String repcodeName;
    String shipto;
    String shiptoName;
    /**
     * Reached through getSFA and setSFA rather than getSfa, so JavaBeans introspection reports the
     * property as SFA, not sfa.
     */
    int sfa;
    /**
     * Read through getRepcodeStatus; as a primitive boolean, it is false until set.
     */
    boolean repcodeStatus;
    AuDate firstHistoryDate;
    /**
     * The setting's own shipto and repcode are not compared with this header's strings.
     */
    CompassHistorySettingBO setting;
    /**
     * This list and the two below stay null until set, so an unfilled header has no empty lists to
     * iterate.
     */
    CompassForecastCorrectionList correctionList;
    CompassHistoryMaskList maskList;
    CompassForecastList forecastList;

    public CompassForecastHeaderBO() {
    }

    public CompassForecastHeaderBO(int id) {
        // Wraps the int in a new OID for the superclass.
        super(new OID(id));
    }

    public CompassForecastHeaderBO(OID id) {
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

    public boolean getRepcodeStatus() {
        return repcodeStatus;
    }

    public void setRepcodeStatus(boolean repcodeStatus) {
        this.repcodeStatus = repcodeStatus;
    }

    public String getRepcodeName() {
        return repcodeName;
    }

    public void setRepcodeName(String repcodeName) {
        this.repcodeName = repcodeName;
    }

    public String getShiptoName() {
        return shiptoName;
    }

    public void setShiptoName(String shiptoName) {
        this.shiptoName = shiptoName;
    }

    public CompassHistorySettingBO getSetting() {
        return setting;
    }

    public void setSetting(CompassHistorySettingBO setting) {
        this.setting = setting;
    }

    public AuDate getFirstHistoryDate() {
        return firstHistoryDate;
    }

    public void setFirstHistoryDate(AuDate firstHistoryDate) {
        this.firstHistoryDate = firstHistoryDate;
    }

    public int getSFA() {
        return sfa;
    }

    public void setSFA(int sfa) {
        this.sfa = sfa;
    }

    public CompassForecastCorrectionList getCorrectionList() {
        return correctionList;
    }

    public void setCorrectionList(CompassForecastCorrectionList correctionList) {
        this.correctionList = correctionList;
    }

    public CompassHistoryMaskList getMaskList() {
        return maskList;
    }

    public void setMaskList(CompassHistoryMaskList maskList) {
        this.maskList = maskList;
    }

    public CompassForecastList getForecastList() {
        return forecastList;
    }

    public void setForecastList(CompassForecastList forecastList) {
        this.forecastList = forecastList;
    }

    /**
     * Two headers are equal when their OIDs have the same int value, regardless of repcode, shipto
     * or any child lists.
     */
    @Override
    public boolean equals(Object object) {
        boolean equals = false;
        if (object instanceof CompassForecastHeaderBO) {
            CompassForecastHeaderBO sample = (CompassForecastHeaderBO) object;
            equals = sample.getOid().toInt() == getOid().toInt();
        }
        return equals;
    }
}
