/*
 * Shows one order's details in two datasources, a header built from the order and a shipment
 * order, and the list of the order's status records. init loads the Distributor and the order from
 * the application's storage. It picks the first motor-delivery shipment and reloads it by OID, or
 * else fetches a shipment by order id, and then sets the initialized flag. reload on the header
 * datasource records a delivery confirmation built from an OrderStatusModel, on this order and on
 * the same order in a cached OrderList. confirmDeliveryIsAllowed and deliveryNoteIsAllowed answer
 * from the loaded order.
 */
package ceab.aurora.client.newui.distributor.ordering.data.impl;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.Order;
import ceab.aurora.business.OrderList;
import ceab.aurora.business.OrderStatus;
import ceab.aurora.business.ShipmentOrder;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.distributor.ordering.data.DistributorOrderDetailsHeaderBOWrapper;
import ceab.aurora.client.newui.distributor.ordering.data.model.OrderDetailsHeaderModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.OrderStatusModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.OrderStatusModelList;
import ceab.aurora.client.newui.distributor.ordering.data.model.pojodescriptors.POJOOrderStatusModelDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.business.BusinessObject;
import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuSystemException;
import core.aurora.service.Directory;
import core.aurora.service.OID;

public class DistributorOrderDetailsFormTransformer extends AbstractTransformer {

    private Order order;
    private Distributor distributor;
    private ShipmentOrder shipment;
    /**
     * Set true only at the end of init; until then confirmDeliveryIsAllowed returns false.
     */
    private boolean initialized = false;

    /**
     * Operation code that deliveryNoteIsAllowed compares a status against.
     */
    public final int STATUS_DELIVERY_NOTE = 300;

    public DistributorOrderDetailsFormTransformer(Application application, Object param) {
        super(application, param);
    }

    /**
     * The status list gets a generic wrapper with the POJO status descriptor, and the header gets
     * its own header wrapper; any other name returns null and registers nothing.
     */
    @Override
    public Datasource makeDatasource(TableModelDescriptor modelDescriptor) throws Exception {
        GenericDatasource dataSource = null;
        if (modelDescriptor.getDescriptorName().equalsIgnoreCase("ORDERSTATUSMODEL_MODEL_DS")) {
            dataSource = new GenericDatasource(null, modelDescriptor, this);
            GenericAuroraBOWrapper centerWrapper = new GenericAuroraBOWrapper();
            centerWrapper.setDescriptor(new POJOOrderStatusModelDescriptor());
            dataSource.setWrapper(centerWrapper);
            putDatasource(dataSource);
        } else if (modelDescriptor.getDescriptorName().equalsIgnoreCase("ORDERDETAILSHEADERMODEL_MODEL_DS")) {
            dataSource = new GenericDatasource(null, modelDescriptor, this);
            DistributorOrderDetailsHeaderBOWrapper headerWrapper = new DistributorOrderDetailsHeaderBOWrapper();
            dataSource.setWrapper(headerWrapper);
            putDatasource(dataSource);
        }
        return dataSource;
    }

    /**
     * The header model is built from the order and the shipment together, and the status list from
     * the order's status list; both need init to have run.
     */
    @Override
    public void refresh(String dataSourceName, Object param) throws Exception {
        Datasource dataSource = getDatasource(dataSourceName);
        if (dataSource.getName().equalsIgnoreCase("ORDERDETAILSHEADERMODEL_MODEL_DS")) {
            DistributorOrderDetailsHeaderBOWrapper oHeadWrapper = (DistributorOrderDetailsHeaderBOWrapper) dataSource.getWrapper();
            OrderDetailsHeaderModel model = (OrderDetailsHeaderModel) oHeadWrapper.customConvertToDataModel(this.order, this.shipment);
            dataSource.setData(model);
        }
        if (dataSource.getName().equalsIgnoreCase("ORDERSTATUSMODEL_MODEL_DS")) {
            OrderStatusModelList modelList = (OrderStatusModelList) dataSource.getWrapper().convertToDataModelList(order.getOrderStatusList(), OrderStatusModelList.class.getName());
            dataSource.setData(modelList);
        }
    }

