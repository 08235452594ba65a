/*
 * Backs a paginated plant master-data table by loading one page of plant business objects at a
 * time from the object storage. Each load applies the per-column search requests, custom filters
 * and sorters stored by column key, and the rows are converted into selectable models for the
 * "MASTERDATAPLANTMODEL_MODEL_DS" datasource. Edits and deletions are kept as business objects
 * keyed by oid. Check-box choices are kept per page number so they survive page switches. save
 * writes either the edited or the imported objects, turns DB error codes into messages and keeps
 * only the failing rows for another try. init must run before the first page load, and a page must
 * be loaded before refresh, add, delete or reload touch the cached list.
 */
package compass.aurora.client.newui.compass.masterdata.data.impl;

import compass.aurora.business.CompassDmlErrorBO;
import compass.aurora.business.CompassDmlErrorList;
import compass.aurora.business.CompassPlantBO;
import compass.aurora.business.CompassPlantList;
import compass.aurora.client.newui.PaginatedWidgetBusinessDataInfo;
import compass.aurora.client.newui.compass.errors.data.model.ErrorsPlantModel;
import compass.aurora.client.newui.compass.errors.data.model.ErrorsPlantModelList;
import compass.aurora.client.newui.compass.errors.data.model.pojodescriptors.POJOErrorsPlantModelDescriptor;
import compass.aurora.client.newui.compass.errors.widget.DescriptorsInfo;
import compass.aurora.client.newui.compass.importexport.ExportDatasource;
import compass.aurora.client.newui.compass.importexport.ImportDatasource;
import compass.aurora.client.newui.compass.importexport.data.model.ImportDataModel;
import compass.aurora.client.newui.compass.importexport.data.model.descriptors.MasterDataPlantImpExpDocumentDescriptor;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataPlantModel;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataPlantModelList;
import compass.aurora.client.newui.compass.masterdata.data.model.pojodescriptors.POJOMasterDataPlantModelDescriptor;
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
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * Serves three roles: the paginated table, the export source (pages read with the same filters)
 * and the import source (new rows built from imported models).
 */
