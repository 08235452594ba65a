/*
 * Deletes the claim selected in a ClaimListFormNew after the user confirms with a fixed title and
 * message. As a ConfirmableAction, it supplies those texts through the getters. doSomething
 * refuses when nothing is selected or the claim is in state 4. Otherwise it deletes the claim
 * through object storage, reporting on the single progress step declared in
 * createProgressStepList.
 */
package compass.aurora.client.ui.employee.claims;

import compass.aurora.business.claims.Claim;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.ConfirmableAction;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.AuErrorException;

import java.awt.event.ActionEvent;

public class DeleteClaimAction extends SimpleAction implements ThreadableAction, ConfirmableAction {
  private String title = "Удаление претензии";
  private String message =
      "Удаление претензии повлечет за собой удаление ВСЕХ связанных с ней документов, " +
      "Вы хотите это сделать ?";

  public DeleteClaimAction(String name) {
    super(name);
  }


  @Override
  protected void doSomething(ActionEvent e) throws Exception {
    // The cast assumes the active form is a ClaimListFormNew; any other form fails here with
    // ClassCastException.
    Claim claim = ((ClaimListFormNew)getActiveForm()).getSelectedClaim();
    if (claim == null) {
      throw new AuErrorException("Выберите претензию для удаления.");
    }
    // Only state 4 blocks deletion; every other state number, including 0, goes on to delete.
    if (claim.getState() == 4) {
      throw new AuErrorException("Претензия принята, удаление невозможно.");
    }
    // The deletion is addressed by class name and OID. It takes the next watcher step, which is
    // the one step this action declares.
    getApplication().getObjectStorage().delete(Claim.class.getName(), claim.getOid(), getApplication().getProgressWatcher().getNextProgressStep());
  }


  @Override
  public ProgressStepList createProgressStepList() {
    ProgressStepList pList = new ProgressStepList();
    pList.add(new ProgressStep("Удаление претензии"));
    return pList;
  }
  @Override
  public String getConfirmationMessage() {
    return message;
  }
  @Override
  public String getConfirmationTitle() {
    return title;
  }
  // the confirmation texts are fixed and cannot be replaced
  @Override
  public void setConfirmationMessage(String message) {
  }
  @Override
  public void setConfirmationTitle(String title) {
  }

}
