/*
 * Checks the whole forecasting path of ForecastingModelFormTransformer against a storage that
 * hands out one header and four weekly history rows. init takes the prefilter;
 * calculateForecastAndSave then reads headers and history through get, calculates, and saves
 * through saveBO. The masked week of 400 must not count, so every saved forecast value equals the
 * 40 of the other weeks.
 */
package compass.aurora.client.newui.compass.forecasting.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import compass.aurora.business.CompassForecastBO;
import compass.aurora.business.CompassForecastHeaderBO;
import compass.aurora.business.CompassForecastHeaderList;
import compass.aurora.business.CompassForecastList;
import compass.aurora.business.CompassHistoryBO;
import compass.aurora.business.CompassHistoryList;
import compass.aurora.business.CompassHistoryMaskBO;
import compass.aurora.business.CompassHistorySettingBO;
import compass.aurora.client.ui.Application;
import compass.aurora.service.ObjectStorage;
import compass.aurora.service.SearchParameterList;

import core.aurora.business.BusinessObject;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Job "forecasting model": the forecast of the selected ship-to/repcode is calculated by
 * exponential smoothing from its weekly sales history, leaving out the masked week, and saved.
 */
public class ForecastingModelFormTransformerTest {

    @Test
    public void forecastIsCalculatedFromUnmaskedHistoryAndSaved() throws Exception {
        CompassHistorySettingBO setting = new CompassHistorySettingBO(5);
        // The header carries this setting, which names exponential smoothing as its algorithm; the
        // header's ship-to and repcode match every history row.
        setting.setAlgoritm("Exponential Smoothing");
        CompassForecastHeaderBO header = new CompassForecastHeaderBO(1);
        header.setShipto("ST1");
        header.setRepcode("RC1");
        header.setSetting(setting);
        CompassForecastHeaderList headers = new CompassForecastHeaderList();
        headers.add(header);

        CompassHistoryList history = new CompassHistoryList();
        Calendar week = Calendar.getInstance();
        week.set(2026, Calendar.JANUARY, 5, 0, 0, 0);
        // Exponential smoothing of 40, 40, 40 stays at 40 for any weight, while letting the 400 in
        // would lift the level above 40, so the all-40 check shows the masked week was dropped.
        int[] sales = {40, 40, 400, 40};
        for (int i = 0; i < sales.length; i++) {
            CompassHistoryBO row = new CompassHistoryBO(10 + i);
            row.setShipto("ST1");
            row.setRepcode("RC1");
            row.setSalesDate(new AuDate(week.getTime()));
            row.setSales(sales[i]);
            CompassHistoryMaskBO mask = new CompassHistoryMaskBO(20 + i);
            // Only the week whose sales are 400 is masked; each row gets its own mask object with
            // a distinct id.
            mask.setMask(sales[i] == 400);
            row.setMask(mask);
            history.add(row);
            week.add(Calendar.DAY_OF_MONTH, 7);
        }

        List<BusinessObject> saved = new ArrayList<>();
        // get answers by the class name in its first argument: the header list, the history list,
        // or an empty forecast list for any other name. saveBO records each saved object in call
        // order, and every other method returns null.
        ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ObjectStorage.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "get":
                            if (args[0].equals(CompassForecastHeaderList.class.getName())) return headers;
                            if (args[0].equals(CompassHistoryList.class.getName())) return history;
                            return new CompassForecastList();
                        case "saveBO":
                            saved.add((BusinessObject) args[0]);
                            return null;
                        default:
                            return null;
                    }
                });
        Application application = (Application) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{Application.class}, (proxy, method, args) ->
                        method.getName().equals("getObjectStorage") ? storage : null);

        ForecastingModelFormTransformer transformer = new ForecastingModelFormTransformer(application, null);
        Map<String, SearchParameterList<String>> param = new HashMap<>();
        param.put("Ship-to", new SearchParameterList<>());
        param.put("Repcode", new SearchParameterList<>());
        param.put("Repcode Status", new SearchParameterList<>());
        transformer.init(param);
        transformer.calculateForecastAndSave(false);

        // The header is saved first and the forecast list second, so the order of saveBO calls is
        // part of the check; index 1 must be a CompassForecastList or the cast fails.
        assertEquals(header, saved.get(0));
        CompassForecastList forecast = (CompassForecastList) saved.get(1);
        assertEquals(52, forecast.size());
        assertTrue(Arrays.stream(forecast.getItems()).allMatch(bo ->
                ((CompassForecastBO) bo).getForecast() == 40
                        && "ST1".equals(((CompassForecastBO) bo).getShipto())));
    }
}
