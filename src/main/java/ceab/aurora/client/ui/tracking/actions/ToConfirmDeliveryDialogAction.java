/*
 * Prepares the confirm-delivery dialog before it is shown. It finds the order to confirm, either
 * the row selected in a list view or the order kept in the tracking properties, and rejects orders
 * that cannot be confirmed. It then builds a new delivery-confirmation status stamped with the
 * current time and adds it to storage. The order and the status are published through
 * TrackingProperty before the parent step runs.
 */
package ceab.aurora.client.ui.tracking.actions;

import ceab.aurora.business.Order;
import ceab.aurora.business.OrderStatus;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.UiUtils;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.ShowDialogAction;
import ceab.aurora.client.ui.tracking.TrackingProperty;

import core.aurora.service.AuErrorException;
import core.aurora.service.AuSystemException;
import core.aurora.service.Directory;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;

public class ToConfirmDeliveryDialogAction extends ShowDialogAction {

	public ToConfirmDeliveryDialogAction(String name) {
		super(name);
	}

	@Override
	public void beforeDoing(ActionEvent e) throws Exception {
		View view = getMainView();
		Order order;

		// In a list view the order is the selected row, and the no-selection message is passed
		// along for the case where nothing is chosen.
		if ( view instanceof AuObjectListView ) {
			order = (Order)UiUtils.getSelectedObjectFromForm(getActiveForm(),AuForm.MAIN_VIEW,
				Glossary.get("glossary.error.confirm_delivery.no_selection"));
		}
		else{
			order = TrackingProperty.getOrder();
			if( order == null )
				throw new AuSystemException("Not found TrackingProperty.ORDER in properties.");
		}

		if( !order.isConfirmable() )
			throw new AuErrorException(Glossary.get("glossary.error.order.unconfirmable",new String[]{order.getSapCode()}));

		// The new status starts with OID.NEGATIVE as its id and an empty remark, and its date is
		// formatted as day.month.year hours:minutes.
		OrderStatus status = new OrderStatus(OID.NEGATIVE);
		status.setOperation(Directory.OPERATION.CONFIRM_DELIVERY);
		status.setOrderId(order.getOid());
		status.setStatusDate(AuDate.getCurrentDate("dd.MM.yyyy HH:mm"));
		status.setRemark("");

		getStorage().add(status);
		// Both values are stored before calling the parent step, so whatever it shows can read
		// them.
		TrackingProperty.putOrder(order);
		TrackingProperty.putOrderStatus(status);
		super.beforeDoing(e);
	}

}
