/*
 * Closes the salesman edit dialog and then tells that dialog to finish its edit.
 */
package compass.aurora.client.ui.manager.salesman;

import compass.aurora.client.ui.actions.CloseDialogAction;

import java.awt.event.ActionEvent;

public class CloseEditSalesManDialogAction extends CloseDialogAction
{
  public CloseEditSalesManDialogAction()
  {
  }

  public CloseEditSalesManDialogAction(String name)
  {
    super(name);
  }

  protected void beforeDoing(ActionEvent e) throws Exception
  {
    // The parent close step runs first. The active dialog is then cast to EditSalesManDialog, so
    // this action fits only that dialog.
    super.beforeDoing(e);
    ((EditSalesManDialog) (getApplication().getPaneContainer().getActivePane().
        getActiveDialog())).finishEdit();
  }
}
