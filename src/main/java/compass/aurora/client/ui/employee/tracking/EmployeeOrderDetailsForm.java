/*
 * Employee order details form that adds unconfirm and delete-delivery-note toolbar buttons.
 * Whenever the status list selection changes, and after each resume, it re-checks the selected
 * status. If the status has one of the two delivery-note operation codes, the delete button is
 * enabled subject to rights, and the status's referenced object id and a Kazakhstan flag are
 * published in public fields. DeleteDeliveryNoteAction reads those fields from the active form, so
 * they must match the current selection.
 */
package compass.aurora.client.ui.employee.tracking;

import compass.aurora.business.Order;
import compass.aurora.business.OrderStatus;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.actions.AuAction;
import compass.aurora.client.ui.employee.tracking.actions.EmployeeTrackingActions;
import compass.aurora.client.ui.tracking.OrderDetailsForm;
import compass.aurora.client.ui.tracking.TrackingProperty;

import core.aurora.service.OID;

import javax.swing.AbstractButton;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class EmployeeOrderDetailsForm extends OrderDetailsForm
{
	/**
	 * Operation codes treated as delivery notes; a status with the second code also sets
	 * isKazakhstan.
	 */
	private static final int STATUS_DELIVERY_NOTE = 300;
	private static final int STATUS_DELIVERY_NOTE_KZ = 695;

	protected AbstractButton bUnconfirm;
	protected AbstractButton bDeleteDelivery;

	public OID selectedDeliveryNoteId = null;// id выбранного документа отгрузки (300/695)
	public boolean isKazakhstan = false;

	public EmployeeOrderDetailsForm(AuPane pane)
	{
		super(pane);
	}

	/**
	 * Any exception, for example one caused by an empty selection, lands in the catch. The catch
	 * clears both fields and disables the button so no stale id remains.
	 */
	protected void resetDeleteDeliveryNoteButtonAvailability()
	{
		try
		{
			OrderStatus orderStatus = (OrderStatus)statusListView.getSelectedObject();
			bDeleteDelivery.setEnabled(
				(orderStatus.getOperation().getCode()==STATUS_DELIVERY_NOTE
				|| orderStatus.getOperation().getCode()==STATUS_DELIVERY_NOTE_KZ)
				&& ((AuAction)bDeleteDelivery.getAction()).checkRights());
			//Если документ отгрузки тот, которым нужно управлять
			OID refobjid = orderStatus.getRefObjectId();
			this.selectedDeliveryNoteId =
				orderStatus.getOperation().getCode()==STATUS_DELIVERY_NOTE
				|| orderStatus.getOperation().getCode()==STATUS_DELIVERY_NOTE_KZ
				?refobjid:null;
			isKazakhstan = orderStatus.getOperation().getCode()==STATUS_DELIVERY_NOTE_KZ;
		}
		catch (Exception e)
		{
			this.selectedDeliveryNoteId = null;
			isKazakhstan=false;
			bDeleteDelivery.setEnabled(false);
		}
	}

	public void resume() throws Exception
	{
		super.resume();

			Order order = TrackingProperty.getOrder();

			// Unconfirm is enabled only when the order is unconfirmable, not locked and the
			// action's rights check passes.
			bUnconfirm.setEnabled(order.isUnconfirmable() && !order.isLocked() &&
				((AuAction)bUnconfirm.getAction()).checkRights());
			resetDeleteDeliveryNoteButtonAvailability();
	}

	protected void initButtons() throws Exception
	{
		super.initButtons();
		bUnconfirm = createToolBarButton(EmployeeTrackingActions.UNCONFIRM_DELIVERY);
		bDeleteDelivery = createToolBarButton(EmployeeTrackingActions.DELETE_DELIVERY);
		// Without rights the delete button is hidden altogether, not just disabled per selection.
		if(bDeleteDelivery instanceof AuButton)
		{
			AuButton but = (AuButton)bDeleteDelivery;
			but.setVisible(((AuAction)but.getAction()).checkRights());
		}

		statusListView.addListSelectionListener(new ListSelectionListener()
			{
				public void valueChanged(ListSelectionEvent event)
				{
					resetDeleteDeliveryNoteButtonAvailability();
				}
			});
	}
}
