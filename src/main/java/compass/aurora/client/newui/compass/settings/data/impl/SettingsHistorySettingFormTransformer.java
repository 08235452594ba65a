/*
 * Backs a paginated, editable table of history settings and its export. Each page of
 * history-setting business objects is fetched from object storage using the global filter
 * parameters plus the per-column search requests, custom filters and sorters kept here. The page
 * is then converted into table models, and row selection is tracked across pages. init must run
 * first to create the selection state and set firstLoad. makeDatasource must run before refresh
 * because it creates the wrappers refresh uses, and loadDataOfPage must run before refresh, reload
 * or the count getters. Row edits go through reload into modifiedBosMap; save and editMultiply
 * then send changes, keep any returned errors in errorList, and setErrorModelsFirst moves the
 * failing rows to the top.
 */
package compass.aurora.client.newui.compass.settings.data.impl;

import compass.aurora.business.CompassDictionaries;
import compass.aurora.business.CompassDmlErrorBO;
import compass.aurora.business.CompassDmlErrorList;
import compass.aurora.business.CompassHistorySettingBO;
import compass.aurora.business.CompassHistorySettingList;
import compass.aurora.business.CompassRepcodeBO;
import compass.aurora.business.CompassRepcodeList;
import compass.aurora.business.CompassShiptoBO;
import compass.aurora.business.CompassShiptoList;
import compass.aurora.client.newui.PaginatedWidgetBusinessDataInfo;
import compass.aurora.client.newui.compass.errors.data.model.ErrorsShiptoRepcodeModel;
import compass.aurora.client.newui.compass.errors.data.model.ErrorsShiptoRepcodeModelList;
import compass.aurora.client.newui.compass.errors.data.model.pojodescriptors.POJOErrorsShiptoRepcodeModelDescriptor;
import compass.aurora.client.newui.compass.errors.widget.DescriptorsInfo;
import compass.aurora.client.newui.compass.importexport.ExportDatasource;
import compass.aurora.client.newui.compass.importexport.data.model.descriptors.SettingsHistoryImpExpDocumentDescriptor;
import compass.aurora.client.newui.compass.masterdata.data.impl.ChartBosLoader;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataRepcodeModel;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataShipToModel;
import compass.aurora.client.newui.compass.masterdata.data.model.pojodescriptors.POJOMasterDataShipToModelDescriptor;
import compass.aurora.client.newui.compass.search.AuListSelectionFieldMeta;
import compass.aurora.client.newui.compass.settings.data.model.SettingsHistorySettingModel;
import compass.aurora.client.newui.compass.settings.data.model.SettingsHistorySettingModelList;
import compass.aurora.client.newui.compass.settings.data.model.SettingsRepcodeModelList;
import compass.aurora.client.newui.compass.settings.data.model.SettingsShipToModelList;
import compass.aurora.client.newui.compass.settings.data.model.descriptors.SettingsHistorySettingModelDescriptor;
import compass.aurora.client.newui.compass.settings.data.model.pojodescriptors.POJOSettingsHistorySettingModelDescriptor;
import compass.aurora.client.newui.compass.settings.data.model.pojodescriptors.POJOSettingsRepcodeModelDescriptor;
import compass.aurora.client.newui.data.AbstractTransformer;
import compass.aurora.client.newui.data.Datasource;
import compass.aurora.client.newui.data.GenericAuroraBOWrapper;
import compass.aurora.client.newui.data.GenericDatasource;
import compass.aurora.client.newui.data.model.CustomSearchModel;
import compass.aurora.client.newui.data.model.SelectionElement;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.Application;
import compass.aurora.service.CustomFilter;
import compass.aurora.service.DbErrorConverter;
import compass.aurora.service.SearchDataType;
import compass.aurora.service.SearchParameterList;
import compass.aurora.service.SearchRequest;
import compass.aurora.service.TableSorter;

import core.aurora.business.BusinessObject;
import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.VerifyingException;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.table.AuIntegerInputVerifier;
import core.aurora.client.newui.table.AuSetInputVerifier;
import core.aurora.client.newui.widget.impl.GenericValueEditor;
import core.aurora.client.service.impexpnew.ImpExpDocumentDescriptor;
import core.aurora.client.service.impexpnew.formats.Format;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuDbSavingPartialSuccess;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Генератор для формы HistorySetting
 */
