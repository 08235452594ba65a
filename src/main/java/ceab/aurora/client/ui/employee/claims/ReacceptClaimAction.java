/*
 * Makes a finished claim editable again. The claim comes from the list selection, reloaded from
 * storage, or from the open ClaimFormNew after beforeDoing has written that form's edits into it.
 * Only claims in state 4 or 5 pass; the new state is 1 when the claim has damaged items but no
 * available damage sorting list, and 2 otherwise. Before the state changes, an informational
 * notice letter naming the old and new states and the current user is created and sent. The claim
 * is then stored and saved.
 */
package ceab.aurora.client.ui.employee.claims;

import ceab.aurora.business.claims.Claim;
import ceab.aurora.business.claims.NoticeLetter;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.actions.ConfirmableAction;
import ceab.aurora.client.ui.actions.SaveAction;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

/**
 *
 * Сделать претензию редактируемой.
 *
 */

public class ReacceptClaimAction extends SaveAction implements ConfirmableAction {

    public ReacceptClaimAction(String actionCommand) {
        super(actionCommand);
        checkActionType = 2;
    }

    /**
     * Returns true only when both hold: the claim has damaged items and its damage sorting list is
     * not available.
     */
    private boolean isPrevStatusSend(Claim claim) {
        return claim.hasDamagedItems() && !claim.getDamageSortingListAvaible();
    }

    public void beforeDoing(ActionEvent event) throws Exception {

        AuForm activeForm = getActiveForm();
        // On the claim form, controls are checked and the view is written into the business
        // object, so the later save includes the user's edits. On the list form nothing happens
        // here.
        if (activeForm instanceof ClaimFormNew) {
            getMainView().checkControls();
            getMainView().updateBO();
        }
    }

    private Claim getActiveClaim() throws Exception {

        AuForm activeForm = getActiveForm();
        Claim claim;
        if (activeForm instanceof ClaimListFormNew) {
            // Nothing selected in the list: null is returned and handled by the callers.
            if (((ClaimListFormNew) activeForm).getSelectedClaim() == null) {
                return null;
            }
            // The selected claim is reloaded by its OID rather than used as is, with LanguageData
            // passed as 0 and no progress step.
            OID claimId = ((ClaimListFormNew) activeForm).getSelectedClaim().getOid();
            AuCriteria auCriteria = new AuCriteria();

            auCriteria.setCriterion("ClaimId", claimId);
            auCriteria.setCriterion("LanguageData", Integer.valueOf(0));

            claim = (Claim) application.getObjectStorage().get(Claim.class.getName(), auCriteria);
        }
        else if (activeForm instanceof ClaimFormNew) {
            claim = ((ClaimFormNew) activeForm).getClaim();
        }
        else {
            // Any form other than the list or the claim form is reported as a screen form error
            // that includes the form's class name.
            throw new AuErrorException("Ошибка экранной формы, неверный класс: " + activeForm.getClass().getName());
        }
        return claim;
    }

    protected void doSomething(ActionEvent e) throws Exception {

        // get claim & check
        Claim claim = getActiveClaim();
        if (claim == null) {
            throw new AuErrorException("Выберите, пожалуйста, претензию из списка.");
        }
        // For example, a claim in state 2 is refused here, while one in state 4 or 5 passes.
        if (claim.getState() != 5 && claim.getState() != 4) {
            throw new AuErrorException("Сделать редактируемой можно только отклоненную или принятую претензию.");
        }

        int newState;
        // A state 5 claim with damaged items and no available damage sorting list moves to state
        // 1. The same claim without damaged items moves to state 2.
        if (isPrevStatusSend(claim)) {
            newState = 1;
        }
        else {
            newState = 2;
        }

        // This must run before setState, because the letter reads the current state as the status
        // the claim is returned from.
        createInformationalNoticeLetter(claim, newState);

        // set new state
        claim.setState(newState);

        // save
        application.getObjectStorage().add(claim);
        // The save happens only after the letter is sent, so an exception while creating or
        // sending the letter leaves the claim unsaved and its state unchanged.
        application.getObjectStorage().saveBO(claim, application.getProgressWatcher().getNextProgressStep());
        done = true;
    }

    private void createInformationalNoticeLetter(Claim claim, int newState) throws AuException {
        // Because doSomething has not yet changed the state, this is the old state, 4 or 5.
        int currentState = claim.getState();

        // create informational letter
        AuCriteria criteria = new AuCriteria();
        // The letter is created in the object storage from the claim id, with no template and type
        // 1. It is then loaded back by the returned OID.
        criteria.setCriterion("ClaimId", claim.getOid());
        criteria.setCriterion("Template", null);
        criteria.setCriterion("Type", Integer.valueOf(1));
        OID oid = getApplication().getObjectStorage().create(NoticeLetter.class.getName(), criteria,
                application.getProgressWatcher().getNextProgressStep());
        // The body indexes Claim.State.descriptions directly with both states. Going from 5 to 1,
        // it shows descriptions[5] and descriptions[1], followed by the user's full name and
        // e-mail.
        NoticeLetter letter = (NoticeLetter) getApplication().getObjectStorage().get(NoticeLetter.class.getName(), oid);

        // initialize content
        letter.setBody(String.format(
                "Претензия была возвращена из статуса \"%s\" на статус \"%s\" \nИсполнитель: %s\ne-mail: %s",
                Claim.State.descriptions[currentState], Claim.State.descriptions[newState], getApplication()
                .getObjectStorage().getAuthorizedUser().getUserAccount().getFullName(), getApplication()
                .getObjectStorage().getAuthorizedUser().getUserAccount().getEmail()));

        // send it
        getApplication().getObjectStorage().sendBO(letter);
    }

    // ---- ConfirmableAction implementation ----

    public String getConfirmationTitle() {
        return "Сделать претензию редактируемой.";
    }

    public void setConfirmationTitle(String title) {
        // fixed title
    }

    public String getConfirmationMessage() {
        Claim claim;
        try {
            // Any lookup failure, including the wrong-form error, is rethrown unchecked, since
            // this getter declares no exceptions. On the list form, each call reloads the claim
            // from storage.
            claim = getActiveClaim();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // With nothing selected, a generic question is returned, and doSomething then rejects the
        // empty selection.
        if (claim == null) {
            return "Вы действительно хотите сделать претензию редактируемой?";
        }
        return "Вы действительно хотите сделать претензию " + claim.getClaimNumber() + " редактируемой?";
    }

    public void setConfirmationMessage(String message) {
        // fixed message
    }

}
