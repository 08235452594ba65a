/*
 * Backs a distributor's order list screen with a header datasource and an order-rows datasource.
 * init loads the distributor and the order list from object storage using search criteria. When no
 * criteria are given, it falls back to the current period and the authorized user, and it records
 * the date range and an address label. refresh converts that state into header and row models.
 * reload applies a delivery-confirmation status to one loaded order in memory, and
 * claimCreationIsAllowed then reports this through the order's claimed flag.
 */
package ceab.aurora.client.newui.distributor.claims.data.impl;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.Order;
import ceab.aurora.business.OrderList;
import ceab.aurora.business.OrderStatus;
import ceab.aurora.business.Period;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.distributor.claims.data.model.OrderListHeaderModel;
import ceab.aurora.client.newui.distributor.claims.data.model.OrderModel;
import ceab.aurora.client.newui.distributor.claims.data.model.OrderModelList;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderStatusModel;
import ceab.aurora.client.newui.distributor.claims.data.model.pojodescriptors.POJOOrderListHeaderDescriptor;
import ceab.aurora.client.newui.distributor.claims.data.model.pojodescriptors.POJOOrderListModelDescriptor;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.AuToolkit;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.Directory;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.util.Collections;

public class DistributorOrderListTransformer extends AbstractTransformer {
	
	private String dateFrom;
	private String dateTo;
	/**
	 * Orders loaded by init with null entries removed; reload changes its orders in place, and
	 * refresh converts it anew each time.
	 */
	protected OrderList orderList; 
	protected Distributor distributor;
	/**
	 * Address label for the header: the chosen address's name, or a fixed label when the criteria
	 * have no AddressId.
	 */
	private String addressData;
	
	public DistributorOrderListTransformer(Application application, Object parameters) {
		super(application);
		this.param = parameters;
	}

	@Override
	public Datasource makeDatasource(TableModelDescriptor tableModelDescription) throws Exception {
		GenericDatasource ds = null;
		if (tableModelDescription.getDescriptorName().equalsIgnoreCase("ORDER_LIST_HEADER_MODEL_DS")) {
			ds = new GenericDatasource(null, tableModelDescription, this);
			GenericAuroraBOWrapper wcw = new GenericAuroraBOWrapper();
			wcw.setDescriptor(new POJOOrderListHeaderDescriptor());
			ds.setWrapper(wcw);
			this.putDatasource(ds);
			}
		else if (tableModelDescription.getDescriptorName().equalsIgnoreCase("ORDER_LIST_MODEL_DS")) {
			ds = new GenericDatasource(null, tableModelDescription, this);
			GenericAuroraBOWrapper wcw = new GenericAuroraBOWrapper();
			wcw.setDescriptor(new POJOOrderListModelDescriptor());
			ds.setWrapper(wcw);
			this.putDatasource(ds);
			}
		// Null when the descriptor name matches neither datasource.
		return ds;
	}

	@Override
	public void refresh(String dataSourceName, Object parameters) throws Exception {
		if (dataSourceName.equalsIgnoreCase("ORDER_LIST_HEADER_MODEL_DS")) {
			Datasource ds = getDatasource(dataSourceName);
			OrderListHeaderModel header =(OrderListHeaderModel) ds.getWrapper().convertToDataModel(distributor, OrderListHeaderModel.class.getName());
			// Joins the two stored strings with a hyphen: dateFrom "X" and dateTo "Y" give "X-Y",
			// and an unset value appears as the text null.
			header.setDatesInterval(getDateFrom()+"-"+getDateTo());
			header.setAddress(addressData);
			ds.setData(header);
			}
		else if (dataSourceName.equalsIgnoreCase("ORDER_LIST_MODEL_DS")) {
			Datasource ds = getDatasource(dataSourceName);
			// Converts the current orderList each time, so status changes made by reload appear on
			// the next refresh of this datasource.
			OrderModelList orders =(OrderModelList) ds.getWrapper().convertToDataModelList(orderList, OrderModelList.class.getName());
			ds.setData(orders);
			}
		}

