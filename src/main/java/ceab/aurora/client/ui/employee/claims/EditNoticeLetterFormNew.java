/*
 * Editable notice letter form with a toolbar for going back to the claim list, saving, sending and
 * printing.
 */
package ceab.aurora.client.ui.employee.claims;

import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.claims.NoticeLetterForm;

public class EditNoticeLetterFormNew extends NoticeLetterForm
{

    public EditNoticeLetterFormNew( AuPane pane )
    {
        super( pane );
        // Makes the inherited letter body view editable; this form turns it on in its constructor
        // rather than in prepare.
        bodyNoticeLetterView.setEditable( true );
    }

    @Override
    protected void initButtons() throws Exception
    {
        createToolBarButton( EmployeeClaimActions.BACK_CLAIM_LIST );
        createToolBarButton( EmployeeClaimActions.SAVE_NOTICE_LETTER );
        createToolBarButton( EmployeeClaimActions.SEND_NOTICE_LETTER);
        createToolBarButton( SystemActions.PRINT );
    }
}
