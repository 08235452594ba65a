/*
 * Backs a paginated, selectable table of ship-to records. It loads one page of CompassShiptoBO
 * objects from the object storage, using the "Ship To" search values given at init plus per-column
 * search requests, custom filters and sorters. It converts them to MasterDataShipToModel rows for
 * the "MASTERDATASHIPTOMODEL_MODEL_DS" datasource and writes row edits back into the business
 * objects. Edited and imported objects are collected in maps keyed by OID and saved as one batch;
 * objects the storage reports as failed stay in those maps and can be moved to the top of the
 * table. init must run before loadDataOfPage, and loadDataOfPage before refresh, reload, add,
 * import or the count getters, since they read the loaded list.
 */
package compass.aurora.client.newui.compass.masterdata.data.impl;

import compass.aurora.business.CompassDmlErrorBO;
import compass.aurora.business.CompassDmlErrorList;
import compass.aurora.business.CompassShiptoBO;
import compass.aurora.business.CompassShiptoList;
import compass.aurora.client.newui.PaginatedWidgetBusinessDataInfo;
import compass.aurora.client.newui.compass.errors.data.model.ErrorsShiptoModel;
import compass.aurora.client.newui.compass.errors.data.model.ErrorsShiptoModelList;
import compass.aurora.client.newui.compass.errors.data.model.pojodescriptors.POJOErrorsShiptoModelDescriptor;
import compass.aurora.client.newui.compass.errors.widget.DescriptorsInfo;
import compass.aurora.client.newui.compass.importexport.ExportDatasource;
import compass.aurora.client.newui.compass.importexport.ImportDatasource;
import compass.aurora.client.newui.compass.importexport.data.model.ImportDataModel;
import compass.aurora.client.newui.compass.importexport.data.model.descriptors.MasterDataShipToImpExpDocumentDescriptor;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataShipToModel;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataShipToModelList;
import compass.aurora.client.newui.compass.masterdata.data.model.pojodescriptors.POJOMasterDataShipToModelDescriptor;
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
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.service.impexpnew.ImpExpDocumentDescriptor;
import core.aurora.client.service.impexpnew.formats.Format;
import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuDbSavingPartialSuccess;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class MasterDataShipToFormTransformer extends AbstractTransformer implements PaginatedWidgetBusinessDataInfo,
                                                                                   ExportDatasource, ImportDatasource {
    /**
     * The page of ship-to BOs currently loaded; replaced by loadDataOfPage and extended in place
     * by add and setModelsToImport.
     */
    private CompassShiptoList compassShiptoList;

    /**
     * Selected row ids grouped by the page number that was current when they were selected;
     * created in init, so init must run before any selection method.
     */
    private Map<Integer, List<Integer>> selectedIdsByPages;

    /**
     * Search values per field, filled by saveToHistory on every page query and handed out by
     * reference through getFieldsHistoryLists.
     */
    private final HashMap<String, ArrayList<String>> fieldsHistoryLists = new HashMap<>();

    /**
     * Source of temporary ids for new rows; each use post-decrements it, so if it stood at n,
     * successive new rows get n, n-1, n-2.
     */
    private int lastNegativeId;
    /**
     * Search input from init; only its "Ship To" entry is read, as the criterion for every page
     * query.
     */
    private Map<String, List<String>> shipToIdsParam;

    /**
     * Page size used for normal page loads, and the count that areAllSelected compares each page's
     * selection against.
     */
    private final int itemsPerPage;

    /**
     * Column filter state keyed by column key; all three maps go unchanged into every page query,
     * and a new entry for a column replaces the earlier one.
     */
    private final Map<String, SearchRequest> searchRequestsByColumnKeys = new HashMap<>();
    private final Map<String, CustomFilter> customFiltersByColumnKeys = new HashMap<>();
    private final Map<String, TableSorter> sortersByColumnKeys = new HashMap<>();

    /**
     * Set by changeAllSelectionFlag; while true, refresh marks every row selected whatever
     * selectedIdsByPages holds.
     */
    private boolean allSelectionValue;

    /**
     * Page index of compassShiptoList; updateSelection files new selections under this page.
     */
    private int currentPage;

    /**
     * Errors from the last save, or null after a save whose storage call returned no error list;
     * read by getErrorList and setErrorModelsFirst.
     */
    private CompassDmlErrorList errorList;

    //Map<Oid, modifiedBO>
    private Map<Integer, BusinessObject> modifiedBosMap = new HashMap<>();
    /**
     * Kept apart from modifiedBosMap so an import save and an edit save each send only their own
     * objects; both maps are keyed by the BO's OID as int.
     */
    private Map<Integer, BusinessObject> importBosMap = new HashMap<>();


    public MasterDataShipToFormTransformer(Application application, Object param, int itemsPerPage) {
        super(application, param);
        this.itemsPerPage = itemsPerPage;
    }

    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        GenericDatasource datasource = null;
        if (descriptor.getDescriptorName().equalsIgnoreCase("MASTERDATASHIPTOMODEL_MODEL_DS")) {
            datasource = new GenericDatasource(null, descriptor, this);

            GenericAuroraBOWrapper centerWrapper = new GenericAuroraBOWrapper();
            centerWrapper.setDescriptor(new POJOMasterDataShipToModelDescriptor());

            datasource.setWrapper(centerWrapper);
            putDatasource(datasource);
        }
        return datasource;
    }

    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {
        Datasource datasource = getDatasource(dataSourceName);

        // A null param leaves the data untouched; otherwise rows are rebuilt from the loaded page,
        // each row is marked selected if select-all is on or its id is listed on any page, and
        // updateSelection then makes the lists agree with that flag.
        if (datasource.getName().equalsIgnoreCase("MASTERDATASHIPTOMODEL_MODEL_DS")) {
            if (param != null) {

                MasterDataShipToModelList modelList = (MasterDataShipToModelList)
                        datasource.getWrapper().convertToDataModelList(compassShiptoList,
                                                                       MasterDataShipToModelList.class.getName());

                for (DataModel model : modelList) {
                    SelectionElement selectionElement = (SelectionElement) model;

                    selectionElement.setSelection(allSelectionValue || isModelIdSelected(model.getId()));

                    updateSelection(model);
                }

                datasource.setData(modelList);
            }
        }
    }

    /**
     * Keeps selectedIdsByPages in step with one row's selection flag. If the row is unselected
     * while select-all is off, or its id is already listed, the only action is removing the id
     * from every list when the row is unselected yet listed; otherwise the id is added to the
     * current page's list. Example: row 7 selected, not listed, currentPage 2, so 7 is appended to
     * page 2's list.
     */
    private void updateSelection(DataModel model) {
        SelectionElement selectionElement = (SelectionElement) model;
        if (!allSelectionValue && !selectionElement.isSelection() || isModelIdSelected(model.getId())) {
            if (!selectionElement.isSelection() && isModelIdSelected(model.getId())) {
                for (List<Integer> selectedIdsByPage : selectedIdsByPages.values()) {
                    if (selectedIdsByPage.contains(model.getId())) {
                        // Passing an Integer makes List.remove drop the element equal to the id,
                        // not the element at that index.
                        selectedIdsByPage.remove(Integer.valueOf(model.getId()));
                    }
                }
            }
        } else {
            // A page's list is created on its first selection.
            if (!selectedIdsByPages.containsKey(currentPage)) {
                selectedIdsByPages.put(currentPage, new ArrayList<>());
            }
            selectedIdsByPages.get(currentPage).add(model.getId());
        }
    }

    @Override
    public void reload(String dataSourceName, Object param) throws Exception {
        // Copies an edited row back into the BO of the loaded page that has the row's id as OID.
        // The model's three fields must be non-null, since equals is called on them; if any
        // differs from the BO, the table is flagged as changed and the BO recorded for the next
        // save, and the BO is overwritten in either case.
        if (dataSourceName.equalsIgnoreCase("MASTERDATASHIPTOMODEL_MODEL_DS") &&
            param instanceof MasterDataShipToModel) {
            MasterDataShipToModel model = (MasterDataShipToModel) param;
            CompassShiptoBO bo = (CompassShiptoBO) compassShiptoList.getBO(new OID(Integer.valueOf(model.getId())));

            if (!model.getShipto().equals(bo.getShipto()) ||
                !model.getShiptoCity().equals(bo.getShiptoCity()) ||
                !model.getShiptoName().equals(bo.getShiptoName())) {
                resetModelChanged(true);
                modifiedBosMap.put(bo.getOidAsInt(), bo);
            }

            bo.setShipto(model.getShipto());
            bo.setShiptoCity(model.getShiptoCity());
            bo.setShiptoName(model.getShiptoName());

            updateSelection(model);
        }
    }

    // selection state is read from selectedIdsByPages rather than from the selection flag of the models
    private boolean isModelIdSelected(int id) {
        // Checks the lists of all pages, so an id selected on any page counts, not only on the
        // current one.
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
        selectedIdsByPages = new HashMap<>();
        lastNegativeId = OID.NEGATIVE.toInt();
        shipToIdsParam = ((Map<String, List<String>>) param);
    }

    /**
     * Appends a BO with empty fields and the next negative id, returning its index, so on a 10-row
     * page it returns 10. The BO is not recorded for saving here; reload records it once a row's
     * fields differ from its empty strings.
     */
    public int add() {
        CompassShiptoBO bo = new CompassShiptoBO(lastNegativeId--);
        bo.setShipto("");
        bo.setShiptoCity("");
        bo.setShiptoName("");
        compassShiptoList.add(bo);
        return compassShiptoList.size() - 1;
    }

    @Override
    public void save(String dataSourceName) throws Exception {
        boolean isImport = dataSourceName.equals("IMPORT_MASTERDATASHIPTOMODEL_MODEL_DS");

        CompassShiptoList modifiedBOs = new CompassShiptoList();
        modifiedBOs.addAll(isImport ? importBosMap.values() : modifiedBosMap.values());

        for (BusinessObject bo : modifiedBOs.getItems()) {
            // Fields are checked in the order Ship to, City, Name, so the first blank field of the
            // first failing object decides the message.
            if (((CompassShiptoBO) bo).getShipto() == null || ((CompassShiptoBO) bo).getShipto().trim().isEmpty()) {
                throw new AuErrorException("You can't save empty \"Ship to\" field");
            } else if (((CompassShiptoBO) bo).getShiptoCity() == null || ((CompassShiptoBO) bo).getShiptoCity().trim().isEmpty()) {
                throw new AuErrorException("You can't save empty \"City\" field");
            } else if (((CompassShiptoBO) bo).getShiptoName() == null || ((CompassShiptoBO) bo).getShiptoName().trim().isEmpty()) {
                throw new AuErrorException("You can't save empty \"Name\" field");
            }
        }


        // Any entry with the batch's class name and OID is removed before the batch is added and
        // saved.
        objectStorage.remove(modifiedBOs.getClassName(), modifiedBOs.getOid());
        objectStorage.add(modifiedBOs);

        errorList = (CompassDmlErrorList) objectStorage.saveBoAndGetErrors(modifiedBOs);
        // A non-null error list is treated as partial success: each error is linked to its BO in
        // the batch, its message is replaced by the converter text unless the converter returns
        // the "not recognized" sentinel, the saved set is emptied and refilled with only the
        // failed BOs, and AuDbSavingPartialSuccess is thrown.
        if (errorList != null) {
            for (Object o : errorList) {
                CompassDmlErrorBO errorBO = (CompassDmlErrorBO) o;
                errorBO.setBusinessObjectWithError(modifiedBOs.getBO(errorBO.getBusinessObjectId()));
                String humanReadableErrorMessage = DbErrorConverter.getMessageForCode(errorBO.getErrorCode());
                if (!humanReadableErrorMessage.equals("ERROR_CODE_NOT_RECOGNIZED")) {
                    errorBO.setErrorMessage(DbErrorConverter.getMessageForCode(errorBO.getErrorCode()));
                }
            }

            if (isImport) {
                importBosMap.clear();
            } else {
                modifiedBosMap.clear();
            }
            for (Object errorDmlBo : errorList) {
                if (isImport) {
                    importBosMap.put(((CompassDmlErrorBO) errorDmlBo).getBusinessObjectWithError().getOidAsInt(),
                                     ((CompassDmlErrorBO) errorDmlBo).getBusinessObjectWithError());
                } else {
                    ((CompassShiptoBO) ((CompassDmlErrorBO) errorDmlBo).getBusinessObjectWithError()).setDeleted(false);
                    modifiedBosMap.put(((CompassDmlErrorBO) errorDmlBo).getBusinessObjectWithError().getOidAsInt(),
                                       ((CompassDmlErrorBO) errorDmlBo).getBusinessObjectWithError());
                }
            }
            throw new AuDbSavingPartialSuccess();
        }
        // Reached only when the storage returned no error list, so the whole set is dropped.
        if (isImport) {
            importBosMap.clear();
        } else {
            modifiedBosMap.clear();
        }

        // After a full save, each loaded BO that still has a negative id gets a new one from the
        // counter; with the counter at -5 and rows -2 and -3, they become -5 and -6.
        for (BusinessObject bo : compassShiptoList.getItems()) {
            if (bo.getOidAsInt() < 0) {
                bo.setOid(new OID(Integer.valueOf(lastNegativeId--)));
            }
        }
    }

    @Override
    public Object getChildDescriptorsInfo() throws Exception {
        List<AuTableColumn> childDescriptorColumns = new ArrayList<>();

        AuTableColumn shiptoColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MASTERDATASHIPTOFORM_MASTERDATASHIPTOMODEL_SHIPTO),
                                                       new ObjectAccessor() {
                                                           @Override
                                                           public Object getValue(Object obj) throws Exception {
                                                               return ((ErrorsShiptoModel) obj).getShipto();
                                                           }
                                                       });
        shiptoColumn.setFilterHeaderEnabled(false);

        childDescriptorColumns.add(shiptoColumn);

        DescriptorsInfo descriptorsInfo = new DescriptorsInfo(
                childDescriptorColumns, new POJOErrorsShiptoModelDescriptor(),
                ErrorsShiptoModelList.class.getName(), "ShipTo");
        return descriptorsInfo;
    }

    @Override
    public Object getErrorList() {
        return errorList;
    }

    @Override
    public int getModifiedRowsCount() {
        // Counts only edited rows; objects waiting in the import set are not included.
        return modifiedBosMap.size();
    }


    /**
     * True only if some page has a list and every list holds exactly itemsPerPage ids; pages
     * without a list are not checked. With itemsPerPage 20, lists of 20 and 20 give true, while 20
     * and 19 give false.
     */
    public boolean areAllSelected() {
        if (selectedIdsByPages.isEmpty()) {
            return false;
        }

        for (List<Integer> selectedIdsByPage : selectedIdsByPages.values()) {
            if (selectedIdsByPage.size() != itemsPerPage) {
                return false;
            }
        }
        return true;
    }

    public HashMap<String, ArrayList<String>> getFieldsHistoryLists() {
        return fieldsHistoryLists;
    }

    @Override
    public void loadDataOfPage(int page) throws AuException {
        // Unsaved edit records are dropped before the page is replaced, so edits of the previous
        // page are not sent by a later save.
        modifiedBosMap.clear();
        compassShiptoList = (CompassShiptoList) prepareDataOfPage(page, itemsPerPage);

        currentPage = page;
    }

    /**
     * Also called by export with its own size. Each call records the "Ship To" values in the
     * history, then queries one page with that criterion plus all stored column requests, custom
     * filters and sorters.
     */
    public BusinessObjectList prepareDataOfPage(int page, int itemsPerPage) throws AuException {
        SearchParameterList<?> searchParameterList = (SearchParameterList) shipToIdsParam.get("Ship To");

        PaginatedWidgetBusinessDataInfo.saveToHistory(fieldsHistoryLists, "Ship To", searchParameterList);

        AuCriteria crit = new AuCriteria();
        crit.setCriterion("CompassShiptoCodes", searchParameterList);

        return (CompassShiptoList) application.getObjectStorage().searchFilteredPageData(CompassShiptoList.class.getName(),
                                                                                         crit, page, itemsPerPage,
                                                                                         searchRequestsByColumnKeys.values(),
                                                                                         customFiltersByColumnKeys.values(),
                                                                                         sortersByColumnKeys.values());
    }

    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public int getItemsCount() {
        return compassShiptoList.getCount();
    }

    @Override
    public ImpExpDocumentDescriptor getDocumentDescriptor() {
        return new MasterDataShipToImpExpDocumentDescriptor();
    }

    @Override
    public Format getFormat() {
        return Format.MULTIPLE_TABLES_XLSX_FORMAT;
    }

    @Override
    public int getTotalCount() {
        return compassShiptoList.getTotalCount();
    }

    /**
     * Concatenates every page's list in the map's iteration order.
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
        String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "MASTERDATASHIPTOMODEL_MODEL_DS",
                                                                        this);
        // An index with no column key gives an empty list without querying the storage.
        if (columnKey == null)
            return new ArrayList<>();

        return application.getObjectStorage()
                .getSearchKeys(CompassShiptoList.class.getName(), columnKey, searchRequest,
                               PaginatedWidgetBusinessDataInfo.getColumnSearchDataType(column,
                                                                                       "MASTERDATASHIPTOMODEL_MODEL_DS",
                                                                                       this));
    }

    @Override
    public void applySearchRequestForColumn(int column, SearchRequest searchRequest) throws Exception {
        String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "MASTERDATASHIPTOMODEL_MODEL_DS",
                                                                        this);

        // The stored request is a copy tagged with the column key, so later changes to the
        // caller's object do not reach it; page 0 is then reloaded so the filter takes effect at
        // once.
        searchRequest.setColumnKey(columnKey);
        searchRequestsByColumnKeys.put(columnKey, searchRequest.copy());

        loadDataOfPage(0);
    }

    @Override
    public void clearSearchRequestForColumn(int column) throws Exception {
        String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "MASTERDATASHIPTOMODEL_MODEL_DS",
                                                                        this);
        // Removes the request without reloading; the next loadDataOfPage queries without it.
        searchRequestsByColumnKeys.remove(columnKey);
    }

    @Override
    public void applyCustomSearchAndUpdateFiltersMap(int column, CustomSearchModel model) throws Exception {
        AuListSelectionFieldMeta listSelectionFieldMeta = PaginatedWidgetBusinessDataInfo.getListSelectionFieldMetaForColumn(column,
                                                                                                                            "MASTERDATASHIPTOMODEL_MODEL_DS",
                                                                                                                            this);

        String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "MASTERDATASHIPTOMODEL_MODEL_DS",
                                                                        this);
        // The helper updates customFiltersByColumnKeys; nothing is reloaded here.
        PaginatedWidgetBusinessDataInfo.applyCustomSearchAndUpdateFiltersMap(columnKey, model, customFiltersByColumnKeys, listSelectionFieldMeta, columnKey);
    }

    @Override
    public void clearCustomSearchAndUpdateFiltersMap(int column) {
        String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "MASTERDATASHIPTOMODEL_MODEL_DS",
                                                                        this);
        customFiltersByColumnKeys.remove(columnKey);
    }

    @Override
    public AuListSelectionFieldMeta getListSelectionFieldMetaForColumn(int column) {
        return PaginatedWidgetBusinessDataInfo.getListSelectionFieldMetaForColumn(column,
                                                                                  "MASTERDATASHIPTOMODEL_MODEL_DS",
                                                                                  this);
    }

    @Override
    public void applySorter(int column, TableSorter sorter) {
        String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "MASTERDATASHIPTOMODEL_MODEL_DS",
                                                                        this);
        // A column key already set on the sorter is kept; only a missing one is filled in.
        if (sorter.getColumnKey() == null) {
            sorter.setColumnKey(columnKey);
        }

        PaginatedWidgetBusinessDataInfo.applySorter(columnKey, sorter, sortersByColumnKeys,
                                                    PaginatedWidgetBusinessDataInfo.getColumnSearchDataType(column,
                                                                                                            "MASTERDATASHIPTOMODEL_MODEL_DS",
                                                                                                            this));
    }

    @Override
    public void changeAllSelectionFlag(boolean newValue, boolean changeDataSelection) {
        allSelectionValue = newValue;

        if (changeDataSelection) {
            GenericDatasource datasource = (GenericDatasource) getDatasource("MASTERDATASHIPTOMODEL_MODEL_DS");
            List<DataModel> dataModels = (List) datasource.getData();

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
        }
    }

    @Override
    public boolean getAllSelectionValue() {
        return allSelectionValue;
    }

    @Override
    public Function<String, String> getConverterToViewableStringForColumn(int column) {
        return PaginatedWidgetBusinessDataInfo.getConverterToViewableStringForColumn(column,
                                                                                     "MASTERDATASHIPTOMODEL_MODEL_DS",
                                                                                     this);
    }

    @Override
    public void resetModelChanged(boolean hasChanged) {
        // The changed flag lives on the datasource's descriptor.
        TableModelDescriptor descriptor = (TableModelDescriptor) getDatasource("MASTERDATASHIPTOMODEL_MODEL_DS")
                .getDescriptor();
        descriptor.setModelChanged(hasChanged);
    }

    /**
     * Method shows models with errors on the top of the displayed table and return their amount
     *
     * @return number of rows with errors, 0 if there is no error list
     */
    public int setErrorModelsFirst() throws Exception {
        if (errorList == null) {
            return 0;
        }

        Datasource datasource = getDatasource("MASTERDATASHIPTOMODEL_MODEL_DS");
        MasterDataShipToModelList modelList = (MasterDataShipToModelList) datasource.getWrapper().
                convertToDataModelList(compassShiptoList, MasterDataShipToModelList.class.getName());

        // The leading list reuses the id of the full page list.
        MasterDataShipToModelList leadingModelList = new MasterDataShipToModelList(modelList.getId());

        List<OID> updatedModelOIDs = new ArrayList<>();

        // Failed BOs are converted and put first, in error list order, whether or not they are on
        // the loaded page.
        for (Object obj : errorList) {
            CompassDmlErrorBO errorBO = (CompassDmlErrorBO) obj;

            MasterDataShipToModel model = (MasterDataShipToModel) datasource.getWrapper().
                    convertToDataModel(errorBO.getBusinessObjectWithError(), MasterDataShipToModel.class.getName());

            leadingModelList.addDataModel(model);
            // Ids other than -1 are remembered so the same rows can be taken out of the page list
            // below.
            if (errorBO.getBusinessObjectWithError().getOid().toInt() != -1) {
                updatedModelOIDs.add(errorBO.getBusinessObjectWithError().getOid());
            }
        }

        // Rows with id -1 and rows already placed at the top are removed, so each appears once.
        // With page rows 1, 2, 3 and an error for 2, the table shows 2, 1, 3 and the method
        // returns 1.
        modelList.removeIf(model -> model.getId() == -1);
        for (OID id : updatedModelOIDs) {
            modelList.removeIf(model -> model.getId() == id.toInt());
        }

        // Counted before the remaining page rows are appended.
        int rowsWithErrors = leadingModelList.size();

        leadingModelList.addAll(modelList);

        datasource.setData(leadingModelList);

        return rowsWithErrors;
    }

    @Override
    public void setModelsToExport(ImpExpDocumentDescriptor documentDescriptor, int page, int count) throws Exception {
        List<DataModel> models = null;
        // A positive count fetches that many rows from the given page with the current filters;
        // count 0 on page 0 sends an empty list, and any other case sends null.
        if (count > 0) {
            Datasource<?> datasource = getDatasource("MASTERDATASHIPTOMODEL_MODEL_DS");
            BusinessObjectList boList = prepareDataOfPage(page, count);
            models = datasource.getWrapper().convertToDataModelList(boList, MasterDataShipToModelList.class.getName());
        }
        if (count == 0 && page == 0) {
            models = new ArrayList<>();
        }

        documentDescriptor.getDatasource("MasterDataShipToImpExp").refresh(models);
    }

    @Override
    public void setModelsToImport(int itemsPerPackage, int currentPackage) throws Exception {
        ArrayList<ImportDataModel> modelsToImport = (ArrayList) getDatasource("IMPORT_MASTERDATASHIPTOMODEL_MODEL_DS").getData(null);

        int fromModel = itemsPerPackage * currentPackage;
        int toModel = fromModel + itemsPerPackage;

        importBosMap.clear();
        for (int i = fromModel; i < toModel; i++) {
            try {
                MasterDataShipToModel shipToModel = (MasterDataShipToModel) modelsToImport.get(i).getModel();

                shipToModel.setId(lastNegativeId--);

                CompassShiptoBO newBo = new CompassShiptoBO(shipToModel.getId());
                newBo.setShipto(shipToModel.getShipto());
                newBo.setShiptoCity(shipToModel.getShiptoCity());
                newBo.setShiptoName(shipToModel.getShiptoName());

                compassShiptoList.add(newBo);
                importBosMap.put(newBo.getOidAsInt(), newBo);
            } catch (IndexOutOfBoundsException noMoreModels) {
                return;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
