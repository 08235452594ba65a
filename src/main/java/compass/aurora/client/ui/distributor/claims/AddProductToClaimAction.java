/*
 * Button action of the add-products dialog: it takes the rows selected in the dialog's main list
 * view, passes them to the active ClaimForm's addProductsToClaim, and then closes the dialog
 * through the superclass.
 */
package compass.aurora.client.ui.distributor.claims;

import compass.aurora.client.ui.AuDialog;
import compass.aurora.client.ui.AuObjectListView;
import compass.aurora.client.ui.actions.CloseDialogAction;

import java.awt.event.ActionEvent;

public class AddProductToClaimAction extends CloseDialogAction
{

  public AddProductToClaimAction(String name)
  {
    super(name);
    this.checkActionType = 2;
  }

  protected void doSomething(ActionEvent e) throws Exception
  {
    AuDialog dialog = getApplication().getPaneContainer().getActivePane().getActiveDialog();
    AuObjectListView view = (AuObjectListView)dialog.getMainView();
    ClaimForm form = (ClaimForm)getApplication().getPaneContainer().getActivePane().getActiveForm();
    // The products are added before super.doSomething closes the dialog, while the view and its
    // selection are still available.
    form.addProductsToClaim(view.getSelectedObjects());
    super.doSomething(e);
  }
}
