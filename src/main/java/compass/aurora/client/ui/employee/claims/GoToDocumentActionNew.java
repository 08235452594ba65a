/*
 * Opens the claim document selected in the active dialog's list view. The document's concrete type
 * picks the view action to run next, and then the inherited CloseDialogAction step runs.
 */
package compass.aurora.client.ui.employee.claims;

import compass.aurora.business.claims.ClaimDocument;
import compass.aurora.business.claims.DamageSortingList;
import compass.aurora.business.claims.DestructionStatement;
import compass.aurora.business.claims.DiscountRequest;
import compass.aurora.business.claims.NoticeLetter;
import compass.aurora.business.claims.ReturnNotice;
import compass.aurora.client.ui.AuDialog;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.actions.CloseDialogAction;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;

import java.awt.event.ActionEvent;

public class GoToDocumentActionNew extends CloseDialogAction {

	public GoToDocumentActionNew(String name) {
		super(name);
	}

	@Override
	protected void doSomething(ActionEvent e) throws Exception {
		AuDialog dialog = this.getApplication().getPaneContainer()
	            .getActivePane().getActiveDialog();

		AuObjectListView view = (AuObjectListView)dialog.getMainView();
		// With no selection, the user gets an error before any next action is set.
		ClaimDocument bo = (ClaimDocument) view.getSelectedObject();
		if (bo == null) {
			throw new AuErrorException("Выберите документ.");
		}

		if (bo instanceof NoticeLetter) {
			// The letter id is added as a form parameter before the state check, so it is already
			// set when a state 0 letter raises the error.
			addFormParameter("NoticeLetterId", ((BusinessObject) bo).getOid().toString());

			if (bo.getStateNumber() == 0) {
				throw new AuErrorException("Письмо не найдено.");
			}
			setNextActionDinamically(EmployeeClaimActions.VIEW_NOTICE_LETTER);
		} else if (bo instanceof DamageSortingList) {
			setNextAction(EmployeeClaimActions.VIEW_SORT_DAMAGED);
		}
		else if (bo instanceof DiscountRequest) {
			setNextAction(EmployeeClaimActions.VIEW_DISCOUNT_REQUEST);
		}
		else if (bo instanceof DestructionStatement) {
			setNextAction(EmployeeClaimActions.VIEW_DESTROY_NOTIFY);
		}
		else if (bo instanceof ReturnNotice) {
			setNextAction(EmployeeClaimActions.VIEW_RETURN_NOTIFY);
		}
		else {
			// A ClaimDocument type other than the five handled raises a plain Exception, so the
			// inherited dialog step is not reached.
			throw new Exception("catch me if you can");
		}

		super.doSomething(e);
	}

}
