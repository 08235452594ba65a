/*
 * Employee list of confirmed orders with Back and unconfirm buttons. Unconfirm is switched off at
 * each resume. A selection listener turns it back on only for a selected order that is
 * unconfirmable, not locked and allowed by the action's rights.
 */
package compass.aurora.client.ui.employee.tracking;

import compass.aurora.business.Order;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.actions.AuAction;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.employee.tracking.actions.EmployeeTrackingActions;
import compass.aurora.client.ui.tracking.OrderListForm;

import core.aurora.service.log.LoggerContainer;

import javax.swing.AbstractButton;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Форма просмотра подтвержденных счетов заказов для сотрудника
 */
public class EmployeeOrderListForm extends OrderListForm {
	protected AbstractButton bUnconfirm;

	public EmployeeOrderListForm(AuPane auPane)
	{
		super(auPane, true);
	}

	public void resume() throws Exception
	{
		// Starts disabled on every resume; only the selection listener can enable it again.
		bUnconfirm.setEnabled(false);
		super.resume();
	}

	protected void initButtons() throws Exception {
		createToolBarButton(SystemActions.BACK);
		super.initButtons();

		bUnconfirm = createToolBarButton(EmployeeTrackingActions.UNCONFIRM_DELIVERY);

		addListSelectinonListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				Order order = (Order) orderBOListView.getSelectedObject();
				// A null selection fails the check. Any exception thrown by the checks is logged
				// and leaves the button disabled.
				try {
					bUnconfirm.setEnabled(order != null && order.isUnconfirmable() && !order.isLocked() &&
						((AuAction)bUnconfirm.getAction()).checkRights());
				}
				catch (Exception ex) {
					LoggerContainer.error(ex);
					bUnconfirm.setEnabled(false);
				}
			}
		});
	}
}
