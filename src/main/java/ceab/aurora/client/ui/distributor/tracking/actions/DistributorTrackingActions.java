/*
 * Adds distributor-specific tracking actions to a Swing ActionMap. TrackingActions.init fills the
 * map first. Then the generic order and inquiry list switch actions are pointed at the distributor
 * forms, and two dialog actions are registered under the PARAMED keys. Each dialog action is
 * chained to the generic list fetch action already in the map. The later lookups depend on entries
 * already in the map: a missing switch action fails with NullPointerException at setFormClassName.
 */
package ceab.aurora.client.ui.distributor.tracking.actions;

import ceab.aurora.client.service.Glossary;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.actions.AuAction;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.distributor.tracking.DistributorInquiryListForm;
import ceab.aurora.client.ui.distributor.tracking.DistributorOrderListForm;
import ceab.aurora.client.ui.tracking.actions.TrackingActions;

import core.aurora.service.MapKey;

import javax.swing.ActionMap;

public class DistributorTrackingActions {
    //параметризованные списки заказов и инкий
    public static MapKey PARAMED_ORDER_LIST = new MapKey();
    public static MapKey PARAMED_INQUIRY_LIST = new MapKey();

    public static void init(ActionMap map, Application application) {
        TrackingActions.init(map, application);

        // The cast assumes the stored action is a SwitchAction; any other type throws
        // ClassCastException.
        SwitchAction toOrderListAction = (SwitchAction) map.get(ceab.aurora.client.ui.tracking.actions.TrackingActions.TO_ORDER_LIST);
        toOrderListAction.setFormClassName(DistributorOrderListForm.class.getName());

        SwitchAction toInquiryListAction = (SwitchAction) map.get(ceab.aurora.client.ui.tracking.actions.TrackingActions.TO_INQUIRY_LIST);
        toInquiryListAction.setFormClassName(DistributorInquiryListForm.class.getName());

        // Button text comes from the Glossary, so the label follows the loaded dictionary.
        DistributorParamedOrderListAction paramedOrderListAction = new DistributorParamedOrderListAction(Glossary.get("glossary.button.order_tracking"));
        paramedOrderListAction.setApplication(application);
        // Both new actions get the same action code, 5.
        paramedOrderListAction.setActionCode(5);
        // The next action is the generic order list fetch already registered by
        // TrackingActions.init.
        paramedOrderListAction.setNextAction((AuAction) map.get(TrackingActions.GET_ORDER_LIST));
        map.put(PARAMED_ORDER_LIST, paramedOrderListAction);

        DistributorParamedInquiryListAction paramedInquiryListAction = new DistributorParamedInquiryListAction(Glossary.get("glossary.button.inquiry_archive"));
        paramedInquiryListAction.setApplication(application);
        paramedInquiryListAction.setActionCode(5);
        // Same chaining for inquiries: the generic inquiry list fetch follows this dialog action.
        paramedInquiryListAction.setNextAction((AuAction) map.get(TrackingActions.GET_INQUIRY_LIST));
        map.put(PARAMED_INQUIRY_LIST, paramedInquiryListAction);
    }
}
