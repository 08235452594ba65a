/*
 * Builds the tracking module's actions and registers each one in a Swing ActionMap under a shared
 * MapKey constant. init must run with the map and application before any key is looked up. Each
 * action gets the application and an action code, plus a form or dialog class name, a next action,
 * or message texts. The order-list, order-details and inquiry-list fetch actions are chained to a
 * switch action that shows the matching form, so loading data is followed by a change of screen.
 */
package ceab.aurora.client.ui.tracking.actions;

import ceab.aurora.business.Inquiry;
import ceab.aurora.business.Order;
import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.tracking.ConfirmDeliveryDialog;
import ceab.aurora.client.ui.tracking.InquiryForm;
import ceab.aurora.client.ui.tracking.InquiryListForm;
import ceab.aurora.client.ui.tracking.OrderDetailsForm;
import ceab.aurora.client.ui.tracking.OrderForm;
import ceab.aurora.client.ui.tracking.OrderListForm;
import ceab.aurora.client.ui.tracking.TrackingProperty;

import core.aurora.service.MapKey;

import javax.swing.ActionMap;

public class TrackingActions {
	/**
	 * Each key is a distinct MapKey object, and init stores one action under it; callers look
	 * actions up with these same static instances.
	 */
	public static MapKey GET_ORDER_LIST = new MapKey();
	public static MapKey TO_ORDER_LIST = new MapKey();

	public static MapKey GET_ORDER_DETAILS = new MapKey();
	public static MapKey TO_ORDER_DETAILS = new MapKey();

	public static MapKey GET_ORDER = new MapKey();
	public static MapKey GET_ORDER_INQUIRY = new MapKey();

	public static MapKey CONFIRM_DELIVERY = new MapKey();
	public static MapKey SAVE_ORDER_STATUS = new MapKey();

	// Inquiry
	public static MapKey TO_INQUIRY_LIST = new MapKey();
	public static MapKey GET_INQUIRY_LIST = new MapKey();
	public static MapKey GET_INQUIRY = new MapKey();
	public static MapKey DELETE_INQUIRY = new MapKey();

