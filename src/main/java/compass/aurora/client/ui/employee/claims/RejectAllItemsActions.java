/*
 * Marks every item in every group of the claim on the active ClaimFormNew as not accepted, then
 * refreshes the form's views. Nothing is saved here.
 */
package compass.aurora.client.ui.employee.claims;

import compass.aurora.business.claims.BasicClaimItem;
import compass.aurora.business.claims.Claim;
import compass.aurora.business.claims.ProcessedClaim;
import compass.aurora.client.ui.actions.SimpleAction;

import core.aurora.business.Group;

import java.awt.event.ActionEvent;
import java.util.Iterator;

public class RejectAllItemsActions extends SimpleAction {

	public RejectAllItemsActions(String name) {
		super(name);
		checkActionType = 2;
	}

	/**
	 * @see compass.aurora.client.ui.actions.SimpleAction#doSomething(java.awt.event.ActionEvent)
	 */
	protected void doSomething(ActionEvent e) throws Exception {
		ClaimFormNew form = (ClaimFormNew) application.getPaneContainer()
				.getActivePane().getActiveForm();
		Claim claim = (Claim) form.getMainView().getBusinessObject();

		ProcessedClaim pClaim = new ProcessedClaim(claim);
		for (Iterator i = pClaim.getGroups().iterator(); i.hasNext();) {
			Group element = (Group) i.next();
			for (Iterator j = element.iterator(); j.hasNext();) {
				BasicClaimItem cip = (BasicClaimItem) j.next();
				// Each item gets Boolean.FALSE, and refreshViews runs once after both loops rather
				// than per item.
				cip.setAccepted(Boolean.FALSE);
			}
		}
		
		form.refreshViews();
	}
}
