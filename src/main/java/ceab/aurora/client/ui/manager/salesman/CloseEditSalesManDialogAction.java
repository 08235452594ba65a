/*
 * Closes the sales-manager edit dialog and then calls finishEdit on the active dialog once the
 * base close step has run. It casts the active dialog to EditSalesManDialog, so any other dialog
 * type throws ClassCastException.
 */
package ceab.aurora.client.ui.manager.salesman;

import ceab.aurora.client.ui.actions.CloseDialogAction;

import java.awt.event.ActionEvent;

public class CloseEditSalesManDialogAction
    extends CloseDialogAction {

  public CloseEditSalesManDialogAction() {
  }

  public CloseEditSalesManDialogAction(String _caption) {
    super(_caption);
  }

  protected void beforeDoing(ActionEvent e) throws Exception {
    super.beforeDoing(e);

    ( (EditSalesManDialog) getApplication().getPaneContainer().getActivePane().
     getActiveDialog()).finishEdit();
  }
}
