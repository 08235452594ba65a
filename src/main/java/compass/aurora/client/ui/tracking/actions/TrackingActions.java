/*
 * Builds the tracking module's actions and registers each in the given ActionMap under one of the
 * static MapKey fields. Every action gets the application and a numeric action code. Fetching
 * actions are chained to a SwitchAction through setNextAction, so each switch action is created
 * before the fetcher that points to it. Other actions are set up with a dialog class, a
 * notification text, or an object class, property key, warning and form class.
 */
package compass.aurora.client.ui.tracking.actions;

import compass.aurora.business.Inquiry;
import compass.aurora.business.Order;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.tracking.ConfirmDeliveryDialog;
import compass.aurora.client.ui.tracking.InquiryForm;
import compass.aurora.client.ui.tracking.InquiryListForm;
import compass.aurora.client.ui.tracking.OrderDetailsForm;
import compass.aurora.client.ui.tracking.OrderForm;
import compass.aurora.client.ui.tracking.OrderListForm;
import compass.aurora.client.ui.tracking.TrackingProperty;

import core.aurora.service.MapKey;

import javax.swing.ActionMap;

/**
 * Tracking module actions collector.
 *
 */

public class TrackingActions
{
	/**
	 * Each key is a separate MapKey instance created once when the class loads; callers look
	 * actions up by passing these same fields.
	 */
	public static MapKey GET_ORDER_LIST = new MapKey ();
	public static MapKey TO_ORDER_LIST = new MapKey ();
	public static MapKey GET_ORDER_DETAILS = new MapKey ();
	public static MapKey TO_ORDER_DETAILS = new MapKey ();
	public static MapKey GET_ORDER = new MapKey ();
	public static MapKey GET_ORDER_INQUIRY = new MapKey ();

	public static MapKey CONFIRM_DELIVERY = new MapKey ();
	public static MapKey SAVE_ORDER_STATUS = new MapKey ();

	public static MapKey TO_INQUIRY_LIST = new MapKey ();
	public static MapKey GET_INQUIRY_LIST = new MapKey ();
	public static MapKey GET_INQUIRY = new MapKey ();
	public static MapKey DELETE_INQUIRY = new MapKey ();