    /**
     * param is cast to OrderStatusModel before the name checks; the status datasource does nothing
     * here.
     */
    @Override
    public void reload(String dataSourceName, Object param) throws Exception {
        Datasource dataSource = getDatasource(dataSourceName);
        OrderStatusModel statusModel = (OrderStatusModel) param;
        if (dataSource.getName().equalsIgnoreCase("ORDERSTATUSMODEL_MODEL_DS")) {

        }
        if (dataSource.getName().equalsIgnoreCase("ORDERDETAILSHEADERMODEL_MODEL_DS")) {
            // The new status gets a negative OID and the confirm-delivery operation, and takes the
            // order id, date and remark from the model.
            OrderStatus status = new OrderStatus(OID.NEGATIVE);
            status.setOperation(Directory.OPERATION.CONFIRM_DELIVERY);
            status.setOrderId(new OID(statusModel.getOrderId()));
            status.setStatusDate(statusModel.getStatusDate());
            status.setRemark(statusModel.getRemark());

            repairOrder(order, status);

            // The same status also goes to the matching order in the cached OrderList, when that
            // list exists and holds this order's OID.
            OrderList orderList = (OrderList) application.getObjectStorage().get(OrderList.class.getName());
            if (orderList != null) {
                if (orderList.containsOid(order.getOid())) {
                    repairOrder((Order) orderList.getBO(order.getOid()), status);
                }
            }
        }
    }

    @Override
    public void validate(String dataSourceName) throws Exception {
    }

    @Override
    public void send(String dataSourceName) throws Exception {
    }

    /**
     * Appends the status, copies its remark onto the order, sets confirm state 2 and marks the
     * order claimed.
     */
    protected void repairOrder(Order order, OrderStatus status) {
        order.addStatus(status);
        order.setRemark(status.getRemark());
        order.setConfirmState(2);
        order.setClaimed(true);
    }

    /**
     * True only after init, when the order is confirmable and not locked, and the distributor is
     * not ICB or the last status's operation code is at least that of CREATE_DELIVERY.
     */
    public boolean confirmDeliveryIsAllowed() throws Exception {
        boolean result = false;
        if (initialized) {
            result = order.isConfirmable() && !order.isLocked()
                    && (!distributor.isICB()
                            || order.getLastStatus().getOperation().getCode() >= Directory.OPERATION.CREATE_DELIVERY.getCode());
        }
        return result;
    }

    /**
     * Looks up the status whose OID is the model id, so a model id of 7 finds OID 7; the result is
     * false for a non-model param or a missing status, and true only when the code equals 300.
     */
    public boolean deliveryNoteIsAllowed(Object param) {
        if (!(param instanceof OrderStatusModel)) {
            return false;
        }
        OrderStatusModel model = (OrderStatusModel) param;
        OrderStatus orderStatus = (OrderStatus) order.getOrderStatusList().getBO(new OID(Integer.valueOf(model.getId())));
        if (orderStatus == null) {
            return false;
        }
        return orderStatus.getOperation().getCode() == STATUS_DELIVERY_NOTE;
    }

    /**
     * A null param keeps the criteria from an earlier call.
     */
    @Override
    public void init(Object param) throws Exception {
        // A null param keeps the previous criteria, and the cast below uses the stored criteria.
        if (param != null) {
            this.param = param;
        }
        // The Distributor is fetched by class name alone; if it is absent, an AuSystemException is
        // thrown before the order is loaded.
        this.distributor = (Distributor) application.getObjectStorage().get(Distributor.class.getName());
        if (distributor == null) {
            throw new AuSystemException("Not found Distributor object in storage.");
        }
        AuCriteria criteria = (AuCriteria) this.param;
        order = (Order) application.getObjectStorage().get(Order.class.getName(), criteria);

        // The shipment is reset so that a shipment from an earlier init cannot carry over.
        shipment = null;
        for (BusinessObject bo : order.getShipmentOrders().getItems()) {
            ShipmentOrder sh = (ShipmentOrder) bo;
            if (Directory.DELIVERY_TYPE.MOTOR.equals(sh.getDeliveryType())) {
                shipment = sh;
                break;
            }
        }
        // A matched motor shipment is reloaded by its OID; otherwise storage is queried with the
        // order id as a string.
        if (shipment != null) {
            shipment = (ShipmentOrder) application.getObjectStorage().get(ShipmentOrder.class.getName(), new AuCriteria("OID", shipment.getOid()));
        } else {
            shipment = (ShipmentOrder) application.getObjectStorage().get(ShipmentOrder.class.getName(), new AuCriteria("OrderId", order.getOid().toString()));
        }

        initialized = true;
    }

    public Order getOrder() {
        return order;
    }

}
