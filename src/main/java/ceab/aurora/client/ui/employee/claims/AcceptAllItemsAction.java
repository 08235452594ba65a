/*
 * Marks every item of the claim shown in the active ClaimFormNew as accepted and redraws the form.
 */
package ceab.aurora.client.ui.employee.claims;

import ceab.aurora.business.claims.BasicClaimItem;
import ceab.aurora.business.claims.Claim;
import ceab.aurora.business.claims.ProcessedClaim;
import ceab.aurora.client.ui.actions.SimpleAction;

import core.aurora.business.Group;

import java.awt.event.ActionEvent;

public class AcceptAllItemsAction extends SimpleAction {
  public AcceptAllItemsAction(String name) {
    super(name);
    checkActionType = 2;
  }

  protected void doSomething(ActionEvent e) throws Exception {
    ClaimFormNew form = (ClaimFormNew) application.getPaneContainer().getActivePane().getActiveForm();
    Claim claim = (Claim) form.getMainView().getBusinessObject();
    // Items are reached through the ProcessedClaim grouping: every item of each group gets
    // setAccepted(TRUE), and refreshViews then makes the change visible.
    ProcessedClaim pClaim = new ProcessedClaim(claim);
    BasicClaimItem cip;
    for (Object groupObj : pClaim.getGroups()) {
      Group element = (Group) groupObj;
      for (Object itemObj : element) {
        cip = (BasicClaimItem)itemObj;
        cip.setAccepted(Boolean.TRUE);
      }
    }
    form.refreshViews();
  }
}
