/*
 * Confirms a VMI inquiry for one order by saving a new order status. beforeDoing takes the order
 * from the main view, or the selected row when that view holds an OrderList. It stores the order
 * through TrackingProperty and builds the confirmation message from its SAP code. doSomething then
 * reads the order back, saves the status and updates the copy in the stored OrderList. The single
 * progress step from createProgressStepList is the one that the saveBO call consumes.
 */
package compass.aurora.client.ui.distributor.tracking.actions;

import compass.aurora.business.Order;
import compass.aurora.business.OrderList;
import compass.aurora.business.OrderStatus;
import compass.aurora.client.service.Glossary;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.ApplicationUtils;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.UiUtils;
import compass.aurora.client.ui.actions.ConfirmableAction;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.client.ui.tracking.TrackingProperty;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuDbException;
import core.aurora.service.AuSystemException;
import core.aurora.service.Directory;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;

public class ConfirmVMIInquiryAction extends SimpleAction implements ConfirmableAction, ThreadableAction {

    private String message = "";
    private String title = "";

    public ConfirmVMIInquiryAction(String name) {
        super(name);

        setConfirmationTitle(Glossary.get("glossary.title.confirm_delivery"));
        setComplete(true);
        setNotification(Glossary.get("glossary.msg.deleted.confirm_delivery"));
    }

    @Override
    protected void beforeDoing(ActionEvent e) throws Exception {
        // When the main view shows a whole OrderList, the selected row is taken from the active
        // form, and the glossary error is used if nothing is selected; anything that is still not
        // an Order is rejected below.
        BusinessObject bo = getMainView().getBusinessObject();

        if (bo instanceof OrderList) {
            bo = UiUtils.getSelectedObjectFromForm(getActiveForm(), AuForm.MAIN_VIEW, Glossary.get("glossary.error.confirm_order.no_selection"));
        }

        if (!(bo instanceof Order)) {
            throw new AuSystemException("Action needs Order object");
        }

        // doSomething reads the order back from TrackingProperty, so this put must happen before
        // doSomething runs.
        TrackingProperty.putOrder((Order) bo);

        setConfirmationMessage(Glossary.get("glossary.msg.confirm.confirm_vmi_inq", new String[]{((Order) bo).getSapCode()}));
    }

    @Override
    protected void doSomething(ActionEvent e) throws Exception {
        try {
            // done stays false for the whole save and is reset in finally on every path, including
            // the early return and the rethrow.
            setDone(false);

            Order order = TrackingProperty.getOrder();

            if (order == null) {
                throw new AuSystemException("Action cannnot find Order object");
            }

            // The status gets the current time as "dd.MM.yyyy HH:mm" and an empty remark; the oid
            // returned by saveBO replaces the OID.NEGATIVE it was built with.
            OrderStatus status = new OrderStatus(OID.NEGATIVE);
            status.setOperation(Directory.OPERATION.VMI_CONFIRMED);
            status.setOrderId(order.getOid());
            status.setStatusDate(AuDate.getCurrentDate("dd.MM.yyyy HH:mm"));
            status.setRemark("");
            getStorage().add(status);
            OID oid = getStorage().saveBO(status, getProgressWatcher().getNextProgressStep());
            status.setOid(oid);

            // If the OrderList is in storage and holds this order, its copy gets the same status,
            // so the list shows the confirmation without a reload.
            OrderList orderList = (OrderList) getStorage().get(OrderList.class.getName());
            if (orderList != null && orderList.containsOid(order.getOid())) {
                repairOrder((Order) orderList.getBO(order.getOid()), status);
            }

            getActiveForm().resume();

        } catch (Exception ex) {
            // Database error code 20980 is shown to the user as an alert and then swallowed; any
            // other exception propagates.
            if (ex instanceof AuDbException && ((AuDbException) ex).getErrorCode() == 20980) {
                ApplicationUtils.alert(getApplication(), "\u0417\u0430\u043a\u0430\u0437 \u0443\u0436\u0435 \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0435\u043d");
                return;
            }
           throw ex;
        } finally {
            setDone(true);
        }
    }

    /**
     * Changes the given order in place: appends the status, copies its remark (empty here) and
     * sets claimed to true.
     */
    protected void repairOrder(Order order, OrderStatus status) {
        order.addStatus(status);
        order.setRemark(status.getRemark());
        order.setClaimed(true);
    }

    public String getConfirmationTitle() {
        return title;
    }

    public void setConfirmationTitle(String title) {
        this.title = title;
    }

    public String getConfirmationMessage() {
        return message;
    }

    public void setConfirmationMessage(String message) {
        this.message = message;
    }


    /**
     * One step, matching the one getNextProgressStep call made for saveBO.
     */
    @Override
    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep(Glossary.get("glossary.step.get.last_status")));
        return psList;
    }



}
