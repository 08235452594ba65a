/*
 * Backs a paginated, editable grid of truck types (name, pallets, weight, volume). It loads one
 * page of business objects through a filtered storage search, turns them into selectable models,
 * and records edits, additions and deletions in maps that save writes back, keeping any per-row
 * database errors. Checkbox state is kept as ids grouped by page in selectedIdsByPages, so
 * selections survive paging. init must run before paging or selection calls, and makeDatasource
 * must register the grid datasource before refresh or resetModelChanged. Export builds string
 * models from a searched page; import turns a slice of imported rows into new negative-id objects
 * that save sends when given the import datasource name.
 */
package compass.aurora.client.newui.compass.masterdata.data.impl;

import compass.aurora.business.CompassDmlErrorBO;
import compass.aurora.business.CompassDmlErrorList;
import compass.aurora.business.CompassTruckTypeBO;
import compass.aurora.business.CompassTruckTypeList;
import compass.aurora.client.newui.PaginatedWidgetBusinessDataInfo;
import compass.aurora.client.newui.compass.errors.data.model.ErrorsTruckModelList;
import compass.aurora.client.newui.compass.errors.data.model.ErrorsTruckTypeModel;
import compass.aurora.client.newui.compass.errors.data.model.pojodescriptors.POJOErrorsTruckTypeModelDescriptor;
import compass.aurora.client.newui.compass.errors.widget.DescriptorsInfo;
import compass.aurora.client.newui.compass.importexport.ExportDatasource;
import compass.aurora.client.newui.compass.importexport.ImportDatasource;
import compass.aurora.client.newui.compass.importexport.data.model.ImportDataModel;
import compass.aurora.client.newui.compass.importexport.data.model.MasterDataTruckTypeImpExpModel;
import compass.aurora.client.newui.compass.importexport.data.model.descriptors.MasterDataTruckTypeImpExpDocumentDescriptor;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataTruckTypeModel;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataTruckTypeModelList;
import compass.aurora.client.newui.compass.masterdata.data.model.pojodescriptors.POJOMasterDataTruckTypeModelDescriptor;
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
import core.aurora.service.datatypes.AuDouble;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

