/*
 * Adds the products selected in the active dialog's main list to the claim in the active form,
 * then closes the dialog through the parent action.
 */
package ceab.aurora.client.ui.distributor.claims;

import ceab.aurora.client.ui.AuDialog;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.actions.CloseDialogAction;

import java.awt.event.ActionEvent;

public class AddProductToClaimAction extends CloseDialogAction {

    public AddProductToClaimAction(String name) {
        super(name);
        checkActionType = 2;
    }

    protected void doSomething(ActionEvent event) throws Exception {
        AuDialog dialog = getApplication().getPaneContainer().getActivePane().getActiveDialog();
        AuObjectListView view = (AuObjectListView) dialog.getMainView();
        ClaimForm form = (ClaimForm) getApplication().getPaneContainer().getActivePane().getActiveForm();
        form.addProductsToClaim(view.getSelectedObjects());
        // The parent close runs only after the products are added, so the dialog's list can still
        // be read.
        super.doSomething(event);
    }
}
