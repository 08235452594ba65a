/*
 * One point of a date chart: an AuDate on the x-axis and an AuInteger on the y-axis. It also
 * carries flags for masking, change tracking, forecast editing and drawing a history/forecast
 * delimiter.
 */
package compass.aurora.client.newui.compass.forecasting.data.model;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

public class ForecastingDateChartModel extends DataModel {

    private AuDate xValue; // Value for forecasting date

    private AuInteger yValue; // Value for forecasting value

    /**
     * Boxed Boolean that starts null, not false, so callers must check for null before unboxing
     * the getter's result.
     */
    private Boolean hasMask;

    /**
     * Also boxed and initially null; a null value is distinct from an explicit false.
     */
    private Boolean changed;

    private boolean forecasting; //flag for forecasting edit

    /**
     * Defaults to false, as does the primitive forecasting flag, so a new point draws no delimiter
     * unless a caller sets it.
     */
    private boolean drawHistoryForecastDelimeter = false;

    public ForecastingDateChartModel(int id) {
        super(id);
    }

    public AuDate getXValue() {
        return xValue;
    }

    public void setXValue(AuDate xValue) {
        this.xValue = xValue;
    }

    public AuInteger getYValue() {
        return yValue;
    }

    public void setYValue(AuInteger yValue) {
        this.yValue = yValue;
    }

    public Boolean getHasMask() {
        return hasMask;
    }

    public void setHasMask(Boolean hasMask) {
        this.hasMask = hasMask;
    }

    public Boolean getChanged() {
        return changed;
    }

    public void setChanged(Boolean changed) {
        this.changed = changed;
    }

    public boolean isForecasting() {
        return forecasting;
    }

    public void setForecasting(boolean forecasting) {
        this.forecasting = forecasting;
    }

    public boolean isDrawHistoryForecastDelimeter() {
        return drawHistoryForecastDelimeter;
    }

    public void setDrawHistoryForecastDelimeter(boolean drawHistoryForecastDelimeter) {
        this.drawHistoryForecastDelimeter = drawHistoryForecastDelimeter;
    }
}
