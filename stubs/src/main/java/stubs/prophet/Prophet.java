/*
 * Stand-in for the Prophet forecasting library (an outside time-series forecaster that no Maven
 * artifact serves). It only fits a straight trend line by least squares through the history
 * (dates against values) and reads the line at the future dates; Prophet's seasonality and
 * holiday components are not modelled.
 */
package stubs.prophet;

import java.util.Date;
import java.util.List;

public class Prophet {

    private double slope;
    private double intercept;
    private boolean fitted;

    /**
     * Fits the trend to the history: ds are the dates, y the values (same length, at least one).
     */
    public Prophet fit(List<Date> ds, List<Double> y) {
        if (ds.isEmpty() || ds.size() != y.size()) {
            throw new IllegalArgumentException("Prophet stand-in: history dates and values must be non-empty and of equal length");
        }
        int n = ds.size();
        double meanX = 0;
        double meanY = 0;
        for (int i = 0; i < n; i++) {
            meanX += ds.get(i).getTime();
            meanY += y.get(i);
        }
        meanX /= n;
        meanY /= n;
        double sxy = 0;
        double sxx = 0;
        for (int i = 0; i < n; i++) {
            double dx = ds.get(i).getTime() - meanX;
            sxy += dx * (y.get(i) - meanY);
            sxx += dx * dx;
        }
        // A single date or all-equal dates give a flat line at the mean here, unlike Prophet,
        // which rejects fewer than two rows.
        slope = sxx == 0 ? 0 : sxy / sxx;
        intercept = meanY - slope * meanX;
        fitted = true;
        return this;
    }

    /**
     * Values of the fitted trend at the given dates.
     */
    public double[] predict(List<Date> future) {
        if (!fitted) {
            throw new IllegalStateException("Prophet stand-in: fit must be called before predict");
        }
        double[] result = new double[future.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = intercept + slope * future.get(i).getTime();
        }
        return result;
    }
}