public class SettingsHistorySettingFormTransformer
        extends AbstractTransformer
        implements PaginatedWidgetBusinessDataInfo, ExportDatasource {

    /**
     * Business objects of the page last loaded by loadDataOfPage; refresh, reload,
     * updateSelection, setErrorModelsFirst and the count getters all read this same list, and
     * reload mutates its objects in place.
     */
    private CompassHistorySettingList salesHistorySettingList;

    /**
     * Selected row ids grouped by the page that was current when they were selected; a row counts
     * as selected when any page's list contains its id. Stays null until init runs.
     */
    private Map<Integer, List<Integer>> selectedIdsByPages;
    /**
     * Выбранные бизнес-объекты.
     */
    private CompassHistorySettingList selectedBOs;

    /**
     * Per-field history of global filter values under the keys "Ship To", "Repcode", "Source Ship
     * To" and "Source Repcode", fed by prepareDataOfPage through
     * PaginatedWidgetBusinessDataInfo.saveToHistory.
     */
    private final HashMap<String,ArrayList<String>> fieldsHistoryLists = new HashMap<>();

    private int lastNegativeId;

    /**
     * Параметры, полученные на вход глобального фильтра.
     */
    private Map<String, SearchParameterList<String>> idsParam;


    /**
     * Количество элементов на страницу настроек.
     */
    private final int itemsPerPage;
    /**
     * Мапа, сопоставляющая ключи колонок с поисковыми запросами (для столбцов - AutoComplete).
     */
    private final Map<String, SearchRequest> searchRequestsByColumnKeys = new HashMap<>();

    /**
     * Мапа, сопоставляющая ключи колонок с фильтрами
     * (для столбцов - ручной фильтр).
     */
    private final Map<String, CustomFilter> customFiltersByColumnKeys = new HashMap<>();

    /**
     * Мапа, сопоставляющая ключи колонок с сортировщиками.
     */
    private final Map<String, TableSorter> sortersByColumnKeys = new HashMap<>();

    /**
     * Флаг, отражающий состояние признака SelectAll.
     */
    private boolean allSelectionValue;


    /**
     * Page number given to the last loadDataOfPage call; updateSelection files newly selected ids
     * under this page.
     */
    private int currentPage;

    /**
     * Created by makeDatasource and used only by refresh to turn the dictionary lists into
     * validation model lists.
     */
    GenericAuroraBOWrapper shiptoWrapper;
    GenericAuroraBOWrapper repcodeWrapper;

    /**
     * Dictionary lists taken from CompassDictionaries on the first page load after init and kept
     * for later pages.
     */
    CompassShiptoList shiptoList;
    CompassRepcodeList repcodeList;

    /**
     * Built by refresh from the dictionary lists; their search maps resolve a typed ship-to or
     * repcode value to its model, whose id reload uses as the OID.
     */
    SettingsShipToModelList shiptoValidationList;
    SettingsRepcodeModelList repcodeValidationList;

    private CompassDictionaries dictionariesBO;

    /**
     * Set by init so the next loadDataOfPage also loads the dictionaries; that call clears it
     * again.
     */
    private boolean firstLoad = false;
    // Ошибки, полученные при сохранении либо изменении. Используется для подсветки и во вкладке "ошибки"
    private CompassDmlErrorList errorList;

    /**
     * Business objects edited since the last page load, keyed by OID int so repeated edits of one
     * row keep a single entry. loadDataOfPage, save and editMultiply clear it, and its size is the
     * modified-row count.
     */
    private Map<Integer,BusinessObject> modifiedBosMap = new HashMap<>();

    /**
     * Criteria of the last prepareDataOfPage call; editMultiply uses it to load every matching
     * object when SelectAll is on.
     */
    private AuCriteria currentCriteria;

    /**
     * itemsPerPage fixes the page size used by loadDataOfPage and the full-page test in
     * areAllSelected.
     */
    public SettingsHistorySettingFormTransformer(Application application, Object param, int itemsPerPage) {
        super(application, param);
        this.itemsPerPage = itemsPerPage;
    }

    @Override
    public Datasource makeDatasource(TableModelDescriptor modelDescriptor) throws Exception {
        GenericDatasource resultDS = null;
        // Only the descriptor named SETTINGSHISTORYSETTINGMODEL_MODEL_DS, compared
        // case-insensitively, gets a datasource; for any other name null is returned and the
        // dictionary wrappers are not created.
        if (modelDescriptor.getDescriptorName().equalsIgnoreCase("SETTINGSHISTORYSETTINGMODEL_MODEL_DS")) {
            resultDS = new GenericDatasource(null, modelDescriptor, this);
            GenericAuroraBOWrapper wrapper = new GenericAuroraBOWrapper();
            wrapper.setDescriptor(new POJOSettingsHistorySettingModelDescriptor());
            resultDS.setWrapper(wrapper);
            putDatasource(resultDS);

            shiptoWrapper = new GenericAuroraBOWrapper();
            shiptoWrapper.setDescriptor(new POJOMasterDataShipToModelDescriptor());

            repcodeWrapper = new GenericAuroraBOWrapper();
            repcodeWrapper.setDescriptor(new POJOSettingsRepcodeModelDescriptor());
        }
        return resultDS;
    }

    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {
        Datasource datasource = getDatasource(dataSourceName);
        // Acts only for the main datasource and a non-null param; otherwise the datasource keeps
        // its current data.
        if (datasource.getName().equalsIgnoreCase("SETTINGSHISTORYSETTINGMODEL_MODEL_DS") && param != null) {
            SettingsHistorySettingModelList list = (SettingsHistorySettingModelList) datasource.getWrapper().convertToDataModelList(salesHistorySettingList, SettingsHistorySettingModelList.class.getName());
            SettingsHistorySettingModelDescriptor descriptor = (SettingsHistorySettingModelDescriptor) datasource.getDescriptor();

            shiptoValidationList = (SettingsShipToModelList) shiptoWrapper.convertToDataModelList(shiptoList, SettingsShipToModelList.class.getName());
            // putAll merges into the descriptor's existing validation maps, so entries from
            // earlier refreshes stay unless the same key is overwritten.
            descriptor.getShiptoValidationMap().putAll(shiptoValidationList.getSearchMap());

            repcodeValidationList = (SettingsRepcodeModelList) repcodeWrapper.convertToDataModelList(repcodeList, SettingsRepcodeModelList.class.getName());
            descriptor.getRepcodeValidationMap().putAll(repcodeValidationList.getSearchMap());

            // A row's flag becomes true when SelectAll is on or its id is already stored;
            // updateSelection then stores any newly selected id. For example, with SelectAll on,
            // every row of page 2 is ticked and its id filed under page 2.
            for (DataModel model : list) {
                SelectionElement selectionElement = (SelectionElement) model;
                selectionElement.setSelection(allSelectionValue || isModelIdSelected(model.getId()));
                updateSelection(model);
            }
            datasource.setData(list);
        }
    }

    /**
     * Keeps the stored selection in step with one row's flag: the id is added under the current
     * page when SelectAll is on or the row is ticked and the id is not yet stored, and it is
     * removed from every page list when the row is unticked but stored. For example, unticking id
     * 17, ticked earlier on page 0, removes it from page 0's list even while page 3 is current.
     */
    private void updateSelection(DataModel model) {
        SelectionElement selectionElement = (SelectionElement) model;
        if ((allSelectionValue || selectionElement.isSelection()) && !isModelIdSelected(model.getId())) {
            if (!selectedIdsByPages.containsKey(currentPage)) {
                selectedIdsByPages.put(currentPage, new ArrayList<>());
            }
            selectedIdsByPages.get(currentPage).add(model.getId());
            // The business object is looked up in the current page list, so a row can only be
            // added while its page is loaded.
            selectedBOs.add(salesHistorySettingList.getBO(new OID(model.getId())));
        } else if (!selectionElement.isSelection() && isModelIdSelected(model.getId())) {
            for (List<Integer> selectedIdsByPage : selectedIdsByPages.values()) {
                if (selectedIdsByPage.contains(model.getId())) {
                    // The Integer cast selects List.remove(Object), which removes the id value
                    // rather than the element at index id.
                    selectedIdsByPage.remove((Integer) model.getId());
                    selectedBOs.remove(new OID(model.getId()));
                }
            }
        }
    }

    public void delete(String dataSourceName, DataModel dataModel) throws AuException {

    }

    /**
     * Writes an edited row back into its cached business object field by field, then compares the
     * result with a snapshot taken beforehand. Only a real difference flags the descriptor as
     * changed and records the object for save. Because the cached object itself is changed, later
     * conversions of the page show the edited values.
     */
    @Override
    public void reload(String dataSourceName, Object param) throws Exception {
        Datasource datasource = getDatasource(dataSourceName);
        if (datasource.getName().equalsIgnoreCase("SETTINGSHISTORYSETTINGMODEL_MODEL_DS")) {
            SettingsHistorySettingModel model = (SettingsHistorySettingModel) param;
            CompassHistorySettingBO bo = (CompassHistorySettingBO) salesHistorySettingList.getBO(new OID(model.getId()));
            // Snapshot taken before any setter runs; the comparisons below measure changes against
            // it.
            CompassHistorySettingBO boMem = (CompassHistorySettingBO) bo.clone();

            // The main ship-to and repcode values are looked up without a null check, so they must
            // be present in the validation maps filled by refresh.
            MasterDataShipToModel shipToModel = (MasterDataShipToModel) shiptoValidationList.getSearchMap().get(model.getCompassShiptoBOShipto());
            CompassShiptoBO shiptoBO = new CompassShiptoBO(new OID(shipToModel.getId()));
            shiptoBO.setShipto(model.getCompassShiptoBOShipto());
            bo.setShipto(shiptoBO);

            MasterDataRepcodeModel repcodeModel = (MasterDataRepcodeModel) repcodeValidationList.getSearchMap().get(model.getCompassRepcodeBORepcode());
            CompassRepcodeBO repcodeBO = new CompassRepcodeBO(new OID(repcodeModel.getId()));
            repcodeBO.setRepcode(model.getCompassRepcodeBORepcode());
            bo.setRepcode(repcodeBO);

            MasterDataShipToModel sourceShipToModel = (MasterDataShipToModel) shiptoValidationList.getSearchMap().get(model.getCompassSourceShiptoBOShipto());
            // A blank or unknown source ship-to yields OID 0 while the typed value is still kept
            // on the new object; the source repcode below follows the same rule.
            int sourceShiptoId = sourceShipToModel == null ? 0 : sourceShipToModel.getId();
            CompassShiptoBO sourceShiptoBO = new CompassShiptoBO(new OID(sourceShiptoId));
            sourceShiptoBO.setShipto(model.getCompassSourceShiptoBOShipto());
            bo.setSourceShipto(sourceShiptoBO);

            MasterDataRepcodeModel sourceRepcodeModel = (MasterDataRepcodeModel) repcodeValidationList.getSearchMap().get(model.getCompassSourceRepcodeBORepcode());
            int sourceRepcodeId = sourceRepcodeModel == null ? 0 : sourceRepcodeModel.getId();
            CompassRepcodeBO sourceRepcodeBO = new CompassRepcodeBO(new OID(sourceRepcodeId));
            sourceRepcodeBO.setRepcode(model.getCompassSourceRepcodeBORepcode());
            bo.setSourceRepcode(sourceRepcodeBO);

            // Source dates are taken from the row only when both source codes are non-blank after
            // trimming; otherwise both are replaced by new AuDate instances. For example, source
            // ship-to "  " with source repcode "R1" resets both dates.
            if (model.getCompassSourceShiptoBOShipto() != null && !model.getCompassSourceShiptoBOShipto().trim().isEmpty()
                    && model.getCompassSourceRepcodeBORepcode() != null && !model.getCompassSourceRepcodeBORepcode().trim().isEmpty()) {
                bo.setSourceStartDate(model.getSourceStartDate());
                bo.setSourceFinishDate(model.getSourceFinishDate());
            }
            else {
                bo.setSourceStartDate(new AuDate());
                bo.setSourceFinishDate(new AuDate());
            }
            bo.setAlgoritm(model.getAlgoritm());
            bo.setMovingHistory(model.getMovingHistory());
            bo.setHistoryStartDate(model.getHistoryStartDate());

            // Fields are compared with equals; if nothing differs, modifiedBosMap and the changed
            // flag stay as they were.
            if (!bo.getShipto().equals(boMem.getShipto()) ||
                    !bo.getRepcode().equals(boMem.getRepcode()) ||
                    !bo.getSourceShipto().equals(boMem.getSourceShipto()) ||
                    !bo.getSourceRepcode().equals(boMem.getSourceRepcode()) ||
                    !bo.getAlgoritm().equals(boMem.getAlgoritm()) ||
                    !bo.getSourceStartDate().equals(boMem.getSourceStartDate()) ||
                    !bo.getSourceFinishDate().equals(boMem.getSourceFinishDate()) ||
                    !bo.getHistoryStartDate().equals(boMem.getHistoryStartDate()) ||
                    !bo.getMovingHistory().equals(boMem.getMovingHistory()))
            {
                resetModelChanged(true);
                modifiedBosMap.put(bo.getOidAsInt(), bo);
            }

            // The edited row's selection is synced as well, since an edit may come with a tick or
            // untick.
            updateSelection(model);
        }
    }

    private boolean isModelIdSelected(int id) {
        // Scans every page list, so the cost grows with the total number of stored ids.
        return selectedIdsByPages.values().stream().anyMatch(integers -> integers.contains(id));
    }

    @Override
    public void validate(String dataSourceName) throws Exception {

    }

    @Override
    public void send(String dataSourceName) throws Exception {

    }

    @Override
    public void init(Object param) throws Exception {
        // Selection state is recreated on every init, discarding any previous selection.
        selectedIdsByPages = new HashMap<>();
        selectedBOs = new CompassHistorySettingList();
        lastNegativeId = OID.NEGATIVE.toInt();
        // A Map param is taken as the filter map as is; an AuCriteria param is turned into "="
        // string filters for "Ship To" and "Repcode" from its CompassShipto and CompassRepcode
        // entries. With any other param, idsParam keeps its previous value.
        if (param instanceof Map) {
            idsParam = (Map<String, SearchParameterList<String>>) param;
        } else if (param instanceof AuCriteria) {
            AuCriteria criteria = (AuCriteria) param;
            idsParam = new HashMap<>();
            SearchParameterList<String> list;

            if (criteria.containsKey("CompassShipto")) {
                list = new SearchParameterList<>();
                list.setCondition("=");
                list.setDataType(SearchDataType.STRING);
                list.getIds().add(criteria.getCriterion("CompassShipto"));
                idsParam.put("Ship To", list);
            }

            if (criteria.containsKey("CompassRepcode")) {
                list = new SearchParameterList<>();
                list.setCondition("=");
                list.setDataType(SearchDataType.STRING);
                list.getIds().add(criteria.getCriterion("CompassRepcode"));
                idsParam.put("Repcode", list);
            }
        }

        // Set last so that the next loadDataOfPage also fetches the dictionaries.
        firstLoad = true;
    }

    public void editMultiply(AuTableColumn tableColumn, Object value) throws Exception {
        // Checks the value with the column editor's verifier only when the editor is a
        // GenericValueEditor. An empty string is not checked for the Source Ship To and Source
        // Repcode columns, matched by glossary header text, so those two columns can be cleared in
        // bulk.
        if (!(value instanceof String && ((String) value).isEmpty() &&
                (((String) tableColumn.getHeaderValue()).equalsIgnoreCase(Glossary.get(Glossary.DESCR_SETTINGSHISTORYSETTINGFORM_SETTINGSHISTORYSETTINGMODEL_COMPASSSOURCESHIPTOBOSHIPTO)) ||
                        ((String) tableColumn.getHeaderValue()).equalsIgnoreCase(Glossary.get(Glossary.DESCR_SETTINGSHISTORYSETTINGFORM_SETTINGSHISTORYSETTINGMODEL_COMPASSSOURCEREPCODEBOREPCODE)))) &&
                tableColumn.getCellEditor() instanceof GenericValueEditor) {
            GenericValueEditor editor = (GenericValueEditor) tableColumn.getCellEditor();
            if (editor != null && editor.getVerifier() != null) {
                if (editor.getVerifier() instanceof AuSetInputVerifier) {
                    AuSetInputVerifier verifier = (AuSetInputVerifier) editor.getVerifier();
                    try {
                        verifier.checkValue((String) value);
                    } catch (Exception e) {
                        // Set-verifier failures are rethrown as VerifyingException carrying the
                        // verifier's message; integer-verifier failures propagate unchanged.
                        throw new VerifyingException(verifier.getErrorMessage(), e);
                    }
                }

                if (editor.getVerifier() instanceof AuIntegerInputVerifier) {
                    AuIntegerInputVerifier verifier = (AuIntegerInputVerifier) editor.getVerifier();
                    verifier.checkValue((String) value);
                }
            }
        }

        List<Integer> idsForEditing = null;
        CompassHistorySettingList allBos = null;
        // With SelectAll on, the row count is checked first. Every object matching currentCriteria
        // and the column searches, filters and sorters is then loaded, and all of their OIDs
        // become the targets, not only the stored selection.
        if (allSelectionValue) {
            ChartBosLoader.checkRowsCountForSelect(getItemsCount());
            allBos =
                    (CompassHistorySettingList) ChartBosLoader
                            .loadAllBos(currentCriteria, CompassHistorySettingList.class.getName(), application,
                                    searchRequestsByColumnKeys.values(),
                                    customFiltersByColumnKeys.values(), sortersByColumnKeys.values());
            idsForEditing =
                    ((List<Object>) allBos).stream().flatMap(o -> Stream.of(((BusinessObject) o).getOidAsInt())).collect(Collectors.toList());

        } else {
            // Without SelectAll the targets are the stored ids of every page, in map iteration
            // order.
            idsForEditing = getSelectedIds();
        }


        int rowsForCopyOrEdition = idsForEditing.size();
        LoggerContainer.info("Массовое редактирование. Выбрано строк=" + rowsForCopyOrEdition);
        // The server-side massChange receives the column, value, value type, target ids and table
        // and id column names under these keys. The column metadata must be an
        // AuListSelectionFieldMeta for the cast to hold.
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("CompassMassChangeColumnName", tableColumn.getParentTableColumnName());
        criteria.setCriterion("CompassMassChangeColumnValue", value);
        criteria.setCriterion("CompassMassChangeColumnType", ((AuListSelectionFieldMeta) tableColumn.getMetadata()).getDataType());
        criteria.setCriterion("CompassMassChangeIdsForChange", idsForEditing);
        criteria.setCriterion("CompassMassChangeParentTableName", tableColumn.getParentTableName());
        criteria.setCriterion("CompassMassChangeParentTableIdColumnName", tableColumn.getParentTableIdColumnName());
        criteria.setCriterion("CompassMassChangeTableIdColumnName", tableColumn.getTableIdColumnName());
        errorList = (CompassDmlErrorList) application.getObjectStorage().massChange(salesHistorySettingList.getClass().getName(), criteria);
        // A non-null error list means partial success. Each error is linked to its object from the
        // loaded or selected list and given a readable message when its code is recognized.
        // modifiedBosMap then holds only the failed objects, and AuDbSavingPartialSuccess skips
        // setDataChanged.
        if (errorList != null) {
            for (Object o : errorList) {
                CompassDmlErrorBO errorBO = (CompassDmlErrorBO) o;
                BusinessObject bo = allSelectionValue && allBos != null ? allBos.getBO(errorBO.getBusinessObjectId()) : selectedBOs.getBO(errorBO.getBusinessObjectId());
                errorBO.setBusinessObjectWithError(bo);
                String humanReadableErrorMessage = DbErrorConverter.getMessageForCode(errorBO.getErrorCode());
                if (!humanReadableErrorMessage.equals("ERROR_CODE_NOT_RECOGNIZED")) errorBO.setErrorMessage(DbErrorConverter.getMessageForCode(errorBO.getErrorCode()));
            }
            modifiedBosMap.clear();
            errorList.forEach(errorDmlBo -> modifiedBosMap.put(((CompassDmlErrorBO)errorDmlBo).getBusinessObjectWithError().getOidAsInt(),((CompassDmlErrorBO)errorDmlBo).getBusinessObjectWithError()));
            throw new AuDbSavingPartialSuccess();
        }
        // On full success no pending edits remain and the data is flagged as changed.
        modifiedBosMap.clear();
        setDataChanged(true);
    }

    @Override
    public void save(String dataSourceName) throws Exception {
        // Validation runs over every modified object before anything is sent; the first violation
        // throws AuErrorException, nothing is stored and modifiedBosMap is left intact for
        // correction.
        CompassHistorySettingList modifiedBos = new CompassHistorySettingList();
        modifiedBos.addAll(modifiedBosMap.values());
        for (BusinessObject bo : modifiedBos.getItems())
        {
            // Source ship-to and source repcode must be both blank or both non-blank, where blank
            // means null or only whitespace; this check and the next reject the two mixed cases.
            if (
                    (((CompassHistorySettingBO)bo).getSourceShipto().getShipto() == null ||
                            ((CompassHistorySettingBO)bo).getSourceShipto().getShipto().trim().isEmpty()) &&
                            (((CompassHistorySettingBO)bo).getSourceRepcode().getRepcode() != null &&
                                    !((CompassHistorySettingBO)bo).getSourceRepcode().getRepcode().trim().isEmpty())
            ) throw new AuErrorException("Can not save empty Source Ship To when Source Rep Code is not empty");

            if (
                    (((CompassHistorySettingBO)bo).getSourceShipto().getShipto() != null &&
                            !((CompassHistorySettingBO)bo).getSourceShipto().getShipto().trim().isEmpty()) &&
                            (((CompassHistorySettingBO)bo).getSourceRepcode().getRepcode() == null ||
                                    ((CompassHistorySettingBO)bo).getSourceRepcode().getRepcode().trim().isEmpty())
            ) throw new AuErrorException("Can not save empty Source Rep Code when Source Ship To is not empty");

            // When both source codes are set, both source dates must be non-empty.
            if (
                    (((CompassHistorySettingBO)bo).getSourceShipto().getShipto() != null &&
                            !((CompassHistorySettingBO)bo).getSourceShipto().getShipto().trim().isEmpty()) &&
                            (((CompassHistorySettingBO)bo).getSourceRepcode().getRepcode() != null &&
                                    !((CompassHistorySettingBO)bo).getSourceRepcode().getRepcode().trim().isEmpty()) &&
                            (((CompassHistorySettingBO)bo).getSourceStartDate().isEmpty() ||
                                    ((CompassHistorySettingBO)bo).getSourceFinishDate().isEmpty())
            ) throw new AuErrorException("Source Start Date and Source Finish Date must be set!");

            // Date order is checked whenever both dates are non-empty, whatever the codes hold;
            // compareTo must be negative, so start equal to finish gives 0 and is rejected.
            if (!((CompassHistorySettingBO)bo).getSourceStartDate().isEmpty() &&
                    !((CompassHistorySettingBO)bo).getSourceFinishDate().isEmpty()) {
                int startDateGreaterOrEqualFinishDate =
                        ((CompassHistorySettingBO)bo).getSourceStartDate().compareTo(((CompassHistorySettingBO)bo).getSourceFinishDate());
                if (startDateGreaterOrEqualFinishDate >= 0) {
                    throw new AuErrorException("Source Start Date must be less than Source Finish Date!");
                }
            }
        }
        // Send changes to server side
        objectStorage.remove(modifiedBos.getClassName(), modifiedBos.getOid());
        // Any stored list with this class name and OID is removed before the new batch is added,
        // then the batch is saved and per-object errors are collected.
        objectStorage.add(modifiedBos);
        errorList = (CompassDmlErrorList) objectStorage.saveBoAndGetErrors(modifiedBos);
        // On errors, each one is linked to its modified object and given a readable message where
        // the code is recognized. Unlike editMultiply, the modified map is then emptied, and
        // AuDbSavingPartialSuccess skips setDataChanged.
        if (errorList != null) {
            for (Object o : errorList) {
                CompassDmlErrorBO errorBO = (CompassDmlErrorBO) o;
                errorBO.setBusinessObjectWithError(modifiedBos.getBO(errorBO.getBusinessObjectId()));
                String humanReadableErrorMessage = DbErrorConverter.getMessageForCode(errorBO.getErrorCode());
                if (!humanReadableErrorMessage.equals("ERROR_CODE_NOT_RECOGNIZED")) errorBO.setErrorMessage(DbErrorConverter.getMessageForCode(errorBO.getErrorCode()));
            }
            modifiedBosMap.clear();
            throw new AuDbSavingPartialSuccess();
        }
        setDataChanged(true);
        modifiedBosMap.clear();
    }

    @Override
    public Object getChildDescriptorsInfo() throws Exception {
        // Describes a two-column ship-to and repcode child table for error rows, with filter
        // headers disabled, values read from ErrorsShiptoRepcodeModel and the tag
        // "SettingsHistory". The column titles come from the ship-to SKU form glossary entries.
        List<AuTableColumn> childDescriptorColumns = new ArrayList<>();
        AuTableColumn shiptoColumn = new AuTableColumn(
                Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_COMPASSSHIPTOBOSHIPTO), new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ErrorsShiptoRepcodeModel) obj).getShipto();
            }
        });
        shiptoColumn.setFilterHeaderEnabled(false);
        childDescriptorColumns.add(shiptoColumn);
        AuTableColumn repcodeColumn = new AuTableColumn(
                Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_REPCODE), new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ErrorsShiptoRepcodeModel) obj).getRepcode();
            }
        });
        repcodeColumn.setFilterHeaderEnabled(false);
        childDescriptorColumns.add(repcodeColumn);
        return new DescriptorsInfo(childDescriptorColumns, new POJOErrorsShiptoRepcodeModelDescriptor(), ErrorsShiptoRepcodeModelList.class.getName(), "SettingsHistory");
    }

    @Override
    public int getModifiedRowsCount() {
        return modifiedBosMap.size();
    }

    @Override
    public Object getErrorList() {
        return errorList;
    }

    /**
     * Есть ли на всех страницах все выделенные ЛО?
     * @return есть/нет.
     */
    public boolean areAllSelected() {
        // True only when at least one page holds selections and every stored page list holds
        // exactly itemsPerPage ids; unvisited pages are not counted. For example, with
        // itemsPerPage 50, page 0 holding 50 ids and page 1 holding 49 gives false.
        if (selectedIdsByPages.isEmpty()) return false;
        for (List<Integer> selectedIdsByPage : selectedIdsByPages.values()) {
            if (selectedIdsByPage.size() != itemsPerPage) {
                return false;
            }
        }
        return true;
    }

    public HashMap<String, ArrayList<String>> getFieldsHistoryLists() {
        // Returns the live map that prepareDataOfPage keeps updating.
        return fieldsHistoryLists;
    }

    CompassDictionaries loadDictionaries() throws AuException {
        // Fetches the dictionaries with empty criteria and caches them in dictionariesBO as well
        // as returning them.
        dictionariesBO = (CompassDictionaries)
                application.getObjectStorage().get(CompassDictionaries.class.getName(), new AuCriteria());
        return dictionariesBO;
    }

    /**
     * Отправляем на бэкенд запрос, чтобы он нам предоставил данные, прошедшие поиск и отфильтрованные, а также
     * отсортированные, по номеру той страницы, которую нам нужно отобразить.
     * @param page номер страницы
     * @throws AuException .
     */
    @Override
    public void loadDataOfPage(int page) throws AuException {
        // Pending unsaved edits are dropped on every page load, including reloads caused by a new
        // column search.
        modifiedBosMap.clear();
        salesHistorySettingList = (CompassHistorySettingList) prepareDataOfPage(page, itemsPerPage);
        // Dictionaries are fetched only on the first load after init; later pages reuse the cached
        // ship-to and repcode lists.
        if (firstLoad) {
            dictionariesBO = loadDictionaries();
            shiptoList = dictionariesBO.getShiptoList();
            repcodeList = dictionariesBO.getRepcodeList();
            firstLoad = false;
        }
        currentPage = page;
    }

    public BusinessObjectList prepareDataOfPage(int page, int itemsPerPage) throws AuException {
        // Each of the four global filters is read from idsParam, which must be set by init, and a
        // filter missing from the map is null. Each is recorded in the field history and placed
        // under its own criterion key. The page is then requested together with the column
        // searches, filters and sorters.
        SearchParameterList<?> shiptoParamList = idsParam.get("Ship To");
        PaginatedWidgetBusinessDataInfo.saveToHistory(fieldsHistoryLists, "Ship To", shiptoParamList);
        SearchParameterList<?> repcodeParamList = idsParam.get("Repcode");
        PaginatedWidgetBusinessDataInfo.saveToHistory(fieldsHistoryLists, "Repcode", repcodeParamList);
        SearchParameterList<?> sourceShiptoParamList = idsParam.get("Source Ship To");
        PaginatedWidgetBusinessDataInfo.saveToHistory(fieldsHistoryLists, "Source Ship To", sourceShiptoParamList);
        SearchParameterList<?> sourceRepcodeParamList = idsParam.get("Source Repcode");
        PaginatedWidgetBusinessDataInfo.saveToHistory(fieldsHistoryLists, "Source Repcode", sourceRepcodeParamList);

        AuCriteria crit = new AuCriteria();
        crit.setCriterion("CompassShiptoCodes", shiptoParamList);
        crit.setCriterion("CompassRepCodes", repcodeParamList);
        crit.setCriterion("CompassSourceShiptoCodes", sourceShiptoParamList);
        crit.setCriterion("CompassSourceRepCodes", sourceRepcodeParamList);

        // Kept so that editMultiply can load all matching objects with the same global filters;
        // export calls also update it.
        currentCriteria = new AuCriteria();
        currentCriteria.setCriteria(crit.getCriteria());

        return (CompassHistorySettingList) application.getObjectStorage()
                .searchFilteredPageData(CompassHistorySettingList.class.getName(), crit,
                        page, itemsPerPage, searchRequestsByColumnKeys.values(),
                        customFiltersByColumnKeys.values(), sortersByColumnKeys.values());
    }

    /**
     * Возвращаем номер текущей страницы.
     * @return номер текущей страницы.
     */
    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public int getItemsCount() {
        // getItemsCount and getTotalCount both read the last loaded page list, so they need
        // loadDataOfPage to have run first.
        return salesHistorySettingList.getCount();
    }

    @Override
    public ImpExpDocumentDescriptor getDocumentDescriptor() {
        return new SettingsHistoryImpExpDocumentDescriptor();
    }

    @Override
    public Format getFormat() {
        return Format.MULTIPLE_TABLES_XLSX_FORMAT;
    }

    @Override
    public int getTotalCount() {
        return salesHistorySettingList.getTotalCount();
    }

    private List<Integer> getSelectedIds() {
        // Flattens every page's ids into one list; updateSelection adds an id only when it is not
        // yet stored, so ids are not repeated.
        List<Integer> result = new ArrayList<>();
        for (List<Integer> ids : selectedIdsByPages.values()) {
            result.addAll(ids);
        }
        return result;
    }

    @Override
    public int getSelectedCount() {
        // Rebuilds the flattened list on each call.
        return getSelectedIds().size();
    }

    /**
     * Получаем количество элементов на страницу.
     * @return количество элементов на страницу
     */
    @Override
    public int getItemsPerPage() {
        return itemsPerPage;
    }

    /**
     * Поиск всех элементов для колонки, подходящих под запрос.
     * @param column индекс колонки
     * @param searchRequest запрос
     */
    @Override
    public List<String> searchSearchingKeys(int column, String searchRequest) throws Exception {
        // A column without a key yields an empty list rather than a storage query.
        String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "SETTINGSHISTORYSETTINGMODEL_MODEL_DS", this);
        if (columnKey == null) {
            return new ArrayList<>();
        }
        return application.getObjectStorage().getSearchKeys(CompassHistorySettingList.class.getName(), columnKey, searchRequest,
                PaginatedWidgetBusinessDataInfo.getColumnSearchDataType(column, "SETTINGSHISTORYSETTINGMODEL_MODEL_DS", this));
    }

    /**
     * Применение поискового запроса для определённой колонки.
     * @param column индекс колонки
     * @param searchRequest искомая строка
     */
    @Override
    public void applySearchRequestForColumn(int column, SearchRequest searchRequest) throws Exception {
        String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "SETTINGSHISTORYSETTINGMODEL_MODEL_DS", this);
        // The column key is set on the caller's request before a copy is stored, replacing any
        // earlier request for that column. Reloading page 0 then also drops pending edits.
        searchRequest.setColumnKey(columnKey);
        searchRequestsByColumnKeys.put(columnKey, searchRequest.copy());
        loadDataOfPage(0);
    }

    /**
     * Сброс поискового запроса.
     * @param column индекс колонки в таблице
     */
    @Override
    public void clearSearchRequestForColumn(int column) throws Exception {
        String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "SETTINGSHISTORYSETTINGMODEL_MODEL_DS", this);
        // Unlike applying a request, clearing one does not reload; the next page load runs without
        // it.
        searchRequestsByColumnKeys.remove(columnKey);
    }

    /**
     * Применить настраиваемый фильтр поиска и обновить мапу с фильтрами.
     *
     * @param column индекс колонки, по которой идёт фильтр
     * @param model  модель данных, на основе которой будет строиться настраиваемый фильтр. Не null
     */
    @Override
    public void applyCustomSearchAndUpdateFiltersMap(int column, CustomSearchModel model) throws Exception {
        AuListSelectionFieldMeta listSelectionFieldMeta = PaginatedWidgetBusinessDataInfo.getListSelectionFieldMetaForColumn(column, "SETTINGSHISTORYSETTINGMODEL_MODEL_DS", this);
        String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "SETTINGSHISTORYSETTINGMODEL_MODEL_DS", this);
        // Stores the built filter in customFiltersByColumnKeys without reloading data.
        PaginatedWidgetBusinessDataInfo.applyCustomSearchAndUpdateFiltersMap(columnKey, model, customFiltersByColumnKeys,
                listSelectionFieldMeta, columnKey);

    }

    /**
     * Очистить настраиваемый фильтр поиска и обновить мапу с фильтрами.
     * @param column индекс колонки, по которой идёт фильтр.
     */
    @Override
    public void clearCustomSearchAndUpdateFiltersMap(int column) {
        String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "SETTINGSHISTORYSETTINGMODEL_MODEL_DS", this);
        customFiltersByColumnKeys.remove(columnKey);
    }

    @Override
    public AuListSelectionFieldMeta getListSelectionFieldMetaForColumn(int column) {
        return PaginatedWidgetBusinessDataInfo.getListSelectionFieldMetaForColumn(column, "SETTINGSHISTORYSETTINGMODEL_MODEL_DS", this);
    }

    @Override
    public void applySorter(int column, TableSorter sorter) {
        String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "SETTINGSHISTORYSETTINGMODEL_MODEL_DS", this);
        // A sorter that already carries a column key keeps it; otherwise it takes this column's
        // key. The sorter map itself is keyed by the column key.
        if (sorter.getColumnKey() == null) {
            sorter.setColumnKey(columnKey);
        }
        PaginatedWidgetBusinessDataInfo.applySorter(columnKey, sorter, sortersByColumnKeys, PaginatedWidgetBusinessDataInfo.getColumnSearchDataType(column, "SETTINGSHISTORYSETTINGMODEL_MODEL_DS", this));
    }

    @Override
    public void changeAllSelectionFlag(boolean newValue, boolean changeDataSelection) {
        // Turning the flag on only ticks the shown rows; ids are stored later by refresh and
        // updateSelection page by page, and editMultiply loads all rows instead. Turning it off
        // with changeDataSelection also drops every stored id and object.
        allSelectionValue = newValue;
        if (changeDataSelection) {
            GenericDatasource datasource = (GenericDatasource) getDatasource("SETTINGSHISTORYSETTINGMODEL_MODEL_DS");
            List<DataModel> dataModels = (List<DataModel>) datasource.getData();
            for (DataModel m : dataModels) {
                if (!(m instanceof SelectionElement)) {
                    continue;
                }
                SelectionElement selectionElement = (SelectionElement) m;
                selectionElement.setSelection(newValue);
            }
        }
        if (!allSelectionValue && changeDataSelection) {
            selectedIdsByPages.clear();
            selectedBOs.clear();
        }
    }

    @Override
    public boolean getAllSelectionValue() {
        return allSelectionValue;
    }

    /**
     * Получить преобразователь данных для вывода их в таблице.
     * @param column номер колонки
     * @return преобразователь данных
     */
    @Override
    public Function<String, String> getConverterToViewableStringForColumn(int column) {
        return PaginatedWidgetBusinessDataInfo.getConverterToViewableStringForColumn(column, "SETTINGSHISTORYSETTINGMODEL_MODEL_DS", this);
    }

    @Override
    public void resetModelChanged(boolean hasChanged) {
        // Sets the changed flag on the main datasource's descriptor; reload calls this with true
        // after a real edit.
        TableModelDescriptor descriptor = (TableModelDescriptor) getDatasource("SETTINGSHISTORYSETTINGMODEL_MODEL_DS").getDescriptor();
        descriptor.setModelChanged(hasChanged);
    }

    public int setErrorModelsFirst() throws Exception {
        // Returns how many error rows were moved to the top, or 0 when there is no error list.
        if (errorList == null) return 0;
        Datasource datasource = getDatasource("SETTINGSHISTORYSETTINGMODEL_MODEL_DS");
        SettingsHistorySettingModelList modelList = (SettingsHistorySettingModelList)
                datasource.getWrapper().convertToDataModelList(salesHistorySettingList, SettingsHistorySettingModelList.class.getName());
        SettingsHistorySettingModelList leadingModelList = new SettingsHistorySettingModelList(modelList.getId());
        List<OID> updatedModelOIDs = new ArrayList<>();
        // Failed rows lead, in error-list order, and are converted from the failed objects so they
        // show the values that were sent; ids other than -1 are noted for removal from the page
        // part.
        for (Object obj : errorList) {
            CompassDmlErrorBO errorBO = (CompassDmlErrorBO) obj;
            // model with error
            SettingsHistorySettingModel model = (SettingsHistorySettingModel)
                    datasource.getWrapper().convertToDataModel(errorBO.getBusinessObjectWithError(), SettingsHistorySettingModel.class.getName());
            leadingModelList.addDataModel(model);
            if (errorBO.getBusinessObjectWithError().getOid().toInt() != -1) {
                updatedModelOIDs.add(errorBO.getBusinessObjectWithError().getOid());
            }
        }
        // to get rid of models without error and with negative id
        modelList.removeIf(model -> model.getId() == -1);
        // to get rid of models without error and updated models
        for (OID id: updatedModelOIDs) {
            modelList.removeIf(model -> model.getId() == id.toInt());
        }
        int rowsWithErrors = leadingModelList.size();
        leadingModelList.addAll(modelList);
        datasource.setData(leadingModelList);
        return rowsWithErrors;
    }

    @Override
    public void setModelsToExport(ImpExpDocumentDescriptor documentDescriptor, int page, int count) throws Exception {
        List<DataModel> models = null;

        // Uses count as the page size with the current filters, which also updates
        // currentPage-independent state such as currentCriteria and the field history. A count of
        // zero or less passes null models to the export datasource.
        if (count > 0) {
            Datasource<?> datasource = getDatasource("SETTINGSHISTORYSETTINGMODEL_MODEL_DS");
            BusinessObjectList boList = prepareDataOfPage(page, count);
            models = datasource.getWrapper().convertToDataModelList(boList, SettingsHistorySettingModelList.class.getName());
        }

        documentDescriptor.getDatasource("SettingsHistoryImpExp").refresh(models);
    }
}
