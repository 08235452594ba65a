/*
 * Builds and fills two table datasources for a distributor's order list screen: a header with the
 * distributor, the date interval and the address, and a list of orders. init must run first, since
 * it loads the distributor and the order list from the object storage, using the given criteria
 * or, when none are given, defaults for the current period and the authorized user. refresh turns
 * these loaded objects into models through each datasource's wrapper. reload applies a delivery
 * confirmation to the matching in-memory order. The two allowed-checks answer UI questions from
 * that same order list.
 */
package ceab.aurora.client.newui.distributor.ordering.data.impl;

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
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryAndOrderListHeaderModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.OrderModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.OrderModelList;
import ceab.aurora.client.newui.distributor.ordering.data.model.OrderStatusModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.pojodescriptors.POJOInquiryAndOrderListHeaderDescriptor;
import ceab.aurora.client.newui.distributor.ordering.data.model.pojodescriptors.POJOOrderListModelDescriptor;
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

	/**
	 * dateFrom and dateTo keep the raw DateFrom and DateTo criterion values that init stores;
	 * refresh joins them with a hyphen for the header.
	 */
	private String dateFrom;
	private String dateTo;
	
	protected OrderList orderList;
	protected Distributor distributor;
	
	/**
	 * Text shown as the header address: the chosen address's name, or a fixed label when the
	 * criteria carry no AddressId.
	 */
	private String addressData;
	
	public DistributorOrderListTransformer(Application application, Object param) {
		super(application);
		this.param = param;
	}

	/**
	 * Only the two known descriptor names produce a datasource, each with its own wrapper and POJO
	 * descriptor, registered through putDatasource; any other name returns null and registers
	 * nothing.
	 */
	public Datasource makeDatasource(TableModelDescriptor descriptor)
			throws Exception {
		GenericDatasource datasource = null;
		if (descriptor.getDescriptorName().equalsIgnoreCase("INQUIRY_AND_ORDER_LIST_HEADER_MODEL_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper headerWrapper = new GenericAuroraBOWrapper();
			headerWrapper.setDescriptor(new POJOInquiryAndOrderListHeaderDescriptor());
			datasource.setWrapper(headerWrapper);
			putDatasource(datasource);
		} else if (descriptor.getDescriptorName().equalsIgnoreCase("ORDER_LIST_MODEL_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper listWrapper = new GenericAuroraBOWrapper();
			listWrapper.setDescriptor(new POJOOrderListModelDescriptor());
			datasource.setWrapper(listWrapper);
			putDatasource(datasource);
		}
		return datasource;
	}

	/**
	 * Reads distributor and orderList, so init must have run; unknown names are ignored. For
	 * example, dateFrom "A" and dateTo "B" give the interval text "A-B".
	 */
	public void refresh(String dataSourceName, Object param) throws Exception {
		if (dataSourceName.equalsIgnoreCase("INQUIRY_AND_ORDER_LIST_HEADER_MODEL_DS")) {
			Datasource datasource = getDatasource(dataSourceName);
			InquiryAndOrderListHeaderModel headerModel = (InquiryAndOrderListHeaderModel) datasource.getWrapper().convertToDataModel(distributor,
					InquiryAndOrderListHeaderModel.class.getName());
			headerModel.setDatesInterval(getDateFrom() + "-" + getDateTo());
			headerModel.setAddress(addressData);
			datasource.setData(headerModel);
		} else if (dataSourceName.equalsIgnoreCase("ORDER_LIST_MODEL_DS")) {
			Datasource datasource = getDatasource(dataSourceName);
			OrderModelList modelList = (OrderModelList) datasource.getWrapper().convertToDataModelList(orderList, OrderModelList.class.getName());
			datasource.setData(modelList);
		}
	}

	/**
	 * The cast runs before the name check, so param must be an OrderStatusModel or null. Only the
	 * order list datasource builds a CONFIRM_DELIVERY status with a negative OID, which marks it
	 * as not yet stored. Only the in-memory order changes; nothing is saved, and the list model
	 * shows the change only after refresh.
	 */
	public void reload(String dataSourceName, Object param) {
		this.param = param;
		Datasource datasource = getDatasource(dataSourceName);
		OrderStatusModel statusModel = (OrderStatusModel) param;
		
		if (datasource.getName().equalsIgnoreCase("ORDER_LIST_MODEL_DS")) {
			OrderStatus status = new OrderStatus(OID.NEGATIVE);
			status.setOperation(Directory.OPERATION.CONFIRM_DELIVERY);
			status.setOrderId(new OID(statusModel.getOrderId()));
			status.setStatusDate(statusModel.getStatusDate());
			status.setRemark(statusModel.getRemark());
			
			// The containsOid check makes sure getBO returns an order before repairOrder runs on
			// it.
			if (orderList != null && orderList.containsOid(new OID(status.getOrderId()))) {
				
				repairOrder((Order) orderList.getBO(new OID(status.getOrderId())), status);
			}
		}
	}

	
	/**
	 * Adds the status, copies its remark, sets confirm state 2 and marks the order claimed;
	 * claimCreationIsAllowed later returns this claimed flag. Protected, so a subclass can change
	 * what a confirmation does.
	 */
	protected void repairOrder(Order order, OrderStatus status) {
		order.addStatus(status);
		order.setRemark(status.getRemark());
		order.setConfirmState(2);
		order.setClaimed(true);
	}
	
	public void validate(String dataSourceName) throws Exception {
	}

	public void send(String dataSourceName) {
	}

	/**
	 * True only for an OrderModel whose id matches an order in the loaded list that is claimed,
	 * for example an order that reload has just confirmed.
	 */
	public boolean claimCreationIsAllowed(Object param) {
		if (!(param instanceof OrderModel)) {
			return false;
		}
		OrderModel model = (OrderModel) param;
		
		Order order = (Order) orderList.getBO(new OID(Integer.valueOf(model.getId())));
		if (order == null) {
			return false;
		}
		return order.isClaimed();
		
	}
	
	
	public boolean confirmDeliveryIsAllowed(Object param) {
		if (!(param instanceof OrderModel)) {
			return false;
		}
		OrderModel model = (OrderModel) param;
		
		Order order = (Order) orderList.getBO(new OID(Integer.valueOf(model.getId())));
		if (order == null) {
			return false;
		}
		// For an ICB distributor the last status's operation code must also be at least the
		// CREATE_DELIVERY code; for other distributors the ternary yields false, so this test
		// always passes.
		return order.isConfirmable()
		&&!order.isLocked()
		&& !(distributor.isICB() ? order.getLastStatus().getOperation().getCode()<Directory.OPERATION.CREATE_DELIVERY.getCode():false);
		
	}
	
	/**
	 * A non-null param must be an AuCriteria. With null, an error is logged and default criteria
	 * are built from the current period's dates, the authorized user's OID and a fixed status
	 * list.
	 */
	public void init(Object param) throws AuException {
		AuCriteria criteria;
		 
		String statuses = null;
		
		if(param!=null){
			criteria = (AuCriteria)param;
		}else{
			LoggerContainer.error(" НЕТ ВХОДНОГО ПАРАМЕТРА");
			statuses = "100,400,600,700,900,1000,150";
			criteria = new AuCriteria();
			
			// The authorized user's OID string is used as the DistributorId criterion.
			String dId= AuToolkit.getApplication().getObjectStorage().getAuthorizedUser().getOid().toString();
			Period  period = objectStorage.getCurrentPeriod();
			
			criteria.setCriterion("DateFrom", period.getStartDate());
			criteria.setCriterion("DateTo", period.getFinishDate());
			criteria.setCriterion("DistributorId", dId);
			criteria.setCriterion("OrderStatusList", statuses);
			
		}
		
		this.distributor = (Distributor)this.objectStorage.get(Distributor.class.getName());
		orderList = (OrderList)this.objectStorage.get(OrderList.class.getName(),criteria);
		// removeAll with a singleton null removes every null entry, so later lookups and
		// conversions never meet a null order.
		orderList.removeAll(Collections.singleton(null));	
		
		
		// The AddressId must match one of the distributor's addresses, since its name is read
		// right away.
		if(criteria.containsKey("AddressId")){
			OID  addressOid = new OID(criteria.getCriterion("AddressId"));
			Address address = (Address)distributor.getAddresses().getBO(addressOid);
			 addressData = address.getAddressName();
		}else {
			 addressData =  " Все ";
		}	
		// With default criteria these are the period's start and finish dates.
		setDateFrom(criteria.getCriterion("DateFrom"));
		setDateTo(criteria.getCriterion("DateTo"));
	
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
