/*
 * Feeds the forecasting screen: it loads forecast headers matching the ship-to, repcode and status
 * parameters and turns the selected header's sales history and forecast rows into data models for
 * several named datasources. It also writes grid, mask and settings edits back into those business
 * objects and can recalculate and store the forecast. init stores the parameter map and calls
 * createTreeFilterStructure, which selects the first header. Selecting a header through
 * selectCurrentForecastHeaderBO loads its history and forecast lists, passes them to the shared
 * wrapper and derives firstFutureDate, which refresh then reads. calculateForecastAndSave and
 * undoAndCalculateAndSave persist changes, and a two-slot undo queue holds snapshots taken through
 * saveCurrentState.
 */
package compass.aurora.client.newui.compass.forecasting.data.impl;

import compass.aurora.business.CompassDmlErrorList;
import compass.aurora.business.CompassForecastBO;
import compass.aurora.business.CompassForecastCorrectionBO;
import compass.aurora.business.CompassForecastCorrectionList;
import compass.aurora.business.CompassForecastHeaderBO;
import compass.aurora.business.CompassForecastHeaderList;
import compass.aurora.business.CompassForecastList;
import compass.aurora.business.CompassHistoryBO;
import compass.aurora.business.CompassHistoryList;
import compass.aurora.business.CompassHistoryMaskBO;
import compass.aurora.business.CompassHistoryMaskList;
import compass.aurora.business.CompassHistorySettingBO;
import compass.aurora.client.newui.PaginatedWidgetBusinessDataInfo;
import compass.aurora.client.newui.compass.errors.data.model.ErrorsPlantModel;
import compass.aurora.client.newui.compass.errors.data.model.ErrorsPlantModelList;
import compass.aurora.client.newui.compass.errors.data.model.pojodescriptors.POJOErrorsPlantModelDescriptor;
import compass.aurora.client.newui.compass.errors.widget.DescriptorsInfo;
import compass.aurora.client.newui.compass.forecasting.data.CurrentStateHolder;
import compass.aurora.client.newui.compass.forecasting.data.ForecastingModelBOWrapper;
import compass.aurora.client.newui.compass.forecasting.data.api.ForecastCalculator;
import compass.aurora.client.newui.compass.forecasting.data.model.AlgorithmModel;
import compass.aurora.client.newui.compass.forecasting.data.model.AlgorithmModelList;
import compass.aurora.client.newui.compass.forecasting.data.model.ForecastSettingsModel;
import compass.aurora.client.newui.compass.forecasting.data.model.ForecastingDateChartModelList;
import compass.aurora.client.newui.compass.forecasting.data.model.ForecastingModel;
import compass.aurora.client.newui.compass.forecasting.data.model.HistoryAndForecastModel;
import compass.aurora.client.newui.compass.forecasting.data.model.HistoryAndForecastModelList;
import compass.aurora.client.newui.compass.forecasting.data.model.MaskHistoryModel;
import compass.aurora.client.newui.compass.forecasting.data.model.MaskHistoryModelList;
import compass.aurora.client.newui.compass.forecasting.data.model.descriptors.ForecastingDateChartModelDescriptor;
import compass.aurora.client.newui.compass.forecasting.data.model.descriptors.HistoryAndForecastModelDescriptor;
import compass.aurora.client.newui.compass.forecasting.widget.SimpleFiltersGroupModel;
import compass.aurora.client.newui.compass.search.AuListSelectionFieldMeta;
import compass.aurora.client.newui.data.AbstractTransformer;
import compass.aurora.client.newui.data.Datasource;
import compass.aurora.client.newui.data.GenericDatasource;
import compass.aurora.client.newui.data.model.CustomSearchModel;
import compass.aurora.client.newui.data.model.SingleFilterModel;
import compass.aurora.client.newui.data.model.descriptors.HorizontalTableModelDescriptorAdapter;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.Application;
import compass.aurora.service.SearchParameterList;
import compass.aurora.service.SearchRequest;
import compass.aurora.service.TableSorter;

import core.aurora.business.BusinessObject;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections4.queue.CircularFifoQueue;

public class ForecastingModelFormTransformer extends AbstractTransformer implements PaginatedWidgetBusinessDataInfo {
    /**
     * Every header matching the parameter criteria, loaded by createTreeFilterStructure. reload
     * searches it by ship-to and repcode, and updateHeaderList swaps entries in it for the current
     * header object.
     */
    private CompassForecastHeaderList headerList;
    /**
     * The selected header, whose setting, mask list and correction list are edited and saved. It
     * is null when the header list is empty, and getRelatedPagesCriteria, undo and calculation
     * dereference it without a check.
     */
    private CompassForecastHeaderBO currentForecastHeaderBO;
    /**
     * Forecast rows of the selected header, loaded from storage or replaced by the calculator
     * output. getCompassForecastBO and calculateForecastAndSave iterate it, so it must be non-null
     * when they run.
     */
    private CompassForecastList compassForecastList;
    /**
     * One filter entry per header for the tree filter datasource. It stays null until
     * createTreeFilterStructure runs, and refresh builds it on demand if it is still missing.
     */
    private List<SingleFilterModel> filtersModelList;
    /**
     * Sales history rows of the selected header. They are the source for the chart, grid and mask
     * datasources and the input to ForecastCalculator.
     */
    private CompassHistoryList compassHistoryList;
    /**
     * Parameter lists read under the keys "Ship-to", "Repcode" and "Repcode Status", set by init
     * before the first header query.
     */
    private Map<String, SearchParameterList<String>> shipToAndRepcodeIdsParam;

