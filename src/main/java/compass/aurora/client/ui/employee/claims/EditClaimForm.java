/*
 * Employee version of the claim form, which switches on the editable and change flags before the
 * base preparation runs. It also builds a toolbar for going back to the list, accepting or
 * rejecting items and the whole claim, saving, showing document info and printing.
 */
package compass.aurora.client.ui.employee.claims;

import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.actions.SystemActions;

public class EditClaimForm extends ClaimFormNew {

  public EditClaimForm(AuPane pane) {
    super(pane);
  }


  @Override
  public void prepare() throws Exception {
    // Both flags are set before super.prepare(), so they are already in place while the base form
    // prepares itself.
    setEditable(true);
    setChange(true);
    super.prepare();
  }

  @Override
  protected void initButtons() throws Exception {
    createToolBarButton(EmployeeClaimActions.BACK_CLAIM_LIST);
    createToolBarButton(EmployeeClaimActions.ACCEPT_ALL_ITEMS);
    createToolBarButton(EmployeeClaimActions.REJECT_ALL_ITEMS);
    createToolBarButton(EmployeeClaimActions.SAVE_CLAIM);
    createToolBarButton(EmployeeClaimActions.REJECT_CLAIM);
    createToolBarButton(EmployeeClaimActions.ACCEPT_CLAIM);
    createToolBarButton(EmployeeClaimActions.SHOW_DOCS_INFO);
    createToolBarButton(SystemActions.PRINT);
  }
}
