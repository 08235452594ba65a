/*
 * Opens a single claim in the employee claims pane. doSomething gets the claim id from the active
 * form through getClaim, then loads the claim and the currency named by its order. It picks the
 * form class from the claim state, the change right and the damage sorting list state. It then
 * stores the id as the ClaimId application property and calls switchIt. getClaim reads that same
 * property when the action starts from a document form.
 */
package compass.aurora.client.ui.employee.claims;

import compass.aurora.business.User;
import compass.aurora.business.claims.Claim;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.client.ui.claims.DamageSortingListForm;
import compass.aurora.client.ui.claims.DiscountRequestForm;
import compass.aurora.service.ObjectStorage;

import core.aurora.business.Currency;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.Rights;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class GetClaimAction extends SwitchAction implements	ThreadableAction {
	public GetClaimAction(String name) {
		super(name);
	}

	/**
	 * doSomething never reads this field, because its local String claimId shadows it; it only
	 * resets the field to null before switching.
	 */
	private OID claimId;

	protected void doSomething(ActionEvent e) throws Exception {
		ObjectStorage storage = getApplication().getObjectStorage();

		String claimId = getClaim();

		Claim newClaim = (Claim) storage.get(Claim.class.getName(),
				new AuCriteria("ClaimId", claimId),
				getNextProgressStep());

		// The currency is fetched separately by the order's CurrencyId and attached to the order;
		// this is the second storage call, taking the second progress step.
		Currency currency = (Currency) storage.get(Currency.class.getName(),
				new AuCriteria("CurrencyId", newClaim
						.getOrder().getCurrencyId().toString()),
				getNextProgressStep());
		newClaim.getOrder().setCurrency(currency);

		//change active form
		if (newClaim.getState() == 2
				&& hasRight(Rights.RIGHT_CHANGE_CLAIM)) {
			// State 2 together with RIGHT_CHANGE_CLAIM opens EditClaimForm. Any other combination,
			// such as state 2 without the right or state 4 with it, opens ClaimFormNew.
			setFormClassName(EditClaimForm.class.getName());
		} else {
			setFormClassName(ClaimFormNew.class.getName());
		}
		
		//show message on the DSL
		if(newClaim.getState() != 5 && newClaim.isDslRequired() && newClaim.getDamageSortingListState() != 2) {
			// This check runs after the choice above and overrides it. For example, a state 3
			// claim that requires a damage sorting list in state 1 shows the warning and opens
			// ChangeClaimItemForm. State 5 claims and lists already in state 2 skip it.
			showMessageDialog("Акт разбраковки еще не готов. Невозможно обработать претензию." ,"Warning", JOptionPane.WARNING_MESSAGE);
			setFormClassName(ChangeClaimItemForm.class.getName());
		}
		
		//set property for form
		getApplication().putProperty("ClaimId", newClaim.getOid().toString());
		getApplication().putProperty("backNoticeLetter", "single");
		
		this.setClaimId(null);
		switchIt();
	}

	/**
	 * Takes the id from the claim selected in ClaimListFormNew, with a user error when nothing is
	 * selected, or from the ClaimId property on the three document forms; any other form throws
	 * IllegalStateException.
	 */
	private String getClaim() throws AuErrorException {
		AuForm activeForm = getActiveForm();
		String claimId;
		if (activeForm instanceof ClaimListFormNew) {
			Claim claim = ((ClaimListFormNew) activeForm).getSelectedClaim();
			if (claim == null) {
				throw new AuErrorException(
						"Выберите претензию для редактирования.");
			}
			claimId = claim.getOid().toString();
		} else if (activeForm instanceof EditNoticeLetterFormNew
				|| activeForm instanceof DamageSortingListForm
				|| activeForm instanceof DiscountRequestForm) {			
			claimId = (String) getApplication().getProperty("ClaimId");
		} else {
			throw new IllegalStateException();
		}
		return claimId;
	}

	/**
	 * Storage failures while reading the authorized user are printed and rethrown as
	 * RuntimeException, so callers need no checked handler.
	 */
	private boolean hasRight(int right) {
		try {
			User user = getApplication().getObjectStorage()
					.getAuthorizedUser();
			return user.getUserAccount().getRights().isAllowed(right);
		} catch (AuException e) {
			e.printStackTrace();
			throw new RuntimeException(
					"Unexpected error has occured during rights check: "
							+ e.toString(), e);
		}
	}

	public void setClaimId(OID claimId) {
		this.claimId = claimId;
	}

	public OID getClaimId() {
		return this.claimId;
	}

	/**
	 * Names four steps in order: claim, currency, delivery order and processed items.
	 */
	public ProgressStepList createProgressStepList() {
		ProgressStepList pList = new ProgressStepList();
		pList.add(new ProgressStep("Получение претензии"));
		pList.add(new ProgressStep("Получение валюты"));
		pList.add(new ProgressStep("Получение ордера на доставку"));
		pList.add(new ProgressStep("Получение обработанных элементов"));
		return pList;
	}
}
