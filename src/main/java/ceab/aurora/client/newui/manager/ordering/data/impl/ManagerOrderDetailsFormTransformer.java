/*
 * Backs the manager's order details form with two datasources: a header built from the current
 * order and its shipment, and the list of the order's statuses. init loads the distributor, the
 * order matching the stored criteria and a shipment from object storage. It must run before
 * refresh or the permission checks, because they read the fields it fills. reload applies a
 * delivery confirmation to the loaded order and to the copy in the cached order list, then calls
 * init again. The remaining public methods decide which delivery actions the form offers, and
 * perform unconfirm and delivery-note deletion through object storage.
 */
package ceab.aurora.client.newui.manager.ordering.data.impl;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.Order;
import ceab.aurora.business.OrderList;
import ceab.aurora.business.OrderStatus;
import ceab.aurora.business.ShipmentOrder;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.ordering.data.ManagerOrderDetailsHeaderBOWrapper;
import ceab.aurora.client.newui.manager.ordering.data.OrderStatusModelBOWrapper;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderDetailsHeaderModel;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderStatusModel;
import ceab.aurora.client.newui.manager.ordering.data.model.OrderStatusModelList;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.AuToolkit;

import core.aurora.business.BusinessObject;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuSystemException;
import core.aurora.service.Directory;
import core.aurora.service.OID;