    private final HashMap<String, ArrayList<String>> fieldsHistoryLists = new HashMap<>();
    /**
     * Names offered in the algorithm filter list; refresh uses each name's index as its
     * AlgorithmModel id, so "Exponential Smoothing" gets id 0 and "Prophet" gets id 1.
     */
    public static final List<String> ALGORITHMS = Arrays.asList("Exponential Smoothing", "Prophet");

    /**
     * One wrapper is shared by all datasources except the tree filter. It carries the forecast
     * list and mask date range set in selectCurrentForecastHeaderBO, so conversions in refresh
     * depend on the last header selection.
     */
    private final ForecastingModelBOWrapper wrapper = new ForecastingModelBOWrapper();
    /**
     * Earliest forecast date of the selected header, or null when there is no forecast list or it
     * has no rows; refresh copies it into the chart and grid descriptors.
     */
    private AuDate firstFutureDate;
    /**
     * Set to true by createTreeFilterStructure when no header matches the parameters, and to false
     * otherwise.
     */
    private boolean noData = false;
    private CompassDmlErrorList errorList;

    public ForecastingModelFormTransformer(Application application, Object param) {
        super(application, param);
    }

    private Map<Integer, BusinessObject> modifiedBosMap = new HashMap<>();

    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        GenericDatasource datasource = null;

        if (descriptor.getDescriptorName().equalsIgnoreCase("FORECASTING_MODEL_DS")) {
            datasource = new GenericDatasource(null, descriptor, this);
            datasource.setWrapper(wrapper);
            putDatasource(datasource);
        } else if (descriptor.getDescriptorName().equalsIgnoreCase("FORECASTING_DATE_CHART_MODEL_DS")) {
            datasource = new GenericDatasource(null, descriptor, this);
            datasource.setWrapper(wrapper);
            putDatasource(datasource);
        } else if (descriptor.getDescriptorName().equalsIgnoreCase("HISTORY_AND_FORECAST_MODEL_DS")) {
            datasource = new GenericDatasource(null, descriptor, this);
            datasource.setWrapper(wrapper);
            putDatasource(datasource);
        } else if (descriptor.getDescriptorName().equalsIgnoreCase("MASK_HISTORY_MODEL_DS")) {
            datasource = new GenericDatasource(null, descriptor, this);
            datasource.setWrapper(wrapper);
            putDatasource(datasource);
        } else if (descriptor.getDescriptorName().equalsIgnoreCase("SETTINGS_MODEL_DS")) {
            datasource = new GenericDatasource(null, descriptor, this);
            datasource.setWrapper(wrapper);
            putDatasource(datasource);
        } else if (descriptor.getDescriptorName().equalsIgnoreCase("ALGORITHM_FILTER_LIST_MODEL_DS")) {
            datasource = new GenericDatasource(null, descriptor, this);
            datasource.setWrapper(wrapper);
            putDatasource(datasource);
        } else if (descriptor.getDescriptorName().equalsIgnoreCase("FORECASTING_TREE_FILTER_MODEL_DS")) {
            datasource = new GenericDatasource(null, descriptor, this);
            putDatasource(datasource);
        }

