/*
 * Loads the order selected in the active form together with one of its shipment orders and
 * publishes both through TrackingProperty. doSomething only resolves the selected OID, while
 * getData does the fetching and can be called with any order OID. The order fetch uses the single
 * progress step, and the shipment is picked from the order's own shipment list, preferring a motor
 * delivery.
 */
package ceab.aurora.client.ui.tracking.actions;

import ceab.aurora.business.Order;
import ceab.aurora.business.ShipmentOrder;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.ApplicationUtils;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.UiUtils;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.client.ui.tracking.TrackingProperty;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.Directory;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

/**
 * Retrieves the order and shipment
 */
public class GetOrderDetailsAction extends SimpleAction implements ThreadableAction {

    /**
     * Instantiates a new GetOrderDetailsAction
     *
     * @param name the name
     */
    public GetOrderDetailsAction(String name) {
        super(name);
    }

    @Override
    public ProgressStepList createProgressStepList() {
        return new ProgressStepList(Glossary.get("glossary.step.get.order_details"));
    }

    /**
     * Executes thread job
     */
    @Override
    public void doSomething(ActionEvent e) throws Exception {

        // get selected order
        OID orderId = UiUtils.getSelectedObjectFromForm(getActiveForm(), AuForm.MAIN_VIEW, Glossary.get("glossary.error.order_details.no_selection")).getOid();
        // get data
        getData(orderId);
    }

    /**
     * Gets the order and shipment themselves
     *
     * @param orderId
     * @throws Exception
     */
    protected void getData( OID orderId) throws Exception {

        // get order
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("OID", orderId.toString());
        criteria.setCriterion("Status", "OrderStatusList");
        LoggerContainer.debug("Order crit OID " + criteria.getCriterion("OID") +"Order crit OrderID " + criteria.getCriterion("OrderId"));

        ObjectStorage storage = getStorage();
        Order order = ApplicationUtils.get(storage, Order.class, criteria, getNextProgressStep());
        // get shipment order, preferring the motor delivery one
        ShipmentOrder shipment = null;
        // Only the first motor-delivery shipment found is kept, because the loop stops at that
        // point.
        for (BusinessObject bo : order.getShipmentOrders().getItems()) {
            ShipmentOrder sh = (ShipmentOrder) bo;
            // equals is called on the directory constant, so a shipment with no delivery type is
            // skipped rather than causing a failure.
            if (Directory.DELIVERY_TYPE.MOTOR.equals(sh.getDeliveryType())) {
                shipment = sh;
                break;
            }
        }
        if (shipment != null) {
            // The chosen shipment is requested again from storage by its OID instead of using the
            // list entry directly.
            shipment = ApplicationUtils.get(storage, ShipmentOrder.class, new AuCriteria("OID", shipment.getOid()));
        } else {
            // Without any motor-delivery shipment, the lookup falls back to the order id and
            // leaves the choice of shipment to the storage.
            shipment = ApplicationUtils.get(storage, ShipmentOrder.class, new AuCriteria("OrderId", orderId.toString()));
        }

        // send data to presentation
        TrackingProperty.putOrder(order);
        TrackingProperty.putShipmentOrder(shipment);
    }

}