	/**
	 * Order actions use code 5, the dialog and save actions use 8, the inquiry-archive actions use
	 * 1, and deletion uses 102.
	 */
	public static void init(ActionMap map, Application application) {

		// SwitchtoOrderList

		SwitchAction switchToOrderListAction = new SwitchAction("SwitchtoOrderList");
		switchToOrderListAction.setApplication(application);
		switchToOrderListAction.setActionCode(5);
		switchToOrderListAction.setFormClassName(OrderListForm.class.getName());
		map.put(TO_ORDER_LIST, switchToOrderListAction);


		// GetOrderList

		GetOrderListAction getOrderListAction = new GetOrderListAction(
				Glossary.get("glossary.button.order_tracking"));
		getOrderListAction.setApplication(application);
		getOrderListAction.setActionCode(5);
		// After the list is fetched, control passes to the switch action built just above, which
		// is why the switch must be created first.
		getOrderListAction.setNextAction(switchToOrderListAction);

		map.put(GET_ORDER_LIST, getOrderListAction);

		// SwitchtoOrderDetails

		SwitchAction switchToOrderDetailsAction = new SwitchAction("SwitchtoOrderDetails");
		switchToOrderDetailsAction.setApplication(application);
		switchToOrderDetailsAction.setActionCode(5);
		switchToOrderDetailsAction.setFormClassName(OrderDetailsForm.class.getName());
		map.put(TO_ORDER_DETAILS, switchToOrderDetailsAction);

		// GetOrderDetails

		GetOrderDetailsAction getOrderDetailsAction = new GetOrderDetailsAction(
				Glossary.get("glossary.button.order_details"));
		getOrderDetailsAction.setApplication(application);
		getOrderDetailsAction.setActionCode(5);
		// The same pattern as the order list: the details fetch hands over to the details switch
		// action.
		getOrderDetailsAction.setNextAction(switchToOrderDetailsAction);

		map.put(GET_ORDER_DETAILS, getOrderDetailsAction);

		// ToConfirmDelivery

		ToConfirmDeliveryDialogAction toConfirmDialogAction = new ToConfirmDeliveryDialogAction(
				Glossary.get("glossary.button.confirm_delivery"));
		toConfirmDialogAction.setApplication(application);
		toConfirmDialogAction.setActionCode(8);
		// This action names a dialog class instead of a form, so ToConfirmDeliveryDialogAction
		// prepares the order and status before ConfirmDeliveryDialog is shown.
		toConfirmDialogAction.setDialogClassName(ConfirmDeliveryDialog.class.getName());
		map.put(CONFIRM_DELIVERY, toConfirmDialogAction);

		// SaveOrderStatus

		SaveOrderStatusAction saveOrderStatusAction = new SaveOrderStatusAction(
				Glossary.get("glossary.button.save"));
		saveOrderStatusAction.setApplication(application);
		saveOrderStatusAction.setActionCode(8);
		// Saving has no next action or form; it carries only the confirmation message for a saved
		// delivery confirmation.
		saveOrderStatusAction.setNotification(Glossary.get("glossary.msg.saved.confirm_delivery"));
		map.put(SAVE_ORDER_STATUS, saveOrderStatusAction);

		// GetOrder

		GetOrderAction getOrderAction = new GetOrderAction(
				Glossary.get("glossary.button.order")
		);
		getOrderAction.setApplication(application);
		getOrderAction.setActionCode(5);
		// The object class, the TrackingProperty key and the form class together tell the action
		// what kind of object it handles, where it is kept and which form shows it.
		getOrderAction.setObjectClassName(Order.class.getName());
		getOrderAction.setProperty(TrackingProperty.ORDER);
		getOrderAction.setFormClassName(OrderForm.class.getName());

		map.put(GET_ORDER, getOrderAction);

		// GetOrderInquiry

		GetOrderInquiryAction getOrderInquiryAction = new GetOrderInquiryAction(
				Glossary.get("glossary.button.inquiry")
		);
		getOrderInquiryAction.setApplication(application);
		getOrderInquiryAction.setActionCode(5);
		getOrderInquiryAction.setObjectClassName(Inquiry.class.getName());
		getOrderInquiryAction.setProperty(TrackingProperty.INQUIRY);
		// Unlike GetOrder, this action carries a warning text for when no order is selected to
		// take the inquiry from.
		getOrderInquiryAction.setWarning(Glossary.get("glossary.error.orderinquiry.no_selection"));
		getOrderInquiryAction.setFormClassName(InquiryForm.class.getName());

		map.put(GET_ORDER_INQUIRY, getOrderInquiryAction);

		// SwitchToInquiryList

		SwitchAction switchToInquiryListAction = new SwitchAction("SwitchToInquiryList");
		switchToInquiryListAction.setApplication(application);
		switchToInquiryListAction.setActionCode(1);
		switchToInquiryListAction.setFormClassName(InquiryListForm.class.getName());
		map.put(TO_INQUIRY_LIST, switchToInquiryListAction);


		// GetInquiryList

		GetInquiryListAction getInquiryListAction = new GetInquiryListAction(
				Glossary.get("glossary.button.inquiry_archive"));
		getInquiryListAction.setApplication(application);
		getInquiryListAction.setActionCode(1);
		getInquiryListAction.setNextAction(switchToInquiryListAction);

		map.put(GET_INQUIRY_LIST, getInquiryListAction);


		// GetInquiry

		GetOrderBOAction getInquiryAction = new GetOrderBOAction(
				Glossary.get("glossary.button.inquiry")
		);
		// GetInquiry reuses the generic GetOrderBOAction with the same Inquiry class, INQUIRY
		// property and InquiryForm as GetOrderInquiry, but with its own no-selection warning and
		// action code 1.
		getInquiryAction.setApplication(application);
		getInquiryAction.setActionCode(1);
		getInquiryAction.setObjectClassName(Inquiry.class.getName());
		getInquiryAction.setProperty(TrackingProperty.INQUIRY);
		getInquiryAction.setWarning(Glossary.get("glossary.error.inquiry.no_selection"));
		getInquiryAction.setFormClassName(InquiryForm.class.getName());

		map.put(GET_INQUIRY, getInquiryAction);

		// DeleteInquiry

		DeleteInquiryAction deleteInquiryAction = new DeleteInquiryAction(Glossary.get("glossary.button.delete"));
		deleteInquiryAction.setApplication(application);
		deleteInquiryAction.setActionCode(102);
		// Deletion sets no next action or form, only a message reporting the deleted inquiry.
		deleteInquiryAction.setNotification(Glossary.get("glossary.msg.deleted.inquiry"));

		map.put(DELETE_INQUIRY, deleteInquiryAction);

	}
}
