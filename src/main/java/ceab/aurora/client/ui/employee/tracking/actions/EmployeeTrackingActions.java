/*
 * Customizes the shared tracking actions for the employee client and registers the employee-only
 * actions under the MapKey constants declared below. `init` first lets `TrackingActions` fill the
 * ActionMap. It then points three inherited switch actions at employee forms and adds new actions
 * built from the application and Glossary captions. Two of the new actions are chained to
 * list-loading actions that the base setup registered, so they depend on `TrackingActions.init`
 * having run on the same map beforehand.
 */
package ceab.aurora.client.ui.employee.tracking.actions;

import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.actions.AuAction;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.employee.actions.ToDistributorSelectionFormAction;
import ceab.aurora.client.ui.employee.tracking.EmployeeInquiryListForm;
import ceab.aurora.client.ui.employee.tracking.EmployeeOrderDetailsForm;
import ceab.aurora.client.ui.employee.tracking.EmployeeOrderListForm;
import ceab.aurora.client.ui.employee.tracking.EmployeeTrackingDistributorSelectionForm;
import ceab.aurora.client.ui.tracking.actions.TrackingActions;

import core.aurora.service.MapKey;

import javax.swing.ActionMap;

public class EmployeeTrackingActions
{

    /**
     * Key for the action that opens the employee distributor-selection form before inquiries and
     * orders are shown.
     */
    public static MapKey TO_DISTRIBUTOR_SELECTION = new MapKey();
    public static MapKey PARAMED_ORDER_LIST = new MapKey();//переход на список заказов c предварительным выбором дистрибьютора
    public static MapKey PARAMED_INQUIRY_LIST = new MapKey();//переход на список запросов с предварительным выбором дистрибьютора
    public static MapKey UNCONFIRM_DELIVERY = new MapKey();//удаление подтверждения отгрузки
    public static MapKey DELETE_DELIVERY = new MapKey();//удаление отгрузки
    public static MapKey REFRESH_ORDER_DETAILS = new MapKey();//обновить единицу заказа с предварительным восстановлением списка

    /**
     * Must be called once per ActionMap before any of these keys is looked up. A second call
     * replaces the stored actions with new instances.
     */
    public static void init(ActionMap actionMap, Application application)
    {
        // Runs first because the lookups and casts below read entries that only this call puts
        // into the map. Without it, `get` returns null and the casts or `setFormClassName` calls
        // fail.
        TrackingActions.init(actionMap, application);

        // переход на список заказов
        SwitchAction toOrderListAction = (SwitchAction) actionMap.get(TrackingActions.TO_ORDER_LIST);
        // Reuses the base action object and only changes which form class it switches to, so every
        // component already bound to TO_ORDER_LIST opens the employee order list.
        toOrderListAction.setFormClassName(EmployeeOrderListForm.class.getName());

        // переход на детали заказа
        SwitchAction toOrderDetailsAction = (SwitchAction) actionMap.get(TrackingActions.TO_ORDER_DETAILS);
        // Same redirection for order details, to the employee details form.
        toOrderDetailsAction.setFormClassName(EmployeeOrderDetailsForm.class.getName());

        //переход на список запросов
        SwitchAction toInquiryListAction = (SwitchAction) actionMap.get(TrackingActions.TO_INQUIRY_LIST);
        // Same redirection for the inquiry list, to the employee inquiry list form.
        toInquiryListAction.setFormClassName(EmployeeInquiryListForm.class.getName());

        ToDistributorSelectionFormAction toDistributorSelectionAction = new ToDistributorSelectionFormAction(Glossary.get("glossary.button.inquiries_and_orders"));
        toDistributorSelectionAction.setApplication(application);
        toDistributorSelectionAction.setFormClassName(EmployeeTrackingDistributorSelectionForm.class.getName());
        toDistributorSelectionAction.setActionCode(1);
        toDistributorSelectionAction.setActionCode(5);
        actionMap.put(TO_DISTRIBUTOR_SELECTION, toDistributorSelectionAction);
                
        //параметризованный переход на список заказов
        EmployeeParamedTrackingAction paramedOrderListAction = new EmployeeParamedTrackingAction(Glossary.get("glossary.button.order_list"));
        paramedOrderListAction.setApplication(application);
        paramedOrderListAction.setActionCode(5);
        // Chains to the GET_ORDER_LIST instance registered by the base setup, so the list is
        // loaded after the distributor parameter has been chosen.
        paramedOrderListAction.setNextAction((AuAction) actionMap.get(TrackingActions.GET_ORDER_LIST));
        actionMap.put(PARAMED_ORDER_LIST, paramedOrderListAction);

        //параметризованный переход на список запросов
        EmployeeParamedTrackingAction paramedInquiryListAction = new EmployeeParamedTrackingAction(Glossary.get("glossary.button.inquiry_list"));
        paramedInquiryListAction.setApplication(application);
        paramedInquiryListAction.setActionCode(1);
        // Chains to the base GET_INQUIRY_LIST action in the same way as the order-list variant
        // above.
        paramedInquiryListAction.setNextAction((AuAction) actionMap.get(TrackingActions.GET_INQUIRY_LIST));
        actionMap.put(PARAMED_INQUIRY_LIST, paramedInquiryListAction);

        //удаление подтверждения отгрузки
        UnconfirmedDeliveryAction unconfirmedDeliveryAction = new UnconfirmedDeliveryAction(Glossary.get("glossary.button.unconfirm_delivery"));
        unconfirmedDeliveryAction.setApplication(application);
        unconfirmedDeliveryAction.setActionCode(8);
        actionMap.put(UNCONFIRM_DELIVERY, unconfirmedDeliveryAction);

        //удаление отгрузки
        DeleteDeliveryNoteAction toDeleteDialogAction = new DeleteDeliveryNoteAction(Glossary.get("glossary.button.delete_delivery"));
        toDeleteDialogAction.setApplication(application);
        toDeleteDialogAction.setActionCode(400);
        actionMap.put(DELETE_DELIVERY, toDeleteDialogAction);

        //Обновить единицу заказа с предварительным восстановлением списка
        RefreshOrderDetailsAction refreshOrderDetailsAndBackToListAction = new RefreshOrderDetailsAction(Glossary.get("glossary.button.refresh"));
        refreshOrderDetailsAndBackToListAction.setApplication(application);
        refreshOrderDetailsAndBackToListAction.setActionCode(5);
        // After the refresh, it continues with the base GET_ORDER_LIST action, so the list is also
        // restored, as the key's comment describes.
        refreshOrderDetailsAndBackToListAction.setNextAction((AuAction) actionMap.get(TrackingActions.GET_ORDER_LIST));
        actionMap.put(REFRESH_ORDER_DETAILS, refreshOrderDetailsAndBackToListAction);
    }
}
