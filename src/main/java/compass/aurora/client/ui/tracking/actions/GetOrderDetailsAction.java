/*
 * Loads the details of the selected order and one of its shipment orders, and stores both in
 * TrackingProperty. The order is fetched by OID with the order status list criterion using the
 * action's single progress step. The first shipment with motor delivery is preferred and refetched
 * by its own OID; when there is none, a shipment is fetched by the order's id instead.
 */
package compass.aurora.client.ui.tracking.actions;

import compass.aurora.business.Order;
import compass.aurora.business.ShipmentOrder;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.ApplicationUtils;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.UiUtils;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.client.ui.tracking.TrackingProperty;
import compass.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.Directory;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

public class GetOrderDetailsAction extends SimpleAction implements ThreadableAction {

    public GetOrderDetailsAction(String name) {
        super(name);
    }

    @Override
    public ProgressStepList createProgressStepList() {
        return new ProgressStepList(Glossary.get("glossary.step.get.order_details"));
    }

    @Override
    public void doSomething(ActionEvent e) throws Exception {
        // The no-selection message is shown when the main view has no selection; otherwise the OID
        // of the selected object is used.
        OID orderId =
                UiUtils.getSelectedObjectFromForm(getActiveForm(), AuForm.MAIN_VIEW, Glossary.get("glossary.error.order_details.no_selection")).getOid();


        getData(orderId);
    }

    /**
     * Получение данных заказа
     *
     * @param orderId OID
     */
    protected void getData(OID orderId) throws Exception {
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("OID", orderId.toString());
        criteria.setCriterion("Status", "OrderStatusList");
        LoggerContainer.debug("Order crit OID " + criteria.getCriterion("OID") + "Order crit OrderID " + criteria.getCriterion("OrderId"));

        ObjectStorage storage = getStorage();
        Order order = ApplicationUtils.get(storage, Order.class, criteria, getNextProgressStep());
        ShipmentOrder shipment = null;
        // Ищем шипор с авто отправкой
        for (BusinessObject bo : order.getShipmentOrders().getItems()) {
            ShipmentOrder sh = (ShipmentOrder) bo;
            if (Directory.DELIVERY_TYPE.MOTOR.equals(sh.getDeliveryType())) {
                shipment = sh;
                break;
            }
        }

        if (shipment != null) {
            // The shipment found in the order's list is fetched again by its own OID, so the
            // stored copy comes from the storage rather than from the order's embedded list.
            shipment = ApplicationUtils.get(storage, ShipmentOrder.class, new AuCriteria("OID", shipment.getOid()));
        } else {
            shipment = ApplicationUtils.get(storage, ShipmentOrder.class, new AuCriteria("OrderId", orderId.toString()));
        }

        // Both objects are stored only after both loads succeed; a failure in either leaves the
        // earlier tracked values unchanged.
        TrackingProperty.putOrder(order);
        TrackingProperty.putShipmentOrder(shipment);
    }
}