	@Override
	public void reload(String dataSourceName, Object parameters) {
		this.param = parameters;
		Datasource ds = getDatasource(dataSourceName);
		// The cast runs before the name check, so parameters must be an OrderStatusModel whatever
		// the datasource name, or a ClassCastException is thrown.
		OrderStatusModel status = (OrderStatusModel)parameters;
		if (ds.getName().equalsIgnoreCase("ORDER_LIST_MODEL_DS")) {
			// Builds a new delivery-confirmation status with a negative OID, copying order id,
			// status date and remark from the model.
			OrderStatus orderStatus = new OrderStatus(OID.NEGATIVE);
			orderStatus.setOperation(Directory.OPERATION.CONFIRM_DELIVERY);
			orderStatus.setOrderId(new OID(status.getOrderId()));
			orderStatus.setStatusDate(status.getStatusDate());
			orderStatus.setRemark(status.getRemark());
			// Only an order present in the loaded list is changed; a missing list or an unknown
			// order id leaves everything as it was.
			if(orderList !=null && orderList.containsOid(new OID(orderStatus.getOrderId())))
				repairOrder((Order) orderList.getBO(new OID(orderStatus.getOrderId())), orderStatus);
			}
	}
	
	/**
	 * Adds the status to the order, copies its remark, sets confirm state 2 and marks the order
	 * claimed, changing the order only in memory.
	 */
	protected void repairOrder(Order scanedOrder, OrderStatus orderStatus){
		scanedOrder.addStatus(orderStatus);
		scanedOrder.setRemark(orderStatus.getRemark());
		scanedOrder.setConfirmState(2);
		scanedOrder.setClaimed(true);
	}

	@Override
	public void validate(String dataSourceName) throws Exception {
		}

	@Override
	public void send(String dataSourceName)  {
		
		}

	/**
	 * Returns true only for an OrderModel whose id matches a loaded order flagged as claimed, for
	 * example one passed through reload; any other argument or an unknown id gives false.
	 */
	public boolean claimCreationIsAllowed(Object orderId){
		if(!(orderId instanceof OrderModel))
			return false;
		OrderModel selectedModel = (OrderModel)orderId;
		Order order = (Order) orderList.getBO(new OID(Integer.valueOf(selectedModel.getId())));
		if(order == null)
			return false;
		return order.isClaimed();
		}

	@Override
	public void init(Object param) throws AuException {
		AuCriteria _criteria;
		if(param != null)
			_criteria = (AuCriteria)param;
		else {
			// With no criteria, an error is logged and defaults are built: the current period's
			// start and finish dates, the authorized user's OID as distributor id, and search mode
			// ss_claim.
			LoggerContainer.error(" НЕТ ВХОДНОГО ПАРАМЕТРА");
			_criteria = new AuCriteria();
			String dId = AuToolkit.getApplication().getObjectStorage().getAuthorizedUser().getOid().toString();
			Period currentPeriod = objectStorage.getCurrentPeriod();
			_criteria.setCriterion("DateFrom", currentPeriod.getStartDate());
			_criteria.setCriterion("DateTo", currentPeriod.getFinishDate());
			_criteria.setCriterion("DistributorId", dId);
			_criteria.setCriterion("searchMode", "ss_claim");
			}
		distributor = (Distributor) objectStorage.get(Distributor.class.getName());
		// The order list is fetched from storage with the criteria, so a non-null param must be an
		// AuCriteria.
		orderList = (OrderList)objectStorage.get(OrderList.class.getName(), _criteria);
		// removeAll with a singleton null removes every null entry, so later lookups and
		// conversions see only real orders.
		orderList.removeAll(Collections.singleton(null));
		// With an AddressId, the label is that address's name, looked up among the distributor's
		// addresses.
		if(_criteria.containsKey("AddressId")){
			OID oid = new OID(_criteria.getCriterion("AddressId"));
			Address address = (Address) distributor.getAddresses().getBO(oid);
			addressData = address.getAddressName();
			}
		else
			addressData = " Все ";
		// Stores the criteria dates that the header refresh joins into its date interval.
		setDateFrom(_criteria.getCriterion("DateFrom"));
		setDateTo(_criteria.getCriterion("DateTo"));
		}
	
	public String getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(String dateFrom) {
		this.dateFrom = dateFrom;
	}

	public String getDateTo() {
		return dateTo;
	}

	public void setDateTo(String dateTo) {
		this.dateTo = dateTo;
	}
}
