/*
 * Drives a check-order manager form for a single ship-to and channel pair. init resolves the pair
 * from the form parameter, validates it, and loads the rec inquiry check parameters, the inquiry
 * list, any stored order check result and the order status into fields. refresh then turns those
 * fields into data for the four datasources registered by makeDatasource, so init (and
 * doOrderCheck or loadDataOfPage for their datasources) must run before the matching refresh. The
 * paged rec ship grid and its export share one query built from shiptoChannelCheckBO plus
 * per-column search requests, custom filters and sorters held in maps keyed by column key.
 */
package compass.aurora.client.newui.compass.fulfillment.data.impl;

import compass.aurora.business.CompassChannelDivisionList;
import compass.aurora.business.CompassDmlErrorList;
import compass.aurora.business.CompassInquiryBO;
import compass.aurora.business.CompassInquiryList;
import compass.aurora.business.CompassOrderCheckResultBO;
import compass.aurora.business.CompassRecInqCheckParamBO;
import compass.aurora.business.CompassRecInquiryStatusBO;
import compass.aurora.business.CompassRecOrderStatusBO;
import compass.aurora.business.CompassRecOrderStatusList;
import compass.aurora.business.CompassRecShipList;
import compass.aurora.business.CompassShiptoChannelCheckBO;
import compass.aurora.business.CompassShiptoChannelCheckList;
import compass.aurora.client.newui.PaginatedWidgetBusinessDataInfo;
import compass.aurora.client.newui.compass.errors.data.model.ErrorsShiptoModel;
import compass.aurora.client.newui.compass.errors.data.model.ErrorsShiptoModelList;
import compass.aurora.client.newui.compass.errors.data.model.pojodescriptors.POJOErrorsShiptoModelDescriptor;
import compass.aurora.client.newui.compass.errors.widget.DescriptorsInfo;
import compass.aurora.client.newui.compass.fulfillment.data.OrderCheckResultBOWrapper;
import compass.aurora.client.newui.compass.fulfillment.data.model.CheckingErrorModel;
import compass.aurora.client.newui.compass.fulfillment.data.model.CheckingErrorModelList;
import compass.aurora.client.newui.compass.fulfillment.data.model.CompassInquiryModel;
import compass.aurora.client.newui.compass.fulfillment.data.model.CompassInquiryModelList;
import compass.aurora.client.newui.compass.fulfillment.data.model.OrderCheckResultModel;
import compass.aurora.client.newui.compass.fulfillment.data.model.OrderStatusModel;
import compass.aurora.client.newui.compass.fulfillment.data.model.RecCodeNameDeliveryQtyModelList;
import compass.aurora.client.newui.compass.fulfillment.data.model.pojodescriptors.POJOCompassInquiryModelDescriptor;
import compass.aurora.client.newui.compass.fulfillment.data.model.pojodescriptors.POJOOrderFulfillmentModelDescriptor;
import compass.aurora.client.newui.compass.importexport.ExportDatasource;
import compass.aurora.client.newui.compass.importexport.data.model.descriptors.OrderFulfillmentOrderCheckResultImpExpDocumentDescriptor;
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
import compass.aurora.service.SearchDataType;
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
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.ObjectNotFoundException;
import core.aurora.service.log.LoggerContainer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Supplies paging, column filtering, sorting and selection for the REC_CODE_NAME_DELIVERY_QTY_DS
 * grid, and export data for it, on top of the form's datasource handling.
 */
