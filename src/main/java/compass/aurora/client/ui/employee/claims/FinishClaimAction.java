/*
 * Decides and saves the final state of the claim shown in the active ClaimFormNew. doSomething
 * wraps the claim in a ProcessedClaim and walks its groups of items. The claim gets state 4 if any
 * item is accepted and 5 if none is. It then adds and saves the claim, sets the Finalized form
 * parameter and marks the action done. afterDoing then asks a yes/no question and sets the next
 * action to either the notice letter creation or the claim list refresh.
 */
package compass.aurora.client.ui.employee.claims;

import compass.aurora.business.claims.BasicClaimItem;
import compass.aurora.business.claims.Claim;
import compass.aurora.business.claims.ProcessedClaim;
import compass.aurora.client.ui.actions.SaveAction;

import core.aurora.business.Group;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.JOptionPane;

public class FinishClaimAction extends SaveAction {
	/**
	 * Confirmation text and title, returned by the getters and replaceable through the setters;
	 * the constructor and the initializer supply the defaults.
	 */
	private String message;
	private String title = "Вы уверены ?";

	public FinishClaimAction(String name) {
		super(name);
		message = "Вы хотите завершить претензию ?";
		checkActionType = 4;
	}

	public void beforeDoing(ActionEvent e) throws Exception {
	}

	/**
	 * The cast assumes the active form is a ClaimFormNew. Example: for groups [rejected, rejected]
	 * and [accepted], the labelled break stops at the third item and the state is 4. A claim whose
	 * items are all rejected, or that has no items, gets 5.
	 */
	protected void doSomething(ActionEvent e) throws Exception {
		ClaimFormNew form = (ClaimFormNew) getApplication().getPaneContainer()
				.getActivePane().getActiveForm();
		Claim claim = (Claim) form.getMainView().getBusinessObject();

		boolean isAccepted = false;

		// the claim is accepted as soon as any single item is accepted
		ProcessedClaim pClaim = new ProcessedClaim(claim);
		groups: for (Iterator i = pClaim.getGroups().iterator(); i.hasNext();) {
			Group element = (Group) i.next();
			for (Iterator j = element.iterator(); j.hasNext();) {
				BasicClaimItem cip = (BasicClaimItem) j.next();
				if (cip.getAccepted()) {
					isAccepted = true;
					break groups;
				}
			}
		}
		// 4 - accepted, 5 - rejected
		claim.setState(isAccepted ? 4 : 5);
		getApplication().getObjectStorage().add(claim);
		getApplication().getObjectStorage().saveBO(claim,
				getApplication().getProgressWatcher().getNextProgressStep());

		// Finalized and done are set only after saveBO returns, so a save that throws leaves both
		// unset.
		addFormParameter("Finalized", "true");
		done = true;

	}

	/**
	 * @see compass.aurora.client.ui.actions.ConfirmableAction#getConfirmationMessage()
	 */
	public String getConfirmationMessage() {
		return message;
	}

	/**
	 * @see compass.aurora.client.ui.actions.ConfirmableAction#getConfirmationTitle()
	 */
	public String getConfirmationTitle() {
		return title;
	}

	/**
	 * @param message
	 *            The message to set.
	 */
	public void setConfirmationMessage(String message) {
		this.message = message;
	}

	/**
	 * @param title
	 *            The title to set.
	 */
	public void setConfirmationTitle(String title) {
		this.title = title;
	}

	/**
	 * A YES_OPTION answer routes to CREATE_NOTICE_LETTER and any other returned value to
	 * REFRESH_CLAIM_LIST. The inherited afterDoing runs last, with that next action already set.
	 */
	protected void afterDoing(ActionEvent e) throws Exception {
		int value = showConfirmDialog("Создать письмо?",
				"Подтверждение");
		if (value == JOptionPane.YES_OPTION) {
			setNextAction(EmployeeClaimActions.CREATE_NOTICE_LETTER);
		} else {
			setNextAction(EmployeeClaimActions.REFRESH_CLAIM_LIST);
		}
		super.afterDoing(e);
	}
}
