package ceab.aurora.client.ui.tracking.actions;

import ceab.aurora.business.Order;
import ceab.aurora.business.OrderList;
import ceab.aurora.business.OrderStatus;
import ceab.aurora.client.ui.actions.SaveDialogAction;
import ceab.aurora.client.ui.tracking.TrackingProperty;

import java.awt.event.ActionEvent;

/**
 * Saves the order status
 */
public class SaveOrderStatusAction extends SaveDialogAction {

    /**
     * Instantiates a new SaveOrderStatusAction
     *
     * @param name the name
     */
    public SaveOrderStatusAction(String name) {
        super(name);
        setComplete(true);
    }

    @Override
    protected void afterDoing(ActionEvent e) throws Exception {
        // The status saved in the dialog is applied to the order being edited.
        OrderStatus status = TrackingProperty.getOrderStatus();
        Order order = TrackingProperty.getOrder();
        repairOrder(order, status);

        OrderList orderList = (OrderList) getStorage().get(OrderList.class.getName());
        // The same change is applied to the cached list copy, if it holds this order, so the list
        // matches without a reload.
        if (orderList != null && orderList.containsOid(order.getOid())) {
            // set status for orderList
            repairOrder((Order) orderList.getBO(order.getOid()), status);
        }

        getActiveForm().resume();
        // The dialog is closed only after both copies are updated and the form is resumed.
        getPaneContainer().getActivePane().closeActiveDialog();
    }

    /**
     * Updates fields of the order due to modifications
     *
     * @param order  Order object
     * @param status OrderStatus object
     */
    protected void repairOrder(Order order, OrderStatus status) {
        // add status
        order.addStatus(status);
        // show last status remark
        order.setRemark(status.getRemark());
        // Every saved status sets confirm state 2 and marks the order as claimed.
        order.setConfirmState(2);
        order.setClaimed(true);
    }
}
