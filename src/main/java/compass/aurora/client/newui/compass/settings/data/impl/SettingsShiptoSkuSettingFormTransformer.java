/*
 * Backs a paginated grid of ship-to setting rows. Each page of business objects is fetched from
 * object storage using criteria built from filter lists and per-column searches, then converted
 * into selectable data models and checked against lookup maps built from reference dictionaries.
 * Grid edits come back through reload, which turns typed text into reference objects and queues
 * changed rows in modifiedBosMap; delete, copyMultiply and setModelsToImport also queue rows, and
 * save sends the queued rows and keeps only the failing ones. Selection is kept across pages in
 * selectedIdsByPages and selectedBOs. init must run before the first loadDataOfPage, and refresh
 * needs the wrappers made by makeDatasource and the dictionaries fetched on the first page load.
 */
package compass.aurora.client.newui.compass.settings.data.impl;

import compass.aurora.business.CompassCalendarBO;
import compass.aurora.business.CompassCalendarList;
import compass.aurora.business.CompassDictionaries;
import compass.aurora.business.CompassDmlErrorBO;
import compass.aurora.business.CompassDmlErrorList;
import compass.aurora.business.CompassPlantBO;
import compass.aurora.business.CompassPlantList;
import compass.aurora.business.CompassRepcodeBO;
import compass.aurora.business.CompassRepcodeList;
import compass.aurora.business.CompassShiptoBO;
import compass.aurora.business.CompassShiptoList;
import compass.aurora.business.CompassShiptoSkuSettingBO;
import compass.aurora.business.CompassShiptoSkuSettingList;
import compass.aurora.business.CompassTruckTypeBO;
import compass.aurora.business.CompassTruckTypeList;
import compass.aurora.business.CompassUnitForOrderBO;
import compass.aurora.business.CompassUnitForOrderList;
import compass.aurora.client.newui.PaginatedWidgetBusinessDataInfo;
import compass.aurora.client.newui.compass.errors.data.model.ErrorsShiptoRepcodeModel;
import compass.aurora.client.newui.compass.errors.data.model.ErrorsShiptoRepcodeModelList;
import compass.aurora.client.newui.compass.errors.data.model.pojodescriptors.POJOErrorsShiptoRepcodeModelDescriptor;
import compass.aurora.client.newui.compass.errors.widget.DescriptorsInfo;
import compass.aurora.client.newui.compass.importexport.ExportDatasource;
import compass.aurora.client.newui.compass.importexport.ImportDatasource;
import compass.aurora.client.newui.compass.importexport.data.model.ImportDataModel;
import compass.aurora.client.newui.compass.importexport.data.model.SettingsShiptoSkuSettingImpExpModel;
import compass.aurora.client.newui.compass.importexport.data.model.descriptors.SettingsShipToSkuImpExpDocumentDescriptor;
import compass.aurora.client.newui.compass.massoperations.data.model.MassCopyToModel;
import compass.aurora.client.newui.compass.masterdata.data.impl.ChartBosLoader;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataCalendarModel;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataPlantModel;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataRepcodeModel;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataShipToModel;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataTruckTypeModel;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataUnitForOrderModel;
import compass.aurora.client.newui.compass.masterdata.data.model.pojodescriptors.POJOMasterDataCalendarModelDescriptor;
import compass.aurora.client.newui.compass.masterdata.data.model.pojodescriptors.POJOMasterDataPlantModelDescriptor;
import compass.aurora.client.newui.compass.masterdata.data.model.pojodescriptors.POJOMasterDataShipToModelDescriptor;
import compass.aurora.client.newui.compass.masterdata.data.model.pojodescriptors.POJOMasterDataTruckTypeModelDescriptor;
import compass.aurora.client.newui.compass.masterdata.data.model.pojodescriptors.POJOMasterDataUnitForOrderModelDescriptor;
import compass.aurora.client.newui.compass.search.AuListSelectionFieldMeta;
import compass.aurora.client.newui.compass.settings.data.model.SettingsCalendarModelList;
import compass.aurora.client.newui.compass.settings.data.model.SettingsPlantModelList;
import compass.aurora.client.newui.compass.settings.data.model.SettingsRepcodeModelList;
import compass.aurora.client.newui.compass.settings.data.model.SettingsShipToModelList;
import compass.aurora.client.newui.compass.settings.data.model.SettingsShiptoSkuSettingModel;
import compass.aurora.client.newui.compass.settings.data.model.SettingsShiptoSkuSettingModelList;
import compass.aurora.client.newui.compass.settings.data.model.SettingsTruckTypeModelList;
import compass.aurora.client.newui.compass.settings.data.model.SettingsUnitForOrderModelList;
import compass.aurora.client.newui.compass.settings.data.model.descriptors.SettingsShiptoSkuSettingModelDescriptor;
import compass.aurora.client.newui.compass.settings.data.model.pojodescriptors.POJOSettingsRepcodeModelDescriptor;
import compass.aurora.client.newui.compass.settings.data.model.pojodescriptors.POJOSettingsShiptoSkuSettingModelDescriptor;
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
import core.aurora.service.log.LoggerContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class SettingsShiptoSkuSettingFormTransformer extends AbstractTransformer implements PaginatedWidgetBusinessDataInfo, ExportDatasource, ImportDatasource {
    /**
     * Rows of the page shown last; loadDataOfPage replaces it, while add, copyMultiply and
     * setModelsToImport append new rows to it, and reload and delete look rows up here by id, so a
     * row from another page is not found here.
     */
    private CompassShiptoSkuSettingList shiptoSkuSettingList;
    /**
     * Selected row ids grouped under the page number that was current when each was selected;
     * getSelectedIds flattens all lists, and updateSelection checks isModelIdSelected first, so an
     * id appears in at most one list.
     */
    private Map<Integer, List<Integer>> selectedIdsByPages;
    /**
     * Business objects matching the selected ids as they were added by updateSelection;
     * editMultiply uses it to attach the failing row to each error when select-all is off.
     */
    private CompassShiptoSkuSettingList selectedBOs;
    /**
     * History of filter values per label, written by saveToHistory in prepareDataOfPage and handed
     * out as the live map by getFieldsHistoryLists.
     */
    private final HashMap<String, ArrayList<String>> fieldsHistoryLists = new HashMap<>();
    /**
     * Source of temporary ids for rows not yet stored: it starts at OID.NEGATIVE.toInt() in init
     * and is decremented by add, by every copy attempt and by every imported row, so rows created
     * after one init get distinct ids below the start value.
     */
    private int lastNegativeId;
    /**
     * Filter lists keyed by the labels "Ship To", "Repcode", "Plant", "Truck Type", "Ship To
     * Status" and "Repcode Status"; prepareDataOfPage reads these exact keys to build the storage
     * criteria.
     */
    private Map<String, SearchParameterList<String>> shipToSkuSettingIdsParam;
    /**
     * Page size used for page loads and as the full-page size in areAllSelected.
     */
    private final int itemsPerPage;
    /**
     * Per-column search requests, custom filters and sorters keyed by column key; each page load
     * and each select-all load passes their values to storage, so clearing an entry takes effect
     * on the next load.
     */
    private final Map<String, SearchRequest> searchRequestsByColumnKeys = new HashMap<>();
    private final Map<String, CustomFilter> customFiltersByColumnKeys = new HashMap<>();
    private final Map<String, TableSorter> sortersByColumnKeys = new HashMap<>();
    /**
     * Select-all flag: refresh marks every shown row as selected while it is set, and editMultiply
     * and getMassCopySourceBoList then load all rows matching currentCriteria instead of using the
     * stored ids.
     */
    private boolean allSelectionValue;
    /**
     * Page number recorded at the end of loadDataOfPage; updateSelection files newly selected ids
     * under it.
     */
    private int currentPage;

    /**
     * Ids marked by delete but not yet dropped from a loaded page; loadDataOfPage filters them out
     * of the next page and then empties the set, so getDeletedRowsCount counts only deletions
     * since the last page load.
     */
    private Set<Integer> idsForDeletion;


    /**
     * Reference dictionaries filled once, on the first page load after init; setModelsToImport
     * resolves imported text against these lists, and refresh converts them into the validation
     * lists below.
     */
    CompassPlantList plantList;
    CompassShiptoList shiptoList;
    CompassTruckTypeList truckTypeList;
    CompassRepcodeList repcodeList;
    CompassUnitForOrderList unitForOrderList;
    /**
     * The three calendar lists are split from one dictionary list by calendar type code ("CSO",
     * "OP", "S") in loadDataOfPage.
     */
    CompassCalendarList customerSalesOutCalendarList;
    CompassCalendarList shippingCalendarList;
    CompassCalendarList orderProcessingCalendarList;

    /**
     * Converters made in makeDatasource that turn dictionary lists into model lists; refresh
     * depends on them, so makeDatasource has to run first.
     */
    GenericAuroraBOWrapper shiptoWrapper;
    GenericAuroraBOWrapper repcodeWrapper;
    GenericAuroraBOWrapper plantWrapper;
    GenericAuroraBOWrapper truckTypeWrapper;
    GenericAuroraBOWrapper calendarWrapper;
    GenericAuroraBOWrapper unitOfOrderWrapper;

    /**
     * Model lists built by refresh whose search maps reload and copyMultiply use to turn typed
     * codes and names into dictionary ids; they stay null until the first refresh.
     */
    SettingsShipToModelList shiptoValidationList;
    SettingsRepcodeModelList repcodeValidationList;
    SettingsPlantModelList plantValidationList;
    SettingsTruckTypeModelList truckTypeValidationList;
    SettingsUnitForOrderModelList unitForOrderValidationList;
    SettingsCalendarModelList csoCalendarValidationList;
    SettingsCalendarModelList opCalendarValidationList;
    SettingsCalendarModelList sCalendarValidationList;
    /**
     * Set by init so the next loadDataOfPage fetches the dictionaries; that load sets it back to
     * false.
     */
    private boolean firstLoad = false;

    /**
     * Errors from the last save or editMultiply; delete drops entries for the rows it deletes, and
     * setErrorModelsFirst moves rows with errors to the top of the grid.
     */
    private CompassDmlErrorList errorList;

    private CompassDictionaries dictionariesBO;

    /**
     * Rows waiting to be stored, keyed by integer oid so a row edited twice is kept once; save
     * sends these for the grid datasource, and loadDataOfPage empties the map, so pending changes
     * must be saved before the page changes.
     */
    private Map<Integer, BusinessObject> modifiedBosMap = new HashMap<>();
    /**
     * Rows built from the current import package; save sends these instead of modifiedBosMap when
     * called with the import datasource name.
     */
    private Map<Integer, BusinessObject> importBosMap = new HashMap<>();

    /**
     * Display words for the two boolean status columns; filters, search keys and mass edits map
     * them to "1" and "0" before reaching storage.
     */
    public static final String ACTIVE_TEXT = "Active";
    public static final String INACTIVE_TEXT = "Inactive";

    /**
     * Criteria of the last prepareDataOfPage call, reused by the select-all loaders so mass edit
     * and mass copy see the same filtered rows; setModelsToExport also calls prepareDataOfPage and
     * so updates it.
     */
    private AuCriteria currentCriteria;

    /**
     * The page size is fixed per instance; the other state is set up by init and the page loads.
     */
    public SettingsShiptoSkuSettingFormTransformer(Application application, Object param, int itemsPerPage) {
        super(application, param);
        this.itemsPerPage = itemsPerPage;
    }

    /**
     * Builds the grid datasource only for the "SETTINGSSHIPTOSKUSETTINGMODEL_MODEL_DS" descriptor
     * (case-insensitive) and returns null for any other. The datasource is registered through
     * putDatasource so getDatasource can find it by name, and the six dictionary converters are
     * created in the same branch.
     */
    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        GenericDatasource datasource = null;
        if (descriptor.getDescriptorName().equalsIgnoreCase("SETTINGSSHIPTOSKUSETTINGMODEL_MODEL_DS")) {
            datasource = new GenericDatasource(null, descriptor, this);
            GenericAuroraBOWrapper centerWrapper = new GenericAuroraBOWrapper();
            centerWrapper.setDescriptor(new POJOSettingsShiptoSkuSettingModelDescriptor());
            datasource.setWrapper(centerWrapper);
            putDatasource(datasource);

            shiptoWrapper = new GenericAuroraBOWrapper();
            shiptoWrapper.setDescriptor(new POJOMasterDataShipToModelDescriptor());

            repcodeWrapper = new GenericAuroraBOWrapper();
            repcodeWrapper.setDescriptor(new POJOSettingsRepcodeModelDescriptor());

            plantWrapper = new GenericAuroraBOWrapper();
            plantWrapper.setDescriptor(new POJOMasterDataPlantModelDescriptor());

            truckTypeWrapper = new GenericAuroraBOWrapper();
            truckTypeWrapper.setDescriptor(new POJOMasterDataTruckTypeModelDescriptor());

            calendarWrapper = new GenericAuroraBOWrapper();
            calendarWrapper.setDescriptor(new POJOMasterDataCalendarModelDescriptor());

            unitOfOrderWrapper = new GenericAuroraBOWrapper();
            unitOfOrderWrapper.setDescriptor(new POJOMasterDataUnitForOrderModelDescriptor());
        }
        return datasource;
    }

    /**
     * Pushes the current page into the grid, but only for the grid datasource and a non-null
     * param. The page list is converted to row models, every dictionary is converted and its
     * search map copied into the descriptor for cell validation, and each row's checkbox is set
     * from the selection state before the data is set.
     */
    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {
        Datasource datasource = getDatasource(dataSourceName);
        if (datasource.getName().equalsIgnoreCase("SETTINGSSHIPTOSKUSETTINGMODEL_MODEL_DS") && param != null) {
            SettingsShiptoSkuSettingModelList modelList = (SettingsShiptoSkuSettingModelList) datasource.getWrapper().convertToDataModelList(shiptoSkuSettingList, SettingsShiptoSkuSettingModelList.class.getName());

            SettingsShiptoSkuSettingModelDescriptor descriptor = (SettingsShiptoSkuSettingModelDescriptor) datasource.getDescriptor();

            // The ship-to, repcode and unit-for-order maps are only added to, so their old entries
            // remain across refreshes, while the plant, truck type and calendar maps are cleared
            // first and hold only the latest dictionary contents.
            shiptoValidationList = (SettingsShipToModelList) shiptoWrapper.convertToDataModelList(shiptoList, SettingsShipToModelList.class.getName());

            descriptor.getShiptoValidationMap().putAll(shiptoValidationList.getSearchMap());

            repcodeValidationList = (SettingsRepcodeModelList) repcodeWrapper.convertToDataModelList(repcodeList, SettingsRepcodeModelList.class.getName());

            descriptor.getRepcodeValidationMap().putAll(repcodeValidationList.getSearchMap());

            plantValidationList = (SettingsPlantModelList) plantWrapper.convertToDataModelList(plantList, SettingsPlantModelList.class.getName());
            descriptor.getPlantValidationMap().clear();
            descriptor.getPlantValidationMap().putAll(plantValidationList.getSearchMap());

            truckTypeValidationList = (SettingsTruckTypeModelList) truckTypeWrapper.convertToDataModelList(truckTypeList, SettingsTruckTypeModelList.class.getName());
            descriptor.getTruckTypeValidationMap().clear();
            descriptor.getTruckTypeValidationMap().putAll(truckTypeValidationList.getSearchMap());

            unitForOrderValidationList = (SettingsUnitForOrderModelList) unitOfOrderWrapper.convertToDataModelList(unitForOrderList, SettingsUnitForOrderModelList.class.getName());
            descriptor.getUnitForOrderValidationMap().putAll(unitForOrderValidationList.getSearchMap());

            csoCalendarValidationList = (SettingsCalendarModelList) calendarWrapper.convertToDataModelList(customerSalesOutCalendarList, SettingsCalendarModelList.class.getName());
            descriptor.getCsoCalendarValidationMap().clear();
            descriptor.getCsoCalendarValidationMap().putAll(csoCalendarValidationList.getSearchMap());

            opCalendarValidationList = (SettingsCalendarModelList) calendarWrapper.convertToDataModelList(orderProcessingCalendarList, SettingsCalendarModelList.class.getName());
            descriptor.getOpCalendarValidationMap().clear();
            descriptor.getOpCalendarValidationMap().putAll(opCalendarValidationList.getSearchMap());

            sCalendarValidationList = (SettingsCalendarModelList) calendarWrapper.convertToDataModelList(shippingCalendarList, SettingsCalendarModelList.class.getName());
            descriptor.getsCalendarValidationMap().clear();
            descriptor.getsCalendarValidationMap().putAll(sCalendarValidationList.getSearchMap());

            // A row is shown as selected when select-all is on or its id is already stored;
            // updateSelection then records it. For example, with select-all on and page 2 holding
            // ids 5 and 6, both are checked and filed under key 2, with their business objects
            // added to selectedBOs.
            for (DataModel model : modelList) {
                SelectionElement selectionElement = (SelectionElement) model;
                selectionElement.setSelection(allSelectionValue || isModelIdSelected(model.getId()));
                updateSelection(model);
            }
            datasource.setData(modelList);
        }
    }

    /**
     * Syncs one row's checkbox with the selection stores. A checked row, or any row under
     * select-all, that is not yet stored is added under currentPage, together with its business
     * object from the current page list; an unchecked row that is stored is removed from every
     * page list that holds it.
     */
    private void updateSelection(DataModel model) {
        SelectionElement selectionElement = (SelectionElement) model;
        if ((allSelectionValue || selectionElement.isSelection()) && !isModelIdSelected(model.getId())) {
            if (!selectedIdsByPages.containsKey(currentPage)) {
                selectedIdsByPages.put(currentPage, new ArrayList<>());
            }
            selectedIdsByPages.get(currentPage).add(model.getId());
            selectedBOs.add(shiptoSkuSettingList.getBO(new OID(model.getId())));
        } else {
            if (!selectionElement.isSelection() && isModelIdSelected(model.getId())) {
                for (List<Integer> selectedIdsByPage : selectedIdsByPages.values()) {
                    if (selectedIdsByPage.contains(model.getId())) {
                        // Integer.valueOf makes List.remove remove the id value; passing the int
                        // would remove the element at that index instead.
                        selectedIdsByPage.remove(Integer.valueOf(model.getId()));
                        selectedBOs.remove(new OID(Integer.valueOf(model.getId())));
                    }
                }
            }
        }
    }

    /**
     * Applies a grid edit back to its business object. The row is found by id in the current page
     * list and cloned first, so the changed fields can be compared afterwards. Each typed code or
     * name is looked up in its validation map; on a hit, a new reference object with the
     * dictionary id and the typed text replaces the old one, and on a miss the previous reference
     * stays. The status, time and stock values are copied as they are.
     */
    @Override
    public void reload(String dataSourceName, Object param) throws Exception {
        if (dataSourceName.equalsIgnoreCase("SETTINGSSHIPTOSKUSETTINGMODEL_MODEL_DS") && param instanceof SettingsShiptoSkuSettingModel) {
            SettingsShiptoSkuSettingModel model = (SettingsShiptoSkuSettingModel) param;
            CompassShiptoSkuSettingBO bo = (CompassShiptoSkuSettingBO) shiptoSkuSettingList.getBO(new OID(model.getId()));
            CompassShiptoSkuSettingBO boMem = (CompassShiptoSkuSettingBO) bo.clone();

            MasterDataShipToModel shipToModel = (MasterDataShipToModel) shiptoValidationList.getSearchMap().get(model.getCompassShiptoBOShipto());
            if (shipToModel != null) {
                CompassShiptoBO shiptoBO = new CompassShiptoBO(new OID(shipToModel.getId()));
                shiptoBO.setShipto(model.getCompassShiptoBOShipto());
                bo.setShipto(shiptoBO);
            }

            MasterDataRepcodeModel repcodeModel = (MasterDataRepcodeModel) repcodeValidationList.getSearchMap().get(model.getCompassRepcodeBORepcode());
            if (repcodeModel != null) {
                CompassRepcodeBO repcodeBO = new CompassRepcodeBO(new OID(repcodeModel.getId()));
                repcodeBO.setRepcode(model.getCompassRepcodeBORepcode());
                bo.setRepcode(repcodeBO);
            }

            MasterDataPlantModel plantModel = (MasterDataPlantModel) plantValidationList.getSearchMap().get(model.getCompassPlantBOPlant());
            if (plantModel != null) {
                CompassPlantBO plantBO = new CompassPlantBO(new OID(plantModel.getId()));
                plantBO.setPlant(model.getCompassPlantBOPlant());
                bo.setPlant(plantBO);
            }

            MasterDataTruckTypeModel truckTypeModel = (MasterDataTruckTypeModel) truckTypeValidationList.getSearchMap().get(model.getCompassTruckTypeBOTruckTypeName());
            if (truckTypeModel != null) {
                CompassTruckTypeBO truckTypeBO = new CompassTruckTypeBO(new OID(truckTypeModel.getId()));
                truckTypeBO.setTruckTypeName(model.getCompassTruckTypeBOTruckTypeName());
                bo.setTruckType(truckTypeBO);
            }

            MasterDataCalendarModel csoCalendarModel = (MasterDataCalendarModel) csoCalendarValidationList.getSearchMap().get(model.getCompassCSOCalendarBOCalendarName());
            if (csoCalendarModel != null) {
                CompassCalendarBO csoCalendarBO = new CompassCalendarBO(new OID(csoCalendarModel.getId()));
                csoCalendarBO.setCalendarName(model.getCompassCSOCalendarBOCalendarName());
                bo.setCustomerSalesoutCalendar(csoCalendarBO);
            }

            MasterDataCalendarModel opCalendarModel = (MasterDataCalendarModel) opCalendarValidationList.getSearchMap().get(model.getCompassOPCalendarBOCalendarName());
            if (opCalendarModel != null) {
                CompassCalendarBO opCalendarBO = new CompassCalendarBO(new OID(opCalendarModel.getId()));
                opCalendarBO.setCalendarName(model.getCompassOPCalendarBOCalendarName());
                bo.setOrderProcessingCalendar(opCalendarBO);
            }

            MasterDataCalendarModel sCalendarModel = (MasterDataCalendarModel) sCalendarValidationList.getSearchMap().get(model.getCompassSCalendarBOCalendarName());
            if (sCalendarModel != null) {
                CompassCalendarBO sCalendarBO = new CompassCalendarBO(new OID(sCalendarModel.getId()));
                sCalendarBO.setCalendarName(model.getCompassSCalendarBOCalendarName());
                bo.setShippingCalendar(sCalendarBO);
            }

            MasterDataUnitForOrderModel unitForOrderModel = (MasterDataUnitForOrderModel) unitForOrderValidationList.getSearchMap().get(model.getCompassUnitForOrderBOUnitForOrderCode());
            if (unitForOrderModel != null) {
                CompassUnitForOrderBO unitForOrderBO = new CompassUnitForOrderBO(new OID(unitForOrderModel.getId()));
                unitForOrderBO.setUnitForOrderCode(model.getCompassUnitForOrderBOUnitForOrderCode());
                bo.setUnitForOrder(unitForOrderBO);
            }
            // Plain fields are copied without lookup; range checks on them are left to the column
            // verifiers and to storage.
            bo.setShiptoStatus(model.getShiptoStatus());
            bo.setRepcodeStatus(model.getRepcodeStatus());
            bo.setTransitTime(model.getTransitTime());
            bo.setOrderProcessingTime(model.getOrderProcessingTime());
            bo.setSafetyStock(model.getSafetyStock());

            // The row is queued only if some reference or plain field differs from the snapshot.
            // For example, changing transit time from 2 to 5 makes only that comparison differ,
            // which is enough to flag the grid as changed and put the row into modifiedBosMap. An
            // edit that restores the original values queues nothing new.
            if (!bo.getShipto().equals(boMem.getShipto())
                    || !bo.getRepcode().equals(boMem.getRepcode())
                    || !bo.getPlant().equals(boMem.getPlant())
                    || !bo.getTruckType().equals(boMem.getTruckType())
                    || !bo.getCustomerSalesoutCalendar().equals(boMem.getCustomerSalesoutCalendar())
                    || !bo.getOrderProcessingCalendar().equals(boMem.getOrderProcessingCalendar())
                    || !bo.getShippingCalendar().equals(boMem.getShippingCalendar())
                    || !bo.getUnitForOrder().equals(boMem.getUnitForOrder())
                    || bo.getShiptoStatus() != boMem.getShiptoStatus()
                    || bo.getRepcodeStatus() != boMem.getRepcodeStatus()
                    || bo.getTransitTime() != boMem.getTransitTime()
                    || bo.getOrderProcessingTime() != boMem.getOrderProcessingTime()
                    || bo.getSafetyStock() != boMem.getSafetyStock()) {

                resetModelChanged(true);
                modifiedBosMap.put(bo.getOidAsInt(), bo);
            }
            // Keeps the selection stores in step with the checkbox of the edited row, since a
            // checkbox change arrives through the same reload call.
            updateSelection(model);
        }
    }

    /**
     * No per-datasource checks happen here; the blank-field checks run in save before anything is
     * sent.
     */
    @Override
    public void validate(String dataSourceName) throws Exception {
    }

    /**
     * Scans every page's list, so the cost grows with the total number of selected ids.
     */
    private boolean isModelIdSelected(int id) {
        return selectedIdsByPages.values().stream().anyMatch(integers -> integers.contains(id));
    }

    /**
     * Nothing is sent here; pending rows go to storage only through save.
     */
    @Override
    public void send(String dataSourceName) throws Exception {
    }

    /**
     * Marks every selected row, on any page, as deleted and queues it for save. Rows in the
     * current page list are flagged, queued and taken out of the shown list at once. Ids not found
     * there belong to other pages: they are loaded by the "shiptoskusettingid" column and then
     * flagged and queued too. With nothing selected, the method returns before touching any state
     * or the changed flag.
     */
    public void delete() throws Exception {
        List<Integer> selectedIds = getSelectedIds();
        if (selectedIds.isEmpty()) return;
        Set<Integer> idsFromOtherPages = new HashSet<>();
        for (int id : selectedIds) {
            BusinessObject bo = shiptoSkuSettingList.getBO(new OID(id));
            if (bo != null) {
                // The id is remembered so the next loadDataOfPage does not show the row again even
                // though storage still has it.
                idsForDeletion.add(id);
                ((CompassShiptoSkuSettingBO) bo).setDeleted(true);
                modifiedBosMap.put(bo.getOidAsInt(), bo);
                shiptoSkuSettingList.removeOid(new OID(id));
            } else {
                idsFromOtherPages.add(id);
            }
        }
        if (!idsFromOtherPages.isEmpty()) {
            CompassShiptoSkuSettingList notCachedBos = (CompassShiptoSkuSettingList) ChartBosLoader.loadSelectedBosFromOtherPages(idsFromOtherPages, "shiptoskusettingid", CompassShiptoSkuSettingList.class.getName(), application);
            for (Object o : notCachedBos) {
                BusinessObject bo = (BusinessObject) o;
                idsForDeletion.add(bo.getOidAsInt());
                ((CompassShiptoSkuSettingBO) bo).setDeleted(true);
                modifiedBosMap.put(bo.getOidAsInt(), bo);
            }
        }

        // Errors for deleted rows are dropped so setErrorModelsFirst does not bring them back;
        // removal goes through the iterator because the list is being walked.
        if (errorList != null) {
            for (Iterator it = errorList.iterator(); it.hasNext(); ) {
                CompassDmlErrorBO errorBO = (CompassDmlErrorBO) it.next();
                if (selectedIds.contains(errorBO.getBusinessObjectId().toInt())) {
                    it.remove();
                }
            }
        }

        // Deleted ids are cleared from every page's selection and from selectedBOs, so later mass
        // actions and counts no longer include them.
        for (Map.Entry<Integer, List<Integer>> entry : selectedIdsByPages.entrySet()) {
            List<Integer> idsOnPage = entry.getValue();
            idsOnPage.removeAll(idsForDeletion);
            entry.setValue(idsOnPage);
        }

        idsForDeletion.forEach(id -> selectedBOs.removeOid(new OID(id)));
        // Flags the grid as changed so the pending deletions are visible to the caller.
        resetModelChanged(true);
    }

    /**
     * Resets the selection stores and the temporary id counter, and turns the start parameter into
     * the filter map read by prepareDataOfPage. A Map param is used as the filter map itself. An
     * AuCriteria param yields single-value "=" string filters for the ship-to and repcode it
     * names, plus empty plant, truck type and status lists. Any other param leaves the filter map
     * unchanged.
     */
    @Override
    public void init(Object param) throws Exception {

        selectedIdsByPages = new HashMap<>();
        selectedBOs = new CompassShiptoSkuSettingList();
        lastNegativeId = OID.NEGATIVE.toInt();
        if (param instanceof Map) {
            shipToSkuSettingIdsParam = (Map<String, SearchParameterList<String>>) param;
        } else if (param instanceof AuCriteria) {
            AuCriteria criteria = (AuCriteria) param;
            shipToSkuSettingIdsParam = new HashMap<>();
            if (criteria.containsKey("CompassShipto")) {
                SearchParameterList<String> list = new SearchParameterList<>();
                list.setCondition("=");
                list.setDataType(SearchDataType.STRING);
                list.getIds().add(criteria.getCriterion("CompassShipto"));
                shipToSkuSettingIdsParam.put("Ship To", list);
            }
            if (criteria.containsKey("CompassRepcode")) {
                SearchParameterList<String> list = new SearchParameterList<>();
                list.setCondition("=");
                list.setDataType(SearchDataType.STRING);
                list.getIds().add(criteria.getCriterion("CompassRepcode"));
                shipToSkuSettingIdsParam.put("Repcode", list);
            }
            // These four lists are created even when empty, because prepareDataOfPage reads their
            // ids and conditions without checking for null.
            SearchParameterList<String> plants = new SearchParameterList<>();
            plants.setCondition("=");
            plants.setDataType(SearchDataType.STRING);
            shipToSkuSettingIdsParam.put("Plant", plants);
            SearchParameterList<String> truckTypes = new SearchParameterList<>();
            truckTypes.setCondition("=");
            truckTypes.setDataType(SearchDataType.STRING);
            shipToSkuSettingIdsParam.put("Truck Type", truckTypes);
            SearchParameterList<String> shipToStatuses = new SearchParameterList<>();
            shipToStatuses.setCondition("=");
            shipToStatuses.setDataType(SearchDataType.STRING);
            shipToSkuSettingIdsParam.put("Ship To Status", shipToStatuses);
            SearchParameterList<String> repCodeStatuses = new SearchParameterList<>();
            repCodeStatuses.setCondition("=");
            repCodeStatuses.setDataType(SearchDataType.STRING);
            shipToSkuSettingIdsParam.put("Repcode Status", repCodeStatuses);
        }
        // Makes the next page load fetch the dictionaries, which refresh and setModelsToImport
        // need.
        firstLoad = true;

        // Created here, so delete and loadDataOfPage can only run after init.
        idsForDeletion = new HashSet<>();
    }

    /**
     * Appends a blank row with the next temporary negative id and returns its index in the page
     * list; for example, with 20 rows already loaded it returns 20. Each reference is a
     * placeholder with OID 0 and no text, so save rejects the row until reload fills the
     * references from the validation maps. The row is not queued here: it reaches modifiedBosMap
     * only when reload sees a change from its snapshot.
     */
    public int add() {
        CompassShiptoSkuSettingBO bo = new CompassShiptoSkuSettingBO(lastNegativeId--);
        CompassRepcodeBO repcodeBO = new CompassRepcodeBO(new OID(0));
        CompassShiptoBO shiptoBO = new CompassShiptoBO(new OID(0));
        CompassPlantBO plantBO = new CompassPlantBO(new OID(0));
        CompassTruckTypeBO truckTypeBO = new CompassTruckTypeBO(new OID(0));
        CompassUnitForOrderBO unitForOrderBO = new CompassUnitForOrderBO(new OID(0));
        CompassCalendarBO customerSalesOutCalendarBO = new CompassCalendarBO(new OID(0));
        CompassCalendarBO orderProcessingCalendarBO = new CompassCalendarBO(new OID(0));
        CompassCalendarBO shippingCalendarBO = new CompassCalendarBO(new OID(0));

        bo.setShipto(shiptoBO);
        bo.setShiptoStatus(false);
        bo.setRepcode(repcodeBO);
        bo.setRepcodeStatus(false);
        bo.setCustomerSalesoutCalendar(customerSalesOutCalendarBO);
        bo.setPlant(plantBO);
        bo.setTruckType(truckTypeBO);
        bo.setUnitForOrder(unitForOrderBO);
        bo.setShippingCalendar(shippingCalendarBO);
        bo.setOrderProcessingCalendar(orderProcessingCalendarBO);
        bo.setTransitTime(0);
        bo.setOrderProcessingTime(0);
        shiptoSkuSettingList.add(bo);
        return shiptoSkuSettingList.size() - 1;
    }

    /**
     * Sends pending rows to object storage. The exact name
     * "IMPORT_SETTINGSSHIPTOSKUSETTINGMODEL_MODEL_DS" selects the import rows, and any other name
     * selects the grid rows. Rows that are deleted and still have a negative id are dropped,
     * because they were never stored. Every remaining row, including deleted stored rows, must
     * have non-blank text in all eight references; the first blank one throws before anything is
     * sent, leaving the pending maps as they were.
     */
    @Override
    public void save(String dataSourceName) throws Exception {
        boolean isImport = dataSourceName.equals("IMPORT_SETTINGSSHIPTOSKUSETTINGMODEL_MODEL_DS");
        CompassShiptoSkuSettingList modifiedBos = new CompassShiptoSkuSettingList();
        modifiedBos.addAll(isImport ? importBosMap.values() : modifiedBosMap.values());
        ListIterator<BusinessObject> iter = modifiedBos.listIterator();
        while (iter.hasNext()) {
            CompassShiptoSkuSettingBO bo = (CompassShiptoSkuSettingBO) iter.next();
            if (bo.getDeleted() && bo.getOidAsInt() < 0) {
                iter.remove();
            }
        }

        for (BusinessObject bo : modifiedBos.getItems()) {
            if (((CompassShiptoSkuSettingBO) bo).getShipto().getShipto() == null || ((CompassShiptoSkuSettingBO) bo).getShipto().getShipto().trim().isEmpty()) {
                throw new AuErrorException("Can not save empty Ship To");
            }
            if (((CompassShiptoSkuSettingBO) bo).getRepcode().getRepcode() == null || ((CompassShiptoSkuSettingBO) bo).getRepcode().getRepcode().trim().isEmpty()) {
                throw new AuErrorException("Can not save empty Rep code");
            }
            if (((CompassShiptoSkuSettingBO) bo).getPlant().getPlant() == null || ((CompassShiptoSkuSettingBO) bo).getPlant().getPlant().trim().isEmpty()) {
                throw new AuErrorException("Can not save empty Plant");
            }
            if (((CompassShiptoSkuSettingBO) bo).getTruckType().getTruckTypeName() == null || ((CompassShiptoSkuSettingBO) bo).getTruckType().getTruckTypeName().trim().isEmpty()) {
                throw new AuErrorException("Can not save empty Truck Type");
            }
            if (((CompassShiptoSkuSettingBO) bo).getUnitForOrder().getUnitForOrderCode() == null || ((CompassShiptoSkuSettingBO) bo).getUnitForOrder().getUnitForOrderCode().trim().isEmpty()) {
                throw new AuErrorException("Can not save empty Unit For Order");
            }
            if (((CompassShiptoSkuSettingBO) bo).getCustomerSalesoutCalendar().getCalendarName() == null || ((CompassShiptoSkuSettingBO) bo).getCustomerSalesoutCalendar().getCalendarName().trim().isEmpty()) {
                throw new AuErrorException("Can not save empty Customer Sales Out Calendar");
            }
            if (((CompassShiptoSkuSettingBO) bo).getOrderProcessingCalendar().getCalendarName() == null || ((CompassShiptoSkuSettingBO) bo).getOrderProcessingCalendar().getCalendarName().trim().isEmpty()) {
                throw new AuErrorException("Can not save empty Order Processing Calendar");
            }
            if (((CompassShiptoSkuSettingBO) bo).getShippingCalendar().getCalendarName() == null || ((CompassShiptoSkuSettingBO) bo).getShippingCalendar().getCalendarName().trim().isEmpty()) {
                throw new AuErrorException("Can not save empty Shipping Calendar");
            }
        }

        // Any earlier copy held under the same class and id is removed before the new batch is
        // added and saved, so storage works on this batch.
        objectStorage.remove(modifiedBos.getClassName(), modifiedBos.getOid());
        objectStorage.add(modifiedBos);
        errorList = (CompassDmlErrorList) objectStorage.saveBoAndGetErrors(modifiedBos);

        // On errors, each error gets the failing row attached and a readable message when the code
        // is known ("ERROR_CODE_NOT_RECOGNIZED" means keep the stored message). The pending map is
        // then refilled with only the failing rows, grid rows get their deleted flag cleared, and
        // AuDbSavingPartialSuccess is thrown. The rows that succeeded are no longer pending.
        if (errorList != null) {
            for (Object o : errorList) {
                CompassDmlErrorBO errorBO = (CompassDmlErrorBO) o;
                errorBO.setBusinessObjectWithError(modifiedBos.getBO(errorBO.getBusinessObjectId()));
                String humanReadableErrorMessage = DbErrorConverter.getMessageForCode(errorBO.getErrorCode());
                if (!humanReadableErrorMessage.equals("ERROR_CODE_NOT_RECOGNIZED")) {
                    errorBO.setErrorMessage(DbErrorConverter.getMessageForCode(errorBO.getErrorCode()));
                }
            }
            if(isImport){
                importBosMap.clear();
            }else{
                modifiedBosMap.clear();
            }
            for (Object errorDmlBo : errorList){
                if(isImport){
                    importBosMap.put(((CompassDmlErrorBO) errorDmlBo).getBusinessObjectWithError().getOidAsInt(),
                            ((CompassDmlErrorBO) errorDmlBo).getBusinessObjectWithError());
                }else{
                    ((CompassShiptoSkuSettingBO) ((CompassDmlErrorBO) errorDmlBo).getBusinessObjectWithError()).setDeleted(false);
                    modifiedBosMap.put(((CompassDmlErrorBO) errorDmlBo).getBusinessObjectWithError().getOidAsInt(),
                            ((CompassDmlErrorBO) errorDmlBo).getBusinessObjectWithError());
                }
            }
            throw new AuDbSavingPartialSuccess();
        }

        // Full success: nothing remains pending for the datasource that was saved.
        if(isImport){
            importBosMap.clear();
        }else{
            modifiedBosMap.clear();
        }

    }

    /**
     * Counts queued rows, including new, copied and deleted ones, so a deleted row is counted both
     * here and in getDeletedRowsCount.
     */
    @Override
    public int getModifiedRowsCount() {
        return modifiedBosMap.size();
    }

    @Override
    public int getDeletedRowsCount() {
        return idsForDeletion.size();
    }

    @Override
    public Object getErrorList() {
        return errorList;
    }

    /**
     * Writes one value into one column for many rows at once through storage's massChange,
     * bypassing modifiedBosMap. The value is first checked by the column editor's verifier: a
     * failure from a set verifier is rethrown as VerifyingException with the verifier's message,
     * while an integer verifier's exception passes through unchanged. The column metadata must be
     * an AuListSelectionFieldMeta, because its data type is read by a cast.
     */
    public void editMultiply(AuTableColumn tableColumn, Object value) throws Exception {
        if (tableColumn.getCellEditor() instanceof GenericValueEditor) {
            GenericValueEditor editor = (GenericValueEditor) tableColumn.getCellEditor();
            if (editor != null && editor.getVerifier() != null) {
                if (editor.getVerifier() instanceof AuSetInputVerifier) {
                    AuSetInputVerifier verifier = (AuSetInputVerifier) editor.getVerifier();
                    try {
                        verifier.checkValue((String) value);
                    } catch (Exception e) {
                        throw new VerifyingException(verifier.getErrorMessage(), e);
                    }
                }
                if(editor.getVerifier() instanceof AuIntegerInputVerifier){
                    AuIntegerInputVerifier verifier = (AuIntegerInputVerifier) editor.getVerifier();
                    verifier.checkValue((String) value);
                }
            }
        }

        // Status columns are recognised by their glossary header text; "Active" in any case
        // becomes "1" and every other text becomes "0", so "inactive" and "ACTIVE" give "0" and
        // "1".
        if(tableColumn.getHeaderValue().toString()
                .equalsIgnoreCase(Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_REPCODESTATUS))
                    || tableColumn.getHeaderValue().toString()
                .equalsIgnoreCase(Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_SHIPTOSTATUS))){
                value = value.toString().equalsIgnoreCase(ACTIVE_TEXT) ? "1" : "0";

        }
        List<Integer> idsForEditing = null;
        CompassShiptoSkuSettingList allBos = null;
        // Under select-all, the row count is checked first, then every row matching
        // currentCriteria and the column filters is loaded and its ids used; otherwise the stored
        // selection from all pages is used.
        if (allSelectionValue) {
            ChartBosLoader.checkRowsCountForSelect(getItemsCount());
            allBos = (CompassShiptoSkuSettingList) ChartBosLoader.loadAllBos(currentCriteria, CompassShiptoSkuSettingList.class.getName(), application, searchRequestsByColumnKeys.values(), customFiltersByColumnKeys.values(), sortersByColumnKeys.values());
            idsForEditing = ((List<Object>) allBos).stream().flatMap(bo -> Stream.of(((BusinessObject) bo).getOidAsInt())).collect(Collectors.toList());
        } else {
            idsForEditing = getSelectedIds();
        }
        int rowsForCopyOrEdition = idsForEditing.size();
        LoggerContainer.info("Массовое редактирование. Выбрано строк=" + rowsForCopyOrEdition);
        // The criterion keys tell storage the column, value and type, the target ids, and the
        // parent table with its id columns; storage applies the change in one call.
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("CompassMassChangeColumnName", tableColumn.getParentTableColumnName());
        criteria.setCriterion("CompassMassChangeColumnValue", value);
        criteria.setCriterion("CompassMassChangeColumnType", ((AuListSelectionFieldMeta) tableColumn.getMetadata()).getDataType());
        criteria.setCriterion("CompassMassChangeIdsForChange", idsForEditing);
        criteria.setCriterion("CompassMassChangeParentTableName", tableColumn.getParentTableName());
        criteria.setCriterion("CompassMassChangeParentTableIdColumnName", tableColumn.getParentTableIdColumnName());
        criteria.setCriterion("CompassMassChangeTableIdColumnName", tableColumn.getTableIdColumnName());
        errorList = (CompassDmlErrorList) application.getObjectStorage().massChange(shiptoSkuSettingList.getClass().getName(), criteria);
        // Failing rows are found in the loaded full list under select-all and in selectedBOs
        // otherwise. Any error ends with AuDbSavingPartialSuccess, and only a call without errors
        // flags the data as changed.
        if (errorList != null) {
            for (Object o : errorList) {
                CompassDmlErrorBO errorBO = (CompassDmlErrorBO) o;
                BusinessObject bo = allSelectionValue && allBos != null ? allBos.getBO(errorBO.getBusinessObjectId()) : selectedBOs.getBO(errorBO.getBusinessObjectId());
                errorBO.setBusinessObjectWithError(bo);
                String humanReadableErrorMessage = DbErrorConverter.getMessageForCode(errorBO.getErrorCode());
                if (!humanReadableErrorMessage.equals("ERROR_CODE_NOT_RECOGNIZED")) {
                    errorBO.setErrorMessage(DbErrorConverter.getMessageForCode(errorBO.getErrorCode()));
                }
            }
            throw new AuDbSavingPartialSuccess();
        }
        setDataChanged(true);
    }

    /**
     * The validation-list getters return what the last refresh built, or null before the first
     * refresh.
     */
    public SettingsShipToModelList getShiptoValidationList() {
        return shiptoValidationList;
    }

    public SettingsRepcodeModelList getRepcodeValidationList() {
        return repcodeValidationList;
    }

    public SettingsPlantModelList getPlantValidationList() {
        return plantValidationList;
    }

    public SettingsTruckTypeModelList getTruckTypeValidationList() {
        return truckTypeValidationList;
    }

    public SettingsUnitForOrderModelList getUnitForOrderValidationList() {
        return unitForOrderValidationList;
    }

    public SettingsCalendarModelList getCsoCalendarValidationList() {
        return csoCalendarValidationList;
    }

    public SettingsCalendarModelList getOpCalendarValidationList() {
        return opCalendarValidationList;
    }

    public SettingsCalendarModelList getsCalendarValidationList() {
        return sCalendarValidationList;
    }

    /**
     * Builds new rows from the source rows for every target ship-to. For each ship-to, the i-th
     * source row is paired with the i-th repcode from a fresh iterator. For example, ship-tos A
     * and B, source rows r1 and r2, and repcodes X and Y give four rows: A/X from r1, A/Y from r2,
     * B/X and B/Y. Built rows are appended to the page list and queued in modifiedBosMap.
     */
    public void copyMultiply(DataModel model, BusinessObjectList sourceBoList) throws AuErrorException {

        MassCopyToModel copyToModel = (MassCopyToModel) model;

        int newBosCreatedNum = 0;
        for (String dstShipto : copyToModel.getCopyToShiptoList()) {
            ListIterator<String> listIterator = copyToModel.getCopyToRepcodeList().listIterator();
            for (Object o : sourceBoList) {
                CompassShiptoSkuSettingBO srcBO = (CompassShiptoSkuSettingBO) o;
                // next() runs outside the try block, so a repcode list shorter than the source
                // list ends the whole method with NoSuchElementException, and rows already built
                // stay appended and queued.
                String dstRepcode = listIterator.next();
                boolean boIsCreated = true;
                CompassShiptoSkuSettingBO dstBO = null;
                try {
                    // Each attempt uses a temporary id, including attempts that later fail.
                    dstBO = new CompassShiptoSkuSettingBO(lastNegativeId--);

                    // A ship-to or repcode code missing from its validation map leads to a
                    // NullPointerException that the catch turns into a skipped, logged row.
                    MasterDataShipToModel shipToModel = (MasterDataShipToModel) shiptoValidationList.getSearchMap().get(dstShipto);
                    CompassShiptoBO shiptoBO = new CompassShiptoBO(new OID(shipToModel.getId()));
                    shiptoBO.setShipto(shipToModel.getShipto());
                    dstBO.setShipto(shiptoBO);

                    // The text "**Use original values**" keeps the source row's status; otherwise
                    // "Active" in any case gives true and any other text gives false.
                    if (copyToModel.getShiptoStatusTxt().equalsIgnoreCase("**Use original values**")) {
                        dstBO.setShiptoStatus(srcBO.getShiptoStatus());
                    } else {
                        dstBO.setShiptoStatus(copyToModel.getShiptoStatusTxt().equalsIgnoreCase(ACTIVE_TEXT) ? true : false);
                    }

                    MasterDataRepcodeModel repcodeModel = (MasterDataRepcodeModel) repcodeValidationList.getSearchMap().get(dstRepcode);
                    CompassRepcodeBO repcodeBO = new CompassRepcodeBO(new OID(repcodeModel.getId()));
                    repcodeBO.setRepcode(repcodeModel.getRepcode());
                    dstBO.setRepcode(repcodeBO);

                    if (copyToModel.getRepcodeStatusTxt().equalsIgnoreCase("**Use original values**")) {
                        dstBO.setRepcodeStatus(srcBO.getRepcodeStatus());
                    } else {
                        dstBO.setRepcodeStatus(copyToModel.getRepcodeStatusTxt().equalsIgnoreCase(ACTIVE_TEXT) ? true : false);
                    }

                    CompassCalendarBO customerSalesOutCalendarBO;
                    // For each reference, an oid of 0 in the copy model keeps the source row's
                    // reference, rebuilt with the same oid and name, while any other oid uses the
                    // choice and name from the copy model.
                    if (copyToModel.getCompassCSOCalendarBOOidAsInt() == 0) {
                        customerSalesOutCalendarBO = new CompassCalendarBO(srcBO.getCustomerSalesoutCalendar().getOid());
                        customerSalesOutCalendarBO.setCalendarName(srcBO.getCustomerSalesoutCalendar().getCalendarName());
                    } else {
                        customerSalesOutCalendarBO = new CompassCalendarBO(new OID(copyToModel.getCompassCSOCalendarBOOidAsInt()));
                        customerSalesOutCalendarBO.setCalendarName(copyToModel.getCompassCSOCalendarBOCalendarName());
                    }
                    dstBO.setCustomerSalesoutCalendar(customerSalesOutCalendarBO);

                    CompassPlantBO plantBO;
                    if (copyToModel.getCompassPlantBOOidAsInt() == 0) {
                        plantBO = new CompassPlantBO(srcBO.getPlant().getOid());
                        plantBO.setPlant(srcBO.getPlant().getPlant());
                    } else {
                        plantBO = new CompassPlantBO(new OID(copyToModel.getCompassPlantBOOidAsInt()));
                        plantBO.setPlant(copyToModel.getCompassPlantBOPlant());
                    }
                    dstBO.setPlant(plantBO);

                    CompassTruckTypeBO truckTypeBO;
                    if (copyToModel.getCompassTruckTypeBOOidAsInt() == 0) {
                        truckTypeBO = new CompassTruckTypeBO(srcBO.getTruckType().getOid());
                        truckTypeBO.setTruckTypeName(srcBO.getTruckType().getTruckTypeName());
                    } else {
                        truckTypeBO = new CompassTruckTypeBO(new OID(copyToModel.getCompassTruckTypeBOOidAsInt()));
                        truckTypeBO.setTruckTypeName(copyToModel.getCompassTruckTypeBOTruckTypeName());
                    }
                    dstBO.setTruckType(truckTypeBO);

                    CompassUnitForOrderBO unitForOrderBO;
                    if (copyToModel.getCompassUnitForOrderBOOidAsInt() == 0) {
                        unitForOrderBO = new CompassUnitForOrderBO(srcBO.getUnitForOrder().getOid());
                        unitForOrderBO.setUnitForOrderCode(srcBO.getUnitForOrder().getUnitForOrderCode());
                    } else {
                        unitForOrderBO = new CompassUnitForOrderBO(new OID(copyToModel.getCompassUnitForOrderBOOidAsInt()));
                        unitForOrderBO.setUnitForOrderCode(copyToModel.getCompassUnitForOrderBOUnitForOrderCode());
                    }
                    dstBO.setUnitForOrder(unitForOrderBO);

                    CompassCalendarBO shippingCalendarBO;
                    if (copyToModel.getCompassSCalendarBOOidAsInt() == 0) {
                        shippingCalendarBO = new CompassCalendarBO(srcBO.getShippingCalendar().getOid());
                        shippingCalendarBO.setCalendarName(srcBO.getShippingCalendar().getCalendarName());
                    } else {
                        shippingCalendarBO = new CompassCalendarBO(new OID(copyToModel.getCompassSCalendarBOOidAsInt()));
                        shippingCalendarBO.setCalendarName(copyToModel.getCompassSCalendarBOCalendarName());
                    }
                    dstBO.setShippingCalendar(shippingCalendarBO);

                    CompassCalendarBO orderProcessingCalendarBO;
                    if (copyToModel.getCompassOPCalendarBOOidAsInt() == 0) {
                        orderProcessingCalendarBO = new CompassCalendarBO(srcBO.getOrderProcessingCalendar().getOid());
                        orderProcessingCalendarBO.setCalendarName(srcBO.getOrderProcessingCalendar().getCalendarName());
                    } else {
                        orderProcessingCalendarBO = new CompassCalendarBO(new OID(copyToModel.getCompassOPCalendarBOOidAsInt()));
                        orderProcessingCalendarBO.setCalendarName(copyToModel.getCompassOPCalendarBOCalendarName());
                    }
                    dstBO.setOrderProcessingCalendar(orderProcessingCalendarBO);

                    // The times and safety stock follow the same marker text: with it the source
                    // value is kept, and otherwise the numeric value from the copy model is used.
                    if (copyToModel.getTransitTimeTxt().equalsIgnoreCase("**Use original values**")) {
                        dstBO.setTransitTime(srcBO.getTransitTime());
                    } else {
                        dstBO.setTransitTime(copyToModel.getTransitTime());
                    }

                    if (copyToModel.getOrderProcessingTimeTxt().equalsIgnoreCase("**Use original values**")) {
                        dstBO.setOrderProcessingTime(srcBO.getOrderProcessingTime());
                    } else {
                        dstBO.setOrderProcessingTime(copyToModel.getOrderProcessingTime());
                    }

                    if (copyToModel.getSafetyStockTxt().equalsIgnoreCase("**Use original values**")) {
                        dstBO.setSafetyStock(srcBO.getSafetyStock());
                    } else {
                        dstBO.setSafetyStock(copyToModel.getSafetyStock());
                    }
                } catch (Exception e) {
                    boIsCreated = false;
                    LoggerContainer.error(e);
                }
                if (boIsCreated) {
                    shiptoSkuSettingList.addBO(dstBO);
                    newBosCreatedNum++;
                    modifiedBosMap.put(dstBO.getOidAsInt(), dstBO);
                }
            }
        }
        // When no row could be built, an error is thrown; edits made before the copy stay pending.
        if (newBosCreatedNum == 0) {
            throw new AuErrorException("No rows has been copied!\nPlease check copy to parameters.");
        }


    }

    /**
     * Returns the rows to copy from, which must all share one ship-to text; a second distinct
     * ship-to throws AuErrorException. Under select-all, every row matching currentCriteria is
     * loaded and checked at once. Otherwise, selected rows in the current page list are taken
     * first, in selection order, then the rest are loaded by id. For example, ids 3 and 7 on this
     * page with ship-to "A" and id 12 loaded with "B" throw while checking the loaded row.
     */
    public BusinessObjectList getMassCopySourceBoList() throws AuException {
        // An empty selection is rejected first. Under select-all, the count comes from stored ids,
        // so it depends on what refresh has recorded.
        if (getSelectedCount() <= 0) {
            throw new AuErrorException("There is nothing to edit. Please select at least one row!");
        }
        CompassShiptoSkuSettingList sourceBoList = null;
        if (allSelectionValue) {
            ChartBosLoader.checkRowsCountForSelect(getItemsCount());
            sourceBoList = (CompassShiptoSkuSettingList) ChartBosLoader.loadAllBos(currentCriteria, CompassShiptoSkuSettingList.class.getName(), application, searchRequestsByColumnKeys.values(), customFiltersByColumnKeys.values(), sortersByColumnKeys.values());
            List<String> shiptoList = ((List<Object>) sourceBoList).stream().flatMap(bo -> Stream.of(((CompassShiptoSkuSettingBO) bo).getShipto().getShipto())).collect(Collectors.toList());
            Set<String> uniqueShiptos = new HashSet<>(shiptoList);
            if (uniqueShiptos.size() > 1) {
                throw new AuErrorException("Only one Ship-To can be used as a source! Please select only one row for mass copy.");
            }
        } else {
            List<Integer> selectedIds = getSelectedIds();
            sourceBoList = new CompassShiptoSkuSettingList(OID.POSITIVE);
            Set<Integer> allIds = new HashSet<>(selectedIds);
            Set<Integer> cachedIds = new HashSet<>();
            Set<String> shiptos = new HashSet<>();
            for (int id : selectedIds) {
                CompassShiptoSkuSettingBO bo = (CompassShiptoSkuSettingBO) shiptoSkuSettingList.getBO(new OID(id));
                if (bo != null) {
                    shiptos.add(bo.getShipto().getShipto());
                    if (shiptos.size() > 1) {
                        throw new AuErrorException("Only one Ship-To can be used as a source! Please select only one row for mass copy.");
                    }
                    sourceBoList.addBO(bo);
                    cachedIds.add(id);
                }
            }
            // Only ids not found in the page list are loaded, so rows already in memory are taken
            // as they are, including edits not yet saved.
            allIds.removeAll(cachedIds);
            if (!allIds.isEmpty()) {
                CompassShiptoSkuSettingList notCachedBosList = (CompassShiptoSkuSettingList) ChartBosLoader.loadSelectedBosFromOtherPages(allIds, "shiptoskusettingid", CompassShiptoSkuSettingList.class.getName(), application);
                for (Object o : notCachedBosList) {
                    CompassShiptoSkuSettingBO bo = (CompassShiptoSkuSettingBO) o;
                    shiptos.add(bo.getShipto().getShipto());
                    if (shiptos.size() > 1) {
                        throw new AuErrorException("Only one Ship-To can be used as a source! Please select only one row for mass copy.");
                    }
                }
                sourceBoList.addAllBObjects(notCachedBosList);
            }
        }
        return sourceBoList;
    }

    /**
     * Describes the child error table as two columns, ship-to and repcode, read from
     * ErrorsShiptoRepcodeModel rows with filter headers turned off, bundled with the list class
     * name and the "ShipToSkuSettings" tag. Each accessor casts its row, so a row of another type
     * raises ClassCastException.
     */
    @Override
    public Object getChildDescriptorsInfo() throws Exception {
        List<AuTableColumn> childDescriptorColumns = new ArrayList<>();
        AuTableColumn shiptoColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_COMPASSSHIPTOBOSHIPTO), new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ErrorsShiptoRepcodeModel) obj).getShipto();
            }

        });
        shiptoColumn.setFilterHeaderEnabled(false);
        childDescriptorColumns.add(shiptoColumn);
        AuTableColumn repcodeColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_SETTINGSSHIPTOSKUSETTINGFORM_SETTINGSSHIPTOSKUSETTINGMODEL_REPCODE), new ObjectAccessor() {
            @Override
            public Object getValue(Object obj) throws Exception {
                return ((ErrorsShiptoRepcodeModel) obj).getRepcode();
            }

        });
        repcodeColumn.setFilterHeaderEnabled(false);
        childDescriptorColumns.add(repcodeColumn);
        return new DescriptorsInfo(childDescriptorColumns, new POJOErrorsShiptoRepcodeModelDescriptor(), ErrorsShiptoRepcodeModelList.class.getName(), "ShipToSkuSettings");
    }

    /**
     * True only if some page has selections and every page list holds exactly itemsPerPage ids.
     * With 50 per page, two pages of 50 give true, but a fully selected last page of 17 rows, or a
     * list emptied by delete, gives false.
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

    /**
     * Fetches all dictionaries with empty criteria and keeps the result in dictionariesBO as well
     * as returning it.
     */
    CompassDictionaries loadDictionaries() throws AuException {
        dictionariesBO = (CompassDictionaries) application.getObjectStorage().get(CompassDictionaries.class.getName(), new AuCriteria());
        return dictionariesBO;
    }

    /**
     * Loads one page and makes it the current page list, clearing pending grid edits first. Rows
     * whose deletion is marked but not yet reflected are filtered out, and the mark set is
     * emptied. On the first load after init, the dictionaries are fetched and the calendars are
     * split by type code. currentPage is set last, so if the fetch throws, the previous page
     * number stays.
     */
    @Override
    public void loadDataOfPage(int page) throws AuException {
        modifiedBosMap.clear();
        shiptoSkuSettingList = (CompassShiptoSkuSettingList) prepareDataOfPage(page, itemsPerPage);
        if (!idsForDeletion.isEmpty()) {
            List<BusinessObject> boForDeletion = new ArrayList<>();
            for (Object o : shiptoSkuSettingList) {
                CompassShiptoSkuSettingBO bo = (CompassShiptoSkuSettingBO) o;
                if (idsForDeletion.contains(bo.getOidAsInt())) {
                    boForDeletion.add(bo);
                }
            }
            shiptoSkuSettingList.removeAll(boForDeletion);
        }
        idsForDeletion.clear();

        if (firstLoad) {
            dictionariesBO = loadDictionaries();
            shiptoList = dictionariesBO.getShiptoList();
            repcodeList = dictionariesBO.getRepcodeList();
            plantList = dictionariesBO.getPlantList();
            truckTypeList = dictionariesBO.getTruckTypeList();
            unitForOrderList = dictionariesBO.getUnitForOrderList();

            CompassCalendarList calendarList = dictionariesBO.getCalendarList();
            customerSalesOutCalendarList = new CompassCalendarList(OID.POSITIVE);
            orderProcessingCalendarList = new CompassCalendarList(OID.POSITIVE);
            shippingCalendarList = new CompassCalendarList(OID.POSITIVE);
            // Each calendar goes into the list whose code matches exactly; a calendar with any
            // other code lands in none of the three, and a missing type or code raises
            // NullPointerException.
            for (Object o : calendarList) {
                CompassCalendarBO calendarBO = (CompassCalendarBO) o;
                if (calendarBO.getCompassCalendarTypeBO().getCalendarTypeCode().equals("CSO")) {
                    customerSalesOutCalendarList.addBO(calendarBO);
                }
                if (calendarBO.getCompassCalendarTypeBO().getCalendarTypeCode().equals("OP")) {
                    orderProcessingCalendarList.addBO(calendarBO);
                }
                if (calendarBO.getCompassCalendarTypeBO().getCalendarTypeCode().equals("S")) {
                    shippingCalendarList.addBO(calendarBO);
                }
            }

            firstLoad = false;
        }
        currentPage = page;
    }

    /**
     * Maps each status word, case-insensitively, to the code stored in storage: "Active" to "1",
     * "Inactive" to "0", and anything else to an empty string. The result is a set, so {"Active",
     * "ACTIVE", "x", "y"} becomes {"1", ""}. Elements must be strings, or the cast throws.
     */
    private Set convertActiveInactiveToNumeric(Set statuses){
        Set result = new HashSet();
        for (Object o : statuses){
            String id = (String)o;
            String numericKey = "";
            if(id.equalsIgnoreCase(ACTIVE_TEXT)){
                numericKey = "1";
            }else if(id.equalsIgnoreCase(INACTIVE_TEXT)){
                numericKey = "0";
            }else{
                numericKey = "";
            }
            result.add(numericKey);
        }
        return result;
    }

    /**
     * Builds the storage criteria from the six filter lists, recording each list in the history
     * under its label, and fetches one page of the given size with the column searches, filters
     * and sorters applied. The plain lists are passed as they are, while the two status lists go
     * through the numeric copies described below.
     */
    public BusinessObjectList prepareDataOfPage(int page, int itemsPerPage) throws AuException {
        AuCriteria crit = new AuCriteria();
        SearchParameterList<?> shipToParam = shipToSkuSettingIdsParam.get("Ship To");
        PaginatedWidgetBusinessDataInfo.saveToHistory(fieldsHistoryLists, "Ship To", shipToParam);
        crit.setCriterion("CompassShiptoCodes", shipToParam);
        SearchParameterList<?> shipToStatusesParam = shipToSkuSettingIdsParam.get("Ship To Status");
        PaginatedWidgetBusinessDataInfo.saveToHistory(fieldsHistoryLists, "Ship To Status", shipToStatusesParam);
        // The status filters are sent as copies with numeric ids; the filter set itself keeps
        // "Active"/"Inactive", so later pages and exports convert the same words again. The four
        // lists read here must all be present, or getIds throws.
        SearchParameterList<Object> shipToStatusesCrit = new SearchParameterList<>();
        shipToStatusesCrit.setCondition(shipToStatusesParam.getCondition());
        shipToStatusesCrit.setDataType(shipToStatusesParam.getDataType());
        shipToStatusesCrit.setIds(convertActiveInactiveToNumeric(shipToStatusesParam.getIds()));
        crit.setCriterion("CompassShiptoStatus", shipToStatusesCrit);
        SearchParameterList<?> repCodesParam = shipToSkuSettingIdsParam.get("Repcode");
        PaginatedWidgetBusinessDataInfo.saveToHistory(fieldsHistoryLists, "Repcode", repCodesParam);
        crit.setCriterion("CompassRepCodes", repCodesParam);
        SearchParameterList<?> repCodeStatusesParam = shipToSkuSettingIdsParam.get("Repcode Status");
        PaginatedWidgetBusinessDataInfo.saveToHistory(fieldsHistoryLists, "Repcode Status", repCodeStatusesParam);
        SearchParameterList<Object> repCodeStatusesCrit = new SearchParameterList<>();
        repCodeStatusesCrit.setCondition(repCodeStatusesParam.getCondition());
        repCodeStatusesCrit.setDataType(repCodeStatusesParam.getDataType());
        repCodeStatusesCrit.setIds(convertActiveInactiveToNumeric(repCodeStatusesParam.getIds()));
        crit.setCriterion("CompassRepStatus", repCodeStatusesCrit);
        SearchParameterList<?> plantsParam = shipToSkuSettingIdsParam.get("Plant");
        PaginatedWidgetBusinessDataInfo.saveToHistory(fieldsHistoryLists, "Plant", plantsParam);
        crit.setCriterion("CompassPlantCodes", plantsParam);
        SearchParameterList<?> truckTypesParam = shipToSkuSettingIdsParam.get("Truck Type");
        PaginatedWidgetBusinessDataInfo.saveToHistory(fieldsHistoryLists, "Truck Type", truckTypesParam);
        crit.setCriterion("CompassTruckTypeNames", truckTypesParam);

        // A separate AuCriteria is kept so the select-all loaders can repeat this search without
        // rebuilding it.
        currentCriteria = new AuCriteria();
        currentCriteria.setCriteria(crit.getCriteria());



        return (CompassShiptoSkuSettingList) application.getObjectStorage().searchFilteredPageData(CompassShiptoSkuSettingList.class.getName(), crit, page, itemsPerPage, searchRequestsByColumnKeys.values(), customFiltersByColumnKeys.values(), sortersByColumnKeys.values());
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Both counts read the page list loaded last, so they need a page load first.
     */
    @Override
    public int getItemsCount() {
        return shiptoSkuSettingList.getCount();
    }

    /**
     * A new descriptor is made on each call, and export uses the multi-table XLSX format.
     */
    @Override
    public ImpExpDocumentDescriptor getDocumentDescriptor() {
        return new SettingsShipToSkuImpExpDocumentDescriptor();
    }

    @Override
    public Format getFormat() {
        return Format.MULTIPLE_TABLES_XLSX_FORMAT;
    }

    @Override
    public int getTotalCount() {
        return shiptoSkuSettingList.getTotalCount();
    }

    /**
     * Flattens the per-page lists in HashMap iteration order, so the result is not sorted by page.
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
     * Suggests values for a column's search box from storage; an unknown column gives an empty
     * list. For status columns, the typed text is first matched as a case-insensitive substring of
     * both words. "ina" fits only "inactive" and becomes "0", while "act" or "ve" fit both and
     * become an empty string; text that fits neither is sent unchanged. The returned "1" keys are
     * shown as Active and all others as Inactive.
     */
    @Override
    public List<String> searchSearchingKeys(int column, String searchRequest) throws Exception {
        String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "SETTINGSSHIPTOSKUSETTINGMODEL_MODEL_DS", this);
        if (columnKey == null) {
            return new ArrayList<>();
        }
        if(columnKey.equalsIgnoreCase("repcodestatus") || columnKey.equalsIgnoreCase("shiptostatus")) {
            boolean isActive = ACTIVE_TEXT.toLowerCase().contains(searchRequest.toLowerCase());
            boolean isInactive = INACTIVE_TEXT.toLowerCase().contains(searchRequest.toLowerCase());
            if(isActive && isInactive){
                searchRequest = "";
            }else if(isActive){
                searchRequest = "1";
            }else if(isInactive){
                searchRequest = "0";
            }
        }
        List searchKeys = application.getObjectStorage().getSearchKeys(CompassShiptoSkuSettingList.class.getName(), columnKey, searchRequest,
                PaginatedWidgetBusinessDataInfo.getColumnSearchDataType(column, "SETTINGSSHIPTOSKUSETTINGMODEL_MODEL_DS", this));
        if(!searchKeys.isEmpty() && (columnKey.equalsIgnoreCase("repcodestatus") || columnKey.equalsIgnoreCase("shiptostatus"))){
            for(int i = 0; i < searchKeys.size();i++){
                String textValue = ((String) searchKeys.get(i)).equalsIgnoreCase("1") ?
                        ACTIVE_TEXT :  INACTIVE_TEXT;
                searchKeys.set(i, textValue);
            }
        }
        return searchKeys;
    }

    /**
     * For status columns, the request's keys are mapped from words to codes while their flags are
     * kept, so {"Active": true, "Inactive": false} becomes {"1": true, "0": false}; other keys
     * pass through. A new map is built first because the original is rewritten in place. A copy of
     * the request is stored under its column key, and page 0 is reloaded, which also drops pending
     * grid edits.
     */
    @Override
    public void applySearchRequestForColumn(int column, SearchRequest searchRequest) throws Exception {
        String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "SETTINGSSHIPTOSKUSETTINGMODEL_MODEL_DS", this);
        if(columnKey.equalsIgnoreCase("repcodestatus") || columnKey.equalsIgnoreCase("shiptostatus")){
            Map<String, Boolean> oldSearchKeys =  searchRequest.getSearchKeys();
            Map<String, Boolean> newSearchKeys = new HashMap<>();
            for(Map.Entry<String, Boolean> entry : oldSearchKeys.entrySet()){
                String numericKey = "";
                if(entry.getKey().equalsIgnoreCase(ACTIVE_TEXT)){
                     numericKey = "1";
                }else if(entry.getKey().equalsIgnoreCase(INACTIVE_TEXT)){
                    numericKey = "0";
                }else{
                    numericKey = entry.getKey();
                }
                newSearchKeys.put(numericKey, entry.getValue());
            }
            searchRequest.getSearchKeys().clear();
            searchRequest.getSearchKeys().putAll(newSearchKeys);
        }
        searchRequest.setColumnKey(columnKey);
        searchRequestsByColumnKeys.put(columnKey, searchRequest.copy());
        loadDataOfPage(0);
    }

    /**
     * Only removes the stored request; the grid changes at the next page load.
     */
    @Override
    public void clearSearchRequestForColumn(int column) throws Exception {
        String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "SETTINGSSHIPTOSKUSETTINGMODEL_MODEL_DS", this);
        searchRequestsByColumnKeys.remove(columnKey);
    }

    /**
     * Delegates to the shared helper, which updates customFiltersByColumnKeys for this column; the
     * result applies at the next page load.
     */
    @Override
    public void applyCustomSearchAndUpdateFiltersMap(int column, CustomSearchModel model) throws Exception {
        AuListSelectionFieldMeta listSelectionFieldMeta = PaginatedWidgetBusinessDataInfo.getListSelectionFieldMetaForColumn(column, "SETTINGSSHIPTOSKUSETTINGMODEL_MODEL_DS", this);
        String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "SETTINGSSHIPTOSKUSETTINGMODEL_MODEL_DS", this);
        PaginatedWidgetBusinessDataInfo.applyCustomSearchAndUpdateFiltersMap(columnKey, model, customFiltersByColumnKeys, listSelectionFieldMeta, columnKey);
    }

    @Override
    public void clearCustomSearchAndUpdateFiltersMap(int column) {
        String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "SETTINGSSHIPTOSKUSETTINGMODEL_MODEL_DS", this);
        customFiltersByColumnKeys.remove(columnKey);
    }

    @Override
    public AuListSelectionFieldMeta getListSelectionFieldMetaForColumn(int column) {
        return PaginatedWidgetBusinessDataInfo.getListSelectionFieldMetaForColumn(column, "SETTINGSSHIPTOSKUSETTINGMODEL_MODEL_DS", this);
    }

    /**
     * A sorter without its own column key gets the key of the grid column before it is stored with
     * the column's search data type.
     */
    @Override
    public void applySorter(int column, TableSorter sorter) {
        String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "SETTINGSSHIPTOSKUSETTINGMODEL_MODEL_DS", this);
        if (sorter.getColumnKey() == null) {
            sorter.setColumnKey(columnKey);
        }
        PaginatedWidgetBusinessDataInfo.applySorter(columnKey, sorter, sortersByColumnKeys, PaginatedWidgetBusinessDataInfo.getColumnSearchDataType(column, "SETTINGSSHIPTOSKUSETTINGMODEL_MODEL_DS", this));
    }

    /**
     * Sets the select-all flag, and when changeDataSelection is true, checks or unchecks every
     * selectable row on the shown page. Turning the flag off this way also empties both selection
     * stores. Turning it on adds no ids here; refresh and updateSelection record ids page by page
     * as rows are shown.
     */
    @Override
    public void changeAllSelectionFlag(boolean newValue, boolean changeDataSelection) {
        allSelectionValue = newValue;
        if (changeDataSelection) {
            GenericDatasource datasource = (GenericDatasource) getDatasource("SETTINGSSHIPTOSKUSETTINGMODEL_MODEL_DS");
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
            selectedBOs.clear();
        }
    }

    @Override
    public boolean getAllSelectionValue() {
        return allSelectionValue;
    }

    @Override
    public Function<String, String> getConverterToViewableStringForColumn(int column) {
        return PaginatedWidgetBusinessDataInfo.getConverterToViewableStringForColumn(column, "SETTINGSSHIPTOSKUSETTINGMODEL_MODEL_DS", this);
    }

    /**
     * Stores the changed flag on the grid descriptor, so it needs makeDatasource to have run.
     */
    @Override
    public void resetModelChanged(boolean hasChanged) {
        TableModelDescriptor descriptor = (TableModelDescriptor) getDatasource("SETTINGSSHIPTOSKUSETTINGMODEL_MODEL_DS").getDescriptor();
        descriptor.setModelChanged(hasChanged);
    }

    /**
     * Rebuilds the grid data with rows that have errors first and returns how many there are; with
     * no error list it returns 0 and leaves the grid alone. Each error row is converted from the
     * failing object attached to it. For example, page rows 1 to 5 with errors on 2 and 4 end up
     * ordered 2, 4, 1, 3, 5, and the method returns 2.
     */
    public int setErrorModelsFirst() throws Exception {
        if (errorList == null) {
            return 0;
        }
        Datasource datasource = getDatasource("SETTINGSSHIPTOSKUSETTINGMODEL_MODEL_DS");
        SettingsShiptoSkuSettingModelList modelList = (SettingsShiptoSkuSettingModelList) datasource.getWrapper()
                .convertToDataModelList(shiptoSkuSettingList, SettingsShiptoSkuSettingModelList.class.getName());

        SettingsShiptoSkuSettingModelList leadingModelList = new SettingsShiptoSkuSettingModelList(modelList.getId());

        List<OID> updatedModelOIDs = new ArrayList<>();

        for (Object obj : errorList) {
            CompassDmlErrorBO errorBO = (CompassDmlErrorBO) obj;
            SettingsShiptoSkuSettingModel model = (SettingsShiptoSkuSettingModel) datasource.getWrapper()
                    .convertToDataModel(errorBO.getBusinessObjectWithError(), SettingsShiptoSkuSettingModel.class.getName());
            leadingModelList.addDataModel(model);
            if (errorBO.getBusinessObjectWithError().getOid().toInt() != -1) {
                updatedModelOIDs.add(errorBO.getBusinessObjectWithError().getOid());
            }
        }

        // Page rows with id -1 are dropped, and so is every page row whose id matches an error
        // row, so no row appears twice.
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
     * Fills the export datasource with one slice of rows loaded through prepareDataOfPage, using
     * page and count as page number and size, which also updates currentCriteria. Statuses are
     * written as Active or Inactive and numbers as decimal strings. A count of 0 on page 0 exports
     * an empty list, while a count of 0 on a later page, or a negative count, passes null to the
     * export refresh.
     */
    @Override
    public void setModelsToExport(ImpExpDocumentDescriptor documentDescriptor, int page, int count) throws Exception {
        List<DataModel> modelsToExport = null;
        if (count > 0) {
            Datasource<?> datasource = getDatasource("SETTINGSSHIPTOSKUSETTINGMODEL_MODEL_DS");
            BusinessObjectList boList = prepareDataOfPage(page, count);
            List<DataModel> models = datasource.getWrapper().convertToDataModelList(boList, SettingsShiptoSkuSettingModelList.class.getName());
            modelsToExport = new ArrayList<>();
            for (DataModel m : models) {
                SettingsShiptoSkuSettingModel model = (SettingsShiptoSkuSettingModel) m;
                SettingsShiptoSkuSettingImpExpModel modelToExport = new SettingsShiptoSkuSettingImpExpModel(model.getId());
                modelToExport.setCompassShiptoBOShipto(model.getCompassShiptoBOShipto());
                modelToExport.setShiptoStatus(model.getShiptoStatus() ? ACTIVE_TEXT : INACTIVE_TEXT);
                modelToExport.setCompassCSOCalendarBOCalendarName(model.getCompassCSOCalendarBOCalendarName());
                modelToExport.setCompassRepcodeBORepcode(model.getCompassRepcodeBORepcode());
                modelToExport.setRepcodeStatus(model.getRepcodeStatus() ? ACTIVE_TEXT : INACTIVE_TEXT);
                modelToExport.setCompassUnitForOrderBOUnitForOrderCode(model.getCompassUnitForOrderBOUnitForOrderCode());
                modelToExport.setSafetyStock(Integer.toString(model.getSafetyStock()));
                modelToExport.setCompassPlantBOPlant(model.getCompassPlantBOPlant());
                modelToExport.setCompassTruckTypeBOTruckTypeName(model.getCompassTruckTypeBOTruckTypeName());
                modelToExport.setCompassSCalendarBOCalendarName(model.getCompassSCalendarBOCalendarName());
                modelToExport.setCompassOPCalendarBOCalendarName(model.getCompassOPCalendarBOCalendarName());
                modelToExport.setOrderProcessingTime(Integer.toString(model.getOrderProcessingTime()));
                modelToExport.setTransitTime(Integer.toString(model.getTransitTime()));
                modelsToExport.add(modelToExport);
            }
        }
        if (count == 0 && page == 0) {
            modelsToExport = new ArrayList<>();
        }
        documentDescriptor.getDatasource("SettingsShipToSkuImpExp").refresh(modelsToExport);
    }

    /**
     * Turns one package of imported models into new rows. The package covers indices
     * itemsPerPackage times currentPackage up to, but not including, the next multiple: with 100
     * per package, package 2 covers 200 to 299. importBosMap is emptied first, so a later import
     * save sends only this package. Each model gets a fresh temporary id, written back into the
     * model as well.
     */
    @Override
    public void setModelsToImport(int itemsPerPackage, int currentPackage) throws Exception {
        ArrayList<ImportDataModel> modelsToImport =
                (ArrayList<ImportDataModel>) getDatasource("IMPORT_SETTINGSSHIPTOSKUSETTINGMODEL_MODEL_DS").getData(null);
        int fromModel = itemsPerPackage * currentPackage;
        int toModel = fromModel + itemsPerPackage;

        importBosMap.clear();
        for (int i = fromModel; i < toModel; i++) {
            try{
                SettingsShiptoSkuSettingImpExpModel shipToModel = (SettingsShiptoSkuSettingImpExpModel)modelsToImport.get(i).getModel();
                shipToModel.setId(lastNegativeId--);

                CompassShiptoSkuSettingBO newBo = new CompassShiptoSkuSettingBO(shipToModel.getId());
                // References are matched by exact, case-sensitive text against the dictionaries
                // from the first page load; the first match wins, and no match leaves that
                // reference unset on the new row.
                for(BusinessObject bo:  shiptoList.getItems()){
                    if(((CompassShiptoBO) bo).getShipto().equals(shipToModel.getCompassShiptoBOShipto())){
                        newBo.setShipto((CompassShiptoBO) bo);
                        break;
                    }
                }
                // Only the exact text "Active" gives true; unlike the grid filters, this match is
                // case-sensitive.
                newBo.setShiptoStatus(shipToModel.getShiptoStatus().equals(ACTIVE_TEXT));
                for(BusinessObject bo:  customerSalesOutCalendarList.getItems()){
                    if(((CompassCalendarBO) bo).getCalendarName().equals(shipToModel.getCompassCSOCalendarBOCalendarName())){
                        newBo.setCustomerSalesoutCalendar((CompassCalendarBO) bo);
                        break;
                    }
                }
                for(BusinessObject bo: repcodeList.getItems()){
                    if(((CompassRepcodeBO) bo).getRepcode().equals(shipToModel.getCompassRepcodeBORepcode())){
                        newBo.setRepcode((CompassRepcodeBO) bo);
                        break;
                    }
                }
                newBo.setRepcodeStatus(shipToModel.getRepcodeStatus().equals(ACTIVE_TEXT));
                for (BusinessObject bo: unitForOrderList.getItems()){
                    if(((CompassUnitForOrderBO) bo).getUnitForOrderCode()
                            .equals(shipToModel.getCompassUnitForOrderBOUnitForOrderCode())){
                        newBo.setUnitForOrder((CompassUnitForOrderBO) bo);
                        break;
                    }
                }
                // Integer.parseInt throws NumberFormatException on non-numeric text; the generic
                // catch prints it and skips the row, although its temporary id is already used.
                newBo.setSafetyStock(Integer.parseInt(shipToModel.getSafetyStock()));
                for(BusinessObject bo: plantList.getItems()){
                    if(((CompassPlantBO) bo).getPlant().equals(shipToModel.getCompassPlantBOPlant())){
                        newBo.setPlant((CompassPlantBO)bo);
                        break;
                    }
                }
                for(BusinessObject bo: truckTypeList.getItems()){
                    if(((CompassTruckTypeBO) bo).getTruckTypeName()
                            .equals(shipToModel.getCompassTruckTypeBOTruckTypeName())){
                        newBo.setTruckType((CompassTruckTypeBO)bo);
                        break;
                    }
                }
                for(BusinessObject bo: shippingCalendarList.getItems()){
                    if(((CompassCalendarBO)bo).getCalendarName()
                            .equals(shipToModel.getCompassSCalendarBOCalendarName())){
                        newBo.setShippingCalendar((CompassCalendarBO) bo);
                        break;
                    }
                }
                for(BusinessObject bo: orderProcessingCalendarList.getItems()){
                    if(((CompassCalendarBO) bo).getCalendarName()
                            .equals(shipToModel.getCompassOPCalendarBOCalendarName())){
                        newBo.setOrderProcessingCalendar((CompassCalendarBO) bo);
                        break;
                    }
                }
                newBo.setOrderProcessingTime(Integer.parseInt(shipToModel.getOrderProcessingTime()));
                newBo.setTransitTime(Integer.parseInt(shipToModel.getTransitTime()));

                // An imported row is both shown in the page list and queued for the import save.
                shiptoSkuSettingList.add(newBo);
                importBosMap.put(newBo.getOidAsInt(), newBo);
            }catch (IndexOutOfBoundsException noMoreModels){
                return;
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }

    }
}
