package compass.aurora.client.newui.compass.forecasting.data.api;

import compass.aurora.business.CompassForecastBO;
import compass.aurora.business.CompassForecastCorrectionBO;
import compass.aurora.business.CompassForecastHeaderBO;
import compass.aurora.business.CompassForecastList;
import compass.aurora.business.CompassHistoryBO;
import compass.aurora.business.CompassHistoryList;
import compass.aurora.business.CompassHistorySettingBO;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import stubs.prophet.Prophet;

/**
 * Calculates the forecast of one ship-to and repcode from its sales history with the algorithm of
 * the header's setting ("Exponential Smoothing" or "Prophet").
 * <p>
 * History used: the rows on or after the setting's history start date, of those the last
 * "moving history" rows when that is set; rows whose mask is set are left out. A row's value is
 * its lock when the row has a lock of zero or more, otherwise its sales plus its override.
 * <p>
 * The forecast continues the history at the step of its last two dates (e.g. weekly) for one
 * year ahead; values are rounded and never negative. A forecast row keeps the header's correction
 * of its date.
 */
public final class ForecastCalculator {

    public static final String EXPONENTIAL_SMOOTHING = "Exponential Smoothing";
    public static final String PROPHET = "Prophet";

    private static final int DAYS_AHEAD = 365;

    private ForecastCalculator() {
    }

    public static CompassForecastList calculate(CompassHistoryList historyList, CompassForecastHeaderBO header)
            throws AuException {
        CompassHistorySettingBO setting = header.getSetting();
        // The rows come back sorted by sales date.
        List<CompassHistoryBO> rows = usedHistory(historyList, setting);
        if (rows.isEmpty()) {
            throw new AuErrorException("Can't calculate forecast: no sales history left after the history settings and masks!");
        }

        List<Date> dates = new ArrayList<>();
        List<Double> values = new ArrayList<>();
        for (CompassHistoryBO row : rows) {
            dates.add(row.getSalesDate().getDate());
            values.add((double) historyValue(row));
        }

        // Future dates follow all history dates, including masked rows and rows before the start
        // date, so the forecast always starts after the last history date.
        List<Date> futureDates = futureDates(allDates(historyList));

        double[] forecast;
        String algorithm = setting.getAlgoritm();
        if (PROPHET.equalsIgnoreCase(algorithm)) {
            // Prophet is fitted only on the used rows and asked for exactly the future dates.
            forecast = new Prophet().fit(dates, values).predict(futureDates);
        } else if (algorithm == null || algorithm.isEmpty() || EXPONENTIAL_SMOOTHING.equalsIgnoreCase(algorithm)) {
            forecast = exponentialSmoothing(values, futureDates.size());
        } else {
            throw new AuErrorException("Unknown forecast algorithm: " + algorithm);
        }

        CompassForecastList result = new CompassForecastList(OID.POSITIVE);
        for (int i = 0; i < futureDates.size(); i++) {
            CompassForecastBO bo = new CompassForecastBO(OID.NEGATIVE);
            bo.setShipto(header.getShipto());
            bo.setRepcode(header.getRepcode());
            bo.setForecastDate(new AuDate(futureDates.get(i)));
            // E.g. -3.4 becomes 0 and 12.5 becomes 13.
            bo.setForecast((int) Math.max(0, Math.round(forecast[i])));
            // Corrections are matched by day, deleted ones included. If several share a day, the
            // last in the list wins.
            for (BusinessObject correction : header.getCorrectionList().getItems()) {
                if (bo.getForecastDate().equalsByDay(((CompassForecastCorrectionBO) correction).getForecastDate())) {
                    bo.setCorrection((CompassForecastCorrectionBO) correction);
                }
            }
            result.addBO(bo);
        }
        return result;
    }

