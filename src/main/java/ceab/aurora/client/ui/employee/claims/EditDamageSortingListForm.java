/*
 * Editable damage sorting list form whose toolbar offers navigation to the claim list, saving,
 * sending and printing.
 */
package ceab.aurora.client.ui.employee.claims;

import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.claims.DamageSortingListForm;

public class EditDamageSortingListForm extends DamageSortingListForm
{
    public EditDamageSortingListForm( AuPane pane )
    {
        super( pane );
    }

    @Override
    protected void initButtons() throws Exception
    {
        createToolBarButton( EmployeeClaimActions.BACK_CLAIM_LIST );
        createToolBarButton( EmployeeClaimActions.GET_CLAIM_LIST );
        createToolBarButton( EmployeeClaimActions.SAVE_DAMAGE_SORTING_LIST );
        createToolBarButton( EmployeeClaimActions.SEND_DAMAGE_SORTING_LIST );
        createToolBarButton( SystemActions.PRINT );
    }

    @Override
    public void prepare() throws Exception
    {
        // Set before super.prepare so the parent's preparation runs with the form already
        // editable.
        setEditable( true );
        super.prepare();
    }
}
