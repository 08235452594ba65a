/*
 * Registers the distributor tracking actions in a Swing ActionMap on top of the common tracking
 * actions. init first runs TrackingActions.init, then points its order-list and inquiry-list
 * switch actions at the distributor forms. It then adds three actions under the static MapKey
 * fields: two parameter dialogs, each chained to the matching list-fetching action, and the VMI
 * inquiry confirmation.
 */
package compass.aurora.client.ui.distributor.tracking.actions;

import compass.aurora.client.service.Glossary;
import compass.aurora.client.ui.Application;
import compass.aurora.client.ui.actions.AuAction;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.distributor.tracking.DistributorInquiryListForm;
import compass.aurora.client.ui.distributor.tracking.DistributorOrderListForm;
import compass.aurora.client.ui.tracking.actions.TrackingActions;

import core.aurora.service.MapKey;

import javax.swing.ActionMap;

public class DistributorTrackingActions {

    public static MapKey PARAMED_ORDER_LIST = new MapKey();
    public static MapKey PARAMED_INQUIRY_LIST = new MapKey();
    public static MapKey CONFIRM_VMI_INQUIRY = new MapKey();

    public static void init(ActionMap map, Application application) {
        // Must run first: the lookups below cast entries that it puts in the map, and a missing
        // entry would make the setFormClassName calls throw NullPointerException.
        TrackingActions.init(map, application);
        SwitchAction toOrderListAction = (SwitchAction) map.get(TrackingActions.TO_ORDER_LIST);
        toOrderListAction.setFormClassName(DistributorOrderListForm.class.getName());
        SwitchAction toInquiryListAction = (SwitchAction) map.get(TrackingActions.TO_INQUIRY_LIST);
        toInquiryListAction.setFormClassName(DistributorInquiryListForm.class.getName());

        DistributorParamedOrderListAction paramedOrderListAction = new DistributorParamedOrderListAction(Glossary.get("glossary.button.order_tracking"));
        paramedOrderListAction.setApplication(application);
        paramedOrderListAction.setActionCode(5);
        // After the dialog, control passes to the GET_ORDER_LIST action from the common set; the
        // inquiry action below is chained to GET_INQUIRY_LIST in the same way.
        paramedOrderListAction.setNextAction((AuAction)map.get(TrackingActions.GET_ORDER_LIST));
        map.put(PARAMED_ORDER_LIST, paramedOrderListAction);

        DistributorParamedInquiryListAction paramedInquiryListAction = new DistributorParamedInquiryListAction(Glossary.get("glossary.button.inquiry_archive"));
        paramedInquiryListAction.setApplication(application);
        paramedInquiryListAction.setActionCode(5);
        paramedInquiryListAction.setNextAction((AuAction)map.get(TrackingActions.GET_INQUIRY_LIST));
        map.put(PARAMED_INQUIRY_LIST, paramedInquiryListAction);

        ConfirmVMIInquiryAction confirmVMIInquiryAction = new ConfirmVMIInquiryAction(Glossary.get("glossary.button.confrim_vmi_inquiry"));
        confirmVMIInquiryAction.setApplication(application);
        confirmVMIInquiryAction.setActionCode(8);
        // Replaces the notification text set by the ConfirmVMIInquiryAction constructor.
        confirmVMIInquiryAction.setNotification(Glossary.get("glossary.vmi_confirmed"));
        map.put(CONFIRM_VMI_INQUIRY, confirmVMIInquiryAction);
    }


}
