/*
 * Before its dialog opens, this action finds the claim the user is working on and publishes it to
 * the application. beforeDoing takes the claim from the active form: the selected row of a claim
 * list, the selection of a list main view, or the main view's bound object. Any exception on that
 * path, including a failed cast to Claim, falls back to asking the active pane's form directly. If
 * no claim is found it throws a user-facing error. Otherwise it adds the claim to the object
 * storage and stores its OID text under the "ClaimId" property.
 */
package ceab.aurora.client.ui.claims;

import ceab.aurora.business.claims.Claim;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.ListView;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.ShowDialogAction;
import ceab.aurora.client.ui.distributor.claims.ClaimForm;
import ceab.aurora.client.ui.employee.claims.ClaimFormNew;
import ceab.aurora.client.ui.employee.claims.ClaimListFormNew;

import core.aurora.service.AuErrorException;

import java.awt.event.ActionEvent;

public class ShowDocsDialogAction extends ShowDialogAction {
    public ShowDocsDialogAction(String name) {
        super(name);
    }

    protected void doSomething(ActionEvent e) throws Exception {
        showDialog();
    }

    protected void beforeDoing(ActionEvent e) throws Exception {
        Claim claim = null;
        try {
            if(getActiveForm () instanceof ClaimListFormNew) {
                claim = ((ClaimListFormNew) getActiveForm()).getSelectedClaim();
            } else {
                View view = getActiveForm().getMainView();
                if(view instanceof ListView) {
                    claim = (Claim) ((ListView) view).getSelectedObject();
                } else {
                    // This test is true for any non-null view, so claim stays null here only when
                    // getMainView returned null.
                    if(view instanceof View) {
                        claim = (Claim) view.getBusinessObject();
                    }
                }
            }
        } catch (Exception ex) {
            // This fallback reads the form from the active pane rather than through getActiveForm.
            // If that form is neither claim form type, claim stays null and the error below is
            // raised.
            AuForm form = getApplication().getPaneContainer().getActivePane().getActiveForm();
            if (form instanceof ClaimFormNew) {
                claim = ((ClaimFormNew) form).getClaim();
            } else {
                if (form instanceof ClaimForm) {
                    claim = ((ClaimForm) form).getOriginalClaim();
                }
            }
        }
        if(claim == null)
            throw new AuErrorException("Выберите, пожалуйста, претензию из списка.");
        getApplication().getObjectStorage().add(claim);
        getApplication().putProperty ("ClaimId", claim.getOid().toString());
    }
}
