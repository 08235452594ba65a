/*
 * Backs a paginated, editable table of repcode business objects. It loads one page at a time from
 * object storage, filtered by the repcode and channel lists given to init plus per-column search
 * requests, custom filters and sorters, and turns each page into selectable row models. init must
 * run first because it creates the selection state and loads the channel/division list that
 * refresh converts, and loadDataOfPage must run before refresh, reload, add or the count getters
 * because they read compassRepcodeList. Row edits collect in modifiedBosMap and imported rows in
 * importBosMap; save sends one of the two and keeps only the rows that failed, and errorList feeds
 * the error view and setErrorModelsFirst. New objects take ids counting down from OID.NEGATIVE
 * through lastNegativeId.
 */
package compass.aurora.client.newui.compass.masterdata.data.impl;

import compass.aurora.business.CompassChannelDivisionList;
import compass.aurora.business.CompassDmlErrorBO;
import compass.aurora.business.CompassDmlErrorList;
import compass.aurora.business.CompassRepcodeBO;
import compass.aurora.business.CompassRepcodeList;
import compass.aurora.client.newui.PaginatedWidgetBusinessDataInfo;
import compass.aurora.client.newui.compass.errors.data.model.ErrorsRepcodeModel;
import compass.aurora.client.newui.compass.errors.data.model.ErrorsRepcodeModelList;
import compass.aurora.client.newui.compass.errors.data.model.pojodescriptors.POJOErrorsRepcodeModelDescriptor;
import compass.aurora.client.newui.compass.errors.widget.DescriptorsInfo;
import compass.aurora.client.newui.compass.importexport.ExportDatasource;
import compass.aurora.client.newui.compass.importexport.ImportDatasource;
import compass.aurora.client.newui.compass.importexport.data.model.ImportDataModel;
import compass.aurora.client.newui.compass.importexport.data.model.MasterDataRepcodeImpExpModel;
import compass.aurora.client.newui.compass.importexport.data.model.descriptors.MasterDataRepcodeImpExpDocumentDescriptor;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataChannelDivisionModelList;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataRepcodeModel;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataRepcodeModelList;
import compass.aurora.client.newui.compass.masterdata.data.model.descriptors.MasterDataRepcodeModelDescriptor;
import compass.aurora.client.newui.compass.masterdata.data.model.pojodescriptors.POJOMasterDataChannelDivisionModelDescriptor;
import compass.aurora.client.newui.compass.masterdata.data.model.pojodescriptors.POJOMasterDataRepcodeModelDescriptor;
import compass.aurora.client.newui.compass.search.AuListSelectionFieldMeta;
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
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.log.LoggerContainer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class MasterDataRepcodeFormTransformer extends AbstractTransformer implements PaginatedWidgetBusinessDataInfo, ExportDatasource, ImportDatasource {

    /**
     * Objects of the currently loaded page; replaced by loadDataOfPage and extended in place by
     * add and setModelsToImport.
     */
    private CompassRepcodeList compassRepcodeList;

    /**
     * Selected row ids keyed by the page they were selected on; a row counts as selected if its id
     * appears in any page's list.
     */
    private Map<Integer, List<Integer>> selectedIdsByPages;

    /**
     * Business objects of the recorded selection, kept in step with selectedIdsByPages by
     * updateSelection; editMultiply looks up failed rows here when not all rows are selected.
     */
    private CompassRepcodeList selectedBOs;
    /**
     * Filter values per field name ("Repcode", "Channel"), recorded by prepareDataOfPage on every
     * page query.
     */
    private final HashMap<String, ArrayList<String>> fieldsHistoryLists = new HashMap<>();
    /**
     * Next id for an object not yet saved; starts at OID.NEGATIVE in init and is decremented after
     * each use, so each new object in this instance gets a distinct id.
     */
    private int lastNegativeId;
    /**
     * Filter map passed to init; prepareDataOfPage casts its "Repcode" and "Channel" entries to
     * SearchParameterList.
     */
    private Map<String, List<String>> repcodeIdsParam;
    private final int itemsPerPage;
    /**
     * Column filters keyed by column key; all three maps go with every page query and with the
     * full load in editMultiply.
     */
    private final Map<String, SearchRequest> searchRequestsByColumnKeys = new HashMap<>();
    private final Map<String, CustomFilter> customFiltersByColumnKeys = new HashMap<>();
    private final Map<String, TableSorter> sortersByColumnKeys = new HashMap<>();
    /**
     * When true every row counts as selected, including rows on pages never loaded; editMultiply
     * then loads all matching objects instead of reading selectedIdsByPages.
     */
    private boolean allSelectionValue;
    private int currentPage;
    /**
     * Errors from the last mass change or save, or null when that call returned none.
     */
    private CompassDmlErrorList errorList;
    /**
     * Edited objects keyed by int id; filled by reload, sent by save, and discarded by
     * loadDataOfPage.
     */
    private Map<Integer, BusinessObject> modifiedBosMap = new HashMap<>();
    private Map<Integer, BusinessObject> importBosMap = new HashMap<>();
    private CompassChannelDivisionList channelDivisionList;
    /**
     * Converter for channel/division objects; created by makeDatasource for the main datasource
     * and used by refresh.
     */
    GenericAuroraBOWrapper channelDivisionWrapper;
    MasterDataChannelDivisionModelList divisionModelValidationList;
    /**
     * Criteria of the last page query, reused by editMultiply to load every object matching the
     * same filters.
     */
    private AuCriteria currentCriteria;

    public MasterDataRepcodeFormTransformer(Application application, Object param, int itemsPerPage) {
        super(application, param);
        this.itemsPerPage = itemsPerPage;
    }

    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        // Only the main datasource name is handled; any other descriptor yields null and creates
        // no wrappers.
        GenericDatasource datasource = null;
        if (descriptor.getDescriptorName().equalsIgnoreCase("MASTERDATAREPCODEMODEL_MODEL_DS")) {
            datasource = new GenericDatasource(null, descriptor, this);
            GenericAuroraBOWrapper centerWrapper = new GenericAuroraBOWrapper();

            centerWrapper.setDescriptor(new POJOMasterDataRepcodeModelDescriptor());
            datasource.setWrapper(centerWrapper);
            putDatasource(datasource);

            // The channel/division wrapper is only created here, so refresh fails until
            // makeDatasource has run for the main datasource.
            channelDivisionWrapper = new GenericAuroraBOWrapper();

            channelDivisionWrapper.setDescriptor(new POJOMasterDataChannelDivisionModelDescriptor());

        }

        return datasource;
    }

    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {
        Datasource datasource = getDatasource(dataSourceName);
        // A null param leaves the datasource data as it was.
        if (datasource.getName().equalsIgnoreCase("MASTERDATAREPCODEMODEL_MODEL_DS") && param != null) {
            MasterDataRepcodeModelDescriptor descriptor = (MasterDataRepcodeModelDescriptor) datasource.getDescriptor();

            // The full channel/division list from init is converted on each refresh, and its
            // search map is merged into the descriptor's channel/division map below.
            this.divisionModelValidationList = (MasterDataChannelDivisionModelList) channelDivisionWrapper.convertToDataModelList(channelDivisionList, MasterDataChannelDivisionModelList.class.getName());

            MasterDataRepcodeModelList modelList = (MasterDataRepcodeModelList) datasource.getWrapper().convertToDataModelList(compassRepcodeList, MasterDataRepcodeModelList.class.getName());
            descriptor.getChannelDivisionList().putAll(divisionModelValidationList.getSearchMap());
            for (DataModel model : modelList) {
                SelectionElement selectionElement = (SelectionElement) model;
                // The flag is set before updateSelection so that, with allSelectionValue on, every
                // row of the page is marked and then recorded under currentPage.
                selectionElement.setSelection(this.allSelectionValue || isModelIdSelected(model.getId()));
                updateSelection(model);
            }
            datasource.setData(modelList);
        }
    }

    /**
     * Mirrors one row's selection flag into selectedIdsByPages and selectedBOs. A selected row
     * whose id is not recorded yet is added to the current page's list and its object is taken
     * from compassRepcodeList; a deselected row that is recorded is removed from every page list
     * that holds it. Example: checking row 7 on page 2 gives {2:[7]}, unchecking it later gives
     * {2:[]}, and the empty list stays under key 2.
     */
    private void updateSelection(DataModel model) {
        SelectionElement selectionElement = (SelectionElement) model;

        // The recorded check keeps an id from being added twice when refresh runs again over the
        // same page.
        if ((this.allSelectionValue || selectionElement.isSelection()) && !isModelIdSelected(model.getId())) {
            if (!selectedIdsByPages.containsKey(currentPage)) {
                selectedIdsByPages.put(currentPage, new ArrayList<>());
            }
            selectedIdsByPages.get(currentPage).add(model.getId());
            selectedBOs.add(compassRepcodeList.getBO(new OID(model.getId())));
        } else if (!selectionElement.isSelection() && isModelIdSelected(model.getId())) {
            for (List<Integer> selectedIdsByPage : selectedIdsByPages.values()) {
                if (selectedIdsByPage.contains(model.getId())) {
                    // The Integer cast selects remove(Object); with an int argument, id 7 would
                    // remove the element at position 7 instead.
                    selectedIdsByPage.remove((Integer) model.getId());
                    selectedBOs.remove(new OID(model.getId()));
                }
            }
        }
    }


    @Override
    public void reload(String dataSourceName, Object param) throws Exception {
        if (dataSourceName.equalsIgnoreCase("MASTERDATAREPCODEMODEL_MODEL_DS")) {
            if (param instanceof MasterDataRepcodeModel) {
                MasterDataRepcodeModel model = (MasterDataRepcodeModel) param;

                // The object is found by the model's id in the current page list, so the model
                // must come from the loaded page.
                CompassRepcodeBO bo = (CompassRepcodeBO) compassRepcodeList.getBO(new OID(model.getId()));
                // The clone keeps the values from before the edit so the comparison below sees
                // whether anything actually changed.
                CompassRepcodeBO boMem = (CompassRepcodeBO) bo.clone();
                bo.setRepcode(model.getRepcode());
                bo.setRepcodeName(model.getRepcodeName());
                bo.setChannel(model.getCompassChannelDivisionBOChannel());
                bo.setGrossWeight(model.getGrossWeight().doubleValue());
                bo.setCasePerLayer(model.getCasePerLayer());
                bo.setVolume(model.getVolume().doubleValue());
                bo.setCasePerPallet(model.getCasePerPallet());

                // Case counts are compared with == and the other fields with equals; any
                // difference flags the descriptor as changed and queues the object for save.
                // Example: changing only the volume from 1.5 to 2.0 queues it, while re-entering
                // identical values queues nothing.
                if (!(boMem.getRepcode().equals(bo.getRepcode())) ||
                        !(boMem.getRepcodeName().equals(bo.getRepcodeName())) ||
                        !(boMem.getChannel().equals(bo.getChannel())) ||
                        !(boMem.getGrossWeight().equals(bo.getGrossWeight())) ||
                        !(boMem.getCasePerLayer() == (bo.getCasePerLayer())) ||
                        !(boMem.getCasePerPallet() == (bo.getCasePerPallet())) ||
                        !(boMem.getVolume().equals(bo.getVolume()))) {
                    resetModelChanged(true);
                    modifiedBosMap.put(bo.getOidAsInt(), bo);
                }

                // The row's checkbox may also have changed, so selection is synced on every reload
                // of a repcode row.
                updateSelection(model);
            }
        }
    }

    private boolean isModelIdSelected(int id) {
        // Searches every page's list, so a row selected on another page is found too.
        return selectedIdsByPages.values().stream().anyMatch(integers -> integers.contains(id));
    }

    @Override
    public void validate(String dataSourceName) throws Exception {

    }

    @Override
    public void send(String dataSourceName) throws Exception {

    }

    /**
     * Must run before any selection or page call, since it creates selectedIdsByPages and
     * selectedBOs that the other methods read without null checks.
     */
    @Override
    public void init(Object param) throws Exception {
        selectedIdsByPages = new HashMap<>();

        selectedBOs = new CompassRepcodeList();
        this.lastNegativeId = OID.NEGATIVE.toInt();
        // The param is cast without checking; prepareDataOfPage later expects its values to be
        // SearchParameterList instances.
        repcodeIdsParam = (Map<String, List<String>>) param;
        AuCriteria channelDivisionListCriteria = new AuCriteria();
        channelDivisionListCriteria.setCriterion("CompassChannelCodes", new SearchParameterList<String>());
        channelDivisionListCriteria.setCriterion("CompassDivisionCodes", new SearchParameterList<String>());
        // The channel/division list is queried once, with empty code lists, page and size of -1
        // and no column filters, and reused by every refresh.
        this.channelDivisionList = (CompassChannelDivisionList) this.objectStorage.searchFilteredPageData(CompassChannelDivisionList.class.getName(), channelDivisionListCriteria, -1, -1, Collections.emptyList(), Collections.emptyList(), Collections.emptyList());
    }


    /**
     * Appends a blank object with the next negative id to the current page list and returns its
     * index; on a page of 20 rows it returns 20. The object is only queued for save once reload
     * sees a changed field.
     */
    public int add() {
        CompassRepcodeBO bo = new CompassRepcodeBO(lastNegativeId--);
        bo.setRepcode("");
        bo.setRepcodeName("");
        bo.setChannel("");
        bo.setGrossWeight(0.0);
        bo.setCasePerLayer(0);
        bo.setVolume(0.0);
        compassRepcodeList.add(bo);
        return compassRepcodeList.size() - 1;
    }

    /**
     * Applies one value to one column across all selected rows through the storage's mass change.
     * The value is first checked by the column editor's verifier: a set-verifier failure is
     * rethrown as VerifyingException with the verifier's message, while an integer-verifier
     * failure propagates as thrown. Ids come either from a full load of all matching objects or
     * from the recorded selection, and they are sent with the column's search key, value and data
     * type.
     */
    public void editMultiply(AuTableColumn tableColumn, Object value) throws Exception {
        if (tableColumn.getCellEditor() instanceof GenericValueEditor) {
            GenericValueEditor editor = (GenericValueEditor) tableColumn.getCellEditor();
            if (editor != null && editor.getVerifier() != null) {
                if (editor.getVerifier() instanceof AuSetInputVerifier) {
                    AuSetInputVerifier verifier = (AuSetInputVerifier) editor.getVerifier();
                    try {
                        verifier.checkValue((String) value);
                    } catch (Exception e1) {
                        throw new VerifyingException((verifier.getErrorMessage()), e1);
                    }
                }

                if (editor.getVerifier() instanceof AuIntegerInputVerifier) {
                    AuIntegerInputVerifier verifier = (AuIntegerInputVerifier) editor.getVerifier();
                    verifier.checkValue((String) value);
                }
            }
        }
        List<Integer> idsForEditing = null;
        CompassRepcodeList allBos = null;
        if (allSelectionValue) {
            // The row count is checked before everything is loaded; getItemsCount reads the
            // current page list.
            ChartBosLoader.checkRowsCountForSelect(this.getItemsCount());
            allBos = (CompassRepcodeList) ChartBosLoader.loadAllBos(currentCriteria,
                    CompassRepcodeList.class.getName(),
                    application,
                    searchRequestsByColumnKeys.values(),
                    customFiltersByColumnKeys.values(),
                    sortersByColumnKeys.values());
            // Each loaded object is reduced to its int id.
            idsForEditing = ((List<Object>) allBos).stream().flatMap(o -> Stream.of(((BusinessObject) o).getOidAsInt())).collect(Collectors.toList());
        } else {
            idsForEditing = getSelectedIds();
        }
        int rowsForCopyOrEdition = idsForEditing.size();
        LoggerContainer.info("Массовое редактирование. Выбрано строк=" + rowsForCopyOrEdition);

        AuCriteria criteria = new AuCriteria();

        criteria.setCriterion("CompassMassChangeColumnName", tableColumn.getSearchKey());
        criteria.setCriterion("CompassMassChangeColumnValue", value);
        // The cast requires the column metadata to be an AuListSelectionFieldMeta.
        criteria.setCriterion("CompassMassChangeColumnType", ((AuListSelectionFieldMeta) tableColumn.getMetadata()).getDataType());
        criteria.setCriterion("CompassMassChangeIdsForChange", idsForEditing);

        this.errorList = (CompassDmlErrorList) this.application.getObjectStorage().massChange(this.compassRepcodeList.getClass().getName(), criteria);
        if (errorList != null) {
            for (Object o : errorList) {
                CompassDmlErrorBO errorBO = (CompassDmlErrorBO) o;
                // A failed row is looked up in the list its id came from: the full load when all
                // rows were selected, otherwise selectedBOs.
                BusinessObject bo = (allSelectionValue && allBos != null) ? allBos.getBO(errorBO.getBusinessObjectId()) : this.selectedBOs.getBO(errorBO.getBusinessObjectId());
                errorBO.setBusinessObjectWithError(bo);
                String humanReadableErrorMessage = DbErrorConverter.getMessageForCode(errorBO.getErrorCode());
                // When the converter returns anything other than "ERROR_CODE_NOT_RECOGNIZED", its
                // message replaces the error's own.
                if (!humanReadableErrorMessage.equals("ERROR_CODE_NOT_RECOGNIZED"))
                    errorBO.setErrorMessage(DbErrorConverter.getMessageForCode(errorBO.getErrorCode()));
            }
            // A non-null error list, even an empty one, ends with AuDbSavingPartialSuccess, and
            // setDataChanged is then skipped.
            throw new AuDbSavingPartialSuccess();
        }
        this.setDataChanged(true);
    }

    @Override
    public void save(String dataSourceName) throws Exception {
        // The datasource name decides whether imported or edited objects are sent, and which map
        // is cleared or refilled afterwards.
        boolean isImport = dataSourceName.equals("IMPORT_MASTERDATAREPCODEMODEL_MODEL_DS");
        CompassRepcodeList modifiedBOs = new CompassRepcodeList();
        modifiedBOs.addAll(isImport ? importBosMap.values() : modifiedBosMap.values());

        // Validate empty String fields
        Set<String> validationErrors = new HashSet<>();
        // Objects with a blank repcode or repcode name are dropped from this copy, and each kind
        // of problem is recorded once in the set. Example: of three edited objects one has an
        // empty name, so two are sent; if all three do, nothing is left and the exception carries
        // the single "Repcode Name" message.
        ListIterator<BusinessObject> iter = modifiedBOs.listIterator();
        while (iter.hasNext()) {
            BusinessObject bo = iter.next();
            boolean isValid = true;
            if (((CompassRepcodeBO) bo).getRepcode() == null || ((CompassRepcodeBO) bo).getRepcode().trim().isEmpty()) {
                validationErrors.add("You can't save empty \"Repcode\" field");
                isValid = false;
            }
            if (((CompassRepcodeBO) bo).getRepcodeName() == null || ((CompassRepcodeBO) bo).getRepcodeName().trim().isEmpty()) {
                validationErrors.add("You can't save empty \"Repcode Name\" field");
                isValid = false;
            }
            if (!isValid) iter.remove();
        }
        // Validation only blocks the save when no object is left; otherwise the dropped objects
        // are just left out.
        if (modifiedBOs.isEmpty()) {
            String validationMessage = String.join("\n", validationErrors);
            throw new AuErrorException(validationMessage);
        }

        // The list is removed from objectStorage by class name and oid and added again before
        // saveBoAndGetErrors runs on it.
        this.objectStorage.remove(modifiedBOs.getClassName(), modifiedBOs.getOid());
        this.objectStorage.add(modifiedBOs);
        this.errorList = (CompassDmlErrorList) objectStorage.saveBoAndGetErrors(modifiedBOs);
        if (errorList != null) {
            for (Object o : errorList) {
                CompassDmlErrorBO errorBO = (CompassDmlErrorBO) o;
                errorBO.setBusinessObjectWithError(modifiedBOs.getBO(errorBO.getBusinessObjectId()));
                String humanReadableErrorMessage = DbErrorConverter.getMessageForCode(errorBO.getErrorCode());
                if (!humanReadableErrorMessage.equals("ERROR_CODE_NOT_RECOGNIZED"))
                    errorBO.setErrorMessage(DbErrorConverter.getMessageForCode(errorBO.getErrorCode()));
            }

            // After a partial failure the pending map is rebuilt from the failed objects alone, so
            // the next save retries just those.
            if (isImport) importBosMap.clear();
            else modifiedBosMap.clear();

            for (Object errorDmlBo : errorList) {
                if (isImport) {
                    importBosMap.put(((CompassDmlErrorBO) errorDmlBo).getBusinessObjectWithError().getOidAsInt(), ((CompassDmlErrorBO) errorDmlBo).getBusinessObjectWithError());
                } else {
                    ((CompassRepcodeBO) ((CompassDmlErrorBO) errorDmlBo).getBusinessObjectWithError()).setDeleted(false);
                    modifiedBosMap.put(((CompassDmlErrorBO) errorDmlBo).getBusinessObjectWithError().getOidAsInt(), ((CompassDmlErrorBO) errorDmlBo).getBusinessObjectWithError());
                }
            }

            // Throwing here skips the clearing and id renumbering below, so failed new objects
            // keep the ids they were sent with.
            throw new AuDbSavingPartialSuccess();
        }
        if (isImport) importBosMap.clear();
        else modifiedBosMap.clear();

        // After a full success every object in the current page list still holding a negative id
        // gets the next unused one, so it no longer shares an id that was just sent.
        for (BusinessObject bo : this.compassRepcodeList.getItems()) {
            if (bo.getOidAsInt() < 0) {
                bo.setOid(new OID(lastNegativeId--));
            }
        }
    }

    @Override
    public Object getChildDescriptorsInfo() throws Exception {
        //Repcodes
        List<AuTableColumn> childDescriptorColumns = new ArrayList<>();
        // The error view gets one column showing the repcode of each ErrorsRepcodeModel row, with
        // header filtering turned off.
        AuTableColumn repcodeColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_REPCODE), new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ErrorsRepcodeModel) obj).getRepcode();
            }
        });
        repcodeColumn.setFilterHeaderEnabled(false);
        childDescriptorColumns.add(repcodeColumn);

        return new DescriptorsInfo(childDescriptorColumns, new POJOErrorsRepcodeModelDescriptor(), ErrorsRepcodeModelList.class.getName(), "Repcode");
    }

    @Override
    public Object getErrorList() {
        return this.errorList;
    }

    @Override
    public int getModifiedRowsCount() {
        // Counts only queued edits; queued imports are not included.
        return this.modifiedBosMap.size();
    }


    /**
     * True only when something is recorded and every recorded page list holds exactly itemsPerPage
     * ids. Example: with 50 per page, {0:[50 ids], 1:[50 ids]} gives true, while a shorter last
     * page or a list emptied by deselection gives false.
     */
    public boolean areAllSelected() {
        if (selectedIdsByPages.isEmpty())
            return false;
        else {
            for (List<Integer> selectedIdsByPage : selectedIdsByPages.values()) {
                if (selectedIdsByPage.size() != itemsPerPage) {
                    return false;
                }
            }
        }
        return true;
    }

    public HashMap<String, ArrayList<String>> getFieldsHistoryLists() {
        return fieldsHistoryLists;
    }

    @Override
    public void loadDataOfPage(int page) throws AuException {
        // Queued edits are discarded whenever a page is loaded, including the reload to page 0
        // after a column search.
        modifiedBosMap.clear();
        compassRepcodeList = (CompassRepcodeList) prepareDataOfPage(page, itemsPerPage);
        // currentPage changes only after the query returns, so a failing query keeps the old page
        // number.
        this.currentPage = page;
    }

    /**
     * Builds the repcode and channel criteria from the init map, records both value lists in
     * fieldsHistoryLists, keeps a copy of the criteria in currentCriteria, and runs the paged
     * query with all column filters and sorters. setModelsToExport also calls it with its own page
     * size, which overwrites currentCriteria as well.
     */
    public BusinessObjectList prepareDataOfPage(int page, int itemsPerPage) throws AuException {
        // A missing key gives null, which is then passed on as that criterion.
        SearchParameterList<?> repcodeList = (SearchParameterList<?>) repcodeIdsParam.get("Repcode");
        SearchParameterList<?> channelList = (SearchParameterList<?>) repcodeIdsParam.get("Channel");
        PaginatedWidgetBusinessDataInfo.saveToHistory(fieldsHistoryLists, "Repcode", repcodeList);
        PaginatedWidgetBusinessDataInfo.saveToHistory(fieldsHistoryLists, "Channel", channelList);

        AuCriteria crit = new AuCriteria();
        crit.setCriterion("CompassRepCodes", repcodeList);
        crit.setCriterion("CompassChannelCodes", channelList);
        // currentCriteria takes crit's criteria so editMultiply can later load every object
        // matching the same filters.
        currentCriteria = new AuCriteria();
        currentCriteria.setCriteria(crit.getCriteria());

        return (CompassRepcodeList) application.getObjectStorage().searchFilteredPageData(
                CompassRepcodeList.class.getName(),
                crit,
                page,
                itemsPerPage,
                searchRequestsByColumnKeys.values(),
                customFiltersByColumnKeys.values(),
                sortersByColumnKeys.values());
    }

    public int getCurrentPage() {
        return this.currentPage;
    }

    @Override
    public int getItemsCount() {
        // editMultiply passes this value to the row-count check before loading all rows.
        return this.compassRepcodeList.getCount();
    }

    @Override
    public ImpExpDocumentDescriptor getDocumentDescriptor() {
        return new MasterDataRepcodeImpExpDocumentDescriptor();
    }

    @Override
    public Format getFormat() {
        // Export is written as a multi-table XLSX document.
        return Format.MULTIPLE_TABLES_XLSX_FORMAT;
    }

    @Override
    public int getTotalCount() {
        return this.compassRepcodeList.getTotalCount();
    }

    /**
     * Flattens the page lists in map iteration order, which need not be page order; an id appears
     * at most once because updateSelection adds only unrecorded ids.
     */
    private List<Integer> getSelectedIds() {
        List<Integer> result = new ArrayList<>();
        for (List<Integer> ids : selectedIdsByPages.values()) {
            result.addAll(ids);
        }
        return result;
    }

    @Override
    public int getSelectedCount() {
        return getSelectedIds().size();
    }

    @Override
    public int getItemsPerPage() {
        return itemsPerPage;
    }

    @Override
    public List<String> searchSearchingKeys(int column, String searchRequest) throws Exception {
        // An unknown column gives a null key, and then an empty list is returned without querying
        // storage.
        String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "MASTERDATAREPCODEMODEL_MODEL_DS", this);
        if (columnKey == null) return new ArrayList<>();
        return this.application.getObjectStorage().getSearchKeys(
                CompassRepcodeList.class.getName(),
                columnKey,
                searchRequest,
                PaginatedWidgetBusinessDataInfo.getColumnSearchDataType(column, "MASTERDATAREPCODEMODEL_MODEL_DS", this));
    }

    @Override
    public void applySearchRequestForColumn(int column, SearchRequest searchRequest) throws Exception {
        String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "MASTERDATAREPCODEMODEL_MODEL_DS", this);
        searchRequest.setColumnKey(columnKey);
        // The request gets the column key before its copy is stored under that key; page 0 is then
        // reloaded, which also drops queued edits.
        searchRequestsByColumnKeys.put(columnKey, searchRequest.copy());
        loadDataOfPage(0);
    }

    @Override
    public void clearSearchRequestForColumn(int column) throws Exception {
        String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "MASTERDATAREPCODEMODEL_MODEL_DS", this);
        // No reload happens here; the removed search only takes effect on the next page query.
        searchRequestsByColumnKeys.remove(columnKey);
    }

    @Override
    public void applyCustomSearchAndUpdateFiltersMap(int column, CustomSearchModel model) throws Exception {
        AuListSelectionFieldMeta listSelectionFieldMeta = PaginatedWidgetBusinessDataInfo.getListSelectionFieldMetaForColumn(column, "MASTERDATAREPCODEMODEL_MODEL_DS", this);
        String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "MASTERDATAREPCODEMODEL_MODEL_DS", this);
        // The filter is stored under the column key by the shared helper; no page reload happens
        // here.
        PaginatedWidgetBusinessDataInfo.applyCustomSearchAndUpdateFiltersMap(columnKey, model, customFiltersByColumnKeys, listSelectionFieldMeta, columnKey);
    }

    @Override
    public void clearCustomSearchAndUpdateFiltersMap(int column) {
        String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "MASTERDATAREPCODEMODEL_MODEL_DS", this);
        customFiltersByColumnKeys.remove(columnKey);
    }

    @Override
    public AuListSelectionFieldMeta getListSelectionFieldMetaForColumn(int column) {
        return PaginatedWidgetBusinessDataInfo.getListSelectionFieldMetaForColumn(column, "MASTERDATAREPCODEMODEL_MODEL_DS", this);
    }

    @Override
    public void applySorter(int column, TableSorter sorter) {
        String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "MASTERDATAREPCODEMODEL_MODEL_DS", this);
        // A sorter that already has a column key keeps it.
        if (sorter.getColumnKey()  == null)    sorter.setColumnKey(columnKey);
        PaginatedWidgetBusinessDataInfo.applySorter(columnKey, sorter, sortersByColumnKeys, PaginatedWidgetBusinessDataInfo.getColumnSearchDataType(column, "MASTERDATAREPCODEMODEL_MODEL_DS", this));
    }

    /**
     * Sets the all-rows flag and, with changeDataSelection, sets the checkbox of every selectable
     * row on the current page. Turning the flag off with changeDataSelection also clears the
     * recorded selection; turning it on records nothing, because updateSelection and refresh treat
     * every row as selected while the flag is on.
     */
    @Override
    public void changeAllSelectionFlag(boolean newValue, boolean changeDataSelection) {
        allSelectionValue = newValue;
        if (changeDataSelection) {
            final GenericDatasource datasource = (GenericDatasource) this.getDatasource("MASTERDATAREPCODEMODEL_MODEL_DS");
            final List<DataModel> dataModels = (List) datasource.getData();
            for (DataModel m : dataModels) {
                if (!(m instanceof SelectionElement)) {
                    continue;
                }
                SelectionElement selectionElement = (SelectionElement) m;
                selectionElement.setSelection(newValue);
            }
        }
        if (!this.allSelectionValue && changeDataSelection) {
            this.selectedIdsByPages.clear();
            this.selectedBOs.clear();
        }
    }

    @Override
    public boolean getAllSelectionValue() {
        return this.allSelectionValue;
    }

    @Override
    public Function<String, String> getConverterToViewableStringForColumn(int column) {
        return PaginatedWidgetBusinessDataInfo.getConverterToViewableStringForColumn(column, "MASTERDATAREPCODEMODEL_MODEL_DS", this);
    }

    @Override
    public void resetModelChanged(boolean hasChanged) {
        (((TableModelDescriptor) getDatasource("MASTERDATAREPCODEMODEL_MODEL_DS").getDescriptor())).setModelChanged(hasChanged);
    }

    /**
     * Rebuilds the current page so rows from errorList come first and returns how many there are,
     * or 0 with no change when there are no errors. Page models whose id is -1 or matches a failed
     * object are dropped from the rest. Example: page rows 1..5 with errors for 2 and 4 gives the
     * order 2, 4, 1, 3, 5 and returns 2.
     */
    public int setErrorModelsFirst() throws Exception {
        if (errorList == null) return 0;
        Datasource datasource = this.getDatasource("MASTERDATAREPCODEMODEL_MODEL_DS");
        MasterDataRepcodeModelList modelList = (MasterDataRepcodeModelList) datasource.getWrapper().convertToDataModelList(compassRepcodeList, MasterDataRepcodeModelList.class.getName());
        MasterDataRepcodeModelList leadingModelList = new MasterDataRepcodeModelList(modelList.getId());
        List<OID> updatedModelOIDs = new ArrayList<>();
        for (Object obj : errorList) {
            CompassDmlErrorBO errorBO = (CompassDmlErrorBO) obj;
            // Each leading row is built from the error's attached object, so it shows the values
            // that failed rather than the stored ones.
            MasterDataRepcodeModel model = (MasterDataRepcodeModel) datasource.getWrapper().convertToDataModel(errorBO.getBusinessObjectWithError(), MasterDataRepcodeModel.class.getName());
            leadingModelList.addDataModel(model);
            // A failed object with id -1 still leads the list but is not used to remove a page
            // row; all id -1 rows are removed just below.
            if (errorBO.getBusinessObjectWithError().getOid().toInt() != -1)
                updatedModelOIDs.add(errorBO.getBusinessObjectWithError().getOid());
        }
        modelList.removeIf(model -> model.getId() == -1);
        for (OID id : updatedModelOIDs) {
            modelList.removeIf(model -> model.getId() == id.toInt());
        }
        int rowsWithErrors = leadingModelList.size();
        leadingModelList.addAll(modelList);
        datasource.setData(leadingModelList);
        return rowsWithErrors;
    }

    /**
     * Loads the requested page with count as page size, turns each row into an export model with
     * the numbers converted to text, and hands the list to the "MasterDataRepcodeImpExp" export
     * datasource.
     */
    @Override
    public void setModelsToExport(ImpExpDocumentDescriptor documentDescriptor, int page, int count) throws Exception {
        List<DataModel> modelsToExport = null;
        if (count > 0) {
            final Datasource<?> datasource = getDatasource("MASTERDATAREPCODEMODEL_MODEL_DS");
            BusinessObjectList boList = this.prepareDataOfPage(page, count);
            List<DataModel> models = datasource.getWrapper().convertToDataModelList(boList, MasterDataRepcodeModelList.class.getName());
            modelsToExport = new ArrayList<>();
            for (DataModel m : models) {
                MasterDataRepcodeModel model = (MasterDataRepcodeModel) m;
                final MasterDataRepcodeImpExpModel modelToExport = new MasterDataRepcodeImpExpModel(model.getId());
                modelToExport.setRepcode(model.getRepcode());
                modelToExport.setRepcodeName(model.getRepcodeName());
                modelToExport.setCompassChannelDivisionBOChannel(model.getCompassChannelDivisionBOChannel());
                modelToExport.setGrossWeight(model.getGrossWeight().toString());
                modelToExport.setCasePerLayer(Integer.toString(model.getCasePerLayer()));
                modelToExport.setCasePerPallet(Integer.toString(model.getCasePerPallet()));
                modelToExport.setVolume(model.getVolume().toString());
                modelsToExport.add(modelToExport);
            }
        }
        // A count of 0 on page 0 sends an empty list; any other non-positive count leaves
        // modelsToExport null when it is passed to refresh.
        if (count == 0 && page == 0) modelsToExport = new ArrayList<>();
        documentDescriptor.getDatasource("MasterDataRepcodeImpExp").refresh(modelsToExport);
    }

    public MasterDataChannelDivisionModelList getDivisionModelValidationList() {
        return this.divisionModelValidationList;
    }

    /**
     * Turns one package of imported rows into new objects, appended to the current page list and
     * queued in importBosMap for a save under the import datasource name.
     */
    @Override
    public void setModelsToImport(int itemsPerPackage, int currentPackage) throws Exception {

        ArrayList<ImportDataModel> modelsToImport = (ArrayList<ImportDataModel>) this.getDatasource("IMPORT_MASTERDATAREPCODEMODEL_MODEL_DS").getData(null);
        // The package covers indexes [itemsPerPackage * currentPackage, that plus
        // itemsPerPackage); with 100 per package, package 2 covers rows 200 to 299.
        int fromModel = itemsPerPackage * currentPackage;
        int toModel = fromModel + itemsPerPackage;
        // Only this package's objects are queued, since anything left from an earlier package is
        // discarded first.
        importBosMap.clear();
        for (int i = fromModel; i < toModel; i++) {
            try {
                final MasterDataRepcodeImpExpModel repcodeModel = (MasterDataRepcodeImpExpModel) modelsToImport.get(i).getModel();
                // The new negative id is also written back onto the import model, so it matches
                // the object built from it.
                repcodeModel.setId(lastNegativeId--);

                CompassRepcodeBO newBo = new CompassRepcodeBO(repcodeModel.getId());
                newBo.setRepcode(repcodeModel.getRepcode());
                newBo.setRepcodeName(repcodeModel.getRepcodeName());
                newBo.setChannel(repcodeModel.getCompassChannelDivisionBOChannel());
                newBo.setGrossWeight(new AuDouble(repcodeModel.getGrossWeight()).doubleValue());
                // Integer.parseInt throws NumberFormatException on non-numeric text such as "abc";
                // the general catch below then skips that row, and the id taken for it stays used.
                newBo.setCasePerLayer(Integer.parseInt(repcodeModel.getCasePerLayer()));
                newBo.setCasePerPallet(Integer.parseInt(repcodeModel.getCasePerPallet()));
                newBo.setVolume(new AuDouble(repcodeModel.getVolume()).doubleValue());

                this.compassRepcodeList.add(newBo);
                this.importBosMap.put(newBo.getOidAsInt(), newBo);
            } catch (IndexOutOfBoundsException noMoreModels) {
                // Running past the end of the imported rows ends the package early, which is how
                // the last, shorter package finishes.
                return;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

}
