/*
 * Lets a distributor create a claim for the order selected in the active form's list, after
 * confirming. beforeDoing stores the selected Order in the order field and builds the confirmation
 * text from its getSapCode value. doSomething reads that field, so it depends on beforeDoing
 * having set it. It checks the form type, the order's last status and the user's type, then asks
 * the object storage to create a Claim keyed by order and distributor ids. The new id is published
 * as the ClaimId application property.
 */
package compass.aurora.client.ui.distributor.claims;

import compass.aurora.business.Distributor;
import compass.aurora.business.Order;
import compass.aurora.business.claims.Claim;
import compass.aurora.client.service.progress.AuProgressWatcher;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.actions.ConfirmableAction;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.client.ui.tracking.OrderListForm;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.Directory;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

/**
 * Action Создать Претензию.
 */
public class CreateClaimAction extends SimpleAction
        implements ThreadableAction, ConfirmableAction {
    /**
     * Error text used when the authorized user is not a Distributor.
     */
    private String message1 = "Создание претензии возможно только для дистрибьютора.";
    /**
     * Starts empty and is filled by beforeDoing through setConfirmationMessage, so it reflects the
     * order selected at that moment.
     */
    private String confirmMessage = "";
    private Order order;

    public CreateClaimAction(String name) {
        super(name);
    }

    /**
     * Declares two progress steps; doSomething takes the next step from the watcher and hands it
     * to the create call.
     */
    @Override
    public ProgressStepList createProgressStepList() {
        //Список шагов прогресс-индикатора.

        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Создание претензии"));
        psList.add(new ProgressStep("Получение претензии"));

        return psList;
    }

    /**
     * Assumes the active form's main view is an AuObjectListView; any other view type fails at the
     * cast.
     */
    @Override
    protected void beforeDoing(ActionEvent e) throws Exception {
        AuObjectListView view = (AuObjectListView)
                getApplication().getPaneContainer().getActivePane().getActiveForm()
                .getMainView();

        // Stored in a field because doSomething runs the checks and the create call on this same
        // order.
        order = (Order) view.getSelectedObject();

        // With nothing selected the action stops here, before any confirmation text is built.
        if (order == null) {
            throw new AuErrorException("Не выбран ни один Заказ.");
        } else {
            setConfirmationMessage("Вы хотите создать претензию по заказу " +
                                    order.getSapCode() + "?");

        }
    }

    /**
     * Every failed check throws, so the create call and the ClaimId property are reached only when
     * all three checks pass.
     */
    @Override
    protected void doSomething(ActionEvent e) throws Exception {

    	ObjectStorage storage = getApplication().getObjectStorage();
    	storage.remove(Claim.class.getName(), getApplication().getObjectStorage().getNextOid());

        AuProgressWatcher progress = application.getProgressWatcher();
        AuForm form = getApplication().getPaneContainer().getActivePane().getActiveForm();

        // The form is read again here rather than reusing the one from beforeDoing; only
        // OrderListForm or its subclasses go on.
        if (form instanceof OrderListForm) {
            // Status codes compare as numbers. An order whose last status code is below the
            // CONFIRM_DELIVERY code is rejected; that code and any higher code pass.
            if (order.getLastStatusID() >= Directory.OPERATION.CONFIRM_DELIVERY.getCode()) {
                // Only a Distributor user can own a claim, and that user's OID becomes part of the
                // claim's key.
                if (storage.getAuthorizedUser() instanceof Distributor) {
                    Distributor distr = (Distributor) storage.getAuthorizedUser();
                    AuCriteria cr = new AuCriteria();
                    // Both ids are passed as strings in the criteria; the storage builds the Claim
                    // from them.
                    cr.setCriterion("OrderId", order.getOid().toString());
					cr.setCriterion("DistributorId", distr.getOid().toString());
                    OID claimId = storage.create(Claim.class.getName(), 
                                  cr,
                                  progress.getNextProgressStep());

                    // Publishes the new claim's id so later code can find it by the ClaimId
                    // property.
                    getApplication().putProperty("ClaimId", claimId.toString());
                } else {
                    throw new AuErrorException(message1);
                }
            } else {
                throw new AuErrorException("Создание претензии возможно только для доставленных заказов.");
            }
        } else {
            throw new Exception("Only for OrderListForm or subclasses");
        }
    }

    /**
     * Fixed title; setConfirmationTitle ignores its argument, so this text never changes.
     */
    public String getConfirmationTitle() {
        return "Системное сообщение";
    }

    public void setConfirmationTitle(String title) {}

    public String getConfirmationMessage() {
        return confirmMessage;
    }

    public void setConfirmationMessage(String message) {
        this.confirmMessage = message;
    }

}
