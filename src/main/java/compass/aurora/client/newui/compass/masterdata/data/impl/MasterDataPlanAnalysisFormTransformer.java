/*
 * Serves paginated plan-analysis rows to a table widget and to a spreadsheet export. init turns
 * its parameter into a map of named filter lists. loadDataOfPage sends those lists, plus the
 * per-column search requests, custom filters and sorters kept in three maps, to the object storage
 * and keeps the returned page. refresh then converts that page into the table's data model through
 * the datasource built by makeDatasource. init must run before any page load, since the query
 * reads the map init fills, and a page must be loaded before refresh or the count getters read it.
 */
package compass.aurora.client.newui.compass.masterdata.data.impl;

import compass.aurora.business.CompassPlanAnalysisList;
import compass.aurora.client.newui.PaginatedWidgetBusinessDataInfo;
import compass.aurora.client.newui.compass.importexport.ExportDatasource;
import compass.aurora.client.newui.compass.importexport.data.model.descriptors.MasterDataPlanAnalysisImpExpDocumentDescriptor;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataPlanAnalysisList;
import compass.aurora.client.newui.compass.masterdata.data.model.pojodescriptors.POJOMasterDataPlanAnalysisModelDescriptor;
import compass.aurora.client.newui.compass.search.AuListSelectionFieldMeta;
import compass.aurora.client.newui.data.AbstractTransformer;
import compass.aurora.client.newui.data.Datasource;
import compass.aurora.client.newui.data.GenericAuroraBOWrapper;
import compass.aurora.client.newui.data.GenericDatasource;
import compass.aurora.client.newui.data.model.CustomSearchModel;
import compass.aurora.client.ui.Application;
import compass.aurora.service.CustomFilter;
import compass.aurora.service.SearchDataType;
import compass.aurora.service.SearchParameterList;
import compass.aurora.service.SearchRequest;
import compass.aurora.service.TableSorter;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.service.impexpnew.ImpExpDocumentDescriptor;
import core.aurora.client.service.impexpnew.formats.Format;
import core.aurora.service.AuCriteria;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class MasterDataPlanAnalysisFormTransformer extends AbstractTransformer implements PaginatedWidgetBusinessDataInfo, ExportDatasource {

	/**
	 * Last page returned by prepareDataOfPage; null until loadDataOfPage runs, and read by
	 * refresh, getItemsCount and getTotalCount.
	 */
	private CompassPlanAnalysisList compassPlanAnalysisList;
	/**
	 * Filled by saveToHistory on every page query, whether for the widget or for export; the
	 * getter returns this same map, not a copy.
	 */
	private final HashMap<String, ArrayList<String>> fieldsHistoryLists = new HashMap<>();
	/**
	 * Keyed by display field names such as "Ship To" and "Repcode"; prepareDataOfPage reads six
	 * such keys, and a key that is absent yields a null list in the query.
	 */
	private Map<String, SearchParameterList<String>> planAnalysisIdsParam;

	/**
	 * Page size for widget loads only; export passes its own count instead.
	 */
	private final int itemsPerPage;

	/**
	 * Each of these three maps holds at most one entry per column key, so a new entry for a column
	 * replaces the old one; all values go into every page query.
	 */
	private final Map<String, SearchRequest> searchRequestsByColumnKeys = new HashMap<>();
	private final Map<String, CustomFilter> customFiltersByColumnKeys = new HashMap<>();
	private final Map<String, TableSorter> sortersByColumnKeys = new HashMap<>();

	public MasterDataPlanAnalysisFormTransformer(Application application, Object param, int itemsPerPage) {
		super(application, param);
		this.itemsPerPage = itemsPerPage;
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
		GenericDatasource ds = null;
		// Only this descriptor name gets a datasource, compared case-insensitively; any other name
		// registers nothing and returns null.
		if (descriptor.getDescriptorName().equalsIgnoreCase("MASTERDATAPLANANALYSISMODEL_MODEL_DS")) {
			ds = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper centerWrapper = new GenericAuroraBOWrapper();
			centerWrapper.setDescriptor(new POJOMasterDataPlanAnalysisModelDescriptor());
			ds.setWrapper(centerWrapper);
			putDatasource(ds);
		}
		return ds;
	}

	@Override
	public void refresh(String dataSourceName, Object param) throws Exception {
		Datasource ds = getDatasource(dataSourceName);
		if (ds.getName().equalsIgnoreCase("MASTERDATAPLANANALYSISMODEL_MODEL_DS")) {
			// Converts whatever page loadDataOfPage stored last, so a refresh without a new load
			// shows the same rows again.
			MasterDataPlanAnalysisList model = (MasterDataPlanAnalysisList) ds.getWrapper().convertToDataModelList(this.compassPlanAnalysisList, MasterDataPlanAnalysisList.class.getName());
			ds.setData(model);
		}
	}

	@Override
	public void reload(String dataSourceName, Object param) throws Exception {
		// Only looks the datasource up; no data is fetched or converted here.
		getDatasource(dataSourceName);
	}

	@Override
	public void validate(String dataSourceName) throws Exception {

	}

	@Override
	public void send(String dataSourceName) throws Exception {

	}

	@Override
	public void init(Object param) throws Exception {
		// A Map is used as-is through an unchecked cast, so its values must be SearchParameterList
		// instances or the reads in prepareDataOfPage fail with a ClassCastException; any other
		// parameter type leaves the current map unchanged.
		if (param instanceof Map) {
			//noinspection unchecked
			planAnalysisIdsParam = (Map<String, SearchParameterList<String>>) param;
		} else if (param instanceof AuCriteria) {
			// Builds one equality filter per key present; for example, criteria holding only
			// CompassShipto "X" give the map {"Ship To": [= X]}, and the other five fields read as
			// null in the query.
			AuCriteria criteria = (AuCriteria) param;
			planAnalysisIdsParam = new HashMap<>();
			if (criteria.containsKey("CompassShipto")) {
				SearchParameterList<String> list = new SearchParameterList<>();
				list.setCondition("=");
				list.setDataType(SearchDataType.STRING);
				list.getIds().add(criteria.getCriterion("CompassShipto"));
				planAnalysisIdsParam.put("Ship To", list);
			}
			if (criteria.containsKey("CompassRepcode")) {
				SearchParameterList<String> list = new SearchParameterList<>();
				list.setCondition("=");
				list.setDataType(SearchDataType.STRING);
				list.getIds().add(criteria.getCriterion("CompassRepcode"));
				planAnalysisIdsParam.put("Repcode", list);
			}

		}
	}


	public HashMap<String, ArrayList<String>> getFieldsHistoryLists() {
		return fieldsHistoryLists;
	}

	//------------------------------------------------------------------------------------------------------------------
	// PaginatedWidgetBusinessDataInfo
	//------------------------------------------------------------------------------------------------------------------

	@Override
	public int getItemsCount() {
		// Reads the stored page, so a page must have been loaded first.
		return this.compassPlanAnalysisList.getCount();
	}

	@Override
	public int getTotalCount() {
		return this.compassPlanAnalysisList.getTotalCount();
	}

	@Override
	public int getSelectedCount() {
		// Selection is not tracked: the count is always 0, the all-selection value is always
		// false, and changeAllSelectionFlag does nothing.
		return 0;
	}

	@Override
	public int getItemsPerPage() {
		return itemsPerPage;
	}

	@Override
	public java.util.List<String> searchSearchingKeys(int column, String searchRequest) throws Exception {
		// A column that maps to no key is not searchable and gets an empty suggestion list instead
		// of a storage lookup.
		String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "MASTERDATAPLANANALYSISMODEL_MODEL_DS", this);
		if (columnKey == null) {
			return new ArrayList<>();
		}
		return application.getObjectStorage().getSearchKeys(CompassPlanAnalysisList.class.getName(), columnKey, searchRequest,
				PaginatedWidgetBusinessDataInfo.getColumnSearchDataType(column, "MASTERDATAPLANANALYSISMODEL_MODEL_DS", this));
	}

	@Override
	public void applySearchRequestForColumn(int column, SearchRequest searchRequest) throws Exception {
		String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "MASTERDATAPLANANALYSISMODEL_MODEL_DS", this);
		// The request is tagged with its column key and stored as a copy, so later changes to the
		// caller's object do not alter the stored filter; the reload then starts again at page 0.
		searchRequest.setColumnKey(columnKey);
		searchRequestsByColumnKeys.put(columnKey, searchRequest.copy());
		loadDataOfPage(0);
	}

	@Override
	public void clearSearchRequestForColumn(int column) throws Exception {
		String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "MASTERDATAPLANANALYSISMODEL_MODEL_DS", this);
		// Unlike applying a request, clearing one does not reload, so the removal only shows on
		// the next page load.
		searchRequestsByColumnKeys.remove(columnKey);
	}

	@Override
	public void applyCustomSearchAndUpdateFiltersMap(int column, CustomSearchModel model) throws Exception {
		AuListSelectionFieldMeta listSelectionFieldMeta = PaginatedWidgetBusinessDataInfo.getListSelectionFieldMetaForColumn(column, "MASTERDATAPLANANALYSISMODEL_MODEL_DS", this);
		String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "MASTERDATAPLANANALYSISMODEL_MODEL_DS", this);
		// The helper updates customFiltersByColumnKeys for this column; no reload happens here
		// either.
		PaginatedWidgetBusinessDataInfo.applyCustomSearchAndUpdateFiltersMap(columnKey, model, customFiltersByColumnKeys, listSelectionFieldMeta, columnKey);
	}

	@Override
	public void clearCustomSearchAndUpdateFiltersMap(int column) {
		String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "MASTERDATAPLANANALYSISMODEL_MODEL_DS", this);
		customFiltersByColumnKeys.remove(columnKey);
	}

	@Override
	public void loadDataOfPage(int page) throws Exception {
		// Replaces the stored page; counts and refresh then reflect this page.
		compassPlanAnalysisList = (CompassPlanAnalysisList) prepareDataOfPage(page, itemsPerPage);
	}

	private BusinessObjectList prepareDataOfPage(int page, int itemsPerPage) throws Exception {
		// Each of the six fields is read by its display name, recorded in history, and passed
		// below under a criterion name, so both name sets must stay in step with the keys init
		// writes.
		SearchParameterList<?> shipToCodes = planAnalysisIdsParam.get("Ship To");
		PaginatedWidgetBusinessDataInfo.saveToHistory(fieldsHistoryLists, "Ship To", shipToCodes);
		SearchParameterList<?> shipToStatusInCompassCodes = planAnalysisIdsParam.get("Ship to Status in Compass");
		PaginatedWidgetBusinessDataInfo.saveToHistory(fieldsHistoryLists, "Ship to Status in Compass", shipToStatusInCompassCodes);
		SearchParameterList<?> repcodeCodes = planAnalysisIdsParam.get("Repcode");
		PaginatedWidgetBusinessDataInfo.saveToHistory(fieldsHistoryLists, "Repcode", repcodeCodes);
		SearchParameterList<?> repcodeStatusInCompassCodes = planAnalysisIdsParam.get("Repcode Status in Compass");
		PaginatedWidgetBusinessDataInfo.saveToHistory(fieldsHistoryLists, "Repcode Status in Compass", repcodeStatusInCompassCodes);
		SearchParameterList<?> plantCodes = planAnalysisIdsParam.get("Plant");
		PaginatedWidgetBusinessDataInfo.saveToHistory(fieldsHistoryLists, "Plant", plantCodes);
		SearchParameterList<?> truckTypeCodes = planAnalysisIdsParam.get("Truck type");
		PaginatedWidgetBusinessDataInfo.saveToHistory(fieldsHistoryLists, "Truck type", truckTypeCodes);

		// Maps display names to criterion names, for example "Ship To" to CompassShiptoCodes and
		// "Truck type" to CompassTruckTypeCodes.
		AuCriteria crit = new AuCriteria();
		crit.setCriterion("CompassShiptoCodes", shipToCodes);
		crit.setCriterion("CompassShiptoStatus", shipToStatusInCompassCodes);
		crit.setCriterion("CompassRepCodes", repcodeCodes);
		crit.setCriterion("CompassRepStatus", repcodeStatusInCompassCodes);
		crit.setCriterion("CompassPlantCodes", plantCodes);
		crit.setCriterion("CompassTruckTypeCodes", truckTypeCodes);
		// The fixed field criteria are combined with every stored column search, custom filter and
		// sorter; page and itemsPerPage select the slice.
		return (BusinessObjectList) application.getObjectStorage().searchFilteredPageData(CompassPlanAnalysisList.class.getName(), crit, page, itemsPerPage, searchRequestsByColumnKeys.values(), customFiltersByColumnKeys.values(), sortersByColumnKeys.values());
	}

	@Override
	public AuListSelectionFieldMeta getListSelectionFieldMetaForColumn(int column) {
		return PaginatedWidgetBusinessDataInfo.getListSelectionFieldMetaForColumn(column, "MASTERDATAPLANANALYSISMODEL_MODEL_DS", this);
	}

	@Override
	public void applySorter(int column, TableSorter sorter) throws Exception {
		String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "MASTERDATAPLANANALYSISMODEL_MODEL_DS", this);
		// A column key already set on the sorter is kept; the computed key is only filled in when
		// it is missing, but the map entry is always stored under the computed key.
		if (sorter.getColumnKey() == null) {
			sorter.setColumnKey(columnKey);
		}
		PaginatedWidgetBusinessDataInfo.applySorter(columnKey, sorter, sortersByColumnKeys, PaginatedWidgetBusinessDataInfo.getColumnSearchDataType(column, "MASTERDATAPLANANALYSISMODEL_MODEL_DS", this));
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
		return PaginatedWidgetBusinessDataInfo.getConverterToViewableStringForColumn(column, "MASTERDATAPLANANALYSISMODEL_MODEL_DS", this);
	}

	@Override
	public ImpExpDocumentDescriptor getDocumentDescriptor() {
		// A new descriptor is built on every call.
		return new MasterDataPlanAnalysisImpExpDocumentDescriptor();
	}

	@Override
	public Format getFormat() {
		return Format.MULTIPLE_TABLES_XLSX_FORMAT;
	}

	@Override
	public void setModelsToExport(ImpExpDocumentDescriptor documentDescriptor, int page, int count) throws Exception {
		List<DataModel> models = null;
		// A count of zero or less skips the query, and the export datasource is refreshed with
		// null models.
		if (count > 0) {
			Datasource<?> ds = getDatasource("MASTERDATAPLANANALYSISMODEL_MODEL_DS");
			// Uses count as the page size instead of itemsPerPage, and does not store the result,
			// so export leaves the widget's current page and counts unchanged.
			BusinessObjectList boList = prepareDataOfPage(page, count);
			models = ds.getWrapper().convertToDataModelList(boList, MasterDataPlanAnalysisList.class.getName());
		}
		documentDescriptor.getDatasource("MasterDataPlanAnalysisImpExp").refresh(models);
	}
}
