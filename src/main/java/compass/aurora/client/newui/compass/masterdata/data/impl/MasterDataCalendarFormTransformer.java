/*
 * Connects the master-data calendar table to the object storage, handing one page of calendar
 * business objects at a time to the grid as row models with interval and date sub-lists. init must
 * run first, because it creates the selection map, the negative-id counter and the deletion set
 * and supplies the name and type-code search parameters. loadDataOfPage fetches a page through
 * prepareDataOfPage, using those parameters plus the per-column search, filter and sorter maps,
 * and reloads the calendar types; refresh then turns the page into rows and reconciles selection.
 * reload, add, delete and setModelsToImport queue changed objects in modifiedBosMap or
 * importBosMap, save stores them, and failures are kept in errorList for setErrorModelsFirst. Row
 * selection spans pages through selectedIdsByPages, keyed by page number, together with the
 * select-all flag.
 */
package compass.aurora.client.newui.compass.masterdata.data.impl;

import compass.aurora.business.CompassCalendarBO;
import compass.aurora.business.CompassCalendarIntervalBO;
import compass.aurora.business.CompassCalendarList;
import compass.aurora.business.CompassCalendarTypeBO;
import compass.aurora.business.CompassCalendarTypeList;
import compass.aurora.business.CompassDmlErrorBO;
import compass.aurora.business.CompassDmlErrorList;
import compass.aurora.client.newui.PaginatedWidgetBusinessDataInfo;
import compass.aurora.client.newui.compass.errors.data.model.ErrorsCalendarModel;
import compass.aurora.client.newui.compass.errors.data.model.ErrorsCalendarModelList;
import compass.aurora.client.newui.compass.errors.data.model.pojodescriptors.POJOErrorsCalendarModelDescriptor;
import compass.aurora.client.newui.compass.errors.widget.DescriptorsInfo;
import compass.aurora.client.newui.compass.importexport.ExportDatasource;
import compass.aurora.client.newui.compass.importexport.ImportDatasource;
import compass.aurora.client.newui.compass.importexport.data.model.ImportDataModel;
import compass.aurora.client.newui.compass.importexport.data.model.MasterDataCalendarImpExpModel;
import compass.aurora.client.newui.compass.importexport.data.model.descriptors.MasterDataCalendarImpExpDocumentDescriptor;
import compass.aurora.client.newui.compass.masterdata.data.model.CompassCalendarDateModel;
import compass.aurora.client.newui.compass.masterdata.data.model.CompassCalendarDateModelList;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataCalendarIntervalModel;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataCalendarIntervalModelList;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataCalendarModel;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataCalendarModelList;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataCalendarTypeModelList;
import compass.aurora.client.newui.compass.masterdata.data.model.descriptors.MasterDataCalendarModelDescriptor;
import compass.aurora.client.newui.compass.masterdata.data.model.pojodescriptors.POJOMasterDataCalendarModelDescriptor;
import compass.aurora.client.newui.compass.masterdata.data.model.pojodescriptors.POJOMasterDataCalendarTypeModelDescriptor;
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
import core.aurora.service.datatypes.AuDate;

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
 * One instance serves the grid datasource named MASTERDATACALENDARMODEL_MODEL_DS as well as the
 * export and import paths, so the fields below are shared by all of them.
 */
public class MasterDataCalendarFormTransformer extends AbstractTransformer implements PaginatedWidgetBusinessDataInfo, ExportDatasource, ImportDatasource {
    /**
     * Calendars of the page loaded last, replaced by loadDataOfPage; add and setModelsToImport
     * append objects with negative ids to it, and refresh and setErrorModelsFirst look rows up in
     * it by id.
     */
    private CompassCalendarList calendarList;
    /**
     * Every calendar type with a positive id, reloaded on each page load; setModelsToImport
     * matches imported type codes against it.
     */
    private CompassCalendarTypeList calendarTypeList;
    /**
     * Built in refresh from calendarTypeList; its search map is merged into the form descriptor's
     * calendar types.
     */
    private MasterDataCalendarTypeModelList calendarTypeModelList;
    /**
     * Created in makeDatasource, so refresh depends on makeDatasource having run.
     */
    GenericAuroraBOWrapper calendarTypeWrapper;
    /**
     * Calendar type code to type oid, rebuilt on each page load. In reload, a code missing from
     * this map gives null, and unboxing it into an int throws NullPointerException.
     */
    private Map<String, Integer> calendarTypeMap = new HashMap<>();
    /**
     * Page number to the ids ticked on that page; one id counts as selected wherever it is
     * recorded.
     */
    private Map<Integer, List<Integer>> selectedIdsByPages;
    /**
     * Search values per field label, filled by saveToHistory in prepareDataOfPage and handed out
     * by getFieldsHistoryLists.
     */
    private final HashMap<String, ArrayList<String>> fieldsHistoryLists = new HashMap<>();

    /**
     * Next id for an unsaved object, starting at OID.NEGATIVE and only counting down, so each
     * added or imported calendar gets its own id.
     */
    private int lastNegativeId;
    /**
     * Map from init whose "Calendar name" and "Calendar type code" entries become criteria in
     * prepareDataOfPage.
     */
    private Map<String, List<String>> calendarIdsParam;

    /**
     * Page size for the grid; areAllSelected also treats it as the size of a fully ticked page.
     */
    private final int itemsPerPage;

    /**
     * The values of these three maps go to searchFilteredPageData; applying a second search,
     * filter or sorter to the same column key replaces the first.
     */
    private final Map<String, SearchRequest> searchRequestsByColumnKeys = new HashMap<>();
    private final Map<String, CustomFilter> customFiltersByColumnKeys = new HashMap<>();

    private final Map<String, TableSorter> sortersByColumnKeys = new HashMap<>();

    /**
     * Select-all flag; while it is true, refresh marks every row selected and updateSelection
     * records each row it sees.
     */
    private boolean allSelectionValue;

