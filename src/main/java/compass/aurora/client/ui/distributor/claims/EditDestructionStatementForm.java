/*
 * Edit form for a destruction statement: it turns on editing before the inherited preparation and
 * fills the toolbar with refresh, save, send and print actions.
 */
package compass.aurora.client.ui.distributor.claims;

import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.claims.DestructionStatementForm;

/**
 * Форма для редактирования Акта об уничтожении.
 */
public class EditDestructionStatementForm extends DestructionStatementForm {
    public EditDestructionStatementForm(AuPane pane) {
        super(pane);
    }

    @Override
    public void prepare() throws Exception {
        // Must come before super.prepare() so the form is built as editable.
        setEditable(true);
        super.prepare();
    }

    @Override
    protected void initButtons() throws Exception {
        // The buttons appear in the order they are created.
        createToolBarButton(ClaimsActions.REFRESH_CLAIM_LIST);
        createToolBarButton(ClaimsActions.SAVE_DESTRUCTION_STATEMENT);
        createToolBarButton(ClaimsActions.SEND_DESTRUCTION_STATEMENT);
        createToolBarButton(SystemActions.PRINT);
    }
}
