/*
 * Backs a paginated, editable table of channel/division pairs. It loads one page of business
 * objects filtered by the Channel and Division search parameters and per-column filters, turns
 * them into selectable row models, and tracks edits, deletions and selection across pages. It
 * saves those changes and also feeds import and export. init must run first because it creates the
 * selection map, the deletion set and the parameter map, and loadDataOfPage must fill
 * channelDivisionList before refresh, delete, reload or the counts use it. Edits and deletions
 * collect in modifiedBosMap and imported rows in importBosMap; save sends one of them and keeps
 * the DML errors that delete and setErrorModelsFirst read later.
 */
package compass.aurora.client.newui.compass.masterdata.data.impl;

import compass.aurora.business.CompassChannelDivisionBO;
import compass.aurora.business.CompassChannelDivisionList;
import compass.aurora.business.CompassDmlErrorBO;
import compass.aurora.business.CompassDmlErrorList;
import compass.aurora.client.newui.PaginatedWidgetBusinessDataInfo;
import compass.aurora.client.newui.compass.errors.data.model.ErrorsChannelDivisionModel;
import compass.aurora.client.newui.compass.errors.data.model.ErrorsChannelDivisionModelList;
import compass.aurora.client.newui.compass.errors.data.model.pojodescriptors.POJOErrorsChannelDivisionModelDescriptor;
import compass.aurora.client.newui.compass.errors.widget.DescriptorsInfo;
import compass.aurora.client.newui.compass.importexport.ExportDatasource;
import compass.aurora.client.newui.compass.importexport.ImportDatasource;
import compass.aurora.client.newui.compass.importexport.data.model.ImportDataModel;
import compass.aurora.client.newui.compass.importexport.data.model.descriptors.MasterDataChannelDivisionImpExpDocumentDescriptor;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataChannelDivisionModel;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataChannelDivisionModelList;
import compass.aurora.client.newui.compass.masterdata.data.model.pojodescriptors.POJOMasterDataChannelDivisionModelDescriptor;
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

public class MasterDataChannelDivisionFormTransformer extends AbstractTransformer implements PaginatedWidgetBusinessDataInfo, ExportDatasource, ImportDatasource {

    /**
     * Business objects of the currently loaded page. Each loadDataOfPage replaces it, and new rows
     * from addEmptyBO and import are appended to it.
     */
    private CompassChannelDivisionList    channelDivisionList;
    /**
     * Selected row ids keyed by the page they were selected on. A row counts as selected if any
     * page's list holds its id, so one id may be found by scanning every list.
     */
    private Map<Integer, List<Integer>>   selectedIdsByPages;
    /**
     * Filled on every page query by saveToHistory under the keys "Channel" and "Division".
     */
    private final HashMap<String, ArrayList<String>> fieldsHistoryLists = new HashMap<>();

    /**
     * Source of ids for rows not yet stored. init sets it to OID.NEGATIVE, and each use
     * post-decrements it, so the first new row takes the starting value, the next one less, and so
     * on.
     */
    private int                           lastNegativeId;
    /**
     * The init parameter. The values under "Channel" and "Division" are cast to
     * SearchParameterList when a page is queried.
     */
    private Map<String, List<String>> channelDivisionIdsParam;
    private final int                     itemsPerPage;

    /**
     * Per-column search requests, custom filters and sorters, keyed by column key so a new one
     * replaces the column's old one. All three collections go into every page query.
     */
    private final Map<String, SearchRequest> searchRequestsByColumnKeys = new HashMap<>();
    private final Map<String, CustomFilter>  customFiltersByColumnKeys  = new HashMap<>();
    private final Map<String, TableSorter>   sortersByColumnKeys        = new HashMap<>();
    private       boolean                    allSelectionValue;
    private       int                        currentPage;
    /**
     * Ids marked deleted since the last page load. The set is emptied by loadDataOfPage and feeds
     * getDeletedRowsCount.
     */
    private       Set<Integer>               idsForDeletion;
    /**
     * Errors from the last save, or null if none were returned.
     */
    private                 CompassDmlErrorList errorList;

    /**
     * Keyed by OID, so a row edited several times counts once. modifiedBosMap holds edits and
     * deletions, and importBosMap holds the current import package.
     */
    private Map<Integer, BusinessObject> modifiedBosMap       = new HashMap<>(),
            importBosMap       = new HashMap<>();

