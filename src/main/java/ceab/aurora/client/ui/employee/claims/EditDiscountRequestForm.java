/*
 * Editable discount request form whose toolbar adds saving, sending, a claim items view mode
 * switch and printing to navigation back to the claim list.
 */
package ceab.aurora.client.ui.employee.claims;

import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.claims.DiscountRequestForm;

public class EditDiscountRequestForm extends DiscountRequestForm
{
    public EditDiscountRequestForm( AuPane pane )
    {
        super( pane );
    }

    @Override
    protected void initButtons() throws Exception
    {
        createToolBarButton( EmployeeClaimActions.BACK_CLAIM_LIST );
        createToolBarButton( EmployeeClaimActions.GET_CLAIM_LIST );
        createToolBarButton( EmployeeClaimActions.SAVE_DISCOUNT_REQUEST  );
        createToolBarButton( EmployeeClaimActions.SEND_DISCOUNT_REQUEST );
        createToolBarButton( EmployeeClaimActions.CHANGE_CLAIM_ITEMS_VIEW_MODE );
        createToolBarButton( SystemActions.PRINT );
    }

    @Override
    public void prepare() throws Exception
    {
        // Set before super.prepare so the inherited preparation already treats the form as
        // editable.
        setEditable( true );
        super.prepare();
    }
}