    /**
     * Simple exponential smoothing: level = alpha * value + (1 - alpha) * previous level, started
     * at the first value; the forecast of every future period is the last level. Alpha is the one
     * of 0.05, 0.10, ... 0.95 with the least sum of squared one-step errors.
     */
    public static double[] exponentialSmoothing(List<Double> values, int periods) {
        // values must not be empty. With a single value every error is 0, so alpha 0.05 is kept
        // and the forecast is that value.
        double bestAlpha = 0.5;
        double bestError = Double.MAX_VALUE;
        // Steps 1 to 19 give alpha 0.05 to 0.95. On equal errors the smaller alpha is kept,
        // because the test is strict.
        for (int step = 1; step < 20; step++) {
            double alpha = step * 0.05;
            double level = values.get(0);
            double error = 0;
            for (int i = 1; i < values.size(); i++) {
                double e = values.get(i) - level;
                error += e * e;
                level = alpha * values.get(i) + (1 - alpha) * level;
            }
            if (error < bestError) {
                bestError = error;
                bestAlpha = alpha;
            }
        }
        double level = values.get(0);
        for (int i = 1; i < values.size(); i++) {
            level = bestAlpha * values.get(i) + (1 - bestAlpha) * level;
        }
        double[] forecast = new double[periods];
        for (int i = 0; i < periods; i++) {
            forecast[i] = level;
        }
        return forecast;
    }

    private static List<CompassHistoryBO> usedHistory(CompassHistoryList historyList, CompassHistorySettingBO setting) {
        List<CompassHistoryBO> rows = new ArrayList<>();
        for (BusinessObject bo : historyList.getItems()) {
            CompassHistoryBO row = (CompassHistoryBO) bo;
            if (setting.getHistoryStartDate() != null && !setting.getHistoryStartDate().isEmpty()
                    && row.getSalesDate().getDate().before(setting.getHistoryStartDate().getDate())) {
                continue;
            }
            rows.add(row);
        }
        rows.sort(Comparator.comparing(r -> r.getSalesDate().getDate()));
        Integer moving = setting.getMovingHistory();
        // The window is taken before masked rows are removed, so masked rows use up places in it;
        // e.g. moving 52 with 3 masked among the last 52 leaves 49 rows.
        if (moving != null && moving > 0 && rows.size() > moving) {
            rows = new ArrayList<>(rows.subList(rows.size() - moving, rows.size()));
        }
        rows.removeIf(r -> r.getMask() != null && r.getMask().getMask());
        return rows;
    }

    private static int historyValue(CompassHistoryBO row) {
        CompassForecastCorrectionBO correction = row.getCorrection();
        if (correction == null) {
            return row.getSales();
        }
        // Only a lock of zero or more replaces the value; a negative lock falls through to sales
        // plus override.
        if (correction.getLockValue() != null && correction.getLockValue() >= 0) {
            return correction.getLockValue();
        }
        return row.getSales() + (correction.getOverride() != null ? correction.getOverride() : 0);
    }

    private static List<Date> allDates(CompassHistoryList historyList) {
        List<Date> dates = new ArrayList<>();
        for (BusinessObject bo : historyList.getItems()) {
            dates.add(((CompassHistoryBO) bo).getSalesDate().getDate());
        }
        dates.sort(Comparator.naturalOrder());
        return dates;
    }

    /**
     * Dates after the last history date at the history's step (in days, 7 when there is a single
     * history date) up to one year ahead.
     */
    private static List<Date> futureDates(List<Date> historyDates) {
        // historyDates must not be empty; calculate guarantees that because at least one row
        // survived.
        Date last = historyDates.get(historyDates.size() - 1);
        int stepDays = 7;
        if (historyDates.size() > 1) {
            Date previous = historyDates.get(historyDates.size() - 2);
            // Rounding absorbs daylight-saving hours, e.g. 6.96 days count as 7, and equal last
            // dates give a step of 1. A step of 7 yields 52 dates (7 to 364 days ahead); a step of
            // 30 yields 12.
            stepDays = (int) Math.max(1, Math.round((last.getTime() - previous.getTime()) / 86400000.0));
        }
        List<Date> future = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(last);
        for (int days = stepDays; days <= DAYS_AHEAD; days += stepDays) {
            // Days are added in the default time zone, one step after another from the last
            // history date.
            calendar.add(Calendar.DAY_OF_MONTH, stepDays);
            future.add(calendar.getTime());
        }
        return future;
    }
}
