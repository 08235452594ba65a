/*
 * A claim form used by an expert, with its own toolbar and fixed edit flags. The form itself is
 * never editable. The change flag is on except for user type codes 5 and 2. Both flags are set
 * before the parent prepare runs.
 */
package compass.aurora.client.ui.employee.claims;

import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.actions.SystemActions;

import core.aurora.service.log.LoggerContainer;

/**
 * Форма детальной претензии, которая может использоваться 
 * экспертом и вносить изменения в заявку.
 */
public class ChangeClaimItemForm
    extends ClaimFormNew
{

    public ChangeClaimItemForm(AuPane pane)
    {
        super(pane);
    }

    public void prepare() throws Exception
    {
        // заявка не должна быть редактируема в любом случае
        LoggerContainer.debug("ChangeClaimItemForm.prepare()");

        setEditable(false);

        setChange(true);

        // For user type code 5 or 2, the change flag set just above is turned back off.
        if(getApplication().getUserTypeCode()==5 || getApplication().getUserTypeCode()==2){
            setChange(false);
        }

        // The parent prepare runs last, so it sees both flags already set.
        super.prepare();
    }



    protected void initButtons()
        throws Exception
    {
        // Buttons are created in this order: back, save, document info, print, reject.
        createToolBarButton(SystemActions.BACK);
        createToolBarButton(EmployeeClaimActions.SAVE_CLAIM);
        createToolBarButton(EmployeeClaimActions.SHOW_DOCS_INFO);
        createToolBarButton(SystemActions.PRINT);
        createToolBarButton(EmployeeClaimActions.REJECT_CLAIM);
    }


}
