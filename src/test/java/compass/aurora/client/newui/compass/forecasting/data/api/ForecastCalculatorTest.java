/*
 * Checks that ForecastCalculator.calculate hangs each correction of the header on the forecast row
 * with the same date. After two weekly history rows, an override dated one week past the last
 * history row appears on the first forecast row, and the second row has no correction.
 */
package compass.aurora.client.newui.compass.forecasting.data.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import compass.aurora.business.CompassForecastBO;
import compass.aurora.business.CompassForecastCorrectionBO;
import compass.aurora.business.CompassForecastCorrectionList;
import compass.aurora.business.CompassForecastHeaderBO;
import compass.aurora.business.CompassForecastList;
import compass.aurora.business.CompassHistoryBO;
import compass.aurora.business.CompassHistoryList;
import compass.aurora.business.CompassHistorySettingBO;

import core.aurora.service.datatypes.AuDate;

import java.util.Calendar;

import org.junit.Test;

/**
 * Job "forecast override": an override entered for a forecast week is kept on that week when the
 * forecast is calculated again (Save & Calculate).
 */
public class ForecastCalculatorTest {

    @Test
    public void recalculatedWeekKeepsItsOverride() throws Exception {
        CompassHistoryList history = new CompassHistoryList();
        Calendar week = Calendar.getInstance();
        // Hours, minutes and seconds are set to zero, but milliseconds keep their current value,
        // since this set call leaves them untouched.
        week.set(2026, Calendar.NOVEMBER, 30, 0, 0, 0);
        for (int i = 0; i < 2; i++) {
            CompassHistoryBO row = new CompassHistoryBO(i);
            row.setSalesDate(new AuDate(week.getTime()));
            row.setSales(200);
            history.add(row);
            week.add(Calendar.DAY_OF_MONTH, 7);
        }
        CompassForecastCorrectionBO override = new CompassForecastCorrectionBO(5);
        // After the loop the calendar stands two weeks past the first history row and one week
        // past the last, which is the date of forecast row 0.
        override.setForecastDate(new AuDate(week.getTime()));
        override.setOverride(250);
        CompassForecastHeaderBO header = new CompassForecastHeaderBO(1);
        header.setSetting(new CompassHistorySettingBO(2));
        header.setCorrectionList(new CompassForecastCorrectionList());
        header.getCorrectionList().add(override);

        CompassForecastList forecast = ForecastCalculator.calculate(history, header);
        assertEquals(250, (int) ((CompassForecastBO) forecast.get(0)).getCorrection().getOverride());
        assertNull(((CompassForecastBO) forecast.get(1)).getCorrection());
    }
}
