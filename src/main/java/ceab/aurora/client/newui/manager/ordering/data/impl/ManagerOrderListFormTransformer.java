/*
 * Backs the manager's order list form with a header datasource showing the distributor, date range
 * and address filter, and an item datasource listing the orders that match the criteria. init
 * reads the criteria, loads the distributor and the order list, records the dates and the address
 * label, and keeps the criteria for later reloads. reload applies an in-memory delivery
 * confirmation to an order in the list and then re-runs init. The permission checks and
 * unconfirmDelivery find orders in the loaded list by the id of the selected row model.
 */
package ceab.aurora.client.newui.manager.ordering.data.impl;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.Order;
import ceab.aurora.business.OrderList;
import ceab.aurora.business.OrderStatus;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.ordering.data.OrderListHeaderBOWrapper;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderListHeaderModel;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderListItemModel;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderListItemModelList;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderStatusModel;
import ceab.aurora.client.newui.manager.ordering.data.model.pojodescriptors.POJOOrderListModelDescriptor;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.AuToolkit;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.Directory;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.util.Collections;

public class ManagerOrderListFormTransformer extends AbstractTransformer {


	/**
	 * Range parsed from the DateFrom and DateTo criteria in init and copied into the header model
	 * on refresh.
	 */
	private AuDate dateFrom;
	private AuDate dateTo;
	protected OrderList orderList;
	protected Distributor distributor;
	/**
	 * Address name for the header; when the criteria have no AddressId it holds a fixed label
	 * instead.
	 */
	private String addressData;
	
	public ManagerOrderListFormTransformer(final Application application,
			final Object param) {
		super(application,param);
	}

