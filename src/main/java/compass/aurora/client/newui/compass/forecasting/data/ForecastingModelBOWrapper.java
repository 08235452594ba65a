/*
 * Picks the conversion by comparing the requested model or list class name, ignoring case, with
 * the forecasting model classes, and hands any other name to the generic wrapper. The caller sets
 * the forecast list and the mask dates on the wrapper before converting lists. These fields are
 * read at conversion time, so they must already hold the values that belong to the history list
 * being converted. The table and the chart both take forecast totals from forecastRow, so they
 * show the same numbers.
 */
package compass.aurora.client.newui.compass.forecasting.data;

import compass.aurora.business.CompassForecastBO;
import compass.aurora.business.CompassForecastCorrectionBO;
import compass.aurora.business.CompassForecastHeaderBO;
import compass.aurora.business.CompassForecastList;
import compass.aurora.business.CompassHistoryBO;
import compass.aurora.business.CompassHistorySettingBO;
import compass.aurora.client.newui.compass.forecasting.data.model.ForecastSettingsModel;
import compass.aurora.client.newui.compass.forecasting.data.model.ForecastingDateChartModel;
import compass.aurora.client.newui.compass.forecasting.data.model.ForecastingDateChartModelList;
import compass.aurora.client.newui.compass.forecasting.data.model.ForecastingModel;
import compass.aurora.client.newui.compass.forecasting.data.model.HistoryAndForecastModel;
import compass.aurora.client.newui.compass.forecasting.data.model.HistoryAndForecastModelList;
import compass.aurora.client.newui.compass.forecasting.data.model.MaskHistoryModel;
import compass.aurora.client.newui.compass.forecasting.data.model.MaskHistoryModelList;
import compass.aurora.client.newui.data.GenericAuroraBOWrapper;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuInteger;

import java.lang.reflect.InvocationTargetException;

/**
 * Converts the forecasting business objects into the models of the forecasting form: the selected
 * header into the form's ForecastingModel and ForecastSettingsModel, the sales history (followed by
 * the forecast list set with setForecastList) into the history-and-forecast table, the chart points
 * and the mask table. The mask may be changed only for history dates between the mask start and
 * finish dates (an unset date leaves that side open).
 */
public class ForecastingModelBOWrapper extends GenericAuroraBOWrapper {

    /**
     * Appended after the history in the table and chart lists; while it is null those lists hold
     * history only.
     */
    private CompassForecastList forecastList;
    /**
     * Read by inMaskPeriod each time the mask list is built, so a new date takes effect on the
     * next conversion.
     */
    private AuDate maskStartDate;
    private AuDate maskFinishDate;

    public void setForecastList(CompassForecastList forecastList) {
        this.forecastList = forecastList;
    }

    public void setMaskStartDate(AuDate maskStartDate) {
        this.maskStartDate = maskStartDate;
    }

    public void setMaskFinishDate(AuDate maskFinishDate) {
        this.maskFinishDate = maskFinishDate;
    }

