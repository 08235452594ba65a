package compass.aurora.client.newui.compass.forecasting.data;

import compass.aurora.business.CompassForecastHeaderBO;
import compass.aurora.business.CompassForecastList;
import compass.aurora.business.CompassHistoryList;

/**
 * Snapshot of the forecasting form's state taken before a calculation (copies of the header with
 * its setting, of the forecast list and of the history list), kept for undo.
 */
public class CurrentStateHolder {

    /**
     * Any field may be null; undo then keeps that part of the current state instead of restoring
     * it.
     */
    private final CompassForecastHeaderBO previousHeaderBO;
    private final CompassForecastList previousForecastList;
    private final CompassHistoryList previousHistoryList;

    /**
     * The objects are stored as given, not copied, so the caller must hand over copies it no
     * longer changes.
     */
    public CurrentStateHolder(CompassForecastHeaderBO previousHeaderBO, CompassForecastList previousForecastList,
                              CompassHistoryList previousHistoryList) {
        this.previousHeaderBO = previousHeaderBO;
        this.previousForecastList = previousForecastList;
        this.previousHistoryList = previousHistoryList;
    }

    public CompassForecastHeaderBO getPreviousHeaderBO() {
        return previousHeaderBO;
    }

    public CompassForecastList getPreviousForecastList() {
        return previousForecastList;
    }

    public CompassHistoryList getPreviousHistoryList() {
        return previousHistoryList;
    }
}