	@Override
	public Datasource makeDatasource(final TableModelDescriptor descriptor)
			throws Exception {
		GenericDatasource datasource = null;
		if (descriptor.getDescriptorName().equalsIgnoreCase("ORDERLISTHEADERMODEL_MODEL_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			datasource.setWrapper(new OrderListHeaderBOWrapper());
			putDatasource(datasource);
		} else
		if (descriptor.getDescriptorName().equalsIgnoreCase("ORDERLISTITEMMODEL_MODEL_DS")) {
			datasource = new GenericDatasource(null, descriptor, this);
			GenericAuroraBOWrapper listWrapper = new GenericAuroraBOWrapper();
			listWrapper.setDescriptor(new POJOOrderListModelDescriptor()) ;
			datasource.setWrapper(listWrapper);
			putDatasource(datasource);
		}

		return datasource;
	}

	@Override
	public void refresh(final String dataSourceName, final Object param) throws Exception {
	    // Dispatches on the name passed in, compared ignoring case; any other name leaves every
	    // datasource unchanged.
	    if (dataSourceName.equalsIgnoreCase("ORDERLISTHEADERMODEL_MODEL_DS")) {
		    final Datasource datasource = getDatasource(dataSourceName);

			// The header model is converted from the distributor, then the dates and address label
			// from init are set on it.
			OrderListHeaderModel headerModel = (OrderListHeaderModel)datasource.getWrapper().convertToDataModel(distributor, OrderListHeaderModel.class.getName());
			headerModel.setDateFrom(dateFrom);
			headerModel.setDateTo(dateTo);
			headerModel.setAddress(addressData);

			datasource.setData(headerModel);
	    } else if (dataSourceName.equalsIgnoreCase("ORDERLISTITEMMODEL_MODEL_DS")) {
		    final Datasource datasource = getDatasource(dataSourceName);

			OrderListItemModelList modelList = (OrderListItemModelList)datasource.getWrapper().convertToDataModelList(orderList, OrderListItemModelList.class.getName());
			datasource.setData(modelList);
	    } 
	}

	@Override
	public void reload(final String dataSourceName, final Object param) throws Exception {
		if (param instanceof OrderStatusModel) {
			final Datasource datasource = getDatasource(dataSourceName);
			OrderStatusModel statusModel = (OrderStatusModel) param;
			// Only the "ORDERLISTITEMMODEL_MODEL_DS" datasource receives the in-memory confirmation; init
			// still runs for every datasource.
			if (datasource.getName().equalsIgnoreCase("ORDERLISTITEMMODEL_MODEL_DS")) {
				// Builds a CONFIRM_DELIVERY status with OID.NEGATIVE from the model and finds its
				// order in the loaded list by that order id.
				OrderStatus status = new OrderStatus(OID.NEGATIVE);
				status.setOperation(Directory.OPERATION.CONFIRM_DELIVERY);
				status.setOrderId(new OID(statusModel.getOrderId()));
				status.setStatusDate(statusModel.getStatusDate());
				status.setRemark(statusModel.getRemark());
				if (orderList != null && orderList.containsOid(new OID(status.getOrderId()))) {
					repairOrder((Order) orderList.getBO(new OID(status.getOrderId())), status, true);
				}
			}
		}
		// Runs with the saved criteria, so the list is reloaded from storage after any in-memory
		// change.
		init(this.param);
	}

	public OrderStatusModel unconfirmDelivery(Object param) throws Exception {
		OrderListItemModel model = (OrderListItemModel) param;
		// The selected row's id is parsed as an int OID to find the order in the loaded list.
		Order order = (Order)orderList.getBO(new OID(Integer.valueOf(model.getId())));
		// Deletes the order's last status, unlike the details form, which deletes the
		// CONFIRM_DELIVERY status; a positive count means the order is reverted and a model is
		// returned, otherwise null.
		int count = objectStorage.delete(OrderStatus.class.getName(), order.getLastStatus().getOid());
		if (count > 0) {
			AuCriteria criteria = new AuCriteria();
			criteria.setCriterion("OrderId", order.getOid().toString());
			OrderStatus orderStatus = (OrderStatus) objectStorage.get(OrderStatus.class.getName(), criteria);
			repairOrder(order, orderStatus, false);
			// This local variable hides the field and holds the OrderList from the application's
			// object storage; the order is reverted there too when that list contains it.
			OrderList orderList = (OrderList)AuToolkit.getApplication().getObjectStorage().get(OrderList.class.getName());
			if (orderList != null && orderList.containsOid(order.getOid())) {
				repairOrder((Order) orderList.getBO(order.getOid()), orderStatus, false);
			}

			OrderStatusModel status = new OrderStatusModel(orderStatus.getOidAsInt());
			status.setOrderId(order.getOid().toInt());
			status.setStatusDate(orderStatus.getStatusDate());
			status.setRemark(orderStatus.getRemark());

			return status;
		}
		return null;
}
	
	// confirm state: 2 when confirmed, 1 when not
	protected void repairOrder(Order order, OrderStatus status, boolean confirmed) {
		if (confirmed) {
			order.addStatus(status);
			order.setRemark(status.getRemark());
			order.setConfirmState(2);
			order.setClaimed(true);
		} else {
			order.getOrderStatusList().removeOid(order.getLastStatus().getOid());
			if (!order.getOrderStatusList().containsOid(status.getOid())) {
				order.addStatus(status);
			}
			order.setRemark(status.getRemark());
			order.setConfirmState(1);
			order.setClaimed(false);

		}
	}

	@Override
	public void validate(final String dataSourceName) throws Exception {
	}


	@Override
	public void send(final String dataSourceName) throws Exception {
		
	}
	public boolean confirmDeliveryIsAllowed(Object param) {
		if (!(param instanceof OrderListItemModel)) {
			return false;
		}
		OrderListItemModel model = (OrderListItemModel) param;
		Order order = (Order)orderList.getBO(new OID(Integer.valueOf(model.getId())));
		if (order == null) {
			return false;
		}
		// Like the details form: confirmable, not locked and, for an ICB distributor, a
		// last-status operation code of at least CREATE_DELIVERY.
		return order.isConfirmable() && !order.isLocked() && (!distributor.isICB() || (order.getLastStatus().getOperation().getCode() >= Directory.OPERATION.CREATE_DELIVERY.getCode()));
	}

	public boolean unconfirmDeliveryIsAllowed(Object param) {
		if (!(param instanceof OrderListItemModel)) {
			return false;
		}
		OrderListItemModel model = (OrderListItemModel) param;
		Order order = (Order) orderList.getBO(new OID(Integer.valueOf(model.getId())));
		if (order == null) {
			return false;
		}
		return order.isUnconfirmable() && !order.isLocked();
	}

	@Override
	public void init(Object param) throws Exception {
		// The criteria must carry DistributorId, DateFrom and DateTo; AddressId is optional.
		AuCriteria criteria = (AuCriteria) param; 

		distributor = (Distributor) objectStorage.get(Distributor.class.getName(),new AuCriteria(new OID(criteria.getCriterion("DistributorId"))));
	
		if (criteria.containsKey("AddressId")) {
			OID addressOid = new OID(criteria.getCriterion("AddressId"));
			// AddressId is resolved among the distributor's addresses, and the criterion is
			// replaced with that address's OID before the list query uses it.
			Address address = (Address)distributor.getAddresses().getBO(addressOid);
			addressData = address.getAddressName();
			criteria.setCriterion("AddressId", address.getOid());
		} else {
			addressData = " Все ";
		}

		orderList = (OrderList) objectStorage.get(OrderList.class.getName(), criteria);
		// Removes every null entry from the loaded list before the rows are built or looked up.
		orderList.removeAll(Collections.singleton(null));
		setDateFrom(new AuDate(criteria.getCriterion("DateFrom")));
		setDateTo(new AuDate(criteria.getCriterion("DateTo")));
	
		// Stored last, so a later reload passes these same criteria, including the rewritten
		// AddressId, back into init.
		this.param = param;
	}

	public void setDateFrom(AuDate dateFrom) {
		this.dateFrom = dateFrom;
	}

	public void setDateTo(AuDate dateTo) {
		this.dateTo = dateTo;
	}
	

}
