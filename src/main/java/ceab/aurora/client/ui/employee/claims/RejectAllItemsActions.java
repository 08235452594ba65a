/*
 * Marks every item in every group of the claim in the active ClaimFormNew as not accepted, then
 * refreshes the form's views. Nothing is saved here; only the items' flags and the views change.
 */
package ceab.aurora.client.ui.employee.claims;

import ceab.aurora.business.claims.BasicClaimItem;
import ceab.aurora.business.claims.Claim;
import ceab.aurora.business.claims.ProcessedClaim;
import ceab.aurora.client.ui.actions.SimpleAction;

import core.aurora.business.Group;

import java.awt.event.ActionEvent;

/**
 * Action для отклонения всех элементов претензии.
 */

public class RejectAllItemsActions extends SimpleAction {

    public RejectAllItemsActions(String actionCommand) {
        super(actionCommand);
        checkActionType = 2;
    }

    @Override
    protected void doSomething(ActionEvent e) throws Exception {

        // The cast assumes the active form is a ClaimFormNew.
        ClaimFormNew form = (ClaimFormNew) application.getPaneContainer().getActivePane().getActiveForm();
        Claim claim = (Claim) form.getMainView().getBusinessObject();

        ProcessedClaim pClaim = new ProcessedClaim(claim);
        // для каждой группы
        for (Object oGroup : pClaim.getGroups()) {
            Group element = (Group) oGroup;
            for (Object oItem : element) {
                BasicClaimItem cip = (BasicClaimItem) oItem;
                cip.setAccepted(false);
            }
        }

        // The refresh makes the cleared accepted flags appear on screen.
        form.refreshViews();
    }
}