public class MasterDataPlantFormTransformer extends AbstractTransformer implements PaginatedWidgetBusinessDataInfo,
                                                                                ExportDatasource,
                                                                                ImportDatasource {
    /** Plants loaded for the current page */
    private CompassPlantList compassPlantBOList;
    
    /** Selected model ids, grouped by page number. */
    private Map<Integer, List<Integer>> selectedIdsByPages;
    
    /**
     * History values per search label, appended by addHistoryEntry and handed to saveToHistory on
     * each page query; the getter returns this same map, not a copy.
     */
    private final HashMap<String, ArrayList<String>> fieldsHistoryLists = new HashMap<String, ArrayList<String>>();
    
    /**
     * Source of temporary oids for rows not yet stored: set from OID.NEGATIVE in init, then
     * post-decremented by add, by setModelsToImport and by a fully successful save, so each row it
     * numbers gets an id no earlier row received.
     */
    private int lastNegativeId;
    
    // Input parameters for transform data from business object list to data model list:
    private Map<String, List<String>> plantIdsParam;
    
    /** Items per page count on table chart */
    private final int itemsPerPage;
    
    /**
     * These three maps hold at most one entry per column key, so applying a new search, filter or
     * sorter to a column replaces the old one; all their values go into every page query.
     */
    private final Map<String, SearchRequest> searchRequestsByColumnKeys = new HashMap<>();
    private final Map<String, CustomFilter> customFiltersByColumnKeys = new HashMap<>();
    private final Map<String, TableSorter> sortersByColumnKeys = new HashMap<>();
    /**
     * When true, refresh ticks every loaded row and records its id under the current page.
     */
    private boolean allSelectionValue;
    /**
     * Set by loadDataOfPage after the query succeeds; updateSelection files newly ticked ids under
     * this key.
     */
    private int currentPage;
    /**
     * Ids deleted since the last page load; loadDataOfPage empties it, so getDeletedRowsCount
     * counts only deletions made on the current page.
     */
    private Set<Integer> idsForDeletion;
    /**
     * Errors returned by the last save, null before any save or when the last save reported none;
     * delete prunes it and setErrorModelsFirst reads it.
     */
    private CompassDmlErrorList errorList;
    /**
     * Business objects of modified rows. Cleared during {@link #save(String)}.
     */
    private Map<Integer, BusinessObject> modifiedBosMap = new HashMap<>();
    /**
     * New objects built from the current import package; save uses this map instead of
     * modifiedBosMap when called with the import datasource name.
     */
    private Map<Integer, BusinessObject> importBosMap = new HashMap<>();
    
    /**
     * @param application
     * @param param some input parameters to be able to load data from AuApp or
     * any other source to data source.
     * @param itemsPerPage items per page count on table chart
     */
    public MasterDataPlantFormTransformer(Application application, Object param, int itemsPerPage) {
        super(application, param);
        this.itemsPerPage = itemsPerPage;
    }
    
    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        // Any descriptor name other than the plant one (compared ignoring case) yields null and
        // registers nothing.
        GenericDatasource datasource = null;
        if (descriptor.getDescriptorName().equalsIgnoreCase("MASTERDATAPLANTMODEL_MODEL_DS")) {
            datasource = new GenericDatasource(null, descriptor, this);
            GenericAuroraBOWrapper centerWrapper = new GenericAuroraBOWrapper();
            centerWrapper.setDescriptor(new POJOMasterDataPlantModelDescriptor());
            datasource.setWrapper(centerWrapper);
            // Registering the datasource lets refresh, resetModelChanged and the other calls find
            // it by name later.
            putDatasource(datasource);
        }
        return datasource;
    }
    
    /**
     * @param dataSourceName
     * @param param data is loaded into the data source only when this parameter is not null.
     * @throws Exception
     */
    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {
        // The datasource must already exist from makeDatasource; refresh rebuilds the rows from
        // compassPlantBOList, so a page must have been loaded first.
        Datasource datasource = getDatasource(dataSourceName);
        if (datasource.getName().equalsIgnoreCase("MASTERDATAPLANTMODEL_MODEL_DS")) {
            if (param != null) {
                // Load data model list from list of business objects.
                MasterDataPlantModelList modelList = (MasterDataPlantModelList) datasource.getWrapper()
                        .convertToDataModelList(compassPlantBOList, MasterDataPlantModelList.class.getName());
                for (DataModel model : modelList) {
                    // Set check-box value from the controller knowledge 
                    SelectionElement selectionElement = (SelectionElement) model;
                    // A row is ticked if all-selection is on or its id sits in any page list. For
                    // example, with all-selection on and id 7 unrecorded, it is ticked here and
                    // updateSelection then files 7 under currentPage.
                    selectionElement.setSelection(allSelectionValue || isModelIdSelected(model.getId()));
                    // Synchronize actuals values with selectedIdsByPages map
                    updateSelection(model);
                }
                // Replaces the whole row list, so check-box states set on the previous models are
                // carried only through selectedIdsByPages.
                datasource.setData(modelList);
            }
        }
    }
    
    /**
     * Synchronize checkbox values presented with model field and model id:
     * selectedIdsByPages - field that contains modelId and checkbox value.
     *
     * @param model - represent data on the chart
     */
    private void updateSelection(DataModel model) {
        SelectionElement selectionElement = (SelectionElement) model;
        // First branch: the id is already recorded, or the box is off with all-selection off. Only
        // an unticked box with a recorded id changes anything there, dropping the id. Otherwise
        // the id is not recorded and the box or the all-selection flag is on, so it is added under
        // the current page.
        if (!allSelectionValue && !selectionElement.isSelection() || isModelIdSelected(model.getId())) {
            if (!selectionElement.isSelection() && isModelIdSelected(model.getId())) {
                // Each page id list loop
                for (List<Integer> selectedIdsByPage : selectedIdsByPages.values()) {
                    // The id is removed from every page list holding it. The Integer cast makes
                    // List.remove remove by value rather than by index.
                    if (selectedIdsByPage.contains(model.getId())) {
                        // Cross-out the record with the found ID
                        selectedIdsByPage.remove((Integer) model.getId());
                    }
                }
            }
        } else {
            // Lists for a page are created lazily, the first time a row on that page is selected.
            if (!selectedIdsByPages.containsKey(currentPage)) {
                selectedIdsByPages.put(currentPage, new ArrayList<>());
            }
            selectedIdsByPages.get(currentPage).add(model.getId());
        }
    }
    
    /**
     * Iterates over selected models, removes them from {@link #compassPlantBOList} and adds them to the special
     * "deleted" collection.
     */
    public void delete() throws Exception {
        // Selected ids come from all pages, not only the cached one.
        List<Integer> selectedIds = getSelectedIds();
        // Skip, if no selected rows
        if (selectedIds.isEmpty()) {
            return;
        }
        Set<Integer> idsFromOtherPages = new HashSet<>();
        // Check selected records if they contain on the cached page:
        for (int id : selectedIds) {
            // Rows on the cached page are marked deleted, recorded as modified, and removed from
            // the cached list so the widget no longer shows them.
            BusinessObject bo = compassPlantBOList.getBO(new OID(Integer.valueOf(id)));
            if (bo != null) {
                idsForDeletion.add(id);
                ((CompassPlantBO) bo).setDeleted(true);
                modifiedBosMap.put(bo.getOidAsInt(), bo);
                // remove bo from list to make it disappears from widget
                compassPlantBOList.removeOid(new OID(Integer.valueOf(id)));
            } else {
                // Ids not on the cached page have no business object in memory yet.
                idsFromOtherPages.add(id);
            }
        }
        // Load from storage the selected bos of other pages
        if (!idsFromOtherPages.isEmpty()) {
            // Loads the business objects for the off-page ids by their "plantid" key, so their
            // deletion can be saved along with the rest.
            CompassPlantList notCachedBos = (CompassPlantList) ChartBosLoader.loadSelectedBosFromOtherPages(
                    idsFromOtherPages,
                    "plantid", 
                    CompassPlantList.class.getName(), 
                    application
                    );
            for (Object o : notCachedBos) {
                BusinessObject bo = (BusinessObject) o;
                // Off-page objects are only marked and recorded; they are not in
                // compassPlantBOList, so there is nothing to remove from it.
                idsForDeletion.add(bo.getOidAsInt());
                ((CompassPlantBO) bo).setDeleted(true);
                modifiedBosMap.put(bo.getOidAsInt(), bo);
            }
        }
        // because there is no reason to display errors for deleted rows so error that produced by deleted
        // rows should be removed from errors list and reported as no errors.
        if (errorList != null) {
            // The explicit iterator allows removing error entries while walking the list; errors
            // raised by rows now deleted are dropped.
            for (Iterator iterator = errorList.iterator(); iterator.hasNext(); ) {
                CompassDmlErrorBO errorBO = (CompassDmlErrorBO) iterator.next();
                if (selectedIds.contains(errorBO.getBusinessObjectId().toInt())) {
                    iterator.remove();
                }
            }
        }
        // Cross deleting rows off of total selection map:
        for (Map.Entry<Integer, List<Integer>> entry : selectedIdsByPages.entrySet()) {
            // Deleted ids are struck from every page's selection so they no longer count as
            // selected. idsForDeletion may also hold ids deleted earlier on the same page.
            List<Integer> idsOnPage = entry.getValue();
            idsOnPage.removeAll(idsForDeletion);
            entry.setValue(idsOnPage);
        }
        // Mark the model as changed:
        resetModelChanged(true);
    }
    
    /**
     * Method updates a row data of a business object with data from the data model.
     * @param dataSourceName - it is a parameter required for possibility the one method works with a few table charts.
     * @param param in our case model.
     * @throws Exception
     */
    @Override
    public void reload(String dataSourceName, Object param) throws Exception {
        // Handles only plant models on the main datasource; any other name or parameter type is
        // ignored.
        if (dataSourceName.equalsIgnoreCase("MASTERDATAPLANTMODEL_MODEL_DS") && param instanceof MasterDataPlantModel) {
            MasterDataPlantModel model = (MasterDataPlantModel) param;
            // The model's id must belong to a row on the cached page; the lookup uses the same oid
            // that add or the storage assigned.
            CompassPlantBO bo = (CompassPlantBO) compassPlantBOList.getBO(new OID(Integer.valueOf(model.getId())));
            // Comparing before copying means an unchanged row is not marked as modified. A row
            // from add starts with "" and counts as modified once its text differs.
            boolean isModified = !model.getPlant().equals(bo.getPlant());
            if (isModified) {
                resetModelChanged(true);
                modifiedBosMap.put(bo.getOidAsInt(), bo);
            }
            // The model's text is copied back whether or not it changed.
            bo.setPlant(model.getPlant());
            // Keeps the selection map in line with the check-box the user may have toggled in the
            // same edit.
            updateSelection(model);
        }
    }
    
    /**
     * @param id model id
     * @return true if id model is selected
     * @see #selectedIdsByPages field for description.
     */
    private boolean isModelIdSelected(int id) {
        // Linear scan over every selected id on every page.
        return selectedIdsByPages.values().stream().anyMatch(integers -> integers.contains(id));
    }
    
    /**
     * validate and send do nothing for this table.
     */
    @Override
    public void validate(String dataSourceName) throws Exception {
    }
    
    @Override
    public void send(String dataSourceName) throws Exception {
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void init(Object param) throws Exception {
        // Resets selection, the temporary-id counter and pending deletions. modifiedBosMap,
        // importBosMap and errorList are left as they are.
        selectedIdsByPages = new HashMap<>();
        lastNegativeId = OID.NEGATIVE.toInt();
        // Unchecked cast. prepareDataOfPage later casts the value under "Plant" to
        // SearchParameterList, so that entry must be of that type or page loading fails.
        plantIdsParam = (Map<String, List<String>>) param;
        idsForDeletion = new HashSet<>();
    }

    /**
     * Appends without checking for duplicates, creating the label's list on first use.
     */
    public void addHistoryEntry(String label, String list) {
        if (!fieldsHistoryLists.containsKey(label)) { 
            fieldsHistoryLists.put(label, new ArrayList<String>());
        }
        fieldsHistoryLists.get(label).add(list);
    }
    
    public int add() {
        // The new row gets the next temporary oid and an empty plant text. It is not added to
        // modifiedBosMap here; reload adds it once the text changes.
        CompassPlantBO bo = new CompassPlantBO(lastNegativeId--);
        bo.setPlant("");
        compassPlantBOList.add(bo);
        // Index of the new row, which is always the last position of the cached page list.
        return compassPlantBOList.size() - 1;
    }
    
    /**
     * {@inheritDoc} all DML goes here.
     *
     * Full save (delete / update) process happens here 
     */
    @Override
    public void save(String dataSourceName) throws Exception {
        // The import name is matched exactly, unlike the case-insensitive checks on the main
        // datasource name.
        boolean isImport = dataSourceName.equals("IMPORT_MASTERDATAPLANTMODEL_MODEL_DS");
        // Add all modified and deleted business objects together
        CompassPlantList modifiedBos = new CompassPlantList();
        // Edited rows and deleted rows are stored together in one map, so a single save sends
        // both.
        modifiedBos.addAll(isImport ? importBosMap.values() : modifiedBosMap.values());
        
        // Removing deleted objects with negative oids:
        for (ListIterator<BusinessObject> iter = modifiedBos.listIterator(); iter.hasNext(); ) {
            CompassPlantBO bo = (CompassPlantBO) iter.next();
            // A deleted row with a negative oid was never stored, so there is nothing to delete in
            // the database and it is dropped.
            if (bo.isDeleted() && bo.getOidAsInt() < 0) {
                iter.remove();
            }
        }
        
        // Reject rows with an empty plant:
        for (BusinessObject bo : modifiedBos.getItems()) {
            // Checked before storage is touched, so a row that is null, empty or whitespace-only
            // aborts the save with both maps unchanged.
            if (((CompassPlantBO) bo).getPlant() == null || ((CompassPlantBO) bo).getPlant().trim().isEmpty()) { 
                throw new AuErrorException("You can't save empty \"Plant\" field");
            }
        }

        // Any entry stored for this list's class and oid is replaced before adding. The next call,
        // saveBoAndGetErrors, is the step that writes to the database.
        objectStorage.remove(modifiedBos.getClassName(), modifiedBos.getOid());
        // Adding modified and deleted plants to storage
        objectStorage.add(modifiedBos);
        // Seek DB errors (Actually save data to the DB occur here!)
        errorList = (CompassDmlErrorList) objectStorage.saveBoAndGetErrors(modifiedBos);
        
        // Errors occurred:
        if (errorList != null) {
            // Converting error codes to human readable errors messaged!
            for (Object o : errorList) {
                // Links each error to the object that caused it, which setErrorModelsFirst and the
                // retry maps below rely on.
                CompassDmlErrorBO errorBO = (CompassDmlErrorBO) o;
                errorBO.setBusinessObjectWithError(modifiedBos.getBO(errorBO.getBusinessObjectId()));
                // Only codes the converter recognises replace the error's own message;
                // unrecognised codes keep the message they arrived with.
                String humanReadableErrorMessage = DbErrorConverter.getMessageForCode(errorBO.getErrorCode());
                if (!humanReadableErrorMessage.equals("ERROR_CODE_NOT_RECOGNIZED")) {
                    errorBO.setErrorMessage(DbErrorConverter.getMessageForCode(errorBO.getErrorCode()));
                }
            }
            // Clear the whole list because it contains changed (or deleted) plants
            if (isImport) {
                // The map is emptied, then refilled with just the failing objects, so the next
                // save retries only those.
                importBosMap.clear();
            } else {
                modifiedBosMap.clear();
            }
            // Adding into this list only those elements that can still be changed
            for (Object errorDmlBo : errorList) {
                // For a normal save, failing rows are also un-marked as deleted before they go
                // back into modifiedBosMap.
                if (isImport) {
                    importBosMap.put(
                        ((CompassDmlErrorBO) errorDmlBo).getBusinessObjectWithError().getOidAsInt(),
                        ((CompassDmlErrorBO) errorDmlBo).getBusinessObjectWithError()
                    );
                } else {
                    ((CompassPlantBO) ((CompassDmlErrorBO) errorDmlBo).getBusinessObjectWithError()).setDeleted(false);
                    modifiedBosMap.put(
                        ((CompassDmlErrorBO) errorDmlBo).getBusinessObjectWithError().getOidAsInt(),
                        ((CompassDmlErrorBO) errorDmlBo).getBusinessObjectWithError() 
                    );
                }
            }
            // Thrown after the maps and errorList are already updated, so callers get the
            // partial-success signal while the failing rows stay ready for another save.
            throw new AuDbSavingPartialSuccess();
        } else {
            // All rows data saved:
            // Clear the modifiedBosMap for possibility of usage it in the next
            // iteration without the duplicates rows.
            if (isImport) {
                // Everything was stored, so the pending map is emptied and the next save will not
                // repeat these rows.
                importBosMap.clear();
            } else {
                modifiedBosMap.clear();
            }
            // Set oid for created elements:
            for (BusinessObject bo : compassPlantBOList.getItems()) {
                // Every cached row still holding a negative oid is renumbered from the counter.
                // For example, two rows added as n and n-1 leave the counter at n-2, and here they
                // become n-2 and n-3, leaving it at n-4.
                if (bo.getOidAsInt() < 0) {
                    bo.setOid(new OID(Integer.valueOf(lastNegativeId--)));
                }
            }
        }
    }
    
    @Override
    public Object getChildDescriptorsInfo() throws Exception {
        List<AuTableColumn> childDescriptorColumns = new ArrayList<>();
        // The error table has a single Plant column that reads ErrorsPlantModel.getPlant. Its
        // header filter is off, and it is paired with the errors model descriptor and list class
        // under the label "Plant".
        AuTableColumn plantColumn = new AuTableColumn(
                Glossary.get(Glossary.DESCR_MASTERDATAPLANANALYSISFORM_MASTERDATAPLANANALYSISMODEL_PLANT),
                new ObjectAccessor() {

            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ErrorsPlantModel) obj).getPlant();
            }
        });
        plantColumn.setFilterHeaderEnabled(false);
        childDescriptorColumns.add(plantColumn);
        DescriptorsInfo descriptorsInfo = new DescriptorsInfo(
                childDescriptorColumns,
                new POJOErrorsPlantModelDescriptor(),
                ErrorsPlantModelList.class.getName(),
                "Plant"
        );
        return  descriptorsInfo;
    }
    
    @Override
    public Object getErrorList() {
        return errorList;
    }
    
    @Override
    public int getModifiedRowsCount() {
        // Counts edited and deleted objects waiting in modifiedBosMap; imported rows in
        // importBosMap are not included.
        return modifiedBosMap.size();
    }
    
    /**
     * True only when at least one page has selections and every page list holds exactly
     * itemsPerPage ids. With 20 per page, pages 0 and 1 holding 20 each give true. A fully ticked
     * last page of 7 rows, or a list emptied by deselection, gives false.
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
        // Clear the storage and all business objects related to it.
        // There are now reference to this business object in the memory, this is why all data should be saved to
        // storage before switching pages or reloading data.
        modifiedBosMap.clear();
        // The page query uses the current search parameters, filters and sorters.
        compassPlantBOList = (CompassPlantList) prepareDataOfPage(page, itemsPerPage);
        
        // Remove rows that marked for deletion from current page
        if (!idsForDeletion.isEmpty()) {
            // Rows deleted on the cached page since the previous load are dropped from the new
            // list before it is shown.
            List<BusinessObject> boForDeletion = new ArrayList<>();
            for (Object o : compassPlantBOList) {
                CompassPlantBO bo = (CompassPlantBO) o;
                if (idsForDeletion.contains(bo.getOidAsInt())) {
                    boForDeletion.add(bo);
                }
            }
            compassPlantBOList.removeAll(boForDeletion);
        }
        
        // must be empty at every page
        idsForDeletion.clear();
        // Recorded only after a successful load, so later selections are filed under the page
        // actually displayed.
        currentPage = page;
    }
    
    @Override
    public int getDeletedRowsCount() {
        // Only deletions made since the last page load are counted, because loadDataOfPage empties
        // the set.
        return idsForDeletion.size();
    }
    
    public BusinessObjectList prepareDataOfPage(int page, int itemsPerPage) throws AuException {
        // The "Plant" search parameters come from the init parameter and are recorded in the
        // history before each query.
        SearchParameterList searchParameterList = (SearchParameterList) plantIdsParam.get("Plant");
        PaginatedWidgetBusinessDataInfo.saveToHistory(fieldsHistoryLists, "Plant", searchParameterList);
        AuCriteria crit = new AuCriteria();
        // The plant parameters go in as the "CompassPlantCodes" criterion. Export reuses this
        // method with its own page size, so exported pages match the table's filters and order.
        crit.setCriterion("CompassPlantCodes", searchParameterList);
        return (CompassPlantList) application.getObjectStorage().searchFilteredPageData(
               CompassPlantList.class.getName(),
               crit,
               page,
               itemsPerPage, 
               searchRequestsByColumnKeys.values(),
               customFiltersByColumnKeys.values(),
               sortersByColumnKeys.values()
        );
    }
    
    public int getCurrentPage() {
        return currentPage;
    }
    
    @Override
    public int getItemsCount() {
        // Counts the rows in the cached page list; getTotalCount instead reports the total that
        // list carries from the query.
        return compassPlantBOList.getCount();
    }
    
    @Override
    public ImpExpDocumentDescriptor getDocumentDescriptor() {
        return new MasterDataPlantImpExpDocumentDescriptor();
    }
    
    @Override
    public Format getFormat() {
        return Format.MULTIPLE_TABLES_XLSX_FORMAT;
    }
    
    @Override
    public int getTotalCount() {
        return compassPlantBOList.getTotalCount();
    }
    
    /**
     * Flattens the page lists in map iteration order; the result is a fresh list, so callers may
     * change it freely.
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
        String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(
                column,
                "MASTERDATAPLANTMODEL_MODEL_DS",
                this
        );
        // A column with no key yields an empty suggestion list without querying storage.
        if (columnKey == null) {
            return new ArrayList<>();
        }
        return application.getObjectStorage().getSearchKeys(
                CompassPlantList.class.getName(), 
                columnKey, 
                searchRequest, 
                PaginatedWidgetBusinessDataInfo.getColumnSearchDataType(
                      column,
                      "MASTERDATAPLANTMODEL_MODEL_DS",
                      this
                )
        );
    }
    
    @Override
    public void applySearchRequestForColumn(int column, SearchRequest searchRequest) throws Exception {
        String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(
                column,
                "MASTERDATAPLANTMODEL_MODEL_DS",
                this
        );
        // The key is set on the caller's request before copying, so both the caller's object and
        // the stored copy carry it.
        searchRequest.setColumnKey(columnKey);
        // A copy is stored, so later changes to the caller's request do not alter the active
        // filter.
        searchRequestsByColumnKeys.put(columnKey, searchRequest.copy());
        // Reloads the first page at once, which also drops unsaved edits through loadDataOfPage.
        loadDataOfPage(0);
    }
    
    @Override
    public void clearSearchRequestForColumn(int column) throws Exception {
        String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(
                column,
                "MASTERDATAPLANTMODEL_MODEL_DS",
                this
        );
        // Unlike applying a search, clearing does not reload; the change shows on the next page
        // load.
        searchRequestsByColumnKeys.remove(columnKey);
    }
    
    @Override
    public void applyCustomSearchAndUpdateFiltersMap(int column, CustomSearchModel model) throws Exception {
        AuListSelectionFieldMeta listSelectionFieldMeta = PaginatedWidgetBusinessDataInfo.getListSelectionFieldMetaForColumn(
                column,
                "MASTERDATAPLANTMODEL_MODEL_DS",
                this
        );
        String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(
                column,
                "MASTERDATAPLANTMODEL_MODEL_DS",
                this
        );
        // Updates customFiltersByColumnKeys for the column. No reload happens here, so the filter
        // applies from the next page load.
        PaginatedWidgetBusinessDataInfo.applyCustomSearchAndUpdateFiltersMap(
                columnKey,
                model,
                customFiltersByColumnKeys,
                listSelectionFieldMeta,
                columnKey
        );
    }
    
    @Override
    public void clearCustomSearchAndUpdateFiltersMap(int column) {
        String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(
                column,
                "MASTERDATAPLANTMODEL_MODEL_DS",
                this
        );
        // Removes the column's filter without reloading.
        customFiltersByColumnKeys.remove(columnKey);
    }
    
    @Override
    public AuListSelectionFieldMeta getListSelectionFieldMetaForColumn(int column) {
        return PaginatedWidgetBusinessDataInfo.getListSelectionFieldMetaForColumn(
                column,
                "MASTERDATAPLANTMODEL_MODEL_DS",
                this
        );
    }
    
    @Override
    public void applySorter(int column, TableSorter sorter) {
        String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(
                column,
                "MASTERDATAPLANTMODEL_MODEL_DS",
                this
        );
        // A column key already set on the sorter is kept; the column's own key is only a default.
        if (sorter.getColumnKey() == null) {
            sorter.setColumnKey(columnKey);
        }
        // Stored under the column's key with the column's search data type; it takes effect on the
        // next page load.
        PaginatedWidgetBusinessDataInfo.applySorter(
                columnKey, 
                sorter, 
                sortersByColumnKeys, 
                PaginatedWidgetBusinessDataInfo.getColumnSearchDataType(
                        column,
                        "MASTERDATAPLANTMODEL_MODEL_DS",
                        this
                )
        );
    }
    
    /**
     * Method changes the all-selection flag and, if requested, the selection status of all models
     * in the data source. Deselecting all also clears the selected ids by page map.
     */
    @Override
    public void changeAllSelectionFlag(boolean newValue, boolean changeDataSelection) {
        allSelectionValue = newValue;
        // Only the rows currently loaded in the datasource are ticked or unticked, and models that
        // are not SelectionElements are skipped.
        if (changeDataSelection) {
            GenericDatasource datasource = (GenericDatasource) getDatasource("MASTERDATAPLANTMODEL_MODEL_DS");
            List<DataModel> dataModels = (List<DataModel>) datasource.getData();
            for (DataModel m : dataModels) {
                if (!(m instanceof SelectionElement)) {
                    continue;
                }
                SelectionElement selectionElement = (SelectionElement) m;
                selectionElement.setSelection(newValue);
            }
        }
        
        // Only deselecting with a data change empties the selection map. Selecting all leaves the
        // map as it is, and ids are recorded later as refresh shows each page.
        if (!allSelectionValue && changeDataSelection) {
            selectedIdsByPages.clear();
        }
    }
    
    /**
     * Flag that indicates if all models on current page should be selected
     * when page is loading.
     */
    @Override
    public boolean getAllSelectionValue() {
        return allSelectionValue;
    }
    
    @Override
    public Function<String, String> getConverterToViewableStringForColumn(int column) {
        return PaginatedWidgetBusinessDataInfo.getConverterToViewableStringForColumn(
                column, 
                "MASTERDATAPLANTMODEL_MODEL_DS",
                this
        );
    }
    
    @Override
    public void resetModelChanged(boolean hasChanged) {
        // The changed flag lives on the main datasource's descriptor, so makeDatasource must have
        // run before any edit, delete or reload calls this.
        TableModelDescriptor descriptor = (TableModelDescriptor) getDatasource("MASTERDATAPLANTMODEL_MODEL_DS").getDescriptor();
        descriptor.setModelChanged(hasChanged);
    }
    
    /**
     * Returns how many rows have errors (0 when the last save had none) and reorders the table so
     * those rows come first.
     */
    public int setErrorModelsFirst() throws Exception {
        if (errorList == null) {
            return 0;
        }
        
        Datasource datasource = getDatasource("MASTERDATAPLANTMODEL_MODEL_DS");
        // The cached page is converted again into fresh models, independent of the ones already
        // shown.
        MasterDataPlantModelList modelList = (MasterDataPlantModelList) datasource.getWrapper().convertToDataModelList(
                compassPlantBOList,
                MasterDataPlantModelList.class.getName());
        // Error rows are built from the objects attached to each error, so rows from other pages
        // or the import can also appear.
        MasterDataPlantModelList leadingModelList = new MasterDataPlantModelList(modelList.getId());
        
        List<OID> updatedModelOIDs = new ArrayList<>();
        for (Object obj : errorList) {
            CompassDmlErrorBO errorBO = (CompassDmlErrorBO) obj;
            MasterDataPlantModel model = (MasterDataPlantModel) datasource.getWrapper().convertToDataModel(
                    errorBO.getBusinessObjectWithError(),
                    MasterDataPlantModel.class.getName());
            leadingModelList.addDataModel(model);
            // Error rows other than id -1 are remembered so their page copies can be removed and
            // not shown twice.
            if (errorBO.getBusinessObjectWithError().getOid().toInt() != -1) {
                updatedModelOIDs.add(errorBO.getBusinessObjectWithError().getOid());
            }
        }
        // Remove newly added models
        modelList.removeIf(model -> model.getId() == -1);
        
        // Remove updated models(placed on indexes 0..models count)
        for (OID id : updatedModelOIDs) {
            // Example: errors for 12 and -1, with page rows 10, 11, 12 and -1, give [12, -1, 10,
            // 11] and a return of 2.
            modelList.removeIf(model -> model.getId() == id.toInt());
        }
        int rowsWithErrors = leadingModelList.size();
        // The remaining page rows follow the error rows in their original order.
        leadingModelList.addAll(modelList);
        datasource.setData(leadingModelList);
        return rowsWithErrors;
    }
    
    @Override
    public void setModelsToExport(ImpExpDocumentDescriptor documentDescriptor, int page, int count)
            throws Exception {
        List<DataModel> models = null;
        // A positive count loads that page at that size through the same query as the table.
        if (count > 0) {
            Datasource<?> datasource = getDatasource("MASTERDATAPLANTMODEL_MODEL_DS");
            BusinessObjectList boList = prepareDataOfPage(page, count);
            models = datasource.getWrapper().convertToDataModelList(boList, MasterDataPlantModelList.class.getName());
        }
        // count 0 on page 0 exports an empty list; with count 0 on any other page, or a negative
        // count, models stays null and null is passed to refresh.
        if (count == 0 && page == 0) {
            models = new ArrayList<>();
        }
        documentDescriptor.getDatasource("MasterDataPlantImpExp").refresh(models);
    }
    
    @Override
    public void setModelsToImport(int itemsPerPackage, int currentPackage) throws Exception {
        // All import rows are read at once; this call processes only one package of them.
        ArrayList<ImportDataModel> modelsToImport = (ArrayList<ImportDataModel>) getDatasource(
                "IMPORT_MASTERDATAPLANTMODEL_MODEL_DS").getData(null);
        
        // The package covers indexes fromModel to toModel, excluding toModel. For example, 50 per
        // package and package 2 give 100 to 149.
        int fromModel = itemsPerPackage * currentPackage;
        int toModel = fromModel + itemsPerPackage;

        /*
            importBosMap holds the objects that are passed to the save method.
         */
        importBosMap.clear();

        /*
            Important! Import doesn't automatically save imported lines
         */
        for (int i = fromModel; i < toModel; i++) {
            // Each row gets its own try, so a failing row is skipped and the rest of the package
            // still loads.
            try {
                MasterDataPlantModel plantModel = (MasterDataPlantModel) modelsToImport.get(i).getModel();
                // The model and its new business object share the next temporary id, so save and
                // error handling can match them.
                plantModel.setId(lastNegativeId--);
                CompassPlantBO newBo = new CompassPlantBO(plantModel.getId());
                newBo.setPlant(plantModel.getPlant());
                // New rows are added to the cached page and to importBosMap; save with the import
                // datasource name writes them.
                compassPlantBOList.add(newBo);
                importBosMap.put(newBo.getOidAsInt(), newBo);
            } catch (IndexOutOfBoundsException noMoreModels) {
                // Reading past the last import row ends the package early, which is how the final,
                // shorter package stops.
                return;
            } catch (Exception ex) {
                // Any other failure for a row, such as a model that is not a plant model, is
                // printed and the row is skipped.
                ex.printStackTrace();
            }
        }
    }
    
}
