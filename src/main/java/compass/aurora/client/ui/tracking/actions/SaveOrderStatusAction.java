/*
 * After the dialog save, applies the tracked order status to the tracked order and, when the
 * cached order list holds the same OID, to the list's copy too. The form is then resumed and the
 * active dialog is closed.
 */
package compass.aurora.client.ui.tracking.actions;

import compass.aurora.business.Order;
import compass.aurora.business.OrderList;
import compass.aurora.business.OrderStatus;
import compass.aurora.client.ui.actions.SaveDialogAction;
import compass.aurora.client.ui.tracking.TrackingProperty;

import java.awt.event.ActionEvent;

/**
 * Сохранение статуса заказа: добавление статуса и примечания в объект
 * заказа и в его копию в списке заказов, закрытие диалога
 */
public class SaveOrderStatusAction extends SaveDialogAction {

    public SaveOrderStatusAction(String name) {
        super(name);
        setComplete(true);
    }

    protected void afterDoing(ActionEvent e) throws Exception {
        OrderStatus status = TrackingProperty.getOrderStatus();
        Order order = TrackingProperty.getOrder();

        repairOrder(order, status);

        OrderList orderList = (OrderList) getStorage().get(OrderList.class.getName());

        // The list copy is a separate object, so it is updated on its own; when there is no list
        // or the OID is absent, only the tracked order changes.
        if (orderList != null && orderList.containsOid(order.getOid())) {
            repairOrder((Order) orderList.getBO(order.getOid()), status);
        }

        getActiveForm().resume();
        getPaneContainer().getActivePane().closeActiveDialog();
    }

    /**
     * Adds the status, copies its remark onto the order, sets the confirm state to 2 and marks the
     * order as claimed.
     */
    protected void repairOrder(Order order, OrderStatus status) {
        order.addStatus(status);
        order.setRemark(status.getRemark());
        order.setConfirmState(2);
        order.setClaimed(true);
    }
}