public class ManagerOrderDetailsFormTransformer extends
		AbstractTransformer {

	/**
	 * Order that init loads by the stored criteria; while it is still null, the confirm and
	 * unconfirm checks answer false.
	 */
	private Order order;
	private Distributor distributor;
	private ShipmentOrder shipment;
	
	/**
	 * One status wrapper is kept for the object's lifetime so init can give it the current order
	 * through setOrder, whichever datasource uses it.
	 */
	private OrderStatusModelBOWrapper statusWrapper = new OrderStatusModelBOWrapper();
	public ManagerOrderDetailsFormTransformer(Application application,
			Object param) {
		super(application, param);
	}

	/**
	 * Creates and registers a datasource only for the two known descriptor names, compared
	 * ignoring case; any other name returns null and registers nothing.
	 */
	@Override
	public Datasource makeDatasource(final TableModelDescriptor descriptor)
			throws Exception {
		GenericDatasource datasource = null;
		if (descriptor.getDescriptorName().equalsIgnoreCase("ORDERDETAILSHEADERMODEL_MODEL_DS")) {
			datasource = new GenericDatasource(null,
					descriptor, this);
			datasource.setWrapper(new ManagerOrderDetailsHeaderBOWrapper());
			putDatasource(datasource);
		} else
		if (descriptor.getDescriptorName().equalsIgnoreCase("ORDERSTATUSMODEL_MODEL_DS")) {
			datasource = new GenericDatasource(null,
					descriptor, this);
			datasource.setWrapper(statusWrapper);
			putDatasource(datasource);
		}
		
		return datasource;
	}

	@Override
	public void refresh(final String dataSourceName, final Object param) throws Exception {
		final Datasource datasource = getDatasource(dataSourceName);

		if (datasource.getName().equalsIgnoreCase("ORDERDETAILSHEADERMODEL_MODEL_DS")) {
			// The header is produced by the wrapper's custom conversion, which combines the order
			// with the shipment chosen in init.
			OrderDetailsHeaderModel model = (OrderDetailsHeaderModel) ((ManagerOrderDetailsHeaderBOWrapper) datasource.getWrapper()).customConvertToDataModel(order,shipment);

			datasource.setData(model);
		}
		if (datasource.getName().equalsIgnoreCase("ORDERSTATUSMODEL_MODEL_DS")) {
			// Status rows come from the order's own status list, converted in one call into an
			// OrderStatusModelList.
			OrderStatusModelList modelList = (OrderStatusModelList) datasource
					.getWrapper().convertToDataModelList(
							order.getOrderStatusList(),
							OrderStatusModelList.class.getName());
			datasource.setData(modelList);
		}
	}

	@Override
	public void reload(final String dataSourceName, final Object param) throws Exception {
		final Datasource datasource = getDatasource(dataSourceName);
		OrderStatusModel statusModel = (OrderStatusModel) param;
		if (datasource.getName().equalsIgnoreCase("ORDERSTATUSMODEL_MODEL_DS")) {
		}
		if (datasource.getName().equalsIgnoreCase("ORDERDETAILSHEADERMODEL_MODEL_DS")) {
			// Builds a CONFIRM_DELIVERY status with OID.NEGATIVE from the OrderStatusModel passed
			// as param, copying its order id, date and remark.
			OrderStatus status = new OrderStatus(OID.NEGATIVE);
			status.setOperation(Directory.OPERATION.CONFIRM_DELIVERY);
			status.setOrderId(new OID(statusModel.getOrderId()));
			status.setStatusDate(statusModel.getStatusDate());
			status.setRemark(statusModel.getRemark());

			// The confirmation goes onto the form's order and, when the application's cached
			// OrderList holds the same OID, onto that list's copy too.
			repairOrder(order, status, true);
			OrderList orderList = (OrderList) application.getObjectStorage().get(OrderList.class.getName());
			if (orderList != null && orderList.containsOid(order.getOid())) {
				repairOrder((Order) orderList.getBO(order.getOid()), status, true);
			}
		}

		// Re-runs init with the saved criteria so the order, shipment and distributor are loaded
		// again from storage.
		init(this.param);
	}

	@Override
	public void validate(final String dataSourceName) throws Exception {
	}


	@Override
	public void send(final String dataSourceName) throws Exception {
		
	}

	// confirm state: 2 when confirmed, 1 when not
	protected void repairOrder(Order order, OrderStatus status, boolean confirmed) {
		if (confirmed) {
			order.addStatus(status);
			order.setRemark(status.getRemark());
			order.setConfirmState(2);
			order.setClaimed(true);
		} else {
			// The removal happens before the containsOid test, so a status that was the last one
			// is added back rather than skipped.
			order.getOrderStatusList().removeOid(order.getLastStatus().getOid());
			if (!order.getOrderStatusList().containsOid(status.getOid())) {
				order.addStatus(status);
			}
			order.setRemark(status.getRemark());
			order.setConfirmState(1);
			order.setClaimed(false);

		}
	}
	
	public boolean confirmDeliveryIsAllowed() {
		if (order == null) {
			return false;
		}
		// For an ICB distributor, confirmation also needs the last status's operation code to be
		// at least the CREATE_DELIVERY code; other distributors skip this test.
		return order.isConfirmable() && !order.isLocked() && (!distributor.isICB() || (order.getLastStatus().getOperation().getCode() >= Directory.OPERATION.CREATE_DELIVERY.getCode()));
	}

	public boolean unconfirmDeliveryIsAllowed() {
		if (order == null) {
			return false;
		}
		return order.isUnconfirmable() && !order.isLocked();
	}
	
	public boolean deleteDeliveryNoteIsAllowed(Object param) {
		if (!(param instanceof OrderStatusModel)) {
			return false;
		}
		OrderStatusModel model = (OrderStatusModel) param;
		// The model id is parsed as an int OID and looked up in the order's status list; a param
		// that is not an OrderStatusModel, or an unknown id, yields false.
		OrderStatus orderStatus = (OrderStatus) order.getOrderStatusList().getBO(new OID(Integer.valueOf(model.getId())));
		if (orderStatus == null) {
			return false;
		}
		// Deletion is allowed for operation codes 300 and 695, while deliveryNoteIsAllowed below
		// accepts only 300.
		return orderStatus.getOperation().getCode() == 300 || orderStatus.getOperation().getCode() == 695;
	}
	
	public boolean deliveryNoteIsAllowed(Object param) {
		if (!(param instanceof OrderStatusModel)) {
			return false;
		}
		OrderStatusModel model = (OrderStatusModel) param;
		OrderStatus orderStatus = (OrderStatus) order.getOrderStatusList().getBO(new OID(Integer.valueOf(model.getId())));
		if (orderStatus == null) {
			return false;
		}
		return orderStatus.getOperation().getCode() == 300;
	}
	
	@Override
	public void init(Object param) throws Exception {
		
		// Cleared first so a shipment from a previously loaded order cannot carry over when none
		// matches this time.
		shipment = null;
	
		// A null param keeps the criteria already held, which is what reload relies on.
		if (param != null) {
			this.param = param;
		}
		this.distributor = (Distributor)application.getObjectStorage().get(Distributor.class.getName());
		if (distributor == null) {
			throw new AuSystemException("Not found Distributor object in storage.");
		}
		AuCriteria criteria = (AuCriteria) this.param;
		order = (Order)application.getObjectStorage().get(Order.class.getName(), criteria);
		// Takes the first shipment whose delivery type is MOTOR.
		for(BusinessObject bo : order.getShipmentOrders().getItems()){
			ShipmentOrder sh = (ShipmentOrder)bo;
			if(Directory.DELIVERY_TYPE.MOTOR.equals(sh.getDeliveryType())){
				shipment = sh;
				break;
			}
		}
		
		// A matched shipment is fetched again by its OID; without a match, the shipment is looked
		// up by the order's id.
		if(shipment!=null){
			shipment = (ShipmentOrder)application.getObjectStorage().get(ShipmentOrder.class.getName(), new AuCriteria("OID",shipment.getOid()));
		}else{
			shipment = (ShipmentOrder)application.getObjectStorage().get(ShipmentOrder.class.getName(), new AuCriteria("OrderId",order.getOid().toString()));
		}
		statusWrapper.setOrder(order);
	}
	
	/**
	 * Deletes the order's CONFIRM_DELIVERY status from storage. If at least one row was deleted,
	 * it re-reads the order's status by order id, reverts the form's order and any cached list
	 * copy to unconfirmed, and returns a model of that status; otherwise it returns null.
	 */
	public OrderStatusModel unconfirmDelivery() throws Exception {
		int count = objectStorage.delete(OrderStatus.class.getName(), order.getOrderStatusList().getOrderStatus(Directory.OPERATION.CONFIRM_DELIVERY.getCode()).getOid());
		if (count > 0) {
			AuCriteria criteria = new AuCriteria();
			criteria.setCriterion("OrderId", order.getOid().toString());
			OrderStatus orderStatus = (OrderStatus) objectStorage.get(OrderStatus.class.getName(), criteria);
			repairOrder(order, orderStatus, false);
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
	
	public void deleteDeliveryNote(OrderStatusModel selectedModel) throws Exception {
		AuCriteria c = new AuCriteria();
		c.setCriterion("oidAsInt", selectedModel.getDeliveryNoteId());
		// The IS_KAZAKHSTAN criterion is 1 when the model's kz flag is true and 0 otherwise; the
		// delivery note itself is matched by its int OID.
		c.setCriterion("IS_KAZAKHSTAN", Integer.valueOf(selectedModel.getKz().booleanValue() ? 1 : 0));
		
		String className = "ceab.aurora.business.orders.DeliveryNote";
		objectStorage.delete(className, c);
	}

	public Order getOrder() {
		return order;
	} 
	
	
}
