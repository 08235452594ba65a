/*
 * Editable variant of the claim form, with a toolbar for reviewing, deciding on and saving a
 * claim.
 */
package ceab.aurora.client.ui.employee.claims;

import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.actions.SystemActions;

public class EditClaimForm extends ClaimFormNew
{
    public EditClaimForm( AuPane pane )
    {
        super( pane );
    }

    @Override
    public void prepare() throws Exception
    {
        // Both flags are set before super.prepare so the parent's preparation already sees the
        // form as editable and in change mode.
        setEditable( true );
        setChange( true );
        super.prepare();
    }

    @Override
    protected void initButtons() throws Exception
    {
        // Eight buttons: back to the list, accept or reject all items, save, reject or accept the
        // claim, document info and print.
        createToolBarButton( EmployeeClaimActions.BACK_CLAIM_LIST );
        createToolBarButton( EmployeeClaimActions.ACCEPT_ALL_ITEMS );
        createToolBarButton( EmployeeClaimActions.REJECT_ALL_ITEMS );
        createToolBarButton( EmployeeClaimActions.SAVE_CLAIM );
        createToolBarButton( EmployeeClaimActions.REJECT_CLAIM );
        createToolBarButton( EmployeeClaimActions.ACCEPT_CLAIM );
        createToolBarButton( EmployeeClaimActions.SHOW_DOCS_INFO );
        createToolBarButton( SystemActions.PRINT );
    }
}
