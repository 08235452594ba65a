/*
 * One dated row of history and forecast figures: total, lock, base and override AuInteger values.
 * It also carries a flag marking whether the row is editable as a forecast. All value fields start
 * null.
 */
package compass.aurora.client.newui.compass.forecasting.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

public class HistoryAndForecastModel extends DataModel {

    private AuDate date; // Date

    private AuInteger total;// Total value

    private AuInteger lock;// Lock value

    private AuInteger base;// Base value

    private AuInteger override;// Override value

    /**
     * Primitive, so it defaults to false until a caller sets it.
     */
    private boolean forecasting; //flag for forecasting edit

    public HistoryAndForecastModel(int id) {
        super(id);
    }

    public AuDate getDate() {
        return date;
    }

    public void setDate(AuDate date) {
        this.date = date;
    }

    public AuInteger getTotal() {
        return total;
    }

    public void setTotal(AuInteger total) {
        this.total = total;
    }

    public AuInteger getLock() {
        return lock;
    }

    public void setLock(AuInteger lock) {
        this.lock = lock;
    }

    public AuInteger getBase() {
        return base;
    }

    public void setBase(AuInteger base) {
        this.base = base;
    }

    public AuInteger getOverride() {
        return override;
    }

    public void setOverride(AuInteger override) {
        this.override = override;
    }

    public boolean isForecasting() {
        return forecasting;
    }

    public void setForecasting(boolean forecasting) {
        this.forecasting = forecasting;
    }
}
