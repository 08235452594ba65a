/*
 * Non-editable claim form in change mode, with a toolbar for going back, saving, document info,
 * printing and rejecting the claim.
 */
package ceab.aurora.client.ui.employee.claims;

import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.actions.SystemActions;

import core.aurora.service.log.LoggerContainer;

public class ChangeClaimItemForm extends ClaimFormNew {

  public ChangeClaimItemForm(AuPane pane) {
    super(pane);
  }

  public void prepare() throws Exception {
    LoggerContainer.debug("ChangeClaimItemForm.prepare()");
    // These flags are set before super.prepare so the base form sees them; for user types 5 and 2,
    // change mode is switched off again.
    setEditable(false);
    setChange(true);
    if (getApplication().getUserTypeCode() == 5 ||
        getApplication().getUserTypeCode() == 2) {
      setChange(false);
    }
    super.prepare();
  }

  protected void initButtons() throws Exception {
    createToolBarButton(SystemActions.BACK);
    createToolBarButton(EmployeeClaimActions.SAVE_CLAIM);
    createToolBarButton(EmployeeClaimActions.SHOW_DOCS_INFO);
    createToolBarButton(SystemActions.PRINT);
    createToolBarButton(EmployeeClaimActions.REJECT_CLAIM);
  }
}
