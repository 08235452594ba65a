/*
 * Sends the claim open in an EditClaimForm. It refuses a claim with no items or with incorrect
 * items, sets the claim's state and saves it through object storage. The confirmation text and
 * title are plain fields behind the ConfirmableAction accessors.
 */
package ceab.aurora.client.ui.distributor.claims;

import ceab.aurora.business.claims.Claim;
import ceab.aurora.client.ui.actions.ConfirmableAction;
import ceab.aurora.client.ui.actions.SaveAction;

import core.aurora.service.AuErrorException;

import java.awt.event.ActionEvent;

public class SendClaimAction extends SaveAction implements ConfirmableAction {

    private String message;
    private String title;

    public SendClaimAction(String name) {
        super(name);
        this.message = "Вы хотите отослать претензию ?";
        this.title = "Вы уверены ?";
    }

    public void beforeDoing(ActionEvent e) throws Exception {

    }

    protected void doSomething(ActionEvent event) throws Exception {
        // The cast requires the active form to be an EditClaimForm; any other form raises
        // ClassCastException.
        EditClaimForm form = (EditClaimForm) application.getPaneContainer().getActivePane().getActiveForm();
        Claim claim = form.getClaim();

        if (claim.isEmpty()) {
            throw new AuErrorException("Претензия не содержит продуктов. Отправка не возможна.");
        }

        if (claim.hasIncorrectItems()) {
            throw new AuErrorException("Есть некорректные элементы");
        }

        // A required DSL gives state 1, otherwise state 2; both are positive, so GetClaimAction
        // then opens the claim in the read-only ClaimForm.
        if (claim.isDslRequired()) {
            claim.setState(1);
        } else {
            claim.setState(2);
        }

        // The claim is added to storage first and then saved with the next progress step.
        application.getObjectStorage().add(claim);
        application.getObjectStorage().saveBO(claim, application.getProgressWatcher().getNextProgressStep());

        // Reached only after a successful save; every rejection above throws before done is set.
        done = true;
    }

    public String getConfirmationMessage() {
        return message;
    }

    public String getConfirmationTitle() {
        return title;
    }

    public void setConfirmationMessage(String message) {
        this.message = message;
    }

    public void setConfirmationTitle(String title) {
        this.title = title;
    }
}