	/**
	 * Initializes the map.
	 *
	 */
	public static void init (ActionMap actionMap, Application application)
	{
		// Created before the order-list fetcher so it can be that fetcher's next action; it is
		// also registered under its own key.
		SwitchAction toOrderList = new SwitchAction ("SwitchtoOrderList");
		toOrderList.setApplication (application);
		toOrderList.setActionCode (5);
		toOrderList.setFormClassName (OrderListForm.class.getName ());
		actionMap.put (TO_ORDER_LIST, toOrderList);

		// The button label comes from the glossary; after this action runs, control moves on to
		// toOrderList.
		GetOrderListAction getOrderList = new GetOrderListAction (Glossary.get ("glossary.button.order_tracking"));
		getOrderList.setApplication (application);
		getOrderList.setActionCode (5);
		getOrderList.setNextAction (toOrderList);
		actionMap.put (GET_ORDER_LIST, getOrderList);

		// Next action of the order-details fetcher below, following the same pattern as the
		// order-list pair.
		SwitchAction toOrderDetails = new SwitchAction ("SwitchtoOrderDetails");
		toOrderDetails.setApplication (application);
		toOrderDetails.setActionCode (5);
		toOrderDetails.setFormClassName (OrderDetailsForm.class.getName ());
		actionMap.put (TO_ORDER_DETAILS, toOrderDetails);

		GetOrderDetailsAction getOrderDetails = new GetOrderDetailsAction (Glossary.get ("glossary.button.order_details"));
		getOrderDetails.setApplication (application);
		getOrderDetails.setActionCode (5);
		getOrderDetails.setNextAction (toOrderDetails);
		actionMap.put (GET_ORDER_DETAILS, getOrderDetails);

		// The dialog is named by its class name rather than by an instance.
		ToConfirmDeliveryDialogAction toConfirmDialog = new ToConfirmDeliveryDialogAction (Glossary.get ("glossary.button.confirm_delivery"));
		toConfirmDialog.setApplication (application);
		toConfirmDialog.setActionCode (8);
		toConfirmDialog.setDialogClassName (ConfirmDeliveryDialog.class.getName ());
		actionMap.put (CONFIRM_DELIVERY, toConfirmDialog);

		// Shares action code 8 with the confirm dialog; the notification text is the
		// saved-confirmation message.
		SaveOrderStatusAction saveOrderStatus = new SaveOrderStatusAction (Glossary.get ("glossary.button.save"));
		saveOrderStatus.setApplication (application);
		saveOrderStatus.setActionCode (8);
		saveOrderStatus.setNotification (Glossary.get ("glossary.msg.saved.confirm_delivery"));
		actionMap.put (SAVE_ORDER_STATUS, saveOrderStatus);


		// Configured by object class, the TrackingProperty key to store the result under, and the
		// form to show it in.
		GetOrderAction getOrder = new GetOrderAction (Glossary.get ("glossary.button.order"));
		getOrder.setApplication (application);
		getOrder.setActionCode (5);
		getOrder.setObjectClassName (Order.class.getName ());
		getOrder.setProperty (TrackingProperty.ORDER);
		getOrder.setFormClassName (OrderForm.class.getName ());
		actionMap.put (GET_ORDER, getOrder);

		// Unlike GET_ORDER, it also carries a warning text, here the order-inquiry no-selection
		// message.
		GetOrderInquiryAction getOrderInquiry = new GetOrderInquiryAction (Glossary.get ("glossary.button.inquiry"));
		getOrderInquiry.setApplication (application);
		getOrderInquiry.setActionCode (5);
		getOrderInquiry.setObjectClassName (Inquiry.class.getName ());
		getOrderInquiry.setProperty (TrackingProperty.INQUIRY);
		getOrderInquiry.setWarning (Glossary.get ("glossary.error.orderinquiry.no_selection"));
		getOrderInquiry.setFormClassName (InquiryForm.class.getName ());
		actionMap.put (GET_ORDER_INQUIRY, getOrderInquiry);

		// This inquiry-list pair uses action code 1, not the 5 used by the order actions.
		SwitchAction toInquiryList = new SwitchAction ("SwitchToInquiryList");
		toInquiryList.setApplication (application);
		toInquiryList.setActionCode (1);
		toInquiryList.setFormClassName (InquiryListForm.class.getName ());
		actionMap.put (TO_INQUIRY_LIST, toInquiryList);

		GetInquiryListAction getInquiryList = new GetInquiryListAction (Glossary.get ("glossary.button.inquiry_archive"));
		getInquiryList.setApplication (application);
		getInquiryList.setActionCode (1);
		getInquiryList.setNextAction (toInquiryList);
		actionMap.put (GET_INQUIRY_LIST, getInquiryList);

		// Same setup as GET_ORDER_INQUIRY: the same Inquiry class, property key and InquiryForm.
		// It differs in the action class and in its warning text.
		GetOrderBOAction getInquiry = new GetOrderBOAction (Glossary.get ("glossary.button.inquiry"));
		getInquiry.setApplication (application);
		getInquiry.setActionCode (1);
		getInquiry.setObjectClassName (Inquiry.class.getName ());
		getInquiry.setProperty (TrackingProperty.INQUIRY);
		getInquiry.setWarning (Glossary.get ("glossary.error.inquiry.no_selection"));
		getInquiry.setFormClassName (InquiryForm.class.getName ());
		actionMap.put (GET_INQUIRY, getInquiry);

		// Carries the deleted-inquiry notification text.
		DeleteInquiryAction deleteInquiry = new DeleteInquiryAction (Glossary.get ("glossary.button.delete"));
		deleteInquiry.setApplication (application);
		deleteInquiry.setActionCode (102);
		deleteInquiry.setNotification (Glossary.get ("glossary.msg.deleted.inquiry"));
		actionMap.put (DELETE_INQUIRY, deleteInquiry);

	}
}
