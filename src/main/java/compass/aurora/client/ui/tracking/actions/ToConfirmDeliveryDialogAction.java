/*
 * Prepares the delivery-confirmation dialog before it opens. It takes the order either from the
 * selected row of a list view or from TrackingProperty, and it refuses orders that cannot be
 * confirmed. For an accepted order it builds a new confirm-delivery status and adds it to storage.
 * It then publishes both the order and the status through TrackingProperty before handing over to
 * the dialog-showing superclass.
 */
package compass.aurora.client.ui.tracking.actions;

import compass.aurora.business.Order;
import compass.aurora.business.OrderStatus;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.UiUtils;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.ShowDialogAction;
import compass.aurora.client.ui.tracking.TrackingProperty;

import core.aurora.service.AuErrorException;
import core.aurora.service.AuSystemException;
import core.aurora.service.Directory;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;

/**
 * Auxiliary action displaying the dialog for order confirmation.
 *
 */


public class ToConfirmDeliveryDialogAction extends ShowDialogAction
{
	public ToConfirmDeliveryDialogAction (String name)
	{
		super (name);
	}

	public void beforeDoing (ActionEvent e) throws Exception
	{
		Order order;

		View view = getMainView ();

		// In a list view the order is the selected row; the glossary message is passed on for use
		// when nothing is selected.
		if (view instanceof AuObjectListView)
			order = (Order)UiUtils.getSelectedObjectFromForm (getActiveForm (), AuForm.MAIN_VIEW, Glossary.get ("glossary.error.confirm_delivery.no_selection"));
		else
		{
			order = TrackingProperty.getOrder ();
			// Outside a list view, the order must already be in TrackingProperty.
			if (order == null)
				throw new AuSystemException ("Not found TrackingProperty.ORDER in properties.");
		}

        if (!order.isConfirmable ())
            throw new AuErrorException (Glossary.get ("glossary.error.order.unconfirmable", new String[]{ order.getSapCode() }));

 		// Each call builds a fresh status stamped with the current time, formatted to the minute,
 		// and an empty remark.
 		OrderStatus status = new OrderStatus (OID.NEGATIVE);
		status.setOperation (Directory.OPERATION.CONFIRM_DELIVERY);
        status.setOrderId (order.getOid ());
		status.setStatusDate (AuDate.getCurrentDate ("dd.MM.yyyy HH:mm"));
        status.setRemark ("");

		getStorage ().add (status);

		TrackingProperty.putOrder (order);
		TrackingProperty.putOrderStatus (status);

		// Runs only after every check and store above has passed, so any exception thrown earlier
		// skips it.
		super.beforeDoing (e);
	}
}
