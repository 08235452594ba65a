/*
 * Holds the history setup for one ship-to and repcode pair. The target pair is kept as full
 * CompassShiptoBO and CompassRepcodeBO objects rather than code strings. A second source pair is
 * bounded by a start and a finish date, and the rest are an algorithm name, a history start date
 * and an optional moving-history count. A deleted flag, a sales organization id and a version
 * complete the record. It stores these values only; no dates are compared and no algorithm is run
 * here.
 */
package compass.aurora.business;

import core.aurora.business.SingleBusinessObject;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

public class CompassHistorySettingBO extends SingleBusinessObject {

    /**
     * The ship-to and repcode this setting is for; both stay null until set.
     */
    CompassShiptoBO shipto;
    CompassRepcodeBO repcode;
    /**
     * The source ship-to and repcode are separate fields and may point to a different pair than
     * the target.
     */
    CompassShiptoBO sourceShipto;
    CompassRepcodeBO sourceRepcode;
    /**
     * The start and finish dates are stored independently, so nothing here ensures that start
     * comes before finish.
     */
    AuDate sourceStartDate;
    AuDate sourceFinishDate;
    /**
     * A free string, spelled algoritm in both the field and its accessors; no value is validated
     * here.
     */
    String algoritm;
    AuDate historyStartDate;
    /**
     * Boxed Integer, so null means no moving history is set; callers must check for null before
     * unboxing.
     */
    Integer movingHistory;
    /**
     * Exposed as getDeleted, like the correction class, and only stored by setDeleted.
     */
    boolean deleted;
    int salesorganizationId;
    int version;

    public CompassHistorySettingBO() {
    }

    public CompassHistorySettingBO(int id) {
        // Wraps the int in a new OID before calling the superclass.
        super(new OID(id));
    }

    public CompassHistorySettingBO(OID id) {
        super(id);
    }

    public CompassShiptoBO getShipto() {
        return shipto;
    }

    public void setShipto(CompassShiptoBO shipto) {
        this.shipto = shipto;
    }

    public CompassRepcodeBO getRepcode() {
        return repcode;
    }

    public void setRepcode(CompassRepcodeBO repcode) {
        this.repcode = repcode;
    }

    public CompassShiptoBO getSourceShipto() {
        return sourceShipto;
    }

    public void setSourceShipto(CompassShiptoBO sourceShipto) {
        this.sourceShipto = sourceShipto;
    }

    public CompassRepcodeBO getSourceRepcode() {
        return sourceRepcode;
    }

    public void setSourceRepcode(CompassRepcodeBO sourceRepcode) {
        this.sourceRepcode = sourceRepcode;
    }

    public AuDate getSourceStartDate() {
        return sourceStartDate;
    }

    public void setSourceStartDate(AuDate sourceStartDate) {
        this.sourceStartDate = sourceStartDate;
    }

    public AuDate getSourceFinishDate() {
        return sourceFinishDate;
    }

    public void setSourceFinishDate(AuDate sourceFinishDate) {
        this.sourceFinishDate = sourceFinishDate;
    }

    public String getAlgoritm() {
        return algoritm;
    }

    public void setAlgoritm(String algoritm) {
        this.algoritm = algoritm;
    }

    public AuDate getHistoryStartDate() {
        return historyStartDate;
    }

    public void setHistoryStartDate(AuDate historyStartDate) {
        this.historyStartDate = historyStartDate;
    }

    public Integer getMovingHistory() {
        return movingHistory;
    }

    public void setMovingHistory(Integer movingHistory) {
        this.movingHistory = movingHistory;
    }

    public int getSalesorganizationId() {
        return salesorganizationId;
    }

    public void setSalesorganizationId(int salesorganizationId) {
        this.salesorganizationId = salesorganizationId;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    /**
     * Equality compares only the int values of the OIDs. Two settings with id 6 are equal even if
     * their source pairs or date ranges differ.
     */
    @Override
    public boolean equals(Object object) {
        boolean equals = false;
        if (object instanceof CompassHistorySettingBO) {
            CompassHistorySettingBO sample = (CompassHistorySettingBO) object;
            equals = sample.getOid().toInt() == getOid().toInt();
        }
        return equals;
    }
}
