/*
 * Makes the claim form editable and swaps in a ClaimDocCountView for the document items. Before
 * resuming, it makes sure a ClaimId property exists. It also lays out the editing toolbar.
 */
package ceab.aurora.client.ui.distributor.claims;

import ceab.aurora.business.claims.Claim;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.claims.ClaimDocCountView;

public class EditClaimForm extends ClaimForm {
    public EditClaimForm(AuPane pane) {
        super(pane);
        claimDocItemsView = new ClaimDocCountView(true, false, 11, 1);
    }

    public void prepare() throws Exception {
        // Set before super.prepare, so the base preparation runs with the form already editable.
        setEditable(true);
        super.prepare();
    }

    public void resume() throws Exception {
        // When no claim id is known, the OID of the Claim held in object storage is stored as
        // ClaimId, so super.resume has an id to work with.
        if (getClaimId() == null) {
            String sid = getPane().getApplication().getObjectStorage().get(Claim.class.getName()).getOid().toString();
            getPane().getApplication().putProperty("ClaimId", sid);
        }
        super.resume();
    }

    protected void initButtons() throws Exception {
        createToolBarButton(SystemActions.BACK);
        createToolBarButton(ClaimsActions.SAVE_CLAIM);
        createToolBarButton(ClaimsActions.SEND_CLAIM);
        // addItemsButton is added directly rather than through createToolBarButton, which keeps it
        // between SEND_CLAIM and the view-mode button.
        getToolBar().add(addItemsButton);
        createToolBarButton(ClaimsActions.CHANGE_CLAIM_ITEMS_VIEW_MODE);
        createToolBarButton(ClaimsActions.SHOW_DOCS_INFO);
        createToolBarButton(SystemActions.PRINT);
    }
}
