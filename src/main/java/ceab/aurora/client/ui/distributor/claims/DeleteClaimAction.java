/*
 * Deletes the claim selected in the active form's table view, after the user confirms a fixed
 * warning that all of its related documents go with it. Only a claim in state 0 can be deleted,
 * and the delete call takes the single progress step.
 */
package ceab.aurora.client.ui.distributor.claims;

import ceab.aurora.business.claims.Claim;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.BusinessObjectListTableView;
import ceab.aurora.client.ui.actions.ConfirmableAction;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.ThreadableAction;

import java.awt.event.ActionEvent;

public class DeleteClaimAction extends SimpleAction implements ThreadableAction, ConfirmableAction {
    private String title = "Удаление претензии";
    private String message = "Удаление претензии повлечет за собой удаление ВСЕХ связанных с ней документов, Вы хотите это сделать ?";
    public DeleteClaimAction(String name) {
        super(name);
    }

    protected void doSomething(ActionEvent e) throws Exception {
        // Assumes the main view is a BusinessObjectListTableView; another view type fails this
        // cast.
        BusinessObjectListTableView view = (BusinessObjectListTableView) getApplication().getPaneContainer()
                .getActivePane().getActiveForm().getMainView();
        Claim claim= (Claim) view.getSelectedObject();
        // These checks throw a plain Exception rather than AuErrorException; for example, a claim
        // in state 1 or 2 stops at the second check.
        if (claim == null)
            throw new Exception("Выберите претензию для удаления.");
        else if (claim.getState() != 0)
            throw new Exception("Удалить можно только новую претензию.");
        else {
            getApplication().getObjectStorage().delete(Claim.class.getName(), claim.getOid(), getApplication().getProgressWatcher().getNextProgressStep());
        }
    }

    public ProgressStepList createProgressStepList() {
        ProgressStepList pList = new ProgressStepList();
        pList.add(new ProgressStep("Удаление претензии"));
        return pList;
    }

    public String getConfirmationMessage() {
        return message;
    }

    /**
     * Both setters ignore their arguments, so the title and message always keep their field
     * values.
     */
    public void setConfirmationMessage(String text) {

    }

    public String getConfirmationTitle() {
        return title;
    }

    public void setConfirmationTitle(String text) {

    }
}
