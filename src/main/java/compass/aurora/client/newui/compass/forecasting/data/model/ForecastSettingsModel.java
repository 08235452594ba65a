/*
 * Holds the history and algorithm settings of one forecast. These are two AuDate history dates, an
 * AuInteger moving-history value and an algorithm name, each behind a getter and setter. Every
 * field starts null.
 */
package compass.aurora.client.newui.compass.forecasting.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

public class ForecastSettingsModel extends DataModel {
    /**
     * No ordering between firstHistoryDate and historyStartDate is checked here; the setters store
     * whatever objects they are given, without copying.
     */
    private AuDate firstHistoryDate;

    private AuDate historyStartDate;

    private AuInteger movingHistory;

    private String algorithm;

    public ForecastSettingsModel(int id) {
        super(id);
    }

    public AuDate getFirstHistoryDate() {
        return firstHistoryDate;
    }

    public void setFirstHistoryDate(AuDate firstHistoryDate) {
        this.firstHistoryDate = firstHistoryDate;
    }

    public AuDate getHistoryStartDate() {
        return historyStartDate;
    }

    public void setHistoryStartDate(AuDate historyStartDate) {
        this.historyStartDate = historyStartDate;
    }

    public AuInteger getMovingHistory() {
        return movingHistory;
    }

    public void setMovingHistory(AuInteger movingHistory) {
        this.movingHistory = movingHistory;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }
}