    /**
     * The main form model takes its id from the header, while the settings model takes its id from
     * the header's setting.
     */
    @Override
    public DataModel convertToDataModel(BusinessObject bo, String dataModelClassName) throws Exception {
        if (dataModelClassName.equalsIgnoreCase(ForecastingModel.class.getName())) {
            CompassForecastHeaderBO header = (CompassForecastHeaderBO) bo;
            ForecastingModel model = new ForecastingModel(header.getOidAsInt());
            model.setShipTo(header.getShipto());
            model.setShipToName(header.getShiptoName());
            model.setRepcode(header.getRepcode());
            model.setRepcodeName(header.getRepcodeName());
            model.setRepcodeStatus(header.getRepcodeStatus());
            model.setSfa(String.valueOf(header.getSFA()));
            return model;
        }
        if (dataModelClassName.equalsIgnoreCase(ForecastSettingsModel.class.getName())) {
            // without a selected header an empty settings model is shown
            if (bo == null) {
                // The empty model uses the negative OID as its id and an empty algorithm rather
                // than null.
                ForecastSettingsModel model = new ForecastSettingsModel(OID.NEGATIVE.toInt());
                model.setAlgorithm("");
                return model;
            }
            CompassForecastHeaderBO header = (CompassForecastHeaderBO) bo;
            // A header passed here must carry a setting, because the setting's fields are read
            // without a null check.
            CompassHistorySettingBO setting = header.getSetting();
            ForecastSettingsModel model = new ForecastSettingsModel(setting.getOidAsInt());
            model.setFirstHistoryDate(header.getFirstHistoryDate());
            model.setHistoryStartDate(setting.getHistoryStartDate());
            // Moving history is wrapped only when it is set, so an unset value stays null in the
            // model rather than becoming zero.
            model.setMovingHistory(setting.getMovingHistory() != null ? new AuInteger(setting.getMovingHistory()) : null);
            model.setAlgorithm(setting.getAlgoritm());
            return model;
        }
        return super.convertToDataModel(bo, dataModelClassName);
    }