public class CheckOrderManagerFormTransformer extends AbstractTransformer implements PaginatedWidgetBusinessDataInfo,
		ExportDatasource {

	private static final String SHIPTO_SEARCH_KEY = "ShipTo";
	/**
	 * Search key that getAllChannels asks the object storage for on CompassChannelDivisionList.
	 */
	private static final String CHANNEL_SEARCH_KEY = "Channel";
	
	/**
	 * Status row for the current pair, replaced by each loadStatusBO call; doOrderCheck and
	 * searchSearchingKeys read ship-to and channel from it, and refresh of ORDER_CHECK_DS is
	 * skipped while it is null.
	 */
	private CompassRecOrderStatusBO compassRecOrderStatusBO; 
	/**
	 * Cleared only when the all-selection flag is switched off together with the row selections.
	 */
	private Map<Integer, List<Integer>> selectedIdsByPages = new HashMap<>();
	private final HashMap<String, ArrayList<String>> fieldsHistoryLists = new HashMap<>();
	/**
	 * Page size used by loadDataOfPage and reported to the paging widget.
	 */
	private final int itemsPerPage;
	/**
	 * Per-column filter state: at most one entry per column key, and all values of these three
	 * maps are passed to every page query in prepareDataOfPage.
	 */
	private final Map<String, SearchRequest> searchRequestsByColumnKeys = new HashMap<>();
	private final Map<String, CustomFilter> customFiltersByColumnKeys = new HashMap<>();
	private final Map<String, TableSorter> sortersByColumnKeys = new HashMap<>();
	private boolean allSelectionValue;
	/**
	 * Page most recently loaded by loadDataOfPage.
	 */
	private int currentPage;
	/**
	 * Check result shown by ORDER_CHECK_RESULT_DS; null when the pair is cleared, after
	 * clearCheck, or when storage returns none.
	 */
	private CompassOrderCheckResultBO orderCheckResultBO;
	private CompassRecShipList compassRecShipList;
	private CompassInquiryList compassInquiryList;
	/**
	 * Orders chosen on the form, set before doOrderCheck; entries with an id of zero or below are
	 * resolved by order code instead of id.
	 */
	private CompassInquiryModelList selectedOrders;
	/**
	 * Sent as the calculate-inquiry-values flag by loadStatusBO and loadDataOfPage, so it must be
	 * set before those calls.
	 */
	private boolean checked;
	/**
	 * True when the pair has no check parameters or they are marked cleared; in that case init
	 * skips loading a stored result.
	 */
	private boolean cleared;
	
	/**
	 * Last ship-to that passed the check; named in the error message when a later check fails.
	 */
	private String lastCheckedShipTo;
	private CompassDmlErrorList errorList;
	/**
	 * One wrapper instance is shared by the ORDER_CHECK_RESULT_DS and
	 * REC_CODE_NAME_DELIVERY_QTY_DS datasources.
	 */
	private final OrderCheckResultBOWrapper wrapper = new OrderCheckResultBOWrapper();
	/**
	 * Emptied on each page load; its size is the modified-rows count.
	 */
	private Map<Integer, BusinessObject> modifiedBosMap = new HashMap<>();
	/**
	 * Last pair that passed checkShiptoChannel; paging, clearCheck and loadCheckParam read the
	 * pair from here, so they need one successful init first.
	 */
	private CompassShiptoChannelCheckBO shiptoChannelCheckBO;
	/**
	 * Reset to null by init before loading, so a missing parameter row leaves it null rather than
	 * stale.
	 */
	private CompassRecInqCheckParamBO recInqCheckParamBO;
	/**
	 * Values mirror the check types handled in refresh: 1 shows order codes as text, 2 marks rows
	 * in the order grid.
	 */
	private final int ORDERS_TEXT_FIELD_SELECTED = 1;
	private final int ORDER_GRID_SELECTED = 2;
	
	
	/**
	 * Only stores the page size; form data is loaded later by init.
	 */
	public CheckOrderManagerFormTransformer(Application application, Object param, int itemsPerPage) {
		super(application, param);
		this.itemsPerPage = itemsPerPage;
	}
	
	
	/**
	 * Picks the setup by descriptor name, ignoring case, and registers the datasource so
	 * getDatasource can find it by name; an unknown name registers nothing and returns null.
	 */
	@Override
	public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
		GenericDatasource datasource = null;
		if (descriptor.getDescriptorName().equalsIgnoreCase("ORDER_FULFILLMENT_ORDER_STATUS_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper centerWrapper = new GenericAuroraBOWrapper();
			centerWrapper.setDescriptor(new POJOOrderFulfillmentModelDescriptor());
			datasource.setWrapper(centerWrapper);
			putDatasource(datasource);
		}else if (descriptor.getDescriptorName().equalsIgnoreCase("ORDER_CHECK_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper centerWrapper = new GenericAuroraBOWrapper();
			centerWrapper.setDescriptor(new POJOCompassInquiryModelDescriptor());
			datasource.setWrapper(centerWrapper);
			putDatasource(datasource);
		}else if (descriptor.getDescriptorName().equalsIgnoreCase("ORDER_CHECK_RESULT_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			datasource.setWrapper(wrapper);
			putDatasource(datasource);
		}else if (descriptor.getDescriptorName().equalsIgnoreCase("REC_CODE_NAME_DELIVERY_QTY_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			datasource.setWrapper(wrapper);
			putDatasource(datasource);
		}
		return datasource;
	}
	
	/**
	 * Each branch runs only for a non-null param and reads a field filled earlier, so calling it
	 * before init converts a null business object.
	 */
	@Override
	public void refresh(String dataSourceName, Object param) throws Exception {
		Datasource datasource = getDatasource(dataSourceName);
		if (datasource.getName().equalsIgnoreCase("ORDER_FULFILLMENT_ORDER_STATUS_DS") && param!=null) {
			OrderStatusModel model = (OrderStatusModel) datasource.getWrapper().convertToDataModel(compassRecOrderStatusBO, OrderStatusModel.class.getName());
			datasource.setData(model);
		}else if (datasource.getName().equalsIgnoreCase("ORDER_CHECK_DS") && param!=null && compassRecOrderStatusBO!=null) {
			CompassInquiryModelList modelList = (CompassInquiryModelList) datasource.getWrapper()
					.convertToDataModelList(compassInquiryList, CompassInquiryModelList.class.getName());
			if (recInqCheckParamBO!=null) {
				// Check type 1 joins the stored order codes with semicolons, so codes A1 and B2
				// become "A1;B2"; type 2 ticks the rows whose inquiry id was stored.
				int checkType = recInqCheckParamBO.getCheckType();
				modelList.setCheckType(checkType);
				if (checkType==1) {
					String result = String.join(";", recInqCheckParamBO.getOrderCodes());
					modelList.setOrderCodesAsText(result);
				}else if (checkType==2) {
					// A set gives constant-time lookups while scanning the rows.
					Set<Integer> ids = new HashSet<>(recInqCheckParamBO.getInquiryIds());
					// With no stored ids the rows keep the selection the wrapper gave them instead
					// of all being unticked.
					if (!recInqCheckParamBO.getInquiryIds().isEmpty()) {
						for (DataModel m : modelList) {
							CompassInquiryModel inquiryModel = (CompassInquiryModel) m;
							inquiryModel.setSelection(ids.contains(inquiryModel.getId()));
						}
					}
				}
			}
			datasource.setData(modelList);
		}else if (datasource.getName().equalsIgnoreCase("ORDER_CHECK_RESULT_DS") && param!=null) {
			OrderCheckResultModel model = (OrderCheckResultModel) datasource.getWrapper().convertToDataModel(orderCheckResultBO, OrderCheckResultModel.class.getName());
			datasource.setData(model);
		}else if (datasource.getName().equalsIgnoreCase("REC_CODE_NAME_DELIVERY_QTY_DS") && param!=null) {
			RecCodeNameDeliveryQtyModelList model = (RecCodeNameDeliveryQtyModelList) datasource.getWrapper().convertToDataModelList(
					compassRecShipList, RecCodeNameDeliveryQtyModelList.class.getName());
			datasource.setData(model);
		}
	}

	/**
	 * Returns an empty list if the lookup throws; the exception is only printed.
	 */
	public List<String> getAllChannels() {
		ArrayList<String> channelList = new ArrayList<>();
		try {
			channelList = (ArrayList<String>) application.getObjectStorage().getSearchKeys(CompassChannelDivisionList.class.getName(), CHANNEL_SEARCH_KEY, "", SearchDataType.STRING);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return channelList;
	}
	
	/**
	 * No-op, like validate, send and save below; the form gets its data only through init and
	 * refresh.
	 */
	@Override
	public void reload(String dataSourceName, Object param) throws Exception {
	}

	@Override
	public void validate(String dataSourceName) throws Exception {
	}

	@Override
	public void send(String dataSourceName) throws Exception {
	}

	/**
	 * checkShiptoChannel runs first and throws before any field changes, so a rejected pair leaves
	 * the previously loaded form data in place.
	 */
	@Override
	public void init(Object param) throws Exception {
		OrderStatusModel selectedOrderStatus = convertParametersToOrderStatusModel(param);
		checkShiptoChannel(selectedOrderStatus.getShipTo(), selectedOrderStatus.getChannel());
		
		recInqCheckParamBO = null;
		try {
			// A pair without parameters is logged, not fatal; recInqCheckParamBO stays null, which
			// makes cleared true.
			loadRecInquiryCheckParam(selectedOrderStatus.getShipTo(), selectedOrderStatus.getChannel());
		} catch (ObjectNotFoundException ex) {
			LoggerContainer.error("Not found rec inquiry check parameters for shipto=" + selectedOrderStatus.getShipTo() + 
					" , channel=" + selectedOrderStatus.getChannel() + ". Error=" + ex.getMessage());
		}
		cleared = (recInqCheckParamBO == null || recInqCheckParamBO.getCleared());
		
		compassInquiryList = loadInquiries(selectedOrderStatus.getShipTo(), null);
		
		// Asks for the stored result only: no inquiry ids, no recalculation, check type 0.
		AuCriteria orderCheckResultCriteria = new AuCriteria();
		orderCheckResultCriteria.setCriterion("CompassShipto", selectedOrderStatus.getShipTo());
		orderCheckResultCriteria.setCriterion("CompassChannel", selectedOrderStatus.getChannel());
		orderCheckResultCriteria.setCriterion("CompassInquiryIds", Collections.emptyList());
		orderCheckResultCriteria.setCriterion("CompassCalculateRecInquiry", false);
		orderCheckResultCriteria.setCriterion("CompassRecInquiryCheckType", 0);
		try {
			// Any exception is swallowed and leaves orderCheckResultBO and checked at their
			// earlier values; a cleared pair gives a null result and checked false.
			orderCheckResultBO = cleared ? null : (CompassOrderCheckResultBO) objectStorage.get(CompassOrderCheckResultBO.class.getName(), orderCheckResultCriteria);
			setChecked(orderCheckResultBO != null);
		}catch(Exception e) {
		}
		// Runs last because the status query uses the checked flag set just above.
		loadStatusBO(selectedOrderStatus.getShipTo(), selectedOrderStatus.getChannel());
	}
	
	/**
	 * Accepts an OrderStatusModel unchanged, or a search map whose "Ship-to" and
	 * "COMBOBOX_LIST_DESCRIPTOR" entries both must be present; the first id each set's iterator
	 * yields is used. Any other parameter type returns null.
	 */
	public OrderStatusModel convertParametersToOrderStatusModel(Object param) {
		OrderStatusModel result = null;
		if (param instanceof OrderStatusModel) {
			result = (OrderStatusModel) param;
		} else if (param instanceof Map) { 
			Map<String, SearchParameterList<String>> map = (Map<String, SearchParameterList<String>>) param;
			result = new OrderStatusModel(OID.NEGATIVE.toInt());

			Set<String> enteredShipTos = map.get("Ship-to").getIds();
			Set<String> enteredChannels = map.get("COMBOBOX_LIST_DESCRIPTOR").getIds();
			if (enteredShipTos != null && !enteredShipTos.isEmpty()) {
				result.setShipTo(enteredShipTos.iterator().next());
			}
			if (enteredChannels != null && !enteredChannels.isEmpty()) {
				result.setChannel(enteredChannels.iterator().next());
			}
		}
		
		return result;
	}
	
	/**
	 * Queries the status list for exactly one ship-to and channel and keeps the first row; an
	 * empty or null result throws, leaving the previous status row unchanged.
	 */
	private void loadStatusBO(String shipTo, String channel) throws AuException {
		AuCriteria orderStatusCriteria = new AuCriteria();
		SearchParameterList<String> shipToList = new SearchParameterList<>();
		SearchParameterList<String> channelList = new SearchParameterList<>();
		shipToList.getIds().add(shipTo);
		channelList.getIds().add(channel);
		orderStatusCriteria.setCriterion("CompassShiptoCodes", shipToList);
		orderStatusCriteria.setCriterion("CompassChannelCodes", channelList);
		orderStatusCriteria.setCriterion("CompassCalculateInquiryValues", this.checked);

		CompassRecOrderStatusList list = (CompassRecOrderStatusList) objectStorage.get(CompassRecOrderStatusList.class.getName(), orderStatusCriteria);
		if(list == null || list.size() == 0) {
			throw new AuErrorException("Ship-to not found in Compass!");
		}
		compassRecOrderStatusBO = (CompassRecOrderStatusBO) list.get(0);
	}
	
	@Override
	public void save(String dataSourceName) throws Exception {
	}

	/**
	 * Builds a one-column child grid that shows each error row's ship-to, with header filtering
	 * turned off.
	 */
	@Override
	public Object getChildDescriptorsInfo() throws Exception {
		List<AuTableColumn> childDescriptorColumns = new ArrayList<>();

		AuTableColumn shiptoColumn = new AuTableColumn(Glossary.get(Glossary.DESCR_MASTERDATASHIPTOFORM_MASTERDATASHIPTOMODEL_SHIPTO), new ObjectAccessor() {
			@Override
			public Object getValue(Object obj) throws Exception {
				return ((ErrorsShiptoModel) obj).getShipto();
			}
		});
		shiptoColumn.setFilterHeaderEnabled(false);
		childDescriptorColumns.add(shiptoColumn);

		DescriptorsInfo descriptorsInfo = new DescriptorsInfo(childDescriptorColumns, new POJOErrorsShiptoModelDescriptor(), 
				ErrorsShiptoModelList.class.getName(), "OrderFulfillment");
		return descriptorsInfo;
	}
	
	@Override
	public Object getErrorList() {
		return errorList;
	}
	
	@Override
	public int getModifiedRowsCount() {
		return modifiedBosMap.size();
	}
	
	public HashMap<String, ArrayList<String>> getFieldsHistoryLists() {
		return fieldsHistoryLists;
	}
	
	/**
	 * Only rows with an id of zero or below add their order code to the query, so a null list, as
	 * passed by init, queries with an empty code list. Returns null if the lookup throws.
	 */
	private CompassInquiryList loadInquiries(String shipTo, CompassInquiryModelList orders) {
		AuCriteria criteria = new AuCriteria();
		SearchParameterList<String> orderCodes = new SearchParameterList<>();
		if (orders!=null) {
			orders.forEach(o -> {
				if (((CompassInquiryModel) o).getId()<=0) {
					orderCodes.getIds().add(((CompassInquiryModel) o).getOrder());
				}
			});
		}
		criteria.setCriterion("CompassShipto", shipTo);
		criteria.setCriterion("CompassOrderCodes", orderCodes);
		try {
			return (CompassInquiryList) application.getObjectStorage().get(CompassInquiryList.class.getName(), criteria);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Needs init to have set the status row and pair. Positive ids are used directly and the rest
	 * are looked up by order code: ids 12 and 0 (order X) give 12 plus the OID found for X. A
	 * non-empty selection that yields no ids throws; a null or empty selection sends an empty id
	 * list.
	 */
	public void doOrderCheck() throws AuException {
		AuCriteria orderCheckResultCriteria = new AuCriteria();
		orderCheckResultCriteria.setCriterion("CompassShipto", compassRecOrderStatusBO.getShipto());
		orderCheckResultCriteria.setCriterion("CompassChannel", compassRecOrderStatusBO.getChannel());
		// The flatMap over a single-element stream has the same effect as mapping to the id.
		List<Integer> inquiryIds = selectedOrders == null ? new ArrayList<>() : selectedOrders.stream().filter(o -> o.getId()>0)
				.flatMap(o -> Stream.of(o.getId())).collect(Collectors.toList());
		if (selectedOrders!=null && !selectedOrders.isEmpty()) {
			CompassInquiryList inquiryList = selectedOrders.stream().anyMatch(o -> o.getId()<=0)
					? loadInquiries(compassRecOrderStatusBO.getShipto(), selectedOrders) : null;
			if (inquiryList!=null) {
				for(BusinessObject bo : inquiryList.getItems()) {
					CompassInquiryBO compassInquiryBO = (CompassInquiryBO) bo;
					inquiryIds.add(compassInquiryBO.getOidAsInt());
				}
			}
			if (inquiryIds.isEmpty()) {
				throw new AuErrorException("Selected orders not found in Aurora!");
			}
		}
		orderCheckResultCriteria.setCriterion("CompassInquiryIds", inquiryIds);
		// The check type comes from the order list built on the form; with no selection it is 0.
		int checkType = selectedOrders!=null ? selectedOrders.getCheckType() : 0;
		orderCheckResultCriteria.setCriterion("CompassCalculateRecInquiry", true);
		orderCheckResultCriteria.setCriterion("CompassRecInquiryCheckType", checkType);
		orderCheckResultBO = (CompassOrderCheckResultBO) objectStorage.get(CompassOrderCheckResultBO.class.getName(), orderCheckResultCriteria);
		// Marks the pair checked only when the trimmed status equals "inquiry is recommended",
		// ignoring case; any other status or a null result clears the flag.
		setChecked(orderCheckResultBO!=null && orderCheckResultBO.getStatus().trim().equalsIgnoreCase("inquiry is recommended"));
		// Status and check parameters are reloaded after the check so the form shows values
		// recomputed with the new flag.
		loadStatusBO(compassRecOrderStatusBO.getShipto(), compassRecOrderStatusBO.getChannel());
		
		//refresh rec check params
		loadRecInquiryCheckParam(shiptoChannelCheckBO.getShipto(), shiptoChannelCheckBO.getChannel());
	}

	/**
	 * Runs the same filtered and sorted query as the grid, for the requested page and count; a
	 * count of zero or less hands null models to the export datasource.
	 */
	@Override
	public void setModelsToExport(ImpExpDocumentDescriptor documentDescriptor, int page, int count)  throws Exception{
		List<DataModel> models = null;
		
		if (count > 0) {
			Datasource<?> datasource = getDatasource("REC_CODE_NAME_DELIVERY_QTY_DS");
			BusinessObjectList boList = prepareDataOfPage(page, count);
			models = datasource.getWrapper().convertToDataModelList(boList, RecCodeNameDeliveryQtyModelList.class.getName());
		}
		documentDescriptor.getDatasource("OrderFulfillmentRecCodeNameImpExp").refresh(models);
	}

	/**
	 * Both counts come from the last loaded page list, so they need a loadDataOfPage call first.
	 */
	@Override
	public int getItemsCount() {
		return this.compassRecShipList.getCount();
	}
	
	@Override
	public int getTotalCount() {
		return this.compassRecShipList.getCount();
	}
	
	@Override
	public int getSelectedCount() {
		return 0;
	}
	
	@Override
	public int getItemsPerPage() {
		return itemsPerPage;
	}
	
	/**
	 * An unmapped column returns an empty list; suggestions are limited to the current status
	 * row's ship-to and channel.
	 */
	@Override
	public List<String> searchSearchingKeys(int column, String searchRequest) throws Exception {
		String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "REC_CODE_NAME_DELIVERY_QTY_DS", this);
		if (columnKey == null) {
			return new ArrayList<>();
		}

		AuCriteria customCriteria = new AuCriteria();
		customCriteria.setCriterion("CompassShipto", compassRecOrderStatusBO.getShipto());
		customCriteria.setCriterion("CompassChannel", compassRecOrderStatusBO.getChannel());

		return application.getObjectStorage().getSearchKeys(CompassRecShipList.class.getName(), columnKey, searchRequest, PaginatedWidgetBusinessDataInfo.getColumnSearchDataType(column,
				"REC_CODE_NAME_DELIVERY_QTY_DS", this), customCriteria);
	}

	/**
	 * Replaces any earlier request for this column with the value of copy() and reloads from the
	 * first page.
	 */
	@Override
	public void applySearchRequestForColumn(int column, SearchRequest searchRequest) throws Exception {
		String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "REC_CODE_NAME_DELIVERY_QTY_DS", this);
		searchRequest.setColumnKey(columnKey);
		searchRequestsByColumnKeys.put(columnKey, searchRequest.copy());
		loadDataOfPage(0);
	}

	/**
	 * Removes the filter without reloading; the next page load shows its effect.
	 */
	@Override
	public void clearSearchRequestForColumn(int column) throws Exception {
		String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "REC_CODE_NAME_DELIVERY_QTY_DS", this);
		searchRequestsByColumnKeys.remove(columnKey);
	}

	/**
	 * Saves a rec ship list that carries the pair and the checked flag before the page query, so
	 * the query runs after that save.
	 */
	@Override
	public void loadDataOfPage(int page) throws Exception {
		modifiedBosMap.clear();
		CompassRecShipList listToSave = new CompassRecShipList(OID.POSITIVE);
		listToSave.setShipto(this.shiptoChannelCheckBO.getShipto());
		listToSave.setChannel(this.shiptoChannelCheckBO.getChannel());
		listToSave.setCalcInquiryValues(this.checked);
		objectStorage.add(listToSave);
		objectStorage.saveBO(listToSave);

		compassRecShipList = prepareDataOfPage(page, itemsPerPage);
		currentPage = page;
	}
	
	/**
	 * Matches ship-to and channel exactly as strings and adds every active search request, custom
	 * filter and sorter; export calls this directly with its own page and count.
	 */
	public CompassRecShipList prepareDataOfPage(int page, int itemsPerPage) throws AuException {
		AuCriteria criteria = new AuCriteria("SearchKeysColumnKey", "calendarname");
		SearchParameterList<String> shipToCodesSearchParameters = new SearchParameterList<>();
		shipToCodesSearchParameters.getIds().add(this.shiptoChannelCheckBO.getShipto());
		shipToCodesSearchParameters.setCondition("=");
		shipToCodesSearchParameters.setDataType(SearchDataType.STRING);
		
		SearchParameterList<String> channelCodesSearchParameters = new SearchParameterList<>();
		channelCodesSearchParameters.getIds().add(this.shiptoChannelCheckBO.getChannel());
		channelCodesSearchParameters.setCondition("=");
		channelCodesSearchParameters.setDataType(SearchDataType.STRING);
		criteria.setCriterion("CompassShiptoCodes", shipToCodesSearchParameters);
		criteria.setCriterion("CompassChannelCodes", channelCodesSearchParameters);

		return (CompassRecShipList) objectStorage.searchFilteredPageData(CompassRecShipList.class.getName(), criteria, page, itemsPerPage,
				searchRequestsByColumnKeys.values(), customFiltersByColumnKeys.values(), sortersByColumnKeys.values());
	}

	/**
	 * The shared helper updates customFiltersByColumnKeys in place for the column's key, using the
	 * column's list-selection metadata.
	 */
	@Override
	public void applyCustomSearchAndUpdateFiltersMap(int column, CustomSearchModel model) throws Exception {
		AuListSelectionFieldMeta listSelectionFieldMeta = PaginatedWidgetBusinessDataInfo.getListSelectionFieldMetaForColumn(column,
				"REC_CODE_NAME_DELIVERY_QTY_DS", this);
		String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "REC_CODE_NAME_DELIVERY_QTY_DS", this);

		PaginatedWidgetBusinessDataInfo.applyCustomSearchAndUpdateFiltersMap(columnKey, model, customFiltersByColumnKeys, listSelectionFieldMeta, columnKey);
	}

	@Override
	public void clearCustomSearchAndUpdateFiltersMap(int column) {
		String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "REC_CODE_NAME_DELIVERY_QTY_DS", this);
		customFiltersByColumnKeys.remove(columnKey);
	}

	@Override
	public AuListSelectionFieldMeta getListSelectionFieldMetaForColumn(int column) {
		return PaginatedWidgetBusinessDataInfo.getListSelectionFieldMetaForColumn(column,
				"REC_CODE_NAME_DELIVERY_QTY_DS", this);
	}

	/**
	 * A sorter that already names a column key keeps it; otherwise it takes the key of the clicked
	 * column.
	 */
	@Override
	public void applySorter(int column, TableSorter sorter) throws Exception {
		String columnKey = PaginatedWidgetBusinessDataInfo.getColumnKey(column, "REC_CODE_NAME_DELIVERY_QTY_DS", this);
		if(sorter.getColumnKey() == null) {
			sorter.setColumnKey(columnKey);
		}
		PaginatedWidgetBusinessDataInfo.applySorter(columnKey, sorter, sortersByColumnKeys, PaginatedWidgetBusinessDataInfo.getColumnSearchDataType(column,
				"REC_CODE_NAME_DELIVERY_QTY_DS", this));
	}

	/**
	 * With changeDataSelection set, every selectable row in the grid data takes the new value and
	 * other rows are skipped; switching it off this way also drops the per-page selected ids.
	 */
	@Override
	public void changeAllSelectionFlag(boolean newValue, boolean changeDataSelection) {
		allSelectionValue = newValue;
		if (changeDataSelection) {
			GenericDatasource datasource = (GenericDatasource) getDatasource("REC_CODE_NAME_DELIVERY_QTY_DS");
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
		return PaginatedWidgetBusinessDataInfo.getConverterToViewableStringForColumn(column, "REC_CODE_NAME_DELIVERY_QTY_DS", this);
	}

	public void setSelectedOrders(CompassInquiryModelList selectedOrders) {
		this.selectedOrders = selectedOrders;
	}


	public CompassOrderCheckResultBO getOrderCheckResultBO() {
		return orderCheckResultBO;
	}


	/**
	 * Deletes the stored check parameters for the pair and drops the result; checked is left
	 * alone, but isChecked returns false while the result is null.
	 */
	public void clearCheck() throws AuException {
		AuCriteria deleteCriteria = new AuCriteria();
		deleteCriteria.setCriterion("CompassShipto", this.shiptoChannelCheckBO.getShipto());
		deleteCriteria.setCriterion("CompassChannel", this.shiptoChannelCheckBO.getChannel());
		application.getObjectStorage().delete(CompassRecInqCheckParamBO.class.getName(), deleteCriteria);
		orderCheckResultBO = null;
	}


	/**
	 * Needs both the flag and a loaded result, so clearCheck or a failed lookup reads as not
	 * checked.
	 */
	public boolean isChecked() {
		return checked && orderCheckResultBO!=null;
	}


	public void setChecked(boolean checked) {
		this.checked = checked;
	}


	@Override
	public ImpExpDocumentDescriptor getDocumentDescriptor() {
		return new OrderFulfillmentOrderCheckResultImpExpDocumentDescriptor();
	}


	@Override
	public Format getFormat() {
		return Format.MULTIPLE_TABLES_XLSX_FORMAT;
	}
	
	/**
	 * Copies each error status onto a model with the same OID, repcode and message; returns null
	 * when there is no result or no error list.
	 */
	public CheckingErrorModelList getErrorsList() {
		if (orderCheckResultBO!=null && orderCheckResultBO.getErrors()!=null) {
			CheckingErrorModelList list = new CheckingErrorModelList(OID.NEGATIVE.toInt());
			for(BusinessObject bo : orderCheckResultBO.getErrors().getItems()) {
				CompassRecInquiryStatusBO statusBO = (CompassRecInquiryStatusBO) bo;
				CheckingErrorModel model = new CheckingErrorModel(statusBO.getOidAsInt());
				model.setRepcode(statusBO.getRepcode());
				model.setMessage(statusBO.getMessage());
				list.add(model);
			}
			return list; 
		}
		return null;
	}

	/**
	 * Ship-to S100 on channel 02 gives "S100, 02 ch"; if either part is missing, or the parameter
	 * type is unsupported, the result is empty.
	 */
	public String getShipToChannelStr(Object param) {
		String shipTo = null;
		String channel = null;
		
		OrderStatusModel orderStatusModel = convertParametersToOrderStatusModel(param);
		if (orderStatusModel != null) {
			shipTo = orderStatusModel.getShipTo();
			channel = orderStatusModel.getChannel();
		}
		return shipTo != null && channel != null ? (shipTo + ", " + channel + " ch") : "";
	}


	/**
	 * Throws when the pair is unknown or flagged as an error; in both cases shiptoChannelCheckBO
	 * keeps the last accepted pair. For a flagged pair, a non-blank lastCheckedShipTo is named in
	 * the message as the ship-to still shown on the form.
	 */
	private void checkShiptoChannel(String shipTo, String channel) throws AuException {
		AuCriteria orderStatusCriteria = new AuCriteria();
		SearchParameterList<String> shipToList = new SearchParameterList<>();
		SearchParameterList<String> channelList = new SearchParameterList<>();
		shipToList.getIds().add(shipTo);
		channelList.getIds().add(channel);
		orderStatusCriteria.setCriterion("CompassShiptoCodes", shipToList);
		orderStatusCriteria.setCriterion("CompassChannelCodes", channelList);
		CompassShiptoChannelCheckList list = (CompassShiptoChannelCheckList) objectStorage.get(CompassShiptoChannelCheckList.class.getName(), orderStatusCriteria);
		if(list == null || list.size() == 0) {
			throw new AuErrorException("Ship-to not found in Compass!");
		}else {
			CompassShiptoChannelCheckBO checkBo = (CompassShiptoChannelCheckBO) list.get(0);
			if(checkBo.isError()) {
				throw new AuErrorException(checkBo.getMessage() + 
						(lastCheckedShipTo != null && !lastCheckedShipTo.trim().isEmpty() ? 
								".\nPreviously opened Ship-to \"" + lastCheckedShipTo + "\" will remain on manager form" : ""));
			}else {
				shiptoChannelCheckBO = checkBo;
				lastCheckedShipTo = checkBo.getShipto();
			}
		}
	}
	
	public boolean isCleared() {
		return cleared;
	}

	public void setCleared(boolean cleared) {
		this.cleared = cleared;
	}


	/**
	 * Overwrites recInqCheckParamBO; a missing row surfaces as ObjectNotFoundException, which only
	 * init catches.
	 */
	private void loadRecInquiryCheckParam(String shipto, String channel) throws AuException {
		AuCriteria checkParamCriteria = new AuCriteria();
		checkParamCriteria.setCriterion("CompassShipto", shipto);
		checkParamCriteria.setCriterion("CompassChannel", channel);
		recInqCheckParamBO = (CompassRecInqCheckParamBO) objectStorage.get(CompassRecInqCheckParamBO.class.getName(), checkParamCriteria);
	}
	
	/**
	 * Reloads parameters for the last accepted pair, so it needs a successful init first.
	 */
	public void loadCheckParam() throws AuException {
		loadRecInquiryCheckParam(shiptoChannelCheckBO.getShipto(), shiptoChannelCheckBO.getChannel());
	}

}
