/*
 * Edit form for a return notice: it enables editing before the inherited preparation and adds
 * refresh, save, send and print toolbar actions.
 */
package compass.aurora.client.ui.distributor.claims;

import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.actions.SystemActions;
import compass.aurora.client.ui.claims.ReturnNoticeForm;

/**
 * Форма для редактирования Извещения о возврате.
 */
public class EditReturnNoticeForm extends ReturnNoticeForm {
    public EditReturnNoticeForm(AuPane pane) {
        super(pane);
    }

    @Override
    public void prepare() throws Exception {
        // Set before super.prepare() so the inherited setup sees an editable form.
        setEditable(true);
        super.prepare();
    }

    @Override
    protected void initButtons() throws Exception {
        // Toolbar order follows the order of these calls.
        createToolBarButton(ClaimsActions.REFRESH_CLAIM_LIST);
        createToolBarButton(ClaimsActions.SAVE_RETURN_NOTICE);
        createToolBarButton(ClaimsActions.SEND_RETURN_NOTICE);
        createToolBarButton(SystemActions.PRINT);
    }
}