    @Override
    public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName)
            throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException,
            InstantiationException {
        // Rows keep the order of boList followed by the forecast list; no sorting is done here.
        if (dataModelListClassName.equalsIgnoreCase(HistoryAndForecastModelList.class.getName())) {
            HistoryAndForecastModelList list = new HistoryAndForecastModelList(OID.NEGATIVE.toInt());
            if (boList != null) {
                for (BusinessObject bo : boList.getItems()) {
                    list.add(historyRow((CompassHistoryBO) bo));
                }
            }
            // Forecast rows are added only when a history list was given, so with boList null the
            // list stays empty even if a forecast list is set.
            if (forecastList != null && boList != null) {
                for (BusinessObject bo : forecastList.getItems()) {
                    list.add(forecastRow((CompassForecastBO) bo));
                }
            }
            return list;
        }
        // History points use raw sales as Y, while forecast points use the same total as the
        // matching table row.
        if (dataModelListClassName.equalsIgnoreCase(ForecastingDateChartModelList.class.getName())) {
            ForecastingDateChartModelList list = new ForecastingDateChartModelList(OID.NEGATIVE.toInt());
            if (boList != null) {
                for (BusinessObject bo : boList.getItems()) {
                    CompassHistoryBO history = (CompassHistoryBO) bo;
                    ForecastingDateChartModel point = new ForecastingDateChartModel(history.getOidAsInt());
                    point.setXValue(history.getSalesDate());
                    point.setYValue(new AuInteger(history.getSales()));
                    // A point counts as masked only when a mask object exists and its flag is set.
                    point.setHasMask(history.getMask() != null && history.getMask().getMask());
                    // Any correction on a history row marks the point changed, deleted or not,
                    // while forecast points count only active corrections.
                    point.setChanged(history.getCorrection() != null);
                    point.setForecasting(false);
                    list.add(point);
                }
            }
            if (forecastList != null && boList != null) {
                for (BusinessObject bo : forecastList.getItems()) {
                    CompassForecastBO forecast = (CompassForecastBO) bo;
                    // The row is built only to reuse its total, so the plotted value follows the
                    // table's lock and override rule; for example, base 100 with override 20 plots
                    // 120.
                    HistoryAndForecastModel row = forecastRow(forecast);
                    ForecastingDateChartModel point = new ForecastingDateChartModel(forecast.getOidAsInt());
                    point.setXValue(forecast.getForecastDate());
                    point.setYValue(row.getTotal());
                    point.setHasMask(false);
                    point.setChanged(activeCorrection(forecast.getCorrection()) != null);
                    point.setForecasting(true);
                    point.setDrawHistoryForecastDelimeter(true);
                    list.add(point);
                }
            }
            return list;
        }
        // The mask table covers history only; forecast rows never appear here.
        if (dataModelListClassName.equalsIgnoreCase(MaskHistoryModelList.class.getName())) {
            MaskHistoryModelList list = new MaskHistoryModelList(OID.NEGATIVE.toInt());
            if (boList != null) {
                for (BusinessObject bo : boList.getItems()) {
                    CompassHistoryBO history = (CompassHistoryBO) bo;
                    MaskHistoryModel model = new MaskHistoryModel(history.getOidAsInt());
                    model.setDate(history.getSalesDate());
                    model.setBaseHistory(new AuInteger(history.getSales()));
                    model.setMask(history.getMask() != null && history.getMask().getMask());
                    // A row is editable only when it has a mask object and its date falls inside
                    // the mask period, so a row without a mask object stays disabled even inside
                    // the period.
                    model.setEnabled(history.getMask() != null && inMaskPeriod(history.getSalesDate()));
                    list.add(model);
                }
            }
            return list;
        }
        return super.convertToDataModelList(boList, dataModelListClassName);
    }

    /**
     * The total here equals the sales, and the correction's override and lock appear only in their
     * own columns.
     */
    private HistoryAndForecastModel historyRow(CompassHistoryBO history) {
        HistoryAndForecastModel model = new HistoryAndForecastModel(history.getOidAsInt());
        model.setDate(history.getSalesDate());
        model.setForecasting(false);
        model.setBase(new AuInteger(history.getSales()));
        model.setTotal(new AuInteger(history.getSales()));
        CompassForecastCorrectionBO correction = history.getCorrection();
        if (correction != null) {
            model.setOverride(correction.getOverride() != null ? new AuInteger(correction.getOverride()) : null);
            model.setLock(correction.getLockValue() != null ? new AuInteger(correction.getLockValue()) : null);
        }
        return model;
    }

    /**
     * Total of a forecast row: its lock when set (zero or more), else base plus override.
     */
    private HistoryAndForecastModel forecastRow(CompassForecastBO forecast) {
        HistoryAndForecastModel model = new HistoryAndForecastModel(forecast.getOidAsInt());
        model.setDate(forecast.getForecastDate());
        model.setForecasting(true);
        model.setBase(new AuInteger(forecast.getForecast()));
        // The total starts at the base forecast, then the lock replaces it or the override is
        // added to it.
        int total = forecast.getForecast();
        CompassForecastCorrectionBO correction = activeCorrection(forecast.getCorrection());
        if (correction != null) {
            Integer override = correction.getOverride();
            Integer lock = correction.getLockValue();
            model.setOverride(override != null ? new AuInteger(override) : null);
            model.setLock(lock != null ? new AuInteger(lock) : null);
            // A negative lock counts as no lock for the total but still appears in the lock
            // column. For example, base 100 with lock -1 and override 5 gives 105, while lock 0
            // gives 0 whatever the override.
            if (lock != null && lock >= 0) {
                total = lock;
            } else if (override != null) {
                total += override;
            }
        }
        model.setTotal(new AuInteger(total));
        return model;
    }

    /**
     * A correction marked deleted is treated as absent, both for the table columns and for the
     * changed flag of chart points.
     */
    private static CompassForecastCorrectionBO activeCorrection(CompassForecastCorrectionBO correction) {
        return correction == null || correction.getDeleted() ? null : correction;
    }

    /**
     * Both bounds are inclusive by day, so a date on the start or finish day counts as inside even
     * if its time of day lies before the start or after the finish.
     */
    private boolean inMaskPeriod(AuDate date) {
        // For example, with the start on the 10th, a date on the 9th is before it and not the same
        // day, so it is outside, while a date on the 10th is let through by the equalsByDay check.
        if (maskStartDate != null && !maskStartDate.isEmpty() && date.getDate().before(maskStartDate.getDate())
                && !date.equalsByDay(maskStartDate)) {
            return false;
        }
        if (maskFinishDate != null && !maskFinishDate.isEmpty() && date.getDate().after(maskFinishDate.getDate())
                && !date.equalsByDay(maskFinishDate)) {
            return false;
        }
        // Also reached when both bounds are null or empty, so every date is in the period then.
        return true;
    }
}