    public MasterDataChannelDivisionFormTransformer(Application application, Object param, int itemsPerPage) {
        super(application, param);
        this.itemsPerPage = itemsPerPage;
    }

    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        GenericDatasource datasource = null;
        // Only this descriptor name yields a datasource. For any other name the method returns
        // null and registers nothing.
        if(descriptor.getDescriptorName().equalsIgnoreCase("MASTERDATACHANNELDIVISIONMODEL_MODEL_DS")) {
            datasource = new GenericDatasource(null, descriptor, this);
            GenericAuroraBOWrapper centerWrapper = new GenericAuroraBOWrapper();
            centerWrapper.setDescriptor(new POJOMasterDataChannelDivisionModelDescriptor());
            datasource.setWrapper(centerWrapper);
            putDatasource(datasource);
        }
        return datasource;
    }

    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {
        Datasource datasource = getDatasource(dataSourceName);
        // Runs only when param is non-null. It rebuilds the row models of the whole current page
        // and restores each checkbox from the all-selection flag or the stored ids. It then passes
        // each row through updateSelection, so rows ticked by the all-selection flag get recorded
        // under currentPage.
        if (datasource.getName().equalsIgnoreCase("MASTERDATACHANNELDIVISIONMODEL_MODEL_DS")) {
            if (param != null) {
                MasterDataChannelDivisionModelList list = (MasterDataChannelDivisionModelList) datasource.getWrapper().convertToDataModelList(channelDivisionList, MasterDataChannelDivisionModelList.class.getName());
                for (DataModel model : list) {
                    SelectionElement selectionElement = (SelectionElement) model;
                    selectionElement.setSelection(allSelectionValue || isModelIdSelected(model.getId()));
                    updateSelection(model);
                }
                datasource.setData(list);
            }
        }
    }

    /**
     * Syncs a row's checkbox with selectedIdsByPages. A ticked row, or any row while all-selection
     * is on, is recorded under currentPage unless already recorded on some page. An unticked,
     * recorded row is removed from every page's list.
     */
    private void updateSelection(DataModel model) {
        SelectionElement selectionElement = (SelectionElement) model;
        if ((allSelectionValue || selectionElement.isSelection()) && !isModelIdSelected(model.getId())) {
            if (!selectedIdsByPages.containsKey(currentPage)) {
                selectedIdsByPages.put(currentPage, new ArrayList<>());
            }
            selectedIdsByPages.get(currentPage).add(model.getId());
        } else if (!selectionElement.isSelection() && isModelIdSelected(model.getId())) {
            for (List<Integer> selectedIdsByPage : selectedIdsByPages.values()) {
                if (selectedIdsByPage.contains(model.getId())) {
                    // Integer.valueOf makes this remove by value; remove(int) would remove by
                    // index.
                    selectedIdsByPage.remove(Integer.valueOf(model.getId()));
                }
            }
        }
    }

    /**
     * Marks every selected row as deleted, across all pages. Rows on the current page are found in
     * channelDivisionList, and the rest are loaded from storage. All of them go into
     * idsForDeletion and modifiedBosMap with the deleted flag set. The method returns at once when
     * nothing is selected.
     */
    public void delete() throws Exception {
        List<Integer> selectedIds = getSelectedIds();
        if(selectedIds.isEmpty()) {
            return;
        }
        Set<Integer> idsFromOtherPages = new HashSet<>();
        for (int id : selectedIds) {
            CompassChannelDivisionBO bo = (CompassChannelDivisionBO) channelDivisionList.getBO(new OID(id));
            if (bo != null) {
                idsForDeletion.add(id);
                bo.setDeleted(true);
                modifiedBosMap.put(bo.getOidAsInt(), bo);
                // The row leaves the visible list now but stays in modifiedBosMap, so save still
                // sends it with its deleted flag.
                channelDivisionList.removeOid(new OID(id));
            } else {
                idsFromOtherPages.add(id);
            }
        }
        // Ids absent from the current page belong to other pages. They are fetched by the
        // "channeldivisionid" column in one call.
        if (!idsFromOtherPages.isEmpty()) {
            CompassChannelDivisionList notCachedBos = (CompassChannelDivisionList) ChartBosLoader.loadSelectedBosFromOtherPages(idsFromOtherPages,
                    "channeldivisionid",
                    CompassChannelDivisionList.class.getName(),
                    application);
            for (Object o : notCachedBos) {
                BusinessObject bo = (BusinessObject) o;
                idsForDeletion.add(bo.getOidAsInt());
                ((CompassChannelDivisionBO) bo).setDeleted(true);
                modifiedBosMap.put(bo.getOidAsInt(), bo);
            }
        }

        // Error entries for rows that are now deleted are dropped through the iterator, which
        // avoids a ConcurrentModificationException.
        if (errorList != null) {
            Iterator it = errorList.iterator();
            while (it.hasNext()) {
                CompassDmlErrorBO errorBO = (CompassDmlErrorBO) it.next();
                if (selectedIds.contains(errorBO.getBusinessObjectId().toInt())) {
                    it.remove();
                }
            }
        }
        // Removes every id in idsForDeletion, including rows deleted earlier since the last page
        // load, from every page's selection, so getSelectedCount no longer counts them.
        for (Map.Entry<Integer, List<Integer>> entry : selectedIdsByPages.entrySet()) {
            List<Integer> idsOnPage = entry.getValue();
            idsOnPage.removeAll(idsForDeletion);
            entry.setValue(idsOnPage);
        }
        resetModelChanged(true);
    }

    @Override
    public void reload(String dataSourceName, Object param) throws Exception {
        if (dataSourceName.equalsIgnoreCase("MASTERDATACHANNELDIVISIONMODEL_MODEL_DS")) {
            if (param instanceof MasterDataChannelDivisionModel) {
                // Copies the edited channel and division onto the matching business object of the
                // current page. The object goes into modifiedBosMap and the table is flagged as
                // changed only when one of the two values differs. Checkbox changes on the row
                // arrive here as well and go to updateSelection.
                MasterDataChannelDivisionModel changedModel = (MasterDataChannelDivisionModel) param;
                CompassChannelDivisionBO bo = (CompassChannelDivisionBO) channelDivisionList.getBO(new OID(changedModel.getId()));
                if (!changedModel.getChannel().equals(bo.getChannel()) || !changedModel.getDivision().equals(bo.getDivision())) {
                    this.resetModelChanged(true);
                    modifiedBosMap.put(bo.getOidAsInt(), bo);
                }
                bo.setChannel(changedModel.getChannel());
                bo.setDivision(changedModel.getDivision());
                updateSelection(changedModel);
            }
        }
    }

    /**
     * Linear scan over every page's list, so the cost grows with the total number of selected ids.
     */
    private boolean isModelIdSelected(int id) {
            return selectedIdsByPages.values()
                    .stream()
                    .anyMatch(integers -> integers.contains(id));
    }

    @Override
    public void validate(String dataSourceName) throws Exception {
    }

    @Override
    public void send(String dataSourceName) throws Exception {
    }

    @Override
    public void init(Object param) throws Exception {
        // Must run before any other method, since every map and set used later is created here.
        // The parameter map is taken by an unchecked cast.
        selectedIdsByPages = new HashMap<>();
        lastNegativeId = OID.NEGATIVE.toInt();
        this.channelDivisionIdsParam = (Map<String, List<String>>) param;
        idsForDeletion = new HashSet<>();
    }

    @Override
    public void save(String dataSourceName) throws Exception {
        // The import datasource name selects importBosMap; any other name sends modifiedBosMap.
        boolean isImport =(dataSourceName.equals("IMPORT_MASTERDATACHANNELDIVISIONMODEL_MODEL_DS"));
        CompassChannelDivisionList modifiedBOs = new CompassChannelDivisionList();
        
        modifiedBOs.addAll(isImport ? importBosMap.values() : modifiedBosMap.values());
        // Deleted rows with a negative id were never stored. They are dropped from the batch
        // instead of being sent for deletion.
        ListIterator<BusinessObject> iter = modifiedBOs.listIterator();
        while (iter.hasNext()) {
            CompassChannelDivisionBO bo = (CompassChannelDivisionBO) iter.next();
            if (bo.isDeleted()) {
                if (bo.getOidAsInt() < 0) {
                    iter.remove();
                }
            }
        }

        // A blank Channel or Division aborts the save before anything is stored. For example "  "
        // trims to empty and throws.
        for (BusinessObject bo : modifiedBOs.getItems()) {
            if (((CompassChannelDivisionBO) bo).getChannel() == null || ((CompassChannelDivisionBO) bo).getChannel().trim().isEmpty()) {
                throw new AuErrorException("Can not save empty \"Channel\" field");
            }
            if (((CompassChannelDivisionBO) bo).getDivision() == null || ((CompassChannelDivisionBO) bo).getDivision().trim().isEmpty()) {
                throw new AuErrorException("Can not save empty \"Division\" field");
            }
        }

        // Replaces any list already registered in object storage under the same class name and OID
        // with this batch.
        objectStorage.remove(modifiedBOs.getClassName(), modifiedBOs.getOid());
        objectStorage.add(modifiedBOs);

        errorList = (CompassDmlErrorList) objectStorage.saveBoAndGetErrors(modifiedBOs);
        // Any non-null error list is treated as partial failure. Each error is linked to its
        // business object, found by id in the sent batch, and its message is replaced by the
        // converter's text whenever the code is recognized.
        if (errorList != null) {
            for (Object o : errorList) {
                CompassDmlErrorBO errorBO = (CompassDmlErrorBO) o;
                errorBO.setBusinessObjectWithError(modifiedBOs.getBO(errorBO.getBusinessObjectId()));

                String humanReadableErrorMessage = DbErrorConverter.getMessageForCode(errorBO.getErrorCode());
                if (!humanReadableErrorMessage.equals("ERROR_CODE_NOT_RECOGNIZED"))
                    errorBO.setErrorMessage(DbErrorConverter.getMessageForCode(errorBO.getErrorCode()));
            }
            // The pending map is rebuilt from the failed rows only, so a retry resends just those.
            // Failed edits and deletions get their deleted flag cleared.
            if (isImport)
                importBosMap.clear();
            else
                modifiedBosMap.clear();

            for (Object errorDmlBo : errorList)
            {
                if(isImport)
                    importBosMap.put(((CompassDmlErrorBO) errorDmlBo).getBusinessObjectWithError().getOidAsInt(), ((CompassDmlErrorBO) errorDmlBo).getBusinessObjectWithError());
                else {
                    ((CompassChannelDivisionBO)((CompassDmlErrorBO) errorDmlBo).getBusinessObjectWithError()).setDeleted(false);
                    modifiedBosMap.put(((CompassDmlErrorBO) errorDmlBo).getBusinessObjectWithError().getOidAsInt(), ((CompassDmlErrorBO) errorDmlBo).getBusinessObjectWithError());
                }
            }

            // Tells the caller that some rows failed. Their errors stay available through
            // getErrorList.
            throw new AuDbSavingPartialSuccess();
        }
        if (isImport)
            importBosMap.clear();
        else
            modifiedBosMap.clear();

        // After a full success, every row of the page that still has a negative id is given the
        // next value from lastNegativeId.
        for (BusinessObject bo : channelDivisionList.getItems()) {
            if (bo.getOidAsInt() < 0)
                bo.setOid(new OID(lastNegativeId--));
        }
    }

    @Override
    public Object getChildDescriptorsInfo() throws Exception {
        // Builds the error table columns, one for channel and one for division, both without
        // filter headers. The columns read from ErrorsChannelDivisionModel rows, and the list is
        // labeled "ChannelDivision".
        List<AuTableColumn> childDescriptorColumns = new ArrayList<>();
        AuTableColumn channelColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MASTERDATACHANNELDIVISIONFORM_MASTERDATACHANNELDIVISIONMODEL_CHANNEL), new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ErrorsChannelDivisionModel) obj).getChannel();
            }
        });
        channelColumn.setFilterHeaderEnabled(false);
        childDescriptorColumns.add(channelColumn);
        AuTableColumn divisionColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MASTERDATACHANNELDIVISIONFORM_MASTERDATACHANNELDIVISIONMODEL_DIVISION),
                new ObjectAccessor() {
                    @Override
                    public Object getValue(Object obj) throws Exception {
                        return ((ErrorsChannelDivisionModel) obj).getDivision();
                    }
                });
        divisionColumn.setFilterHeaderEnabled(false);
        childDescriptorColumns.add(divisionColumn);
        DescriptorsInfo descriptorsInfo = new DescriptorsInfo(childDescriptorColumns, new POJOErrorsChannelDivisionModelDescriptor(),
                ErrorsChannelDivisionModelList.class.getName(), "ChannelDivision");
        return descriptorsInfo;
    }

    @Override
    public Object getErrorList() {
        return errorList;
    }

    @Override
    public int getModifiedRowsCount() {
        // Counts distinct pending business objects, edits and deletions alike.
        return modifiedBosMap.size();
    }

    /**
     * Appends a blank row with the next negative id and returns its index in the current page
     * list. It joins modifiedBosMap only once reload sees a changed value, and blank values would
     * fail the checks in save.
     */
    public int addEmptyBO() {
        CompassChannelDivisionBO bo = new CompassChannelDivisionBO(lastNegativeId--);
        bo.setChannel("");
        bo.setDivision("");
        channelDivisionList.add(bo);
        return channelDivisionList.size() - 1;
    }

    /**
     * True only if at least one page is recorded and every recorded page holds exactly
     * itemsPerPage ids. For example, with 20 per page, a last page of 7 rows all selected still
     * gives false.
     */
    public boolean areAllSelected() {
        if(selectedIdsByPages.isEmpty()) {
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
        // Discards unsaved edits and deletion marks, then queries the requested page. Removing the
        // deleted rows from the old list before replacing it leaves no object in it still flagged.
        modifiedBosMap.clear();
        if(!idsForDeletion.isEmpty()) {
            List<BusinessObject> boForDeletion = new ArrayList<>();
            for (Object o : channelDivisionList) {
                CompassChannelDivisionBO bo = (CompassChannelDivisionBO) o;
                if (idsForDeletion.contains(bo.getOidAsInt())) {
                    boForDeletion.add(bo);
                }
            }
            channelDivisionList.removeAll(boForDeletion);
        }
        idsForDeletion.clear();
        channelDivisionList = (CompassChannelDivisionList) prepareDataOfPage(page, itemsPerPage);
        currentPage = page;
    }

    @Override
    public int getDeletedRowsCount() {
        return idsForDeletion.size();
    }

    /**
     * Combines the Channel and Division parameters from init with all column filters and sorters,
     * then queries one page of the given size. Each call also records both parameters into
     * fieldsHistoryLists. Export calls it with its own page size.
     */
    public BusinessObjectList prepareDataOfPage(int page, int itemsPerPage) throws AuException {

        SearchParameterList<?> channels = (SearchParameterList<?>) this.channelDivisionIdsParam.get("Channel");
        SearchParameterList<?> divisions = (SearchParameterList<?>) this.channelDivisionIdsParam.get("Division");
        PaginatedWidgetBusinessDataInfo.saveToHistory(fieldsHistoryLists, "Channel", channels);
        PaginatedWidgetBusinessDataInfo.saveToHistory(fieldsHistoryLists, "Division", divisions);
        AuCriteria crit = new AuCriteria();
        crit.setCriterion("CompassChannelCodes", channels);
        crit.setCriterion("CompassDivisionCodes", divisions);

        return (CompassChannelDivisionList) application.getObjectStorage()
                .searchFilteredPageData(CompassChannelDivisionList.class.getName(),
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
        // Rows in the current page list; getTotalCount below gives all rows matching the query.
        return channelDivisionList.getCount();
    }

    @Override
    public ImpExpDocumentDescriptor getDocumentDescriptor() {
        return new MasterDataChannelDivisionImpExpDocumentDescriptor();
    }

    @Override
    public Format getFormat() {
        return Format.MULTIPLE_TABLES_XLSX_FORMAT;
    }

    @Override
    public int getTotalCount() {
        return channelDivisionList.getTotalCount();
    }
    
    /**
     * Concatenates every page's selected ids. The order follows the HashMap's iteration order, not
     * page order.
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

    // Search methods
    @Override
    public List<String> searchSearchingKeys(int column, String searchRequest) throws Exception {
        String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "MASTERDATACHANNELDIVISIONMODEL_MODEL_DS", this);
        // A column without a key yields an empty list instead of a storage lookup.
        if (columnKey == null)
            return new ArrayList<>();
        return application.getObjectStorage().getSearchKeys(
                CompassChannelDivisionList.class.getName(),
                columnKey,
                searchRequest,
                PaginatedWidgetBusinessDataInfo.getColumnSearchDataType(column, "MASTERDATACHANNELDIVISIONMODEL_MODEL_DS", this));
    }

    @Override
    public void applySearchRequestForColumn(int column, SearchRequest searchRequest) throws Exception {
        String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "MASTERDATACHANNELDIVISIONMODEL_MODEL_DS", this);
        // Stores a copy keyed by the column, then reloads page 0. That reload drops unsaved edits
        // and deletion marks.
        searchRequest.setColumnKey(columnKey);
        searchRequestsByColumnKeys.put(columnKey, searchRequest.copy());
        this.loadDataOfPage(0);
    }

    @Override
    public void clearSearchRequestForColumn(int column) throws Exception {
        String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "MASTERDATACHANNELDIVISIONMODEL_MODEL_DS", this);
        // Only forgets the request. The data is not reloaded here.
        searchRequestsByColumnKeys.remove(columnKey);
    }

    @Override
    public void applyCustomSearchAndUpdateFiltersMap(int column, CustomSearchModel model) throws Exception {
        AuListSelectionFieldMeta listSelectionFieldMeta = PaginatedWidgetBusinessDataInfo.getListSelectionFieldMetaForColumn(column, "MASTERDATACHANNELDIVISIONMODEL_MODEL_DS", this);
        String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "MASTERDATACHANNELDIVISIONMODEL_MODEL_DS", this);
        // Looks up the column's list-selection metadata and key, then lets the shared helper
        // update customFiltersByColumnKeys for that key.
        PaginatedWidgetBusinessDataInfo.applyCustomSearchAndUpdateFiltersMap(columnKey, model, customFiltersByColumnKeys, listSelectionFieldMeta, columnKey);
    }

    @Override
    public void clearCustomSearchAndUpdateFiltersMap(int column) {
        String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "MASTERDATACHANNELDIVISIONMODEL_MODEL_DS", this);
        customFiltersByColumnKeys.remove(columnKey);
    }

    @Override
    public AuListSelectionFieldMeta getListSelectionFieldMetaForColumn(int column) {
        return PaginatedWidgetBusinessDataInfo.getListSelectionFieldMetaForColumn(column, "MASTERDATACHANNELDIVISIONMODEL_MODEL_DS", this);
    }

    @Override
    public void applySorter(int column, TableSorter sorter) {
        String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "MASTERDATACHANNELDIVISIONMODEL_MODEL_DS", this);
        // A sorter that already carries a column key keeps it; otherwise it gets this column's
        // key.
        if (sorter.getColumnKey() == null)
            sorter.setColumnKey(columnKey);
        PaginatedWidgetBusinessDataInfo.applySorter(columnKey, sorter, sortersByColumnKeys, PaginatedWidgetBusinessDataInfo.getColumnSearchDataType(column, "MASTERDATACHANNELDIVISIONMODEL_MODEL_DS", this));
    }

    @Override
    public void changeAllSelectionFlag(boolean newValue, boolean changeDataSelection) {
        // Stores the flag. When changeDataSelection is set, every selectable row currently shown
        // is ticked or unticked to match. Turning the flag off this way also clears the recorded
        // selection of all pages. Turning it on records nothing here; refresh and updateSelection
        // record ids page by page.
        allSelectionValue = newValue;
        if (changeDataSelection) {
            GenericDatasource datasource = (GenericDatasource) getDatasource("MASTERDATACHANNELDIVISIONMODEL_MODEL_DS");
            List<DataModel> dataModels = (List<DataModel>) datasource.getData();
            for (DataModel m : dataModels) {
                if(m instanceof SelectionElement) {
                    SelectionElement selectionElement = (SelectionElement) m;
                    selectionElement.setSelection(newValue);
                }
            }
        }
        if(!allSelectionValue && changeDataSelection) {
            selectedIdsByPages.clear();
        }
    }

    @Override
    public boolean getAllSelectionValue() {
        return allSelectionValue;
    }

    @Override
    public Function<String, String> getConverterToViewableStringForColumn(int column) {
        return PaginatedWidgetBusinessDataInfo.getConverterToViewableStringForColumn(column, "MASTERDATACHANNELDIVISIONMODEL_MODEL_DS", this);
    }

    @Override
    public void resetModelChanged(boolean hasChanged) {
        // Requires makeDatasource to have created the table datasource first.
        TableModelDescriptor descriptor = (TableModelDescriptor) getDatasource("MASTERDATACHANNELDIVISIONMODEL_MODEL_DS").getDescriptor();
        descriptor.setModelChanged(hasChanged);
    }

    /**
     * Moves the rows with save errors to the top of the table and returns how many rows lead. It
     * returns 0 without touching the data when there is no error list. For example, page rows 5, 6
     * and 7 with an error on 6 become 6, 5, 7 and return 1.
     */
    public int setErrorModelsFirst() throws Exception {
        if(errorList == null){
            return 0;
        }
        Datasource datasource = getDatasource("MASTERDATACHANNELDIVISIONMODEL_MODEL_DS");
        MasterDataChannelDivisionModelList modelList = (MasterDataChannelDivisionModelList) datasource.getWrapper().convertToDataModelList(channelDivisionList, MasterDataChannelDivisionModelList.class.getName());
        MasterDataChannelDivisionModelList leadingModelList = new MasterDataChannelDivisionModelList(modelList.getId());

        List<OID> updatedModelOIDs = new ArrayList<>();
        for (Object obj : errorList) {
            CompassDmlErrorBO errorBO = (CompassDmlErrorBO)obj;
            MasterDataChannelDivisionModel model = (MasterDataChannelDivisionModel)datasource.getWrapper().convertToDataModel(errorBO.getBusinessObjectWithError(), MasterDataChannelDivisionModel.class.getName());
            leadingModelList.addDataModel(model);
            // Error rows are rebuilt from their business objects. Their originals in the page list
            // are removed below to avoid duplicates, and every row with id -1 is removed there
            // regardless.
            if(errorBO.getBusinessObjectWithError().getOid().toInt() != -1){
                updatedModelOIDs.add(errorBO.getBusinessObjectWithError().getOid());
            }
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

    @Override
    public void setModelsToExport(ImpExpDocumentDescriptor documentDescriptor, int page, int count) throws Exception {
        List<DataModel> models = null;
        // A positive count queries that page with the count as page size. A count of 0 on page 0
        // exports an empty list, and other non-positive counts pass null.
        if (count > 0) {
            Datasource datasource = getDatasource("MASTERDATACHANNELDIVISIONMODEL_MODEL_DS");
            BusinessObjectList boList = prepareDataOfPage(page, count);
            models = datasource.getWrapper().convertToDataModelList(boList, MasterDataChannelDivisionModelList.class.getName());
        }
        if (count == 0 && page == 0) {
            models = new ArrayList<>();
        }
        documentDescriptor.getDatasource("MasterDataChannelDivisionImpExp").refresh(models);
    }

    @Override
    public void setModelsToImport(int itemsPerPackage, int currentPackage) throws Exception {
        ArrayList<ImportDataModel> modelsToImport = (ArrayList<ImportDataModel>) getDatasource("IMPORT_MASTERDATACHANNELDIVISIONMODEL_MODEL_DS").getData(null);
        // Selects the package slice [itemsPerPackage*currentPackage, +itemsPerPackage). For
        // example, 50 per package and package 2 covers models 100 to 149.
        int fromModel = itemsPerPackage * currentPackage;
        int toModel = (fromModel + itemsPerPackage);
        importBosMap.clear();
        for (int i = fromModel; i < toModel; i++) {
            try {
                MasterDataChannelDivisionModel channelDivisionModel = (MasterDataChannelDivisionModel) modelsToImport.get(i).getModel();
                // Each imported row gets a fresh negative id, written back onto the import model
                // as well. The row is appended to the page list and to importBosMap, which was
                // just emptied.
                channelDivisionModel.setId(lastNegativeId--);

                CompassChannelDivisionBO newBo = new CompassChannelDivisionBO(channelDivisionModel.getId());
                newBo.setChannel(channelDivisionModel.getChannel());
                newBo.setDivision(channelDivisionModel.getDivision());

                channelDivisionList.add(newBo);
                importBosMap.put(newBo.getOidAsInt(), newBo);
            } catch (IndexOutOfBoundsException noMoreModels)
            {
                // Running past the last model ends the package early. Any other exception is
                // printed and only that row is skipped.
                break;
            } catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }
}
