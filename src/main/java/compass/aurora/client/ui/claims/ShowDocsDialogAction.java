/*
 * Opens a document dialog for the claim the user is currently working with. beforeDoing finds that
 * claim, adds it to the application's object storage and publishes its OID under the "ClaimId"
 * application property. doSomething only shows the dialog.
 */
package compass.aurora.client.ui.claims;

import compass.aurora.business.claims.Claim;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.ListView;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.ShowDialogAction;
import compass.aurora.client.ui.distributor.claims.ClaimForm;
import compass.aurora.client.ui.employee.claims.ClaimFormNew;
import compass.aurora.client.ui.employee.claims.ClaimListFormNew;

import core.aurora.service.AuErrorException;

import java.awt.event.ActionEvent;

public class ShowDocsDialogAction extends ShowDialogAction {
    public ShowDocsDialogAction(String resName) {
        super(resName);
    }

    protected void doSomething(ActionEvent e) throws Exception {
        showDialog();
    }

    /**
     * Lookup order: the selection of a ClaimListFormNew, then the selected row of a list main
     * view, then the object of any other main view. Any exception, including a failed cast to
     * Claim, falls through to reading the claim from the active ClaimFormNew or ClaimForm.
     */
    protected void beforeDoing(ActionEvent e) throws Exception {
        Claim claim = null;
        try {
            if (getActiveForm() instanceof ClaimListFormNew) {
                claim = ((ClaimListFormNew) getActiveForm()).getSelectedClaim();
            } else {
                View view = getActiveForm().getMainView();
                if (view instanceof ListView) {
                    claim = (Claim) ((ListView) view).getSelectedObject();
                } else if (view instanceof View) {
                    claim = (Claim) view.getBusinessObject();
                }
            }
        } catch (Exception ex) {
            final AuForm form = getApplication().getPaneContainer().getActivePane().getActiveForm();
            if (form instanceof ClaimFormNew) {
                claim = ((ClaimFormNew) form).getClaim();
            } else if (form instanceof ClaimForm) {
                claim = ((ClaimForm) form).getOriginalClaim();
            }
        }
        // No claim found by any route stops the action with a message asking the user to pick a
        // claim from the list.
        if (claim == null) {
            throw new AuErrorException("Выберите, пожалуйста, претензию из списка.");
        }
        getApplication().getObjectStorage().add(claim);
        getApplication().putProperty("ClaimId", claim.getOid().toString());
    }
}
