/*
 * Registers the employee-side tracking actions in a Swing ActionMap on top of the shared tracking
 * actions. It first lets TrackingActions.init fill the map, then points three of its SwitchAction
 * entries at employee forms, and adds six new actions under the MapKey constants declared here.
 * Three of the new actions chain to GET_ORDER_LIST or GET_INQUIRY_LIST, which are looked up in the
 * same map, so the shared initialisation has to run before those lookups.
 */
package compass.aurora.client.ui.employee.tracking.actions;

import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.actions.AuAction;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.employee.actions.ToDistributorSelectionFormAction;
import compass.aurora.client.ui.employee.tracking.EmployeeInquiryListForm;
import compass.aurora.client.ui.employee.tracking.EmployeeOrderDetailsForm;
import compass.aurora.client.ui.employee.tracking.EmployeeOrderListForm;
import compass.aurora.client.ui.employee.tracking.EmployeeTrackingDistributorSelectionForm;
import compass.aurora.client.ui.tracking.actions.TrackingActions;

import core.aurora.service.MapKey;

import javax.swing.ActionMap;

public class EmployeeTrackingActions {

  /**
   * Keys for the actions this class adds to the map. Each is its own MapKey instance, so callers
   * must fetch the actions with these same constants.
   */
  public static MapKey TO_DISTRIBUTOR_SELECTION = new MapKey();
  public static MapKey PARAMED_ORDER_LIST = new MapKey();
  public static MapKey PARAMED_INQUIRY_LIST = new MapKey();
  public static MapKey UNCONFIRM_DELIVERY = new MapKey();
  public static MapKey DELETE_DELIVERY = new MapKey();
  public static MapKey REFRESH_ORDER_DETAILS = new MapKey();

  /**
   * The map must be passed here before any of the keys below are read from it. The application is
   * handed to each new action.
   */
  public static void init(ActionMap map, Application application) {
    // This runs first because the casts and lookups below read entries that it puts into the map.
    // An entry missing from the map would come back as null and fail on the setter call.
    TrackingActions.init(map, application);

    // The cast to SwitchAction is what allows the target form class to be changed. The shared
    // action keeps its behaviour but opens the employee form instead.
    SwitchAction toOrderListAction = (SwitchAction) map.get(TrackingActions.TO_ORDER_LIST);
    toOrderListAction.setFormClassName(EmployeeOrderListForm.class.getName());

    SwitchAction toOrderDetailsAction = (SwitchAction) map.get(TrackingActions.TO_ORDER_DETAILS);
    toOrderDetailsAction.setFormClassName(EmployeeOrderDetailsForm.class.getName());

    SwitchAction toInquiryListAction = (SwitchAction) map.get(TrackingActions.TO_INQUIRY_LIST);
    toInquiryListAction.setFormClassName(EmployeeInquiryListForm.class.getName());

    // Opens the employee distributor selection form. It is stored under the key declared here
    // rather than under a shared tracking key.
    ToDistributorSelectionFormAction toDistributorSelectionAction = new ToDistributorSelectionFormAction(
        Glossary.get("glossary.button.inquiries_and_orders"));
    toDistributorSelectionAction.setApplication(application);
    toDistributorSelectionAction.setFormClassName(EmployeeTrackingDistributorSelectionForm.class.getName());
    toDistributorSelectionAction.setActionCode(1);
    toDistributorSelectionAction.setActionCode(5);
    map.put(TO_DISTRIBUTOR_SELECTION, toDistributorSelectionAction);

    // The two EmployeeParamedTrackingAction instances differ only in label, action code and next
    // action. The order list variant hands over to GET_ORDER_LIST, and the inquiry list variant
    // hands over to GET_INQUIRY_LIST.
    EmployeeParamedTrackingAction paramedOrderListAction = new EmployeeParamedTrackingAction(
        Glossary.get("glossary.button.order_list"));
    paramedOrderListAction.setApplication(application);
    paramedOrderListAction.setActionCode(5);
    paramedOrderListAction.setNextAction((AuAction) map.get(TrackingActions.GET_ORDER_LIST));
    map.put(PARAMED_ORDER_LIST, paramedOrderListAction);

    EmployeeParamedTrackingAction paramedInquiryListAction = new EmployeeParamedTrackingAction(
        Glossary.get("glossary.button.inquiry_list"));
    paramedInquiryListAction.setApplication(application);
    paramedInquiryListAction.setActionCode(1);
    paramedInquiryListAction.setNextAction((AuAction) map.get(TrackingActions.GET_INQUIRY_LIST));
    map.put(PARAMED_INQUIRY_LIST, paramedInquiryListAction);
    
    // Unlike the paramed actions, the unconfirm and delete actions get no next action and run on
    // their own.
    UnconfirmedDeliveryAction unconfirmedDeliveryAction = new UnconfirmedDeliveryAction(
        Glossary.get("glossary.button.unconfirm_delivery"));
    unconfirmedDeliveryAction.setApplication(application);
    unconfirmedDeliveryAction.setActionCode(8);
    map.put(UNCONFIRM_DELIVERY, unconfirmedDeliveryAction);
    
    DeleteDeliveryNoteAction toDeleteDialogAction = new DeleteDeliveryNoteAction(
        Glossary.get("glossary.button.delete_delivery"));
    toDeleteDialogAction.setApplication(application);
    toDeleteDialogAction.setActionCode(400);
    map.put(DELETE_DELIVERY, toDeleteDialogAction);

    // Reloads the details of the order shown in the active form. Afterwards it chains to the
    // shared GET_ORDER_LIST action.
    RefreshOrderDetailsAction refreshOrderDetailsAndBackToListAction = new RefreshOrderDetailsAction(
        Glossary.get("glossary.button.refresh"));
    refreshOrderDetailsAndBackToListAction.setApplication(application);
    refreshOrderDetailsAndBackToListAction.setActionCode(5);
    refreshOrderDetailsAndBackToListAction.setNextAction((AuAction) map.get(TrackingActions.GET_ORDER_LIST));
    map.put(REFRESH_ORDER_DETAILS, refreshOrderDetailsAndBackToListAction);
  }
}
