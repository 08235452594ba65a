/*
 * Closes the claim shown in the active ClaimFormNew. Its items are scanned, and the claim's state
 * is set to 4 if at least one item is accepted and to 5 otherwise. The claim is then added to the
 * object storage and saved. After the save, the user is asked whether to write a letter, and the
 * answer picks the next action.
 */
package ceab.aurora.client.ui.employee.claims;

import ceab.aurora.business.claims.BasicClaimItem;
import ceab.aurora.business.claims.Claim;
import ceab.aurora.business.claims.ProcessedClaim;
import ceab.aurora.client.ui.actions.SaveAction;

import core.aurora.business.Group;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

/**
 * Action для завершения претензии (принята или отклонена).
 */

public class FinishClaimAction extends SaveAction {


    public FinishClaimAction(String actionCommand) {
        super(actionCommand);
        // This is the default confirmation text. setConfirmationMessage can replace it, and the
        // title has its own default in the field below.
        message = "Вы хотите завершить претензию ?";
        checkActionType = 4;
    }

    public void beforeDoing(ActionEvent e) throws Exception {
    }

    protected void doSomething(ActionEvent event) throws Exception {
        // The cast assumes the active form is a ClaimFormNew; any other form fails with
        // ClassCastException.
        ClaimFormNew form = (ClaimFormNew) getApplication().getPaneContainer().getActivePane().getActiveForm();
        Claim claim = (Claim) form.getMainView().getBusinessObject();

        boolean isAccepted = false;

        ProcessedClaim pClaim = new ProcessedClaim(claim);
        // для каждой группы
        for (Object oGroup : pClaim.getGroups()) {
            Group element = (Group) oGroup;
            // The scan stops at the first accepted item. With items [rejected, accepted,
            // rejected], the flag turns true at the second item and both loops exit.
            for (Object oItem : element) {
                BasicClaimItem cip = (BasicClaimItem) oItem;
                if (cip.getAccepted()) {
                    isAccepted = true;
                    break;
                }
            }
            if (isAccepted) {
                break;
            }
        }
        // Only the accepted flags decide the state, so a claim with no groups or no items ends in
        // state 5.
        claim.setState(isAccepted ? 4 : 5);

        // The claim is added to the storage before saveBO is called with the next progress step
        // from the progress watcher.
        getApplication().getObjectStorage().add(claim);
        getApplication().getObjectStorage().saveBO(claim, getApplication().getProgressWatcher().getNextProgressStep());
        addFormParameter("Finalized", "true"); // говорим, что претензия отработана
        done = true;
    }

    private String message;

    public String getConfirmationMessage() {
        return message;
    }

    private String title = "Вы уверены ?";

    public String getConfirmationTitle() {

        return title;
    }

    public void setConfirmationMessage(String message) {
        this.message = message;
    }

    public void setConfirmationTitle(String title) {
        this.title = title;
    }

    protected void afterDoing(ActionEvent e) throws Exception {
        // The answer only selects the next action. super.afterDoing runs in both branches after
        // that action is set.
        int value = showConfirmDialog("Создать письмо?", "Подтверждение");
        if (value == JOptionPane.YES_OPTION) {
            setNextAction(EmployeeClaimActions.CREATE_NOTICE_LETTER);
        }
        else {
            setNextAction(EmployeeClaimActions.REFRESH_CLAIM_LIST);
        }
        super.afterDoing(e);
    }
}
