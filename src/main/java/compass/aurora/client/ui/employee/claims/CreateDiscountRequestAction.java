/*
 * Creates a discount request for the claim selected in the active pane and hands the new request's
 * id on as the form parameter "DiscountRequestId". getClaim finds the claim in one of two places:
 * the selection of a ClaimListFormNew, or else the active form's main view, using the selected row
 * of a list view or the view's business object. doSomething refuses a missing claim, then asks
 * object storage to create a DiscountRequest for it. The progress step it uses comes from the
 * watcher, which createProgressStepList sets up with a single step.
 */
package compass.aurora.client.ui.employee.claims;

import compass.aurora.business.claims.Claim;
import compass.aurora.business.claims.DiscountRequest;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.ListView;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class CreateDiscountRequestAction extends SimpleAction implements ThreadableAction {
	public CreateDiscountRequestAction(String name) {
		super(name);
	}


	@Override
	protected void doSomething(ActionEvent e) throws Exception {
		AuCriteria c = new AuCriteria();
		Claim claim = getClaim();
		if (claim == null) {
			throw new AuErrorException("Выберите претензию для создания запроса на скидку");
		}
		// only a claim without a discount request may get a new one
		if (claim.getDiscountRequestState() != 0) {
			throw new AuErrorException("Запрос на скидку уже существует.");
		}
		// The claim's OID is the only criterion sent to storage, under the key "ClaimId".
		c.setCriterion("ClaimId", claim.getOid().toString());

		// This call takes the next step from the progress watcher. It is the single step declared
		// in createProgressStepList.
		OID oid = getApplication().getObjectStorage().create(
				DiscountRequest.class.getName(),
				c,
				this.getApplication().getProgressWatcher().getNextProgressStep()
		);
		addFormParameter("DiscountRequestId", oid.toString());
	}


	/**
	 * Returns null when neither the list form nor the view yields a claim; doSomething turns that
	 * into an AuErrorException.
	 */
	private Claim getClaim() {
		AuPane pane = application.getPaneContainer().getActivePane();
		Claim claim = null;
		if (pane.getActiveForm() instanceof ClaimListFormNew) {
			ClaimListFormNew listForm = (ClaimListFormNew) pane.getActiveForm();
			claim = listForm.getSelectedClaim();
		} else {
			try {
				View view = pane.getActiveForm().getMainView();
				if (view instanceof ListView) {
					// A selected row or business object that is not a Claim fails this cast with
					// ClassCastException. The catch below then wraps it in a RuntimeException.
					claim = (Claim) ((ListView) view).getSelectedObject();
				} else if (view instanceof View) {
					claim = (Claim) view.getBusinessObject();
				}
			} catch (Exception e) {
				e.printStackTrace();
				throw new RuntimeException("Unexpected error has occurred: " + e.toString(), e);
			}
		}
		return claim;
	}


	/**
	 * Returns the list of the progress steps which are passed to the
	 * "progress watcher" to observe this action's progress.
	 */
	@Override
	public ProgressStepList createProgressStepList() {
		ProgressStepList pList = new ProgressStepList();
		pList.add(new ProgressStep("Создание запроса на скидку"));
		return pList;
	}
}
