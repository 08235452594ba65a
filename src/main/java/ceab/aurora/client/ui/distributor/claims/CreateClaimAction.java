/*
 * Creates a claim for the order selected in an order list, as a threaded action with a
 * confirmation step. beforeDoing reads the selected Order into the order field and builds the
 * confirmation message from its SAP code. doSomething reads that same field, so it relies on
 * beforeDoing having run first. It accepts only an OrderListForm, a delivered order and a
 * Distributor user, then has ObjectStorage create the Claim and publishes the new OID as the
 * application property ClaimId.
 */
package ceab.aurora.client.ui.distributor.claims;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.Order;
import ceab.aurora.business.claims.Claim;
import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.actions.ConfirmableAction;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.client.ui.tracking.OrderListForm;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.Directory;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class CreateClaimAction extends SimpleAction implements ThreadableAction, ConfirmableAction {
    private String distributorOnlyMessage = "Создание претензии возможно только для дистрибьютора.";
    /**
     * Starts empty; beforeDoing fills it for each selected order, and getConfirmationMessage
     * returns whatever was set last.
     */
    private String confirmMessage = "";
    private Order order;

    public CreateClaimAction(String name) {
        super(name);
    }

    /**
     * Declares two steps; doSomething takes one of them through getNextProgressStep when it
     * creates the claim.
     */
    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Создание претензии"));
        psList.add(new ProgressStep("Получение претензии"));
        return psList;
    }

    protected void beforeDoing(ActionEvent e) throws Exception {
        // Assumes the active form's main view is an AuObjectListView; any other view fails this
        // cast before the null check below is reached.
        AuObjectListView view = (AuObjectListView) getApplication()
                .getPaneContainer().getActivePane().getActiveForm().getMainView();
        order = (Order) view.getSelectedObject();
        if (order == null) throw new AuErrorException("Не выбран ни один Заказ.");
        setConfirmationMessage("Вы хотите создать претензию по заказу " + order.getSapCode() + "?");
    }

    protected void doSomething(ActionEvent e) throws Exception {
        ObjectStorage storage = getApplication().getObjectStorage();
        storage.remove(Claim.class.getName(), getApplication().getObjectStorage().getNextOid());
        AuProgressWatcher progress = application.getProgressWatcher();
        AuForm form = getApplication().getPaneContainer().getActivePane().getActiveForm();
        if (form instanceof OrderListForm) {
            // Compares numeric status codes: an order whose last status code is below the code of
            // CONFIRM_DELIVERY is rejected, and one at or above it passes.
            if (order.getLastStatusID() < Directory.OPERATION.CONFIRM_DELIVERY.getCode())
                throw new AuErrorException("Создание претензии возможно только для доставленных заказов.");
            if (storage.getAuthorizedUser() instanceof Distributor) {
                Distributor distr = (Distributor) storage.getAuthorizedUser();
                // The criteria carry the order and distributor OIDs as strings, and create returns
                // the OID of the new claim.
                AuCriteria criteria = new AuCriteria();
                criteria.setCriterion("OrderId", order.getOid().toString());
                criteria.setCriterion("DistributorId", distr.getOid().toString());
                OID claimId = storage.create(Claim.class.getName(), criteria, progress.getNextProgressStep());
                // ClaimId is the same property name that EditClaimForm.resume fills when it has no
                // claim id.
                getApplication().putProperty("ClaimId", claimId.toString());
            } else throw new AuErrorException(distributorOnlyMessage);
        } else throw new Exception("Only for OrderListForm or subclasses");
    }

    public String getConfirmationTitle() {
        return "Системное сообщение";
    }

    /**
     * Ignores its argument, so the title is always the fixed text from getConfirmationTitle.
     */
    public void setConfirmationTitle(String text) {
    }

    public String getConfirmationMessage() {
        return confirmMessage;
    }

    public void setConfirmationMessage(String text) {
        confirmMessage = text;
    }

}
