/*
 * Follows the same pattern for the return notice form. Editable is set before the base
 * preparation, and the toolbar offers refreshing the claim list and saving, sending and printing
 * the notice.
 */
package ceab.aurora.client.ui.distributor.claims;

import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.claims.ReturnNoticeForm;

public class EditReturnNoticeForm extends ReturnNoticeForm {
    public EditReturnNoticeForm(AuPane pane) {
        super(pane);
    }

    public void prepare() throws Exception {
        setEditable(true);
        super.prepare();
    }

    protected void initButtons() throws Exception {
        createToolBarButton(ClaimsActions.REFRESH_CLAIM_LIST);
        createToolBarButton(ClaimsActions.SAVE_RETURN_NOTICE);
        createToolBarButton(ClaimsActions.SEND_RETURN_NOTICE);
        createToolBarButton(SystemActions.PRINT);
    }
}