public class MasterDataTruckTypeFormTransformer extends AbstractTransformer
		implements PaginatedWidgetBusinessDataInfo, ExportDatasource, ImportDatasource {

	/**
	 * Business objects of the page currently shown. It is replaced on each loadDataOfPage; add and
	 * import append to it, and delete removes rows from it.
	 */
	private CompassTruckTypeList compassTruckTypeBOList;
	//Really important member: it's used to recognize selected models through all data pages
	private Map<Integer, List<Integer>> selectedIdsByPages;

	/**
	 * Filled by prepareDataOfPage through saveToHistory under the keys "Truck Type Name" and
	 * "Pallets".
	 */
	private final HashMap<String, ArrayList<String>> fieldsHistoryLists = new HashMap<>();
	/**
	 * Starts at OID.NEGATIVE and is decremented for each new row, so every unsaved object gets its
	 * own negative id.
	 */
	private int lastNegativeId;
	/**
	 * The init parameter; prepareDataOfPage casts its values under "Truck Type Name" and "Pallets"
	 * to SearchParameterList.
	 */
	private Map<String, List<String>> truckTypeIdsParam;
	private final int itemsPerPage;
	/**
	 * These three maps are keyed by column key, so a later request, filter or sorter for the same
	 * column replaces the earlier one; all their values go into every page search.
	 */
	private final Map<String, SearchRequest> searchRequestsByColumnKeys = new HashMap<>();
	private final Map<String, CustomFilter> customFiltersByColumnKeys = new HashMap<>();
	private final Map<String, TableSorter> sortersByColumnKeys = new HashMap<>();
	/**
	 * Select-all flag; while true, refresh marks every model on the page as selected.
	 */
	private boolean allSelectionValue;
	private int currentPage;
	/**
	 * Ids deleted since the last page load. loadDataOfPage hides them from the newly loaded page
	 * and then clears the set; getDeletedRowsCount reports its size.
	 */
	private Set<Integer> idsForDeletion;
	/**
	 * Errors from the last save, or null when the last save reported none; delete drops entries
	 * for rows it deletes.
	 */
	private CompassDmlErrorList errorList;
	/**
	 * Edited and deleted objects keyed by oid, sent by a non-import save and cleared whenever a
	 * page is loaded.
	 */
	private Map<Integer, BusinessObject> modifiedBosMap = new HashMap<>();
	/**
	 * New objects built from the current import package, sent by a save with the import datasource
	 * name.
	 */
	private Map<Integer, BusinessObject> importBosMap = new HashMap<>();

	public MasterDataTruckTypeFormTransformer(Application application, Object param, int itemsPerPage) {
		super(application, param);
		this.itemsPerPage = itemsPerPage;
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
		GenericDatasource datasource = null;
		if (descriptor.getDescriptorName().equalsIgnoreCase("MASTERDATATRUCKTYPEMODEL_MODEL_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper centerWrapper = new GenericAuroraBOWrapper();
			centerWrapper.setDescriptor(new POJOMasterDataTruckTypeModelDescriptor());
			datasource.setWrapper(centerWrapper);
			putDatasource(datasource);
		}
		return datasource;
	}

	@Override
	public void refresh(String dataSourceName, Object param) throws Exception {
		Datasource datasource = getDatasource(dataSourceName);
		if (datasource.getName().equalsIgnoreCase("MASTERDATATRUCKTYPEMODEL_MODEL_DS")) {
			// Nothing is rebuilt when param is null. Otherwise each model is checked if select-all
			// is on or its id is already stored, and updateSelection then records the id for the
			// current page.
			if (param != null) {
				//Watch "prepareDataOfPage()" method to see how "compassTruckTypeBOList" set up
				MasterDataTruckTypeModelList modelList = (MasterDataTruckTypeModelList) datasource.getWrapper().convertToDataModelList(compassTruckTypeBOList, MasterDataTruckTypeModelList.class.getName());
				for(DataModel model : modelList) {
					SelectionElement selectionElement = (SelectionElement) model;
					selectionElement.setSelection(allSelectionValue || isModelIdSelected(model.getId()));
					updateSelection(model);
				}
				datasource.setData(modelList);
			}
		}
	}

	/**
	 * Keeps selectedIdsByPages in line with one model's checkbox, so selections made on other
	 * pages are remembered.
	 */
	private void updateSelection(DataModel model) {
		SelectionElement selectionElement = (SelectionElement) model;
		//Adds the model to the selected Ids of the current page, or removes it from all pages once it is unchecked
		if (!allSelectionValue && !selectionElement.isSelection() || isModelIdSelected(model.getId())) {
			if (!selectionElement.isSelection() && isModelIdSelected(model.getId())) {
				//We need to remove this model from global List of selected Ids
				for (List<Integer> selectedIdsByPage : selectedIdsByPages.values()) {
					if (selectedIdsByPage.contains(model.getId())) {
						selectedIdsByPage.remove((Integer) model.getId());
					}
				}
			}
		} else {
			//Initialising Lists of selected Ids on Map of data pages first if we haven't done it before
			if (!selectedIdsByPages.containsKey(currentPage)) {
				selectedIdsByPages.put(currentPage, new ArrayList<>());
			}
			selectedIdsByPages.get(currentPage).add(model.getId());
		}
	}

	public void delete() throws Exception{

		// Collects the ids checked on all pages; with none checked, the method returns without
		// flagging the model as changed.
		final List<Integer> selectedIds = getSelectedIds();
		if (selectedIds.isEmpty()) {
			return;
		}
		Set<Integer> idsFromOtherPages = new HashSet<>();
		for (int id : selectedIds) {
			// A row on the current page is marked deleted, queued in modifiedBosMap and taken off
			// the visible list; ids not found here belong to other pages.
			final BusinessObject bo = compassTruckTypeBOList.getBO(new OID(id));
			if (bo != null) {
				idsForDeletion.add(id);
				((CompassTruckTypeBO) bo).setDeleted(true);
				modifiedBosMap.put(bo.getOidAsInt(), bo);
				compassTruckTypeBOList.removeOid(new OID(id));
			} else {
				idsFromOtherPages.add(id);
			}
		}

		// Rows from other pages are not in the cached list, so they are loaded from storage by
		// "trucktypeid"; only the objects the loader returns are marked deleted and queued.
		if(!idsFromOtherPages.isEmpty()){
			CompassTruckTypeList notCachedBos = (CompassTruckTypeList) ChartBosLoader.loadSelectedBosFromOtherPages(idsFromOtherPages,
					"trucktypeid", CompassTruckTypeList.class.getName(), application);
			for(Object o : notCachedBos) {
				BusinessObject bo = (BusinessObject) o;
				idsForDeletion.add(bo.getOidAsInt());
				((CompassTruckTypeBO) bo).setDeleted(true);
				modifiedBosMap.put(bo.getOidAsInt(), bo);
			}
		}
		// Drops errors for the rows just deleted, so setErrorModelsFirst no longer lists them.
		if (errorList != null) {
			Iterator it = errorList.iterator();
			while (it.hasNext()) {
				CompassDmlErrorBO errorBO = (CompassDmlErrorBO) it.next();
				if (selectedIds.contains(errorBO.getBusinessObjectId().toInt())) {
					it.remove();
				}
			}
		}
		// Removes the deleted ids from every page's selection; an id the loader did not return
		// stays selected.
		for (Map.Entry<Integer, List<Integer>> entry : selectedIdsByPages.entrySet()) {
			List<Integer> idsOnPage = entry.getValue();
			idsOnPage.removeAll(idsForDeletion);
			entry.setValue(idsOnPage);
		}
		resetModelChanged(true);
	}

	@Override
	public void reload(String dataSourceName, Object param) throws Exception {
		// Copies a grid edit back into the cached object. The model is flagged as changed and the
		// object queued only when name, pallets, weight or volume differ, so an untouched row,
		// such as a blank one from add, is never queued.
		if (dataSourceName.equalsIgnoreCase("MASTERDATATRUCKTYPEMODEL_MODEL_DS")) {
			if (param instanceof MasterDataTruckTypeModel) {
				MasterDataTruckTypeModel model = ((MasterDataTruckTypeModel) param);
				final CompassTruckTypeBO bo = (CompassTruckTypeBO) compassTruckTypeBOList.getBO(new OID(model.getId()));
				// Pallets are compared with != while name, weight and volume use equals.
				if (!model.getTruckTypeName().equals(bo.getTruckTypeName())
						|| model.getPallets() != bo.getPallets()
						|| !model.getWeight().equals(bo.getWeight())
						|| !model.getVolume().equals(bo.getVolume())
				) {
					resetModelChanged(true);
					modifiedBosMap.put(bo.getOidAsInt(), bo);
				}
				bo.setTruckTypeName(model.getTruckTypeName());
				bo.setPallets(model.getPallets());
				bo.setWeight(model.getWeight().doubleValue());
				bo.setVolume(model.getVolume().doubleValue());

				// Also records the row's checkbox state for the current page.
				updateSelection(model);
			}
		}
	}

	private boolean isModelIdSelected(int id) {
		// Scans every page's list, so a check made on any page counts.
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
		this.truckTypeIdsParam = (Map<String, List<String>>) param;
		idsForDeletion = new HashSet<>();
	}

	/**
	 * Appends a blank row with the next negative id and returns its index in the page list, for
	 * example 10 on a page of 10 rows. The row is queued for saving only after reload sees a
	 * changed field.
	 */
	public int add() {
		final CompassTruckTypeBO bo = new CompassTruckTypeBO(lastNegativeId--);
		bo.setTruckTypeName("");
		bo.setPallets(0);
		bo.setWeight(0.0);
		bo.setVolume(0.0);
		compassTruckTypeBOList.add(bo);
		return compassTruckTypeBOList.size() - 1;
	}

	@Override
	public void save(String dataSourceName) throws Exception {
		// The datasource name chooses which map is saved: importBosMap for the import datasource,
		// modifiedBosMap otherwise.
		final boolean isImport = dataSourceName.equals("IMPORT_MASTERDATATRUCKTYPEMODEL_MODEL_DS");
		CompassTruckTypeList modifiedBOs = new CompassTruckTypeList();
		modifiedBOs.addAll(isImport ? importBosMap.values() : modifiedBosMap.values());
		ListIterator<BusinessObject> iter = modifiedBOs.listIterator();
		// Rows that were deleted before ever being saved (negative oid) are dropped, since storage
		// has nothing to delete for them.
		while (iter.hasNext()) {
			CompassTruckTypeBO bo = (CompassTruckTypeBO) iter.next();
			if (bo.isDeleted() && bo.getOidAsInt() < 0) {
				iter.remove();
			}
		}

		// A null or blank name aborts the whole save before storage is touched, leaving both maps
		// as they were.
		for(BusinessObject bo : modifiedBOs.getItems()) {
			if(((CompassTruckTypeBO)bo).getTruckTypeName() == null || ((CompassTruckTypeBO)bo).getTruckTypeName().trim().isEmpty()) {
				throw new AuErrorException("You can't save empty \"Truck Type Name\" field");
			}
		}

		// Replaces any earlier copy of this list in object storage before saving, then gets back
		// the per-row errors.
		this.objectStorage.remove(modifiedBOs.getClassName(), modifiedBOs.getOid());
		this.objectStorage.add(modifiedBOs);
		errorList = (CompassDmlErrorList) this.objectStorage.saveBoAndGetErrors(modifiedBOs);
		// With errors, each one is linked to its failed object, and its message replaced by the
		// converter's text unless the code is reported as "ERROR_CODE_NOT_RECOGNIZED".
		if (errorList != null) {
			for (Object o : errorList) {
				CompassDmlErrorBO errorBO = (CompassDmlErrorBO) o;
				errorBO.setBusinessObjectWithError(modifiedBOs.getBO(errorBO.getBusinessObjectId()));
				String humanReadableErrorMessage = DbErrorConverter.getMessageForCode(errorBO.getErrorCode());
				if (!humanReadableErrorMessage.equals("ERROR_CODE_NOT_RECOGNIZED")) {
					errorBO.setErrorMessage(DbErrorConverter.getMessageForCode(errorBO.getErrorCode()));
				}
			}
			// The pending map is rebuilt to hold only the failed objects, so rows that succeeded
			// are not sent again.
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
					((CompassTruckTypeBO) ((CompassDmlErrorBO) errorDmlBo).getBusinessObjectWithError()).setDeleted(false);
					modifiedBosMap.put(((CompassDmlErrorBO) errorDmlBo).getBusinessObjectWithError().getOidAsInt(),
							((CompassDmlErrorBO) errorDmlBo).getBusinessObjectWithError());
				}
			}
			// Signals a partial save to the caller; the renumbering below is reached only when no
			// errors came back.
			throw new AuDbSavingPartialSuccess();
		} else {
			if (isImport) {
				importBosMap.clear();
			} else {
				modifiedBosMap.clear();
			}
		}

		// After a full success, each row on the page that still has a negative oid gets a new
		// negative id from lastNegativeId.
		for (BusinessObject bo : compassTruckTypeBOList.getItems()) {
			if (bo.getOidAsInt() < 0) {
				bo.setOid(new OID(lastNegativeId--));
			}
		}
	}

	@Override
	public Object getChildDescriptorsInfo() throws Exception {
		//Setting up columns for child descriptor with correct column names and data field names (do it in the same way you did it for parent descriptor)
		List<AuTableColumn> childDescriptorColumns = new ArrayList<>();
		AuTableColumn plantColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MASTERDATATRUCKTYPEFORM_MASTERDATATRUCKTYPEMODEL_TRUCKTYPENAME), new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((ErrorsTruckTypeModel)obj).getTruckTypeName();
			}
		});
		plantColumn.setFilterHeaderEnabled(false);
		childDescriptorColumns.add(plantColumn);

		//Creating DescriptorsInfo object and setting corresponding child descriptor data
		DescriptorsInfo descriptorsInfo = new DescriptorsInfo(childDescriptorColumns, new POJOErrorsTruckTypeModelDescriptor(),
				ErrorsTruckModelList.class.getName(), "TruckType");

		return descriptorsInfo;
	}

	//Returns List of errors found after saving modified objects
	@Override
	public Object getErrorList() {
		return errorList;
	}

	@Override
	public int getModifiedRowsCount() {
		return modifiedBosMap.size();
	}

	/**
	 * True only when every page with stored ids holds exactly itemsPerPage of them; an empty map
	 * gives false. Example: with 20 per page, pages holding 20 and 19 ids give false, as does a
	 * shorter last page.
	 */
	public boolean areAllSelected() {
		if(selectedIdsByPages.isEmpty()) {
			return false;
		}
		for(List<Integer> selectedIdsByPage : selectedIdsByPages.values()) {
			if(selectedIdsByPage.size() != itemsPerPage) {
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
		modifiedBosMap.clear();
		compassTruckTypeBOList = (CompassTruckTypeList) prepareDataOfPage(page, itemsPerPage);
		// Rows deleted since the last load are removed from the freshly searched page, so they
		// stay hidden even if storage still returns them.
		if (!idsForDeletion.isEmpty()) {
			List<BusinessObject> boForDeletion = new ArrayList<>();
			for (Object o : compassTruckTypeBOList) {
				CompassTruckTypeBO bo = (CompassTruckTypeBO) o;
				if (idsForDeletion.contains(bo.getOidAsInt())) {
					boForDeletion.add(bo);
				}
			}
			compassTruckTypeBOList.removeAll(boForDeletion);
		}
		idsForDeletion.clear();
		currentPage = page;
	}

	@Override
	public int getDeletedRowsCount() {
		return idsForDeletion.size();
	}

	/**
	 * Reads the two search lists from the init parameter, records them in the field history, and
	 * searches one page with those criteria plus every stored column search request, custom filter
	 * and sorter. Export also calls it, with its row count as the page size.
	 */
	public BusinessObjectList prepareDataOfPage(int page, int itemsPerPage) throws AuException {
		final SearchParameterList names = (SearchParameterList) truckTypeIdsParam.get("Truck Type Name");
		final SearchParameterList pallets = (SearchParameterList) truckTypeIdsParam.get("Pallets");

		PaginatedWidgetBusinessDataInfo.saveToHistory(fieldsHistoryLists, "Truck Type Name", names);
		PaginatedWidgetBusinessDataInfo.saveToHistory(fieldsHistoryLists, "Pallets", pallets);

		AuCriteria crit = new AuCriteria();
		crit.setCriterion("CompassTruckTypeNames", names);
		crit.setCriterion("CompassTruckTypePallet", pallets);

		return (CompassTruckTypeList) application.getObjectStorage().searchFilteredPageData(CompassTruckTypeList.class.getName(), crit, page, itemsPerPage, searchRequestsByColumnKeys.values(), customFiltersByColumnKeys.values(), sortersByColumnKeys.values());
	}

	public int getCurrentPage() {
		return currentPage;
	}

	@Override
	public int getItemsCount() {
		return compassTruckTypeBOList.getCount();
	}

	@Override
	public ImpExpDocumentDescriptor getDocumentDescriptor() {
		return new MasterDataTruckTypeImpExpDocumentDescriptor();
	}

	@Override
	public Format getFormat() {
		return Format.MULTIPLE_TABLES_XLSX_FORMAT;
	}

	@Override
	public int getTotalCount() {
		return compassTruckTypeBOList.getTotalCount();
	}

	/**
	 * Concatenates the stored ids of all pages, in the map's iteration order.
	 */
	private List<Integer> getSelectedIds() {
		List<Integer> result = new ArrayList<>();
		for(List<Integer> ids : selectedIdsByPages.values()) {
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
		final String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "MASTERDATATRUCKTYPEMODEL_MODEL_DS", this);
		if (columnKey == null) return new ArrayList<>();
		return application.getObjectStorage().getSearchKeys(compass.aurora.business.CompassTruckTypeList.class.getName(), columnKey, searchRequest, PaginatedWidgetBusinessDataInfo.getColumnSearchDataType(column, "MASTERDATATRUCKTYPEMODEL_MODEL_DS", this));
	}

	@Override
	public void applySearchRequestForColumn(int column, SearchRequest searchRequest) throws Exception {
		String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "MASTERDATATRUCKTYPEMODEL_MODEL_DS", this);
		searchRequest.setColumnKey(columnKey);
		searchRequestsByColumnKeys.put(columnKey, searchRequest.copy());
		loadDataOfPage(0);
	}

	@Override
	public void clearSearchRequestForColumn(int column) throws Exception {
		String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "MASTERDATATRUCKTYPEMODEL_MODEL_DS", this);
		searchRequestsByColumnKeys.remove(columnKey);
	}

	@Override
	public void applyCustomSearchAndUpdateFiltersMap(int column, CustomSearchModel model) throws Exception {
		final AuListSelectionFieldMeta listSelectionFieldMeta = PaginatedWidgetBusinessDataInfo.getListSelectionFieldMetaForColumn(column, "MASTERDATATRUCKTYPEMODEL_MODEL_DS", this);
		final String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "MASTERDATATRUCKTYPEMODEL_MODEL_DS", this);
		PaginatedWidgetBusinessDataInfo.applyCustomSearchAndUpdateFiltersMap(columnKey, model, customFiltersByColumnKeys, listSelectionFieldMeta, columnKey);
	}

	@Override
	public void clearCustomSearchAndUpdateFiltersMap(int column) {
		String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "MASTERDATATRUCKTYPEMODEL_MODEL_DS", this);

		customFiltersByColumnKeys.remove(columnKey);
	}

	@Override
	public AuListSelectionFieldMeta getListSelectionFieldMetaForColumn(int column) {
		return PaginatedWidgetBusinessDataInfo.getListSelectionFieldMetaForColumn(column, "MASTERDATATRUCKTYPEMODEL_MODEL_DS", this);
	}

	@Override
	public void applySorter(int column, TableSorter sorter) {
		String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "MASTERDATATRUCKTYPEMODEL_MODEL_DS", this);
		if (sorter.getColumnKey() == null) {
			sorter.setColumnKey(columnKey);
		}
		PaginatedWidgetBusinessDataInfo.applySorter(columnKey, sorter, sortersByColumnKeys, PaginatedWidgetBusinessDataInfo.getColumnSearchDataType(column, "MASTERDATATRUCKTYPEMODEL_MODEL_DS",this));
	}

	@Override
	public void changeAllSelectionFlag(boolean newValue, boolean changeDataSelection) {
		this.allSelectionValue = newValue;
		if(changeDataSelection) {
			GenericDatasource datasource = (GenericDatasource) getDatasource("MASTERDATATRUCKTYPEMODEL_MODEL_DS");
			List<DataModel> dataModels = (List<DataModel>) datasource.getData();
			for (DataModel m : dataModels) {
				if(!(m instanceof SelectionElement)) continue;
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
		return PaginatedWidgetBusinessDataInfo.getConverterToViewableStringForColumn(column, "MASTERDATATRUCKTYPEMODEL_MODEL_DS", this);
	}

	@Override
	public void resetModelChanged(boolean hasChanged) {
		final TableModelDescriptor descriptor = (TableModelDescriptor) getDatasource("MASTERDATATRUCKTYPEMODEL_MODEL_DS").getDescriptor();
		descriptor.setModelChanged(hasChanged);
	}

	/**
	 * Sets models from errorList on top of UI grid, returns number of elements at the top (= number of errors)
	 *
	 * @return number of error models
	 * @throws Exception
	 */
	public int setErrorModelsFirst() throws Exception {
		// With no errors from the last save, the grid is left unchanged and 0 is returned.
		if (errorList == null) {
			return 0;
		}
		Datasource datasource = getDatasource("MASTERDATATRUCKTYPEMODEL_MODEL_DS");
		MasterDataTruckTypeModelList modelList = (MasterDataTruckTypeModelList) datasource.getWrapper().convertToDataModelList(compassTruckTypeBOList, MasterDataTruckTypeModelList.class.getName());
		MasterDataTruckTypeModelList leadingModelList = new MasterDataTruckTypeModelList(modelList.getId());
		List<OID> updatedModelOIDs = new ArrayList<>();
		// Error rows are converted in errorList order to lead the grid; oids other than -1 are
		// kept to find their copies on the page.
		for (Object obj : errorList) {
			CompassDmlErrorBO errorBO = (CompassDmlErrorBO) obj;
			MasterDataTruckTypeModel model = (MasterDataTruckTypeModel) datasource.getWrapper().convertToDataModel(errorBO.getBusinessObjectWithError(), MasterDataTruckTypeModel.class.getName());
			leadingModelList.addDataModel(model);
			if (errorBO.getBusinessObjectWithError().getOid().toInt() != -1) {
				updatedModelOIDs.add(errorBO.getBusinessObjectWithError().getOid());
			}
		}
		//Removing duplicates from other data models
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
		List<DataModel> modelsToExport = null;
		// A positive count searches one page of that size with the current filters and copies each
		// row into a string-valued export model.
		if (count > 0) {
			Datasource<?> datasource = getDatasource("MASTERDATATRUCKTYPEMODEL_MODEL_DS");
			BusinessObjectList boList = prepareDataOfPage(page, count);
			List<DataModel> models = datasource.getWrapper().convertToDataModelList(
					boList, MasterDataTruckTypeModelList.class.getName());
			modelsToExport = new ArrayList<>();
			for (DataModel m : models) {
				MasterDataTruckTypeModel model = (MasterDataTruckTypeModel) m;
				MasterDataTruckTypeImpExpModel modelToExport = new MasterDataTruckTypeImpExpModel(model.getId());
				modelToExport.setTruckTypeName(model.getTruckTypeName());
				modelToExport.setPallets(Integer.toString(model.getPallets()));
				modelToExport.setWeight(model.getWeight().toString());
				modelToExport.setVolume(model.getVolume().toString());
				modelsToExport.add(modelToExport);
			}
		}
		// For count 0 on page 0, an empty list is passed to the export datasource instead.
		if (count == 0 && page == 0) {
			modelsToExport = new ArrayList<>();
		}
		documentDescriptor.getDatasource("MasterDataTruckTypeImpExp").refresh(modelsToExport);
	}

	@Override
	public void setModelsToImport(int itemsPerPackage, int currentPackage) throws Exception {
		final ArrayList<ImportDataModel> modelsToImport = ((ArrayList<ImportDataModel>) getDatasource("IMPORT_MASTERDATATRUCKTYPEMODEL_MODEL_DS").getData(null));
		// The package is the slice from itemsPerPackage * currentPackage up to, but not including,
		// the next multiple. Example: 50 per package, package 2 covers indexes 100 to 149.
		final int fromModel = itemsPerPackage * currentPackage;
		final int toModel = fromModel + itemsPerPackage;
		// Cleared first so an import save sends only this package's rows.
		importBosMap.clear();
		for (int i = fromModel; i < toModel; i++) {
			try {
				final MasterDataTruckTypeImpExpModel truckTypeModel = (MasterDataTruckTypeImpExpModel) (modelsToImport.get(i)).getModel();
				// Each imported row gets a fresh negative id, and its string fields are parsed
				// into pallets, weight and volume for a new object that is added to the page list
				// and to importBosMap.
				truckTypeModel.setId(lastNegativeId--);
				final CompassTruckTypeBO newBo = new CompassTruckTypeBO(truckTypeModel.getId());
				newBo.setTruckTypeName(truckTypeModel.getTruckTypeName());
				newBo.setPallets(Integer.parseInt(truckTypeModel.getPallets()));
				newBo.setWeight(new AuDouble(truckTypeModel.getWeight()).doubleValue());
				newBo.setVolume(new AuDouble(truckTypeModel.getVolume()).doubleValue());
				compassTruckTypeBOList.add(newBo);
				importBosMap.put(newBo.getOidAsInt(), newBo);
			} catch (IndexOutOfBoundsException noMoreModels) {
				return;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