        return datasource;
    }

    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {
        Datasource datasource = getDatasource(dataSourceName);

        if (datasource.getName().equalsIgnoreCase("FORECASTING_MODEL_DS")) {
            ForecastingModel model;
            // With a header selected, the model is converted from it and the algorithm is copied
            // from the header's setting. With no header, a placeholder with a negative OID and an
            // empty algorithm is used.
            if (currentForecastHeaderBO != null) {
                model = (ForecastingModel) wrapper.convertToDataModel(currentForecastHeaderBO, ForecastingModel.class.getName());
                model.setAlgorithm(currentForecastHeaderBO.getSetting().getAlgoritm());
            } else {
                model = new ForecastingModel(OID.NEGATIVE.toInt());
                model.setAlgorithm("");
            }

            datasource.setData(model);
        } else if (datasource.getName().equalsIgnoreCase("FORECASTING_DATE_CHART_MODEL_DS")) {
            ForecastingDateChartModelDescriptor forecastingDateChartModelDescriptor = (ForecastingDateChartModelDescriptor) datasource.getDescriptor();
            // The descriptor gets the earliest forecast date of the current header before the list
            // is converted. That date changes with every header selection, so it is set again on
            // each refresh.
            forecastingDateChartModelDescriptor.setFirstFutureDate(firstFutureDate);
            ForecastingDateChartModelList list = (ForecastingDateChartModelList) datasource.getWrapper().convertToDataModelList(compassHistoryList, ForecastingDateChartModelList.class.getName());
            datasource.setData(list);

        } else if (datasource.getName().equalsIgnoreCase("HISTORY_AND_FORECAST_MODEL_DS")) {
            HorizontalTableModelDescriptorAdapter horizontalTableModelDescriptorAdapter = (HorizontalTableModelDescriptorAdapter) datasource.getDescriptor();
            // The grid descriptor is wrapped in a HorizontalTableModelDescriptorAdapter, so it is
            // unwrapped through getAdapted to reach the typed descriptor that takes the date.
            HistoryAndForecastModelDescriptor historyAndForecastModelDescriptor = (HistoryAndForecastModelDescriptor) horizontalTableModelDescriptorAdapter.getAdapted();
            historyAndForecastModelDescriptor.setFirstFutureDate(firstFutureDate);
            HistoryAndForecastModelList list = (HistoryAndForecastModelList) datasource.getWrapper().convertToDataModelList(compassHistoryList, HistoryAndForecastModelList.class.getName());
            datasource.setData(list);

        } else if (datasource.getName().equalsIgnoreCase("MASK_HISTORY_MODEL_DS")) {
            MaskHistoryModelList list = (MaskHistoryModelList) datasource.getWrapper().convertToDataModelList(compassHistoryList, MaskHistoryModelList.class.getName());
            datasource.setData(list);

        } else if (datasource.getName().equalsIgnoreCase("SETTINGS_MODEL_DS")) {
            // An AlgorithmModel passed as param writes its algorithm into the header setting
            // before conversion, so the settings model shows the new choice. Without a selected
            // header the conversion receives null.
            if (param instanceof AlgorithmModel && currentForecastHeaderBO != null) {
                currentForecastHeaderBO.getSetting().setAlgoritm(((AlgorithmModel) param).getAlgorithm());
            }
            ForecastSettingsModel model = (ForecastSettingsModel) datasource.getWrapper().convertToDataModel(currentForecastHeaderBO, ForecastSettingsModel.class.getName());
            datasource.setData(model);
        } else if (datasource.getName().equalsIgnoreCase("ALGORITHM_FILTER_LIST_MODEL_DS")) {
            AlgorithmModelList list = new AlgorithmModelList(OID.NEGATIVE.toInt());
            // Builds the list fresh on each refresh, with ids equal to list positions.
            for (int i = 0; i < ALGORITHMS.size(); i++) {
                AlgorithmModel model = new AlgorithmModel(i);
                model.setAlgorithm(ALGORITHMS.get(i));
                list.add(model);
            }
            datasource.setData(list);
        } else if (datasource.getName().equalsIgnoreCase("FORECASTING_TREE_FILTER_MODEL_DS")) {
            // init normally builds the list already; this covers a refresh that arrives before it.
            if (this.filtersModelList == null) createTreeFilterStructure();

            SimpleFiltersGroupModel model = new SimpleFiltersGroupModel((TableModelDescriptor) datasource.getDescriptor());
            model.setData(this.filtersModelList);
            datasource.setData(model);
        }
    }

    /**
     * Queries the headers with the three parameter lists, turns each header into a filter entry,
     * then selects the first header. The parameter map must have been set by init.
     */
    public void createTreeFilterStructure() throws AuException {
        SearchParameterList<String> shipToCodes = this.shipToAndRepcodeIdsParam.get("Ship-to");
        SearchParameterList<String> repcodeCodes = this.shipToAndRepcodeIdsParam.get("Repcode");
        SearchParameterList<?> statusCodes = this.shipToAndRepcodeIdsParam.get("Repcode Status");

        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("CompassShiptoCodes", shipToCodes);
        criteria.setCriterion("CompassRepCodes", repcodeCodes);
        criteria.setCriterion("CompassRepStatus", statusCodes);

        long startTime = System.nanoTime();
        this.headerList = (CompassForecastHeaderList) application.getObjectStorage().get(CompassForecastHeaderList.class.getName(), criteria);
        long endTime = System.nanoTime();
        // The nanoTime difference is divided by 1,000,000 to get milliseconds, so 2,500,000,000 ns
        // is logged as 2500.
        long durationMilliseconds = ((endTime - startTime) / 1000000);
        LoggerContainer.info("HEADER LIST(MS): " + durationMilliseconds);

        this.filtersModelList = new ArrayList<>();
        for (BusinessObject bo : headerList.getItems()) {
            // Each entry is keyed by the header OID, grouped by ship-to, named by repcode and
            // valued by repcode status.
            SingleFilterModel model = new SingleFilterModel(bo.getOidAsInt());
            model.setGroupName(((CompassForecastHeaderBO) bo).getShipto());
            model.setName(((CompassForecastHeaderBO) bo).getRepcode());
            model.setValue(((CompassForecastHeaderBO) bo).getRepcodeStatus());
            // The logic accepts every object, so the entry groups headers in the tree without
            // filtering any rows out.
            model.setFilterLogic(new SingleFilterModel.FilterLogic() {
                @Override
                public boolean objectCondition(Object o) {
                    return true;
                }
            });
            this.filtersModelList.add(model);
        }

        // select the first header
        if (!headerList.isEmpty()) {
            // Snapshots from an earlier header list no longer apply, so the queue is emptied
            // first. The first header is then selected without a snapshot, and its forecast is
            // loaded.
            undoQueue.clear();
            selectCurrentForecastHeaderBO((CompassForecastHeaderBO) headerList.get(0), false, true);
            noData = false;//todo create NO_DATA model
        } else {
            undoQueue.clear();
            // Selecting null clears the history and forecast lists, so refresh falls back to
            // placeholders or null input.
            selectCurrentForecastHeaderBO(null, false, true);
            noData = true;
        }
    }

    /**
     * Makes bo current and loads its history, plus its forecast when loadForecast is true, using
     * ship-to and repcode criteria. With loadForecast false the existing forecast list is kept;
     * calculateForecastAndSave relies on this between saving the header and replacing the
     * forecast. A null bo clears both lists.
     */
    private void selectCurrentForecastHeaderBO(CompassForecastHeaderBO bo, boolean saveCurrentState, boolean loadForecast) throws AuException {
        this.currentForecastHeaderBO = bo;
        if (this.currentForecastHeaderBO == null) {
            compassHistoryList = null;
            compassForecastList = null;
            return;
        }
        AuCriteria criteria = new AuCriteria("CompassShipto", this.currentForecastHeaderBO.getShipto());
        criteria.setCriterion("CompassRepcode", this.currentForecastHeaderBO.getRepcode());
        compassHistoryList = (CompassHistoryList) objectStorage.get(CompassHistoryList.class.getName(), criteria);
        if (loadForecast) {
            compassForecastList = (CompassForecastList) objectStorage.get(CompassForecastList.class.getName(), criteria);
        }

        // On empty history the method returns before the snapshot and wrapper updates. The wrapper
        // and firstFutureDate then keep the values from the previous selection.
        if (compassHistoryList.isEmpty()) return;


        // The snapshot is taken after the new lists are loaded, so it records the state just read
        // from storage.
        if (saveCurrentState) saveCurrentState();

        wrapper.setForecastList(compassForecastList);
        wrapper.setMaskStartDate(this.currentForecastHeaderBO.getSetting().getSourceStartDate());
        wrapper.setMaskFinishDate(this.currentForecastHeaderBO.getSetting().getSourceFinishDate());

        List<AuDate> dates = new ArrayList<>();
        if (compassForecastList == null) {
            firstFutureDate = null;
        } else {
            for (BusinessObject o : compassForecastList.getItems()) {
                CompassForecastBO compassForecastBO = (CompassForecastBO) o;
                dates.add(compassForecastBO.getForecastDate());
            }
            // Picks the earliest forecast date. For example, rows dated March, January and
            // February give January.
            firstFutureDate = getFirstFutureDate(dates);
        }

    }

    /**
     * Copies the current header with its setting, each history row with its mask and correction,
     * and each forecast row with its correction. These copies are pushed onto the undo queue.
     * reload mutates these objects in place, so without the copies later edits would change the
     * snapshot too. If a clone fails, the error is logged and nothing is queued.
     */
    private void saveCurrentState() {
        CompassForecastHeaderBO previousHeaderBO = null;
        CompassForecastList previousForecastList = null;
        CompassHistoryList previousHistoryList = null;

        try {
            if (currentForecastHeaderBO != null) {
                CompassHistorySettingBO settingBO = (CompassHistorySettingBO) currentForecastHeaderBO.getSetting().clone();
                previousHeaderBO = (CompassForecastHeaderBO) currentForecastHeaderBO.clone();
                previousHeaderBO.setSetting(settingBO);
            }

            if (compassHistoryList != null) {
                // A null source list leaves the matching snapshot slot null, and
                // undoAndCalculateAndSave then keeps the current list for that slot.
                previousHistoryList = new CompassHistoryList(OID.POSITIVE);
                for (Object o : compassHistoryList) {
                    CompassHistoryBO src = (CompassHistoryBO) o;
                    CompassHistoryBO historyBO = (CompassHistoryBO) src.clone();

                    CompassHistoryMaskBO srcMask = src.getMask();
                    historyBO.setMask(srcMask == null ? null : (CompassHistoryMaskBO) srcMask.clone());

                    CompassForecastCorrectionBO srcCorrection = src.getCorrection();
                    historyBO.setCorrection(srcCorrection == null ? null : (CompassForecastCorrectionBO) srcCorrection.clone());

                    previousHistoryList.add(historyBO);
                }
            }

            if (compassForecastList != null) {
                previousForecastList = new CompassForecastList(OID.POSITIVE);
                for (Object o : compassForecastList) {
                    CompassForecastBO src = (CompassForecastBO) o;
                    CompassForecastBO forecastBO = (CompassForecastBO) src.clone();

                    CompassForecastCorrectionBO srcCorrection = src.getCorrection();
                    forecastBO.setCorrection(srcCorrection == null ? null : (CompassForecastCorrectionBO) srcCorrection.clone());

                    previousForecastList.add(forecastBO);
                }
            }
            LoggerContainer.info(String.format("SAVING STATE. SHIPTO=%s, REPCODE=%s ,ID=%d ,VERSION=%d", previousHeaderBO.getShipto(), previousHeaderBO.getRepcode(), previousHeaderBO.getSetting().getOidAsInt(), previousHeaderBO.getSetting().getVersion()));

            CurrentStateHolder currentStateHolder = new CurrentStateHolder(previousHeaderBO, previousForecastList, previousHistoryList);
            undoQueue.add(currentStateHolder);
        } catch (CloneNotSupportedException e) {
            LoggerContainer.error("Current state saving error=" + e);
        }
    }

    /**
     * Undo needs both slots filled. The head holds the older state and the tail holds the state
     * reached by the latest calculation.
     */
    public boolean undoAllowed() {
        return undoQueue != null && undoQueue.size() > 1;
    }

    final int UNDO_QUEUE_SIZE = 2;
    /**
     * Holds at most two snapshots and drops the oldest when a third is added. After adding states
     * A, B and C it holds B and C, and element() returns B.
     */
    CircularFifoQueue<CurrentStateHolder> undoQueue = new CircularFifoQueue<>(UNDO_QUEUE_SIZE);

    /**
     * Restores the oldest snapshot, recalculates and saves it, then trims the queue. element()
     * throws NoSuchElementException on an empty queue, so callers check undoAllowed first. Trace
     * with queue [A, B]: A is restored, the calculation pushes a snapshot A' which evicts A,
     * giving [B, A'], and remove() drops B, leaving [A'].
     */
    public void undoAndCalculateAndSave() throws AuException {
        CurrentStateHolder currentStateHolder = undoQueue.element();
        if (currentStateHolder.getPreviousHeaderBO() != null) {
            // The restored header takes the version number the current setting has now, not the
            // older one stored in the snapshot, so the save below uses the current version.
            int version = currentForecastHeaderBO.getSetting().getVersion();
            currentForecastHeaderBO = currentStateHolder.getPreviousHeaderBO();
            currentForecastHeaderBO.getSetting().setVersion(version);
        }
        if (currentStateHolder.getPreviousForecastList() != null) {
            compassForecastList = currentStateHolder.getPreviousForecastList();
        }
        if (currentStateHolder.getPreviousHistoryList() != null) {
            compassHistoryList = currentStateHolder.getPreviousHistoryList();
        }
        calculateForecastAndSave(true);
        updateHeaderList();// should be done because current header BO has changed (version) and header list does not contain version updates for BO

        if (!undoQueue.isEmpty()) undoQueue.remove();
    }


    /**
     * Sorts the dates ascending and returns the first one, or null for an empty list.
     */
    private AuDate getFirstFutureDate(List<AuDate> dates) {
        if (dates.size() == 0) return null;
        return dates.stream().sorted(AuDate::compareTo).collect(Collectors.toList()).get(0);
    }

    @Override
    public void reload(String dataSourceName, Object param) throws Exception {
        // Looks for the header with the same ship-to and repcode, compared case-insensitively. On
        // a match the undo queue is cleared and the header is selected with a snapshot, leaving
        // one entry for it. Without a match nothing changes.
        if (dataSourceName.equalsIgnoreCase("FORECASTING_MODEL_DS") && param instanceof ForecastingModel) {
            ForecastingModel model = (ForecastingModel) param;
            for (BusinessObject bo : headerList.getItems()) {
                CompassForecastHeaderBO compassForecastHeaderBO = (CompassForecastHeaderBO) bo;
                if (compassForecastHeaderBO.getShipto().equalsIgnoreCase(model.getShipTo()) &&
                        compassForecastHeaderBO.getRepcode().equalsIgnoreCase(model.getRepcode())) {
                    undoQueue.clear();
                    selectCurrentForecastHeaderBO(compassForecastHeaderBO, true, true);
                    break;
                }
            }
        } else if (dataSourceName.equalsIgnoreCase("HISTORY_AND_FORECAST_MODEL_DS") && param instanceof HistoryAndForecastModel) {
            HistoryAndForecastModel model = (HistoryAndForecastModel) param;
            // the grid model holds AuInteger values; the business objects take Integer
            Integer override = model.getOverride() != null ? model.getOverride().intValue() : null;
            Integer lock = model.getLock() != null ? model.getLock().intValue() : null;
            Integer base = model.getBase() != null ? model.getBase().intValue() : null;

            // A date found in the history is treated as a history row; only otherwise is the
            // forecast list searched. Both lookups compare by day.
            CompassHistoryBO compassHistoryBO = getCompassHistoryBO(model.getDate());
            if (compassHistoryBO != null) {//Updating History BO
                // The grid total becomes the sales value of the history row.
                compassHistoryBO.setSales(model.getTotal().intValue());
                CompassForecastCorrectionBO compassForecastCorrectionBO = compassHistoryBO.getCorrection();
                // A history correction is kept when the override is non-zero, or when the lock is
                // null or non-zero. For example, override 0 with lock 0 gives false and the
                // correction is detached; override 0 with lock null gives true and it is kept with
                // no lock value.
                boolean hasCorrection = (override != null && override != 0)
                        || lock == null || lock != 0;
                if (compassForecastCorrectionBO == null) {
                    compassForecastCorrectionBO = new CompassForecastCorrectionBO(OID.NEGATIVE);
                }
                // A missing override is stored as 0.
                compassForecastCorrectionBO.setOverride(override != null ? override : 0);
                compassForecastCorrectionBO.setLockValue(lock != null ? lock : null);
                compassHistoryBO.setCorrection(hasCorrection ? compassForecastCorrectionBO : null);
            } else {
                CompassForecastBO compassForecastBO = getCompassForecastBO(model.getDate());
                if (compassForecastBO != null) {//Updating Forecast BO
                    // The grid base becomes the forecast value, possibly null.
                    compassForecastBO.setForecast(base);
                    CompassForecastCorrectionBO compassForecastCorrectionBO = compassForecastBO.getCorrection();
                    // Forecast rows test lock >= 0 instead of lock != 0. For example, override 0
                    // with lock -1 gives false and the correction is flagged deleted.
                    boolean hasCorrection = (override != null && override != 0)
                            || lock == null || lock >= 0;
                    if (compassForecastCorrectionBO == null) {
                        compassForecastCorrectionBO = new CompassForecastCorrectionBO(OID.NEGATIVE);
                    }
                    // The override is kept only if base plus override is not negative, with a null
                    // base counted as 0. For example, base 10 with override -15 gives -5, so the
                    // override is reset to 0.
                    if (override != null && ((base != null ? base : 0) + override) >= 0) {
                        compassForecastCorrectionBO.setOverride(override);
                    } else {
                        compassForecastCorrectionBO.setOverride(0);
                    }
                    // A negative or missing lock is stored as null.
                    if (lock != null && lock >= 0) {
                        compassForecastCorrectionBO.setLockValue(lock);
                    } else {
                        compassForecastCorrectionBO.setLockValue(null);
                    }
                    // Unlike history rows, a forecast correction stays attached and only its
                    // deleted flag changes, so calculateForecastAndSave still collects it into the
                    // correction list.
                    compassForecastCorrectionBO.setDeleted(!hasCorrection);
                    compassForecastBO.setCorrection(compassForecastCorrectionBO);
                }
            }

        } else if (dataSourceName.equalsIgnoreCase("MASK_HISTORY_MODEL_DS") && param instanceof MaskHistoryModel) {
            MaskHistoryModel model = (MaskHistoryModel) param;

            CompassHistoryBO compassHistoryBO = getCompassHistoryBO(model.getDate());
            if (compassHistoryBO != null) {
                // The matched history row must already carry a mask object, because the mask value
                // is set on it directly.
                compassHistoryBO.getMask().setMask(model.getMask());
            }

        } else if (dataSourceName.equalsIgnoreCase("SETTINGS_MODEL_DS") && param instanceof ForecastSettingsModel && currentForecastHeaderBO != null) {
            // Applies only while a header is selected. The moving history value is converted from
            // the model's number to an Integer or null, and the first history date goes onto the
            // header itself.
            ForecastSettingsModel model = (ForecastSettingsModel) param;

            CompassHistorySettingBO compassHistorySettingBO = currentForecastHeaderBO.getSetting();
            compassHistorySettingBO.setMovingHistory(model.getMovingHistory() != null ? model.getMovingHistory().intValue() : null);
            compassHistorySettingBO.setHistoryStartDate(model.getHistoryStartDate());
            compassHistorySettingBO.setAlgoritm(model.getAlgorithm());
            currentForecastHeaderBO.setFirstHistoryDate(model.getFirstHistoryDate());
            currentForecastHeaderBO.setSetting(compassHistorySettingBO);
        }
    }

    /**
     * Linear scan that returns the first history row whose sales date equals date by day, or null
     * if none does. compassHistoryList must be non-null.
     */
    private CompassHistoryBO getCompassHistoryBO(AuDate date) {
        for (BusinessObject bo : compassHistoryList.getItems()) {
            CompassHistoryBO foundBO = (CompassHistoryBO) bo;
            if (foundBO.getSalesDate().equalsByDay(date)) {
                return foundBO;
            }
        }
        return null;
    }

    /**
     * Same lookup over forecast rows by forecast date. compassForecastList must be non-null.
     */
    private CompassForecastBO getCompassForecastBO(AuDate date) {
        for (BusinessObject bo : compassForecastList.getItems()) {
            CompassForecastBO foundBO = (CompassForecastBO) bo;
            if (foundBO.getForecastDate().equalsByDay(date)) {
                return foundBO;
            }
        }
        return null;
    }

    @Override
    public void validate(String dataSourceName) throws Exception {
    }

    @Override
    public void send(String dataSourceName) throws Exception {

    }


    @Override
    public void init(Object param) throws Exception {
        // The param is cast without a check to the map read by createTreeFilterStructure, which
        // runs right away and selects the first header.
        this.shipToAndRepcodeIdsParam = (Map<String, SearchParameterList<String>>) param;
        createTreeFilterStructure();
    }

    @Override
    public void save(String dataSourceName) throws Exception {
    }

    @Override
    public Object getChildDescriptorsInfo() throws Exception {
        List<AuTableColumn> childDescriptorColumns = new ArrayList<>();
        AuTableColumn plantColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MASTERDATAPLANANALYSISFORM_MASTERDATAPLANANALYSISMODEL_PLANT), new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ErrorsPlantModel) obj).getPlant();
            }
        });
        plantColumn.setFilterHeaderEnabled(false);
        childDescriptorColumns.add(plantColumn);

        DescriptorsInfo descriptorsInfo = new DescriptorsInfo(childDescriptorColumns, new POJOErrorsPlantModelDescriptor(), ErrorsPlantModelList.class.getName(),
                "ForecastingModel");
        return descriptorsInfo;
    }

    /**
     * Returns the list.
     *
     * @return errorList The list.
     */
    @Override
    public Object getErrorList() {
        return errorList;
    }

    /**
     * Returns the fieldsHistoryLists.
     *
     * @return fieldsHistoryLists The fieldsHistoryLists.
     */
    public HashMap<String, ArrayList<String>> getFieldsHistoryLists() {
        return fieldsHistoryLists;
    }


    @Override
    public int getItemsCount() {
        return 0;
    }

    @Override
    public int getTotalCount() {
        return 0;
    }

    @Override
    public int getSelectedCount() {
        return 0;
    }

    @Override
    public int getItemsPerPage() {
        return 0;
    }

    @Override
    public List<String> searchSearchingKeys(int column, String searchRequest) throws Exception {
        return null;
    }

    @Override
    public void applySearchRequestForColumn(int column, SearchRequest searchRequest) throws Exception {

    }

    @Override
    public void clearSearchRequestForColumn(int column) throws Exception {

    }

    @Override
    public void loadDataOfPage(int page) throws Exception {

    }

    @Override
    public void applyCustomSearchAndUpdateFiltersMap(int column, CustomSearchModel model) throws Exception {

    }

    @Override
    public void clearCustomSearchAndUpdateFiltersMap(int column) {

    }

    @Override
    public AuListSelectionFieldMeta getListSelectionFieldMetaForColumn(int column) {
        return null;
    }

    @Override
    public void applySorter(int column, TableSorter sorter) throws Exception {

    }

    @Override
    public void changeAllSelectionFlag(boolean newValue, boolean changeDataSelection) {

    }

    @Override
    public boolean getAllSelectionValue() {
        return false;
    }

    @Override
    public Function<String, String> getConverterToViewableStringForColumn(int column) {
        return null;
    }

    /**
     * Uses the same criterion names as the history and forecast lookups in
     * selectCurrentForecastHeaderBO. It needs a selected header.
     */
    public AuCriteria getRelatedPagesCriteria() {
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("CompassShipto", this.currentForecastHeaderBO.getShipto());
        criteria.setCriterion("CompassRepcode", this.currentForecastHeaderBO.getRepcode());
        return criteria;
    }

    public boolean isNoData() {
        return noData;
    }

    public void setNoData(boolean noData) {
        this.noData = noData;
    }

    /**
     * Gathers corrections and masks onto the header and saves it. It then reloads the history,
     * runs ForecastCalculator, saves the new forecast list and reselects the header with its fresh
     * forecast. saveCurrentState decides whether that final selection pushes an undo snapshot.
     * Empty or missing history raises AuErrorException before anything is saved.
     */
    public void calculateForecastAndSave(boolean saveCurrentState) throws AuException {
        if (compassHistoryList == null || compassHistoryList.isEmpty()) throw new AuErrorException("Can't calculate forecast on empty sales history!");

        long startTime = System.nanoTime();

        CompassForecastCorrectionList correctionList = new CompassForecastCorrectionList(OID.POSITIVE);
        // Each correction is stamped with its row's date, ship-to and repcode before collection,
        // because the header's correction list is saved apart from the rows.
        for (Object o : compassForecastList) {
            CompassForecastBO forecastBO = (CompassForecastBO) o;
            if (forecastBO.getCorrection() != null) {
                forecastBO.getCorrection().setForecastDate(forecastBO.getForecastDate());
                forecastBO.getCorrection().setShipto(forecastBO.getShipto());
                forecastBO.getCorrection().setRepcode(forecastBO.getRepcode());
                correctionList.addBO(forecastBO.getCorrection());
            }
        }

        CompassHistoryMaskList historyMaskList = new CompassHistoryMaskList(OID.POSITIVE);
        // Masks are stamped with their row's sales date in the same way.
        for (Object o : compassHistoryList) {
            CompassHistoryBO historyBO = (CompassHistoryBO) o;
            if (historyBO.getMask() != null) {
                historyBO.getMask().setSalesDate(historyBO.getSalesDate());
                historyMaskList.addBO(historyBO.getMask());
            }
        }

        if (!historyMaskList.isEmpty()) {
            currentForecastHeaderBO.setMaskList(historyMaskList);
        } else {
            currentForecastHeaderBO.setMaskList(null);
        }

        if (!correctionList.isEmpty()) {
            currentForecastHeaderBO.setCorrectionList(correctionList);
        } else {
            // When no row has a correction, a single deleted placeholder dated now and keyed by
            // the header's ship-to and repcode is sent. The header's correction list is therefore
            // never empty.
            CompassForecastCorrectionBO correctionBO = new CompassForecastCorrectionBO();
            correctionBO.setShipto(currentForecastHeaderBO.getShipto());
            correctionBO.setRepcode(currentForecastHeaderBO.getRepcode());
            correctionBO.setForecastDate(new AuDate());
            correctionBO.setDeleted(true);
            correctionList.addBO(correctionBO);
            currentForecastHeaderBO.setCorrectionList(correctionList);
        }

        // The header is saved without a forecast list; the forecast list is stored separately
        // below.
        currentForecastHeaderBO.setForecastList(null);
        // Removing and then adding replaces the stored copy of the header before saveBO persists
        // it.
        objectStorage.remove(currentForecastHeaderBO.getClassName(), currentForecastHeaderBO.getOid());
        objectStorage.add(currentForecastHeaderBO);
        objectStorage.saveBO(currentForecastHeaderBO);

        // Reloads the history but keeps the current forecast list, since loadForecast is false,
        // and takes no snapshot.
        selectCurrentForecastHeaderBO(currentForecastHeaderBO, false, false);

        compassForecastList = ForecastCalculator.calculate(compassHistoryList, currentForecastHeaderBO);


        long endTime = System.nanoTime();
        long durationMilliseconds = ((endTime - startTime) / 1000000);
        LoggerContainer.info("FORECAST CALCULATION(MS):" + durationMilliseconds);

        // The calculated list replaces any stored list with the same OID before it is saved.
        objectStorage.remove(compassForecastList.getClassName(), compassForecastList.getOid());
        objectStorage.add(compassForecastList);
        objectStorage.saveBO(compassForecastList);

        selectCurrentForecastHeaderBO(currentForecastHeaderBO, saveCurrentState, true);

        // Measured from the same start time, so this figure includes the calculation logged above
        // plus both saves.
        endTime = System.nanoTime();
        durationMilliseconds = ((endTime - startTime) / 1000000);
        LoggerContainer.info("FORECAST CALCULATION AND SAVING(MS):" + durationMilliseconds);
    }

    @Deprecated
    private void getHeaderFromDb() throws AuException {
        SearchParameterList<String> shipToCodes = this.shipToAndRepcodeIdsParam.get("Ship-to");
        SearchParameterList<String> repcodeCodes = this.shipToAndRepcodeIdsParam.get("Repcode");
        SearchParameterList<?> statusCodes = this.shipToAndRepcodeIdsParam.get("Repcode Status");
        shipToCodes.getIds().clear();
        repcodeCodes.getIds().clear();
        shipToCodes.getIds().add(currentForecastHeaderBO.getShipto());
        repcodeCodes.getIds().add(currentForecastHeaderBO.getRepcode());
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("CompassShiptoCodes", shipToCodes);
        criteria.setCriterion("CompassRepCodes", repcodeCodes);
        criteria.setCriterion("CompassRepStatus", statusCodes);

        CompassForecastHeaderList tempHeaderList = (CompassForecastHeaderList) application.getObjectStorage().get(CompassForecastHeaderList.class.getName(), criteria);
        this.currentForecastHeaderBO = (CompassForecastHeaderBO) tempHeaderList.get(0);
        int i = 0;
        for (Object o : headerList) {
            CompassForecastHeaderBO bo = (CompassForecastHeaderBO) o;
            if (bo.getShipto().equalsIgnoreCase(currentForecastHeaderBO.getShipto()) &&
                    bo.getRepcode().equalsIgnoreCase(currentForecastHeaderBO.getRepcode())) {
                headerList.set(i, currentForecastHeaderBO);
            }
            i++;
        }
    }

    /**
     * Replaces every header list entry whose ship-to and repcode match the current header,
     * compared case-insensitively, with the current header object itself. reload and the tree then
     * see the restored header.
     */
    private void updateHeaderList() throws AuException {
        int i = 0;
        for (Object o : headerList) {
            CompassForecastHeaderBO bo = (CompassForecastHeaderBO) o;
            if (bo.getShipto().equalsIgnoreCase(currentForecastHeaderBO.getShipto()) &&
                    bo.getRepcode().equalsIgnoreCase(currentForecastHeaderBO.getRepcode())) {
                headerList.set(i, currentForecastHeaderBO);
            }
            i++;
        }
    }
}
