/*
 * Employee order list that adds a Back button and an unconfirm-delivery button. The unconfirm
 * button starts disabled on every resume. A selection listener enables it when the chosen order
 * can be unconfirmed.
 */
package ceab.aurora.client.ui.employee.tracking;

import ceab.aurora.business.Order;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.actions.AuAction;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.employee.tracking.actions.EmployeeTrackingActions;
import ceab.aurora.client.ui.tracking.OrderListForm;

import core.aurora.service.log.LoggerContainer;

import javax.swing.AbstractButton;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class EmployeeOrderListForm extends OrderListForm {

    protected AbstractButton bUnconfirm;

    public EmployeeOrderListForm(AuPane auPane) {
        super(auPane);
    }

    public void resume() throws Exception {
        // Disabled before the superclass refresh; only the selection listener re-enables it.
        bUnconfirm.setEnabled(false);
        super.resume();
    }

    protected void initButtons() throws Exception {
        createToolBarButton(SystemActions.BACK);
        super.initButtons();
        bUnconfirm = createToolBarButton(EmployeeTrackingActions.UNCONFIRM_DELIVERY);
        addListSelectinonListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                Order order = (Order)orderBOListView.getSelectedObject();
                try {
                    // This needs a selected order that is unconfirmable and unlocked, and the user
                    // must have rights to the action.
                    bUnconfirm.setEnabled( order != null &&
                            order.isUnconfirmable() &&
                            !order.isLocked() &&
                            ((AuAction) bUnconfirm.getAction()).checkRights());
                } catch (Exception ex) {
                    // A failure here is logged and leaves the button disabled rather than
                    // propagating out of the listener.
                    LoggerContainer.error(ex); 
                    bUnconfirm.setEnabled(false);
                }
            }
        });
    }
}
