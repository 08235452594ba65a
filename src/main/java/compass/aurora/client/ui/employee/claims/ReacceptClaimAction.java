/*
 * Reopens an accepted or rejected claim for editing. beforeDoing checks the claim form's controls
 * and updates the claim from them. doSomething takes the claim from the list selection or the open
 * form and refuses any state other than 4 or 5. It picks new state 1 or 2, sends an informational
 * notice letter describing the change, and then saves the claim with the new state.
 * getConfirmationMessage also calls getActiveClaim, so from the list the claim is loaded from
 * storage once for the prompt and again for the action.
 */
package compass.aurora.client.ui.employee.claims;

import compass.aurora.business.claims.Claim;
import compass.aurora.business.claims.NoticeLetter;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.actions.ConfirmableAction;
import compass.aurora.client.ui.actions.SaveAction;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class ReacceptClaimAction extends SaveAction implements ConfirmableAction {
	public ReacceptClaimAction(String name) {
		super(name);
		checkActionType = 2;
	}

	/**
	 * True when the claim has damaged items but no available damage sorting list. Example: damaged
	 * items with the list unavailable give new state 1; no damaged items give 2, whatever the
	 * list.
	 */
	private boolean isPrevStatusSend(Claim claim) {
		return claim.hasDamagedItems()
				&& claim.getDamageSortingListAvaible() == false;
	}

	public void beforeDoing(ActionEvent e) throws Exception {
		AuForm activeForm = getActiveForm();
		if (activeForm instanceof ClaimFormNew) {
			// Only on ClaimFormNew, checkControls runs before updateBO.
			getMainView().checkControls();
			getMainView().updateBO();
		}
	}

	/**
	 * Get active claim <br>
	 * @return claim
	 */
	private Claim getActiveClaim() throws Exception {
		AuForm activeForm = getActiveForm();
		Claim claim = null;
		if (activeForm instanceof ClaimListFormNew) {
			// From the list, the claim is loaded again from storage; with no selection null is
			// returned and handled by the callers.
			if (((ClaimListFormNew) activeForm).getSelectedClaim() == null) {
				return null;
			}
			OID claimId = ((ClaimListFormNew) activeForm).getSelectedClaim()
					.getOid();
			AuCriteria auCriteria = new AuCriteria();
			auCriteria.setCriterion("ClaimId", claimId);
			auCriteria.setCriterion("LanguageData",
					Integer.valueOf(0));
			claim = (Claim) application.getObjectStorage().get(
					Claim.class.getName(), auCriteria);
		} else if (activeForm instanceof ClaimFormNew) {
			// The open form's claim is used directly, without reloading it from storage.
			claim = ((ClaimFormNew) activeForm).getClaim();

		} else {
			// Any other active form is reported with its class name.
			throw new AuErrorException(
					"Ошибка экранной формы, неверный класс: "
							+ activeForm.getClass().getName());
		}
		return claim;
	}

	/**
	 * @see compass.aurora.client.ui.actions.SaveAction#doSomething(java.awt.event.ActionEvent)
	 */
	protected void doSomething(ActionEvent e) throws Exception {
		Claim claim = getActiveClaim();

		// select active claim
		if (claim == null) {
			throw new AuErrorException(
					"Выберите, пожалуйста, претензию из списка.");
		}

		// only accepted (4) or rejected (5) claims can be reopened
		if (claim.getState() != 5
				&& claim.getState() != 4) {
			throw new AuErrorException(
					"Сделать редактируемой можно только отклоненную или принятую претензию.");
		}

		int newState;
		if (isPrevStatusSend(claim)) {
			newState = 1;
		} else {
			newState = 2;
		}

		// The letter is built before setState because it reads the current state as the old one;
		// in the other order, a change from 4 to 2 would be described as 2 to 2.
		createInformationalNoticeLetter(claim, newState);

		claim.setState(newState);
		application.getObjectStorage().add(claim);
		application.getObjectStorage().saveBO(claim,
				application.getProgressWatcher().getNextProgressStep());

		done = true;
	}

	/**
	 * Creates a Type 1 NoticeLetter with no Template for the claim and reads it back by the
	 * returned oid. It fills the body with the old and new state descriptions and the authorized
	 * user's full name and email, then sends it.
	 */
	private void createInformationalNoticeLetter(Claim claim, int newState)
			throws AuException {
		int currentState = claim.getState();

		AuCriteria criteria = new AuCriteria();
		criteria.setCriterion("ClaimId", claim.getOid());
		criteria.setCriterion("Template", null);
		criteria.setCriterion("Type",
				Integer.valueOf(1));
		OID oid = getApplication().getObjectStorage().create(
				NoticeLetter.class.getName(), criteria,
				application.getProgressWatcher().getNextProgressStep());

		NoticeLetter letter = (NoticeLetter) getApplication()
				.getObjectStorage().get(NoticeLetter.class.getName(), oid);
		// The descriptions array is indexed directly by state number; here that is old state 4 or
		// 5 and new state 1 or 2.
		letter
				.setBody(String
						.format(
								"Претензия была возвращена из статуса \"%s\" на статус \"%s\" \nИсполнитель: %s\ne-mail: %s",
								Claim.State.descriptions[currentState],
								Claim.State.descriptions[newState],
								getApplication().getObjectStorage()
										.getAuthorizedUser().getUserAccount().getFullName(), getApplication().getObjectStorage().getAuthorizedUser().getUserAccount().getEmail()));
		getApplication().getObjectStorage().sendBO(letter);

	}

	/**
	 * @see compass.aurora.client.ui.actions.ConfirmableAction#getConfirmationMessage()
	 */
	public String getConfirmationMessage() {
		// This method declares no checked exceptions, so failures from getActiveClaim are wrapped.
		// With no list selection, the question is returned without a claim number.
		Claim claim;
		try {
			claim = getActiveClaim();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		if (claim == null) {
			return "Вы действительно хотите сделать претензию редактируемой?";
		}
		return "Вы действительно хотите сделать претензию "
				+ claim.getClaimNumber() + " редактируемой?";
	}

	/**
	 * @see compass.aurora.client.ui.actions.ConfirmableAction#getConfirmationTitle()
	 */
	public String getConfirmationTitle() {
		// The title is fixed, and both setters below ignore their argument, so neither the title
		// nor the message can be replaced.
		return "Сделать претензию редактируемой.";
	}

	/**
	 * @see compass.aurora.client.ui.actions.ConfirmableAction#setConfirmationTitle(java.lang.String)
	 */
	public void setConfirmationTitle(String title) {
	}

	/**
	 * @see compass.aurora.client.ui.actions.ConfirmableAction#setConfirmationMessage(java.lang.String)
	 */
	public void setConfirmationMessage(String message) {
	}

}
