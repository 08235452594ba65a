/*
 * Edit form for a claim, built on ClaimForm with editing enabled and its own toolbar. When no
 * claim id is known on resume, it fetches a Claim from the object storage and publishes its OID as
 * the ClaimId property before the inherited resume runs.
 */
package compass.aurora.client.ui.distributor.claims;

import compass.aurora.business.claims.Claim;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.claims.ClaimDocCountView;

/**
 * Форма для редактирования Претензии
 */
public class EditClaimForm extends ClaimForm {
    public EditClaimForm(AuPane pane) {
        super(pane);

        // Replaces the inherited document-count view after the superclass constructor has run.
        claimDocItemsView = new ClaimDocCountView(true, false, 11, 1);
    }

    @Override
    public void prepare() throws Exception {
        // Set before super.prepare() so that the inherited preparation already runs with editing
        // enabled.
        setEditable(true);
        super.prepare();
    }

    @Override
    public void resume() throws Exception {
        // With no ClaimId present, the id is taken from the Claim that the storage returns for the
        // class name.
        if (getClaimId() == null) {
            String sid = getPane().getApplication().getObjectStorage().
            			      get(Claim.class.getName()).getOid().toString();
            // Written before super.resume() so the inherited code sees a claim id.
            getPane().getApplication().putProperty("ClaimId", sid);
        }

        super.resume();
    }

    @Override
    protected void initButtons() throws Exception {
        createToolBarButton(SystemActions.BACK);
        createToolBarButton(ClaimsActions.SAVE_CLAIM);
        createToolBarButton(ClaimsActions.SEND_CLAIM);

        // addItemsButton is an inherited field, added directly instead of through
        // createToolBarButton.
        getToolBar().add(addItemsButton);

        createToolBarButton(ClaimsActions.CHANGE_CLAIM_ITEMS_VIEW_MODE);
        createToolBarButton(ClaimsActions.SHOW_DOCS_INFO);
        createToolBarButton(SystemActions.PRINT);
    }
}