    /**
     * Page number passed to the last loadDataOfPage; updateSelection files newly ticked ids under
     * it.
     */
    private int currentPage;

    /**
     * Ids marked deleted since the last page load; loadDataOfPage strips them from the freshly
     * fetched page and then empties the set.
     */
    private Set<Integer> idsForDeletion;

    /**
     * Errors from the last save; save treats null as success, and delete drops entries for
     * calendars it deletes.
     */
    private CompassDmlErrorList errorList;
    /**
     * Edited or deleted calendars waiting for save, keyed by oid so an object edited twice is
     * stored only once.
     */
    private Map<Integer, BusinessObject> modifiedBosMap = new HashMap<>();

    /**
     * Calendars built from the current import package, saved when save runs for the import
     * datasource.
     */
    private Map<Integer, BusinessObject> importBosMap = new HashMap<>();

    /**
     * The page size is fixed here and is not changed later.
     */
    public MasterDataCalendarFormTransformer(Application application, Object param, int itemsPerPage) {
        super(application, param);
        this.itemsPerPage = itemsPerPage;
    }

    /**
     * Only the descriptor named MASTERDATACALENDARMODEL_MODEL_DS (case ignored) gets a datasource;
     * any other name returns null. putDatasource registers it so that lookups by that name
     * elsewhere in the class find it.
     */
    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        GenericDatasource datasource = null;
        if (descriptor.getDescriptorName().equalsIgnoreCase("MASTERDATACALENDARMODEL_MODEL_DS")) {
            datasource = new GenericDatasource(null, descriptor, this);
            GenericAuroraBOWrapper centerWrapper = new GenericAuroraBOWrapper();
            centerWrapper.setDescriptor(new POJOMasterDataCalendarModelDescriptor());
            datasource.setWrapper(centerWrapper);

            putDatasource(datasource);

            calendarTypeWrapper = new GenericAuroraBOWrapper();
            calendarTypeWrapper.setDescriptor(new POJOMasterDataCalendarTypeModelDescriptor());

        }
        return datasource;
    }

    /**
     * Works only for the calendar datasource with a non-null param, and expects loadDataOfPage to
     * have filled calendarList and calendarTypeList. It converts the page into rows, sets and
     * reconciles each row's selection, publishes the rows, then attaches interval and date
     * sub-lists looked up through each row's calendar object.
     */
    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {
        Datasource datasource = getDatasource(dataSourceName);
        if (datasource.getName().equalsIgnoreCase("MASTERDATACALENDARMODEL_MODEL_DS") && (param != null)) {

            // refresh form model
            MasterDataCalendarModelDescriptor descriptor = (MasterDataCalendarModelDescriptor) datasource.getDescriptor();

            // Rows come out in the order of the objects in calendarList.
            MasterDataCalendarModelList modelList = (MasterDataCalendarModelList) datasource.getWrapper().convertToDataModelList(calendarList, MasterDataCalendarModelList.class.getName());

            calendarTypeModelList = (MasterDataCalendarTypeModelList) calendarTypeWrapper.convertToDataModelList(calendarTypeList, MasterDataCalendarTypeModelList.class.getName());

            // putAll merges, so type codes from earlier refreshes stay and a repeated code takes
            // the newer value.
            descriptor.getCalendarTypes().putAll(calendarTypeModelList.getSearchMap());

            for (DataModel model : modelList) {
                SelectionElement selectionElement = (SelectionElement) model;
                // Example: with select-all off and {0:[4]} recorded, row 4 is ticked on any page
                // and row 9 is not.
                selectionElement.setSelection(allSelectionValue || isModelIdSelected(model.getId()));

                // Because the flag was just set from the map, this call adds an id only when
                // select-all is on and the id is not yet recorded.
                updateSelection(model);

            }

            datasource.setData(modelList);

            // Second pass over the same row objects, so the sub-lists attached here are part of
            // what the grid receives.
            for (DataModel model : modelList) {
                MasterDataCalendarModel calendarModel = (MasterDataCalendarModel) model;
                CompassCalendarBO calendarBO = (CompassCalendarBO) calendarList.getBO(new OID(calendarModel.getId()));

                //convert interval BOs to MasterDataCalendarIntervalModelList
                MasterDataCalendarIntervalModelList intervalModelList = new MasterDataCalendarIntervalModelList(0);
                // Sub-row ids restart at 0 for each calendar and follow the iteration order of the
                // object's interval set.
                int i = 0;
                for (Object o : calendarBO.getDateIntervalList()) {
                    CompassCalendarIntervalBO intervalBO = (CompassCalendarIntervalBO) o;
                    MasterDataCalendarIntervalModel intervalModel = new MasterDataCalendarIntervalModel(i);
                    intervalModel.setStartDate(intervalBO.getStartDate());
                    intervalModel.setFinishDate(intervalBO.getFinishDate());
                    intervalModelList.add(intervalModel);
                    i++;
                }
                calendarModel.setCalendarIntervalModelList(intervalModelList);

                //convert Set<AuDate> to CompassCalendarDateModelList

                CompassCalendarDateModelList calendarDateModelList = new CompassCalendarDateModelList(0);
                i = 0;
                for (Object o : calendarBO.getDateList()) {
                    AuDate dateBO = (AuDate) o;
                    CompassCalendarDateModel calendarDateModel = new CompassCalendarDateModel(i);
                    calendarDateModel.setCalendarDate(dateBO);
                    calendarDateModelList.add(calendarDateModel);
                    i++;
                }
                calendarModel.setCompassCalendarDateModelList(calendarDateModelList);
            }
            // Set again so the datasource receives the rows with their sub-lists filled in.
            datasource.setData(modelList);
        }
    }

    /**
     * Brings selectedIdsByPages in line with one row's tick. A recorded row that is unticked is
     * removed from every page list; a recorded, ticked row is left alone; an unrecorded row is
     * added under currentPage when it is ticked or select-all is on. Example: row 7 ticked on page
     * 2 and not yet recorded gives {2:[7]}.
     */
    private void updateSelection(DataModel model) {
        SelectionElement selectionElement = (SelectionElement) model;
        if ((!allSelectionValue && !selectionElement.isSelection()) || isModelIdSelected(model.getId())) {
            if (!selectionElement.isSelection() && isModelIdSelected(model.getId())) {
                for (List<Integer> selectedIdsByPage : selectedIdsByPages.values()) {
                    if (selectedIdsByPage.contains(model.getId())) {
                        // The cast makes List.remove match the value 7 rather than remove the
                        // element at index 7.
                        selectedIdsByPage.remove((Integer) model.getId());
                    }
                }
            }
        } else {
            if (!selectedIdsByPages.containsKey(currentPage)) {
                selectedIdsByPages.put(currentPage, new ArrayList<>());
            }
            selectedIdsByPages.get(currentPage).add(model.getId());
        }
    }

    /**
     * Marks every selected calendar deleted and queues it for save, across all pages. Objects on
     * the loaded page are taken from calendarList; others are fetched by ChartBosLoader using the
     * calendarid key. The method then drops errors and selection entries for those ids and flags
     * the model as changed. With nothing selected it returns before touching any state.
     */
    public void delete() throws Exception {
        List<Integer> selectedIds = getSelectedIds();
        if (selectedIds.isEmpty()) {
            return;
        }
        Set<Integer> idsFromOtherPages = new HashSet<>();
        for (int id : selectedIds) {
            BusinessObject bo = calendarList.getBO(new OID(id));
            if (bo != null) {
                idsForDeletion.add(id);
                ((CompassCalendarBO) bo).setDeleted(true);
                modifiedBosMap.put(bo.getOidAsInt(), bo);
                // Dropping the object from calendarList hides its row, while the copy kept in
                // modifiedBosMap still reaches save.
                calendarList.removeOid(new OID(id));
            } else {
                idsFromOtherPages.add(id);
            }
        }

        if (!idsFromOtherPages.isEmpty()) {
            // Objects fetched this way are not added to calendarList, so they exist here only in
            // modifiedBosMap.
            CompassCalendarList notCachedBos = (CompassCalendarList) ChartBosLoader.loadSelectedBosFromOtherPages(idsFromOtherPages, "calendarid",
                    CompassCalendarList.class.getName(), application);
            for (Object o : notCachedBos) {
                BusinessObject bo = (BusinessObject) o;
                idsForDeletion.add(bo.getOidAsInt());
                ((CompassCalendarBO) bo).setDeleted(true);
                modifiedBosMap.put(bo.getOidAsInt(), bo);
            }
        }
        // remove error for deleted bo
        if (errorList != null) {
            // The iterator's remove is used so that errors can be removed while the list is being
            // walked.
            for (Iterator it = errorList.iterator(); it.hasNext(); ) {
                CompassDmlErrorBO errorBO = (CompassDmlErrorBO) it.next();
                if (selectedIds.contains(errorBO.getBusinessObjectId().toInt())) {
                    it.remove();
                }
            }
        }

        for (Map.Entry<Integer, List<Integer>> entry : selectedIdsByPages.entrySet()) {
            List<Integer> idsOnPage = entry.getValue();
            // Clears deleted ids from each page's selection so getSelectedIds and areAllSelected
            // stop counting them; setValue stores back the same list.
            idsOnPage.removeAll(idsForDeletion);
            entry.setValue(idsOnPage);
        }

        resetModelChanged(true);
    }

    /**
     * Copies one edited row model back onto its calendar object in calendarList. It takes a clone
     * first, overwrites name, type, weekday statuses, intervals and dates, and queues the object
     * for save only when the comparison below finds a difference. The row's id must belong to an
     * object on the loaded page.
     */
    @Override
    public void reload(String dataSourceName, Object param) throws Exception {
        if (dataSourceName.equalsIgnoreCase("MASTERDATACALENDARMODEL_MODEL_DS") && (param instanceof MasterDataCalendarModel)) {
            MasterDataCalendarModel model = (MasterDataCalendarModel) param;

            CompassCalendarBO bo = (CompassCalendarBO) calendarList.getBO(new OID(model.getId()));
            CompassCalendarBO boMem = (CompassCalendarBO) bo.clone();

            // copy the current intervals before they are replaced
            Set oldIntervalSet = new HashSet();
            // Interval copies are made field by field, so they keep the old start and finish dates
            // after the live set is cleared below.
            for (Object o : bo.getDateIntervalList()) {
                CompassCalendarIntervalBO intervalBO = (CompassCalendarIntervalBO) o;
                CompassCalendarIntervalBO newIntervalBO = new CompassCalendarIntervalBO();
                newIntervalBO.setStartDate(intervalBO.getStartDate());
                newIntervalBO.setFinishDate(intervalBO.getFinishDate());
                oldIntervalSet.add(newIntervalBO);
            }
            // copy the current dates before they are replaced
            Set oldDateSet = new HashSet();
            // Each date is copied through the AuDate copy constructor before the live date set is
            // cleared.
            for (Object o : bo.getDateList()) {
                oldDateSet.add(new AuDate((AuDate) o));
            }

            // Trimmed here, so a name of only spaces becomes empty and save rejects it.
            bo.setCalendarName(model.getCalendarName().trim());
            // The type object is rebuilt from the row's code and name with the oid from
            // calendarTypeMap, rather than taken from calendarTypeList.
            int calendarTypeId = calendarTypeMap.get(model.getCompassCalendarTypeBOCalendarTypeCode());
            CompassCalendarTypeBO calendarTypeBO = new CompassCalendarTypeBO(calendarTypeId);
            calendarTypeBO.setCalendarTypeName(model.getCompassCalendarTypeBOCalendarTypeName());
            calendarTypeBO.setCalendarTypeCode(model.getCompassCalendarTypeBOCalendarTypeCode());
            bo.setCompassCalendarTypeBO(calendarTypeBO);
            bo.setMondayStatus(model.getMondayStatus());
            bo.setTuesdayStatus(model.getTuesdayStatus());
            bo.setWednesdayStatus(model.getWednesdayStatus());
            bo.setThursdayStatus(model.getThursdayStatus());
            bo.setFridayStatus(model.getFridayStatus());
            bo.setSaturdayStatus(model.getSaturdayStatus());
            bo.setSundayStatus(model.getSundayStatus());
            Set intervalList = bo.getDateIntervalList();
            // The live sets are cleared and refilled in place, so sub-rows deleted in the grid
            // disappear from the object.
            intervalList.clear();
            for (DataModel dataModel : model.getCalendarIntervalModelList()) {
                MasterDataCalendarIntervalModel intervalModel = (MasterDataCalendarIntervalModel) dataModel;
                intervalList.add(new CompassCalendarIntervalBO(intervalModel.getStartDate(), intervalModel.getFinishDate()));
            }
            Set dateList = bo.getDateList();
            dateList.clear();
            for (DataModel dataModel : model.getCompassCalendarDateModelList()) {
                CompassCalendarDateModel dateModel = (CompassCalendarDateModel) dataModel;
                dateList.add(new AuDate(dateModel.getCalendarDate()));
            }

            // check whether date interval and date lists changed

            boolean dateIntervalChanged = false;
            boolean dateListChanged = false;
            if (!boMem.getDateIntervalList().containsAll(oldIntervalSet) || !oldIntervalSet.containsAll(boMem.getDateIntervalList())) {
                dateIntervalChanged = true;
            }
            if (!boMem.getDateList().containsAll(oldDateSet) || !oldDateSet.containsAll(boMem.getDateList())) {
                dateListChanged = true;
            }

            // set modelchanged
            if (!boMem.getCalendarName().equals(bo.getCalendarName()) || !boMem.getCompassCalendarTypeBO().getCalendarTypeCode().equals(bo.getCompassCalendarTypeBO().getCalendarTypeCode())
                    || boMem.getMondayStatus() != bo.getMondayStatus() || boMem.getTuesdayStatus() != bo.getTuesdayStatus()
                    || boMem.getWednesdayStatus() != bo.getWednesdayStatus() || boMem.getThursdayStatus() != bo.getThursdayStatus()
                    || boMem.getFridayStatus() != bo.getFridayStatus() || boMem.getSaturdayStatus() != bo.getSaturdayStatus()
                    || boMem.getSundayStatus() != bo.getSundayStatus() || dateIntervalChanged || dateListChanged) {

                // Rows with no detected change are never queued, so getModifiedRowsCount counts
                // only real edits.
                resetModelChanged(true);
                modifiedBosMap.put(bo.getOidAsInt(), bo);
            }

            // Re-syncs the selection for the row that was just edited.
            updateSelection(model);
        }

    }

    /**
     * Scans every page's list; the id's page does not matter.
     */
    private boolean isModelIdSelected(int id) {
        return selectedIdsByPages.values().stream().anyMatch(integers -> integers.contains(id));
    }

    /**
     * Left empty, as are validate and send below; edits reach objects through reload, and storage
     * happens in save.
     */
    @Override
    public void update(String dataSourceName, Object param) throws AuException {
    }

    @Override
    public void validate(String dataSourceName) throws Exception {
    }

    @Override
    public void send(String dataSourceName) throws Exception {
    }

    /**
     * Stores either the import package (for IMPORT_MASTERDATACALENDARMODEL_MODEL_DS) or the queued
     * edits. If any object has a blank name or type code, nothing is stored. When the storage
     * reports errors, only the failing objects stay queued and AuDbSavingPartialSuccess is thrown;
     * otherwise the queue is emptied.
     */
    @Override
    public void save(String dataSourceName) throws Exception {
        boolean isImport = dataSourceName.equals("IMPORT_MASTERDATACALENDARMODEL_MODEL_DS");

        // model were changed
        CompassCalendarList modifiedBOs = new CompassCalendarList();
        // Copies from the map, so removing entries below leaves the map itself untouched.
        modifiedBOs.addAll(isImport ? importBosMap.values() : modifiedBosMap.values());

        // throw away newly added deleted bos
        for (ListIterator<BusinessObject> iter = modifiedBOs.listIterator(); iter.hasNext(); ) {
            // A deleted object with a negative id was never stored, so it is dropped instead of
            // being sent.
            CompassCalendarBO bo = (CompassCalendarBO) iter.next();
            if (bo.getDeleted() && bo.getOidAsInt() < 0)
                iter.remove();
        }

        for (BusinessObject bo : modifiedBOs.getItems()) {
            CompassCalendarBO compassCalendarBO = (CompassCalendarBO) bo;
            if (compassCalendarBO.getCalendarName() == null || compassCalendarBO.getCalendarName().trim().isEmpty()) {
                throw new AuErrorException("You can't save empty \"Calendar Name\" field");
            }
            // A name or type code that is null, empty or whitespace throws before anything is
            // sent, so one bad object blocks the whole batch.
            String calendarTypeCode = compassCalendarBO.getCompassCalendarTypeBO().getCalendarTypeCode();
            if (calendarTypeCode == null || calendarTypeCode.trim().isEmpty()) {
                throw new AuErrorException("You can't save empty \"Calendar Type Code\" field");
            }
        }

        // Any list already held under this class name and oid is removed first, so the new one
        // replaces it.
        objectStorage.remove(modifiedBOs.getClassName(), modifiedBOs.getOid());
        objectStorage.add(modifiedBOs);

        errorList = (CompassDmlErrorList) objectStorage.saveBoAndGetErrors(modifiedBOs);
        if (errorList != null) {
            for (Object o : errorList) {
                CompassDmlErrorBO errorBO = (CompassDmlErrorBO) o;
                errorBO.setBusinessObjectWithError(modifiedBOs.getBO(errorBO.getBusinessObjectId()));
                // "ERROR_CODE_NOT_RECOGNIZED" signals an unknown code, and in that case the error
                // keeps the message it already had.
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
            // Each failing object is queued again under its oid; on the edit path its deleted flag
            // is cleared first.
            for (Object errorDmlBo : errorList) {
                if (isImport) {
                    importBosMap.put(((CompassDmlErrorBO) errorDmlBo).getBusinessObjectWithError().getOidAsInt(),
                            ((CompassDmlErrorBO) errorDmlBo).getBusinessObjectWithError());
                } else {
                    ((CompassCalendarBO) ((CompassDmlErrorBO) errorDmlBo).getBusinessObjectWithError()).setDeleted(false);
                    modifiedBosMap.put(((CompassDmlErrorBO) errorDmlBo).getBusinessObjectWithError().getOidAsInt(), ((CompassDmlErrorBO) errorDmlBo).getBusinessObjectWithError());
                }
            }
            // Thrown after the maps are rebuilt, so the caller can still read getErrorList and
            // call setErrorModelsFirst.
            throw new AuDbSavingPartialSuccess();
        } else {
            if (isImport) {
                importBosMap.clear();
            } else {
                modifiedBosMap.clear();
            }
        }

        // Runs only when the save had no errors, giving each negative-id object left in
        // calendarList a fresh, lower id from the counter.
        for (BusinessObject bo : calendarList.getItems()) {
            if (bo.getOidAsInt() < 0) {
                bo.setOid(new OID(lastNegativeId--));
            }
        }
    }

    /**
     * The error grid gets a single calendar-name column without a filter header, read from
     * ErrorsCalendarModel rows and labelled "Calendar".
     */
    @Override
    public Object getChildDescriptorsInfo() throws Exception {
        List<AuTableColumn> childDescriptorColumns = new ArrayList<>();

        AuTableColumn calendarNameColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MASTERDATACALENDARFORM_MASTERDATACALENDARMODEL_CALENDARNAME), new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ErrorsCalendarModel) obj).getCalendarName();
            }
        });
        calendarNameColumn.setFilterHeaderEnabled(false);
        childDescriptorColumns.add(calendarNameColumn);

        return new DescriptorsInfo(childDescriptorColumns, new POJOErrorsCalendarModelDescriptor(), ErrorsCalendarModelList.class.getName(), "Calendar");
    }

    @Override
    public Object getErrorList() {
        return errorList;
    }

    /**
     * Counts only queued edits and deletions, not calendars waiting in importBosMap.
     */
    @Override
    public int getModifiedRowsCount() {
        return modifiedBosMap.size();
    }

    /**
     * Must precede every other call: it creates the state that loadDataOfPage, delete and
     * updateSelection rely on, and casts param to the map of search parameter lists.
     */
    @Override
    public void init(Object param) throws Exception {
        selectedIdsByPages = new HashMap<>();
        lastNegativeId = OID.NEGATIVE.toInt();
        calendarIdsParam = (Map) param;
        idsForDeletion = new HashSet<>();
    }

    /**
     * True only when at least one page is recorded and every recorded page holds exactly
     * itemsPerPage ids. Example with itemsPerPage 20: {0:[20 ids], 1:[5 ids]} gives false.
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

    /**
     * Returns the live map, so a caller's changes reach later history updates.
     */
    public HashMap<String, ArrayList<String>> getFieldsHistoryLists() {
        return fieldsHistoryLists;
    }

    /**
     * Appends a blank calendar with the next negative id and type oid 1, code "CSO", then returns
     * its index in calendarList. It enters modifiedBosMap only once reload detects a change.
     */
    public int add() {
        CompassCalendarBO bo = new CompassCalendarBO(lastNegativeId--);
        bo.setCalendarName("");
        CompassCalendarTypeBO calendarTypeBO = new CompassCalendarTypeBO(new OID(1));
        calendarTypeBO.setCalendarTypeName("Customer Sales out");
        calendarTypeBO.setCalendarTypeCode("CSO");
        bo.setCompassCalendarTypeBO(calendarTypeBO);
        calendarList.add(bo);
        return calendarList.size() - 1;
    }

    @Override
    public int getItemsCount() {
        return calendarList.getCount();
    }

    @Override
    public ImpExpDocumentDescriptor getDocumentDescriptor() {
        return new MasterDataCalendarImpExpDocumentDescriptor(null);
    }

    @Override
    public Format getFormat() {
        return Format.MULTIPLE_TABLES_XLSX_FORMAT;
    }

    @Override
    public int getTotalCount() {
        return calendarList.getTotalCount();
    }

    /**
     * Concatenates the page lists in the map's iteration order.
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

    /**
     * Asks the storage for key suggestions matching the typed text for one column; a column
     * without a key yields an empty list.
     */
    @Override
    public List<String> searchSearchingKeys(int column, String searchRequest) throws Exception {
        String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "MASTERDATACALENDARMODEL_MODEL_DS", this);
        if (columnKey == null) {
            return new ArrayList<>();
        }
        return application.getObjectStorage().getSearchKeys(CompassCalendarList.class.getName(), columnKey, searchRequest, PaginatedWidgetBusinessDataInfo.getColumnSearchDataType(column, "MASTERDATACALENDARMODEL_MODEL_DS", this));
    }

    /**
     * Stores a copy under the column key, replacing any earlier one, then reloads from page 0 so
     * the filter applies from the first page.
     */
    @Override
    public void applySearchRequestForColumn(int column, SearchRequest searchRequest) throws Exception {
        String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "MASTERDATACALENDARMODEL_MODEL_DS", this);
        searchRequest.setColumnKey(columnKey);
        searchRequestsByColumnKeys.put(columnKey, searchRequest.copy());
        loadDataOfPage(0);
    }

    /**
     * Only forgets the request; rows change on the next loadDataOfPage.
     */
    @Override
    public void clearSearchRequestForColumn(int column) throws Exception {
        String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "MASTERDATACALENDARMODEL_MODEL_DS", this);
        searchRequestsByColumnKeys.remove(columnKey);
    }

    /**
     * Discards queued edits, fetches the page and the type list, strips ids pending deletion, then
     * empties that set, rebuilds calendarTypeMap and sets currentPage. Once it has run,
     * getDeletedRowsCount returns 0 until delete is called again.
     */
    @Override
    public void loadDataOfPage(int page) throws Exception {
        modifiedBosMap.clear();
        calendarList = (CompassCalendarList) prepareDataOfPage(page, itemsPerPage);

        // INIT CAL TYPE LIST

        calendarTypeList = (CompassCalendarTypeList) application.getObjectStorage().get(CompassCalendarTypeList.class.getName(), new AuCriteria(OID.POSITIVE));

        // Removes rows already marked deleted so they stay hidden even when the fetched page still
        // contains them.
        if (!idsForDeletion.isEmpty()) {
            List<BusinessObject> boForDeletion = new ArrayList<>();
            for (Object o : calendarList) {
                CompassCalendarBO bo = (CompassCalendarBO) o;
                if (idsForDeletion.contains(bo.getOidAsInt())) {
                    boForDeletion.add(bo);
                }
            }
            calendarList.removeAll(boForDeletion);
        }
        idsForDeletion.clear();

        calendarTypeMap.clear();
        for (Object o : calendarTypeList) {
            CompassCalendarTypeBO calendarTypeBO = (CompassCalendarTypeBO) o;
            calendarTypeMap.put(calendarTypeBO.getCalendarTypeCode(), calendarTypeBO.getOidAsInt());
        }

        currentPage = page;
    }

    /**
     * Number of ids marked deleted since the last page load.
     */
    @Override
    public int getDeletedRowsCount() {
        return idsForDeletion.size();
    }

    /**
     * Used both for the grid page and for export with its own count. It records the two init
     * parameters in the history, sets them as criteria, and passes the current column searches,
     * filters and sorters to the storage query.
     */
    public BusinessObjectList prepareDataOfPage(int page, int itemsPerPage) throws AuException {
        SearchParameterList<?> namesSearchParameters = (SearchParameterList) calendarIdsParam.get("Calendar name");
        SearchParameterList<?> typeCodesSearchParameters = (SearchParameterList<?>) calendarIdsParam.get("Calendar type code");

        PaginatedWidgetBusinessDataInfo.saveToHistory(fieldsHistoryLists, "Calendar name", namesSearchParameters);
        PaginatedWidgetBusinessDataInfo.saveToHistory(fieldsHistoryLists, "Calendar type code", typeCodesSearchParameters);

        // apply search parameters
        AuCriteria crit = new AuCriteria();
        // Each parameter list is taken from the init map unchanged; a missing key gives null for
        // that criterion.
        crit.setCriterion("CompassCalendarNames", namesSearchParameters);
        crit.setCriterion("CompassCalendarTypes", typeCodesSearchParameters);

        return (CompassCalendarList) application.getObjectStorage().searchFilteredPageData(CompassCalendarList.class.getName(), crit, page, itemsPerPage, searchRequestsByColumnKeys.values(),
                customFiltersByColumnKeys.values(), sortersByColumnKeys.values());
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Stores or updates the column's filter through the shared helper; like clearing it, this does
     * not reload the page.
     */
    @Override
    public void applyCustomSearchAndUpdateFiltersMap(int column, CustomSearchModel model) throws Exception {
        AuListSelectionFieldMeta listSelectionFieldMeta = PaginatedWidgetBusinessDataInfo.getListSelectionFieldMetaForColumn(column, "MASTERDATACALENDARMODEL_MODEL_DS", this);
        String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "MASTERDATACALENDARMODEL_MODEL_DS", this);
        PaginatedWidgetBusinessDataInfo.applyCustomSearchAndUpdateFiltersMap(columnKey, model, customFiltersByColumnKeys, listSelectionFieldMeta, columnKey);
    }

    @Override
    public void clearCustomSearchAndUpdateFiltersMap(int column) {
        String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "MASTERDATACALENDARMODEL_MODEL_DS", this);
        customFiltersByColumnKeys.remove(columnKey);
    }

    @Override
    public AuListSelectionFieldMeta getListSelectionFieldMetaForColumn(int column) {
        return PaginatedWidgetBusinessDataInfo.getListSelectionFieldMetaForColumn(column, "MASTERDATACALENDARMODEL_MODEL_DS", this);
    }

    /**
     * A sorter that already has a column key keeps it, but the map entry is always filed under
     * this column's key.
     */
    @Override
    public void applySorter(int column, TableSorter sorter) {
        String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "MASTERDATACALENDARMODEL_MODEL_DS", this);
        if (sorter.getColumnKey() == null) {
            sorter.setColumnKey(columnKey);
        }

        PaginatedWidgetBusinessDataInfo.applySorter(columnKey, sorter, sortersByColumnKeys, PaginatedWidgetBusinessDataInfo.getColumnSearchDataType(column, "MASTERDATACALENDARMODEL_MODEL_DS", this));
    }

    /**
     * Sets the select-all flag and, when changeDataSelection is true, ticks or unticks every row
     * that supports selection. Switching it off with changeDataSelection empties the whole
     * selection record; switching it on records nothing here, since ids are added later by
     * updateSelection.
     */
    @Override
    public void changeAllSelectionFlag(boolean newValue, boolean changeDataSelection) {
        allSelectionValue = newValue;
        if (changeDataSelection) {
            GenericDatasource datasource = (GenericDatasource) getDatasource("MASTERDATACALENDARMODEL_MODEL_DS");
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
        }
    }

    @Override
    public boolean getAllSelectionValue() {
        return allSelectionValue;
    }

    @Override
    public Function<String, String> getConverterToViewableStringForColumn(int column) {
        return PaginatedWidgetBusinessDataInfo.getConverterToViewableStringForColumn(column, "MASTERDATACALENDARMODEL_MODEL_DS", this);
    }

    /**
     * The changed flag lives on the grid datasource's descriptor, so it reflects both edits and
     * deletions.
     */
    @Override
    public void resetModelChanged(boolean hasChanged) {
        TableModelDescriptor descriptor = (TableModelDescriptor) getDatasource("MASTERDATACALENDARMODEL_MODEL_DS").getDescriptor();
        descriptor.setModelChanged(hasChanged);
    }

    /**
     * After a failed save, rebuilds the grid so that rows for failing calendars come first, built
     * from the error objects with their sub-lists. Page rows with the same ids, plus any row with
     * id -1, are removed, and the rest follow with their sub-lists. The return value is the number
     * of leading error rows; example: page rows 3, 5, 8 with an error on 5 give [5, 3, 8] and 1.
     */
    public int setErrorModelsFirst() throws Exception {
        if (errorList == null) {
            return 0;
        }

        Datasource datasource = getDatasource("MASTERDATACALENDARMODEL_MODEL_DS");
        MasterDataCalendarModelList modelList = (MasterDataCalendarModelList) datasource.getWrapper().convertToDataModelList(calendarList,
                MasterDataCalendarModelList.class.getName());
        MasterDataCalendarModelList leadingModelList = new MasterDataCalendarModelList(modelList.getId());

        List<OID> updatedModelOIDs = new ArrayList<>();
        for (Object obj : errorList) {
            CompassDmlErrorBO errorBO = (CompassDmlErrorBO) obj;
            MasterDataCalendarModel model = (MasterDataCalendarModel) datasource.getWrapper().convertToDataModel(errorBO.getBusinessObjectWithError(), MasterDataCalendarModel.class.getName());

            //convert interval BOs to MasterDataCalendarIntervalModelList
            CompassCalendarBO calendarBO = (CompassCalendarBO) errorBO.getBusinessObjectWithError();
            // The same interval and date conversion as in refresh, applied to the failing object
            // rather than to the one in calendarList.
            MasterDataCalendarIntervalModelList intervalModelList = new MasterDataCalendarIntervalModelList(0);
            int i = 0;
            for (Object o : calendarBO.getDateIntervalList()) {
                CompassCalendarIntervalBO intervalBO = (CompassCalendarIntervalBO) o;
                MasterDataCalendarIntervalModel intervalModel = new MasterDataCalendarIntervalModel(i);
                intervalModel.setStartDate(intervalBO.getStartDate());
                intervalModel.setFinishDate(intervalBO.getFinishDate());
                intervalModelList.add(intervalModel);
                i++;
            }
            model.setCalendarIntervalModelList(intervalModelList);

            //convert Set<AuDate> to CompassCalendarDateModelList

            CompassCalendarDateModelList calendarDateModelList = new CompassCalendarDateModelList(0);
            i = 0;
            for (Object o : calendarBO.getDateList()) {
                AuDate dateBO = (AuDate) o;
                CompassCalendarDateModel calendarDateModel = new CompassCalendarDateModel(i);
                calendarDateModel.setCalendarDate(dateBO);
                calendarDateModelList.add(calendarDateModel);
                i++;
            }
            model.setCompassCalendarDateModelList(calendarDateModelList);

            leadingModelList.addDataModel(model);

            // remember ids of updated bos so their old rows are dropped
            if (errorBO.getBusinessObjectWithError().getOid().toInt() != -1) {
                // Collected ids are removed below, so a failing calendar is not shown twice.
                updatedModelOIDs.add(errorBO.getBusinessObjectWithError().getOid());
            }
        }
        modelList.removeIf(model -> model.getId() == -1);
        for (OID id : updatedModelOIDs) {
            modelList.removeIf(model -> model.getId() == id.toInt());
        }
        int rowsWithErrors = leadingModelList.size();

        for (DataModel model : modelList) {
            MasterDataCalendarModel calendarModel = (MasterDataCalendarModel) model;
            CompassCalendarBO calendarBO = (CompassCalendarBO) calendarList.getBO(new OID(calendarModel.getId()));

            //convert interval BOs to MasterDataCalendarIntervalModelList
            MasterDataCalendarIntervalModelList intervalModelList = new MasterDataCalendarIntervalModelList(0);
            int i = 0;
            for (Object o : calendarBO.getDateIntervalList()) {
                CompassCalendarIntervalBO intervalBO = (CompassCalendarIntervalBO) o;
                MasterDataCalendarIntervalModel intervalModel = new MasterDataCalendarIntervalModel(i);
                intervalModel.setStartDate(intervalBO.getStartDate());
                intervalModel.setFinishDate(intervalBO.getFinishDate());
                intervalModelList.add(intervalModel);
                i++;
            }
            calendarModel.setCalendarIntervalModelList(intervalModelList);

            //convert Set<AuDate> to CompassCalendarDateModelList

            CompassCalendarDateModelList calendarDateModelList = new CompassCalendarDateModelList(0);
            i = 0;
            for (Object o : calendarBO.getDateList()) {
                AuDate dateBO = (AuDate) o;
                CompassCalendarDateModel calendarDateModel = new CompassCalendarDateModel(i);
                calendarDateModel.setCalendarDate(dateBO);
                calendarDateModelList.add(calendarDateModel);
                i++;
            }
            calendarModel.setCompassCalendarDateModelList(calendarDateModelList);
        }
        // Plain page rows follow the error rows, in their original order.
        leadingModelList.addAll(modelList);
        datasource.setData(leadingModelList);
        return rowsWithErrors;
    }

    /**
     * With count > 0, loads a separate page of that size and copies each row into an export model,
     * dates included as the row's closed-date strings. count 0 with page 0 exports an empty list,
     * and any other case passes null.
     */
    @Override
    public void setModelsToExport(ImpExpDocumentDescriptor documentDescriptor, int page, int count) throws Exception {

        List<DataModel> modelsToExport = null;
        if (count > 0) {
            Datasource<?> datasource = getDatasource("MASTERDATACALENDARMODEL_MODEL_DS");
            BusinessObjectList boList = prepareDataOfPage(page, count);
            List<DataModel> models = datasource.getWrapper().convertToDataModelList(boList, MasterDataCalendarModelList.class.getName());
            modelsToExport = new ArrayList<>();
            for (DataModel m : models) {
                MasterDataCalendarModel model = (MasterDataCalendarModel) m;
                MasterDataCalendarImpExpModel modelToExport = new MasterDataCalendarImpExpModel(model.getId());
                modelToExport.setCalendarName(model.getCalendarName());
                modelToExport.setCompassCalendarTypeBOCalendarTypeCode(model.getCompassCalendarTypeBOCalendarTypeCode());
                modelToExport.setMondayStatus(model.getMondayStatus());
                modelToExport.setTuesdayStatus(model.getTuesdayStatus());
                modelToExport.setWednesdayStatus(model.getWednesdayStatus());
                modelToExport.setThursdayStatus(model.getThursdayStatus());
                modelToExport.setFridayStatus(model.getFridayStatus());
                modelToExport.setSaturdayStatus(model.getSaturdayStatus());
                modelToExport.setSundayStatus(model.getSundayStatus());
                modelToExport.setClosedDateListString(model.getClosedDateListString());
                modelToExport.setClosedDateIntervalListString(model.getClosedDateIntervalListString());
                modelsToExport.add(modelToExport);
            }
        }

        if (count == 0 && page == 0) {
            modelsToExport = new ArrayList<>();
        }
        documentDescriptor.getDatasource("MasterDataCalendarImpExp").refresh(modelsToExport);
    }

    /**
     * Filled only once refresh has run; null before that.
     */
    public MasterDataCalendarTypeModelList getCalendarTypeModelList() {
        return calendarTypeModelList;
    }

    /**
     * Builds calendars from one package of import rows, with indices from
     * itemsPerPackage*currentPackage up to but not including the next multiple; example: 50 and 2
     * give rows 100 to 149. Each row gets the next negative id, written back to the import model
     * too, and goes into calendarList and a freshly emptied importBosMap. calendarTypeList must
     * already be loaded.
     */
    @Override
    public void setModelsToImport(int itemsPerPackage, int currentPackage) throws Exception {
        @SuppressWarnings("unchecked")
        ArrayList<ImportDataModel> modelsToImport = (ArrayList<ImportDataModel>) getDatasource("IMPORT_MASTERDATACALENDARMODEL_MODEL_DS").getData(null);
        int fromModel = itemsPerPackage * currentPackage;
        int toModel = fromModel + itemsPerPackage;
        importBosMap.clear();

        for (int i = fromModel; i < toModel; i++) {
            // Running past the last row ends the package through IndexOutOfBoundsException; any
            // other failure is printed and only that row is skipped.
            try {
                MasterDataCalendarImpExpModel calendarModel = (MasterDataCalendarImpExpModel) modelsToImport.get(i).getModel();
                calendarModel.setId(lastNegativeId--);
                CompassCalendarBO newBo = new CompassCalendarBO(calendarModel.getId());
                newBo.setCalendarName(calendarModel.getCalendarName());
                // Every type whose code matches is assigned in turn, so the last match wins; with
                // no match, the type stays whatever the constructor set.
                for (BusinessObject bo : calendarTypeList.getBusinessObjectList().getItems()) {
                    if (((CompassCalendarTypeBO) bo).getCalendarTypeCode().equals(calendarModel.getCompassCalendarTypeBOCalendarTypeCode()))
                        newBo.setCompassCalendarTypeBO((CompassCalendarTypeBO) bo);
                }
                newBo.setMondayStatus(calendarModel.getMondayStatus());
                newBo.setTuesdayStatus(calendarModel.getTuesdayStatus());
                newBo.setWednesdayStatus(calendarModel.getWednesdayStatus());
                newBo.setThursdayStatus(calendarModel.getThursdayStatus());
                newBo.setFridayStatus(calendarModel.getFridayStatus());
                newBo.setSaturdayStatus(calendarModel.getSaturdayStatus());
                newBo.setSundayStatus(calendarModel.getSundayStatus());

                Set<AuDate> dateModels = new HashSet<>();
                // A null date list or interval list gives an empty set rather than an error.
                if (calendarModel.getCompassCalendarDateModelList() != null) {
                    for (DataModel model : calendarModel.getCompassCalendarDateModelList()) {
                        AuDate date = new AuDate(((CompassCalendarDateModel) model).getCalendarDate());
                        dateModels.add(date);
                    }
                }
                newBo.setDateList(dateModels);

                Set<CompassCalendarIntervalBO> intervals = new HashSet<>();
                if (calendarModel.getCalendarIntervalModelList() != null) {
                    for (DataModel model : calendarModel.getCalendarIntervalModelList()) {
                        CompassCalendarIntervalBO intervalBo = new CompassCalendarIntervalBO();
                        intervalBo.setStartDate(((MasterDataCalendarIntervalModel) model).getStartDate());
                        intervalBo.setFinishDate(((MasterDataCalendarIntervalModel) model).getFinishDate());
                        intervals.add(intervalBo);
                    }
                }
                newBo.setDateIntervalList(intervals);
                calendarList.add(newBo);
                importBosMap.put(newBo.getOidAsInt(), newBo);
            } catch (IndexOutOfBoundsException noMoreModels) {
                return;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
