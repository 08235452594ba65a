/*
 * Marks every item of the claim shown in the active form as accepted. It wraps the form's Claim in
 * a ProcessedClaim, walks each group and each BasicClaimItem inside it, and sets Accepted to TRUE.
 * It then refreshes the form's views.
 */
package compass.aurora.client.ui.employee.claims;

import compass.aurora.business.claims.BasicClaimItem;
import compass.aurora.business.claims.Claim;
import compass.aurora.business.claims.ProcessedClaim;
import compass.aurora.client.ui.actions.SimpleAction;

import core.aurora.business.Group;

import java.awt.event.ActionEvent;

/**
 *
 * При нажатии выделаяет все ClaimItem как прошедшие экспертизу (Accepted=true)
 */
public class AcceptAllItemsAction
    extends SimpleAction
{
//////////////////////////////////////////////////////////////////////////////141/001

    public AcceptAllItemsAction(String name)
    {
        super(name);
        checkActionType = 2;
    }

//////////////////////////////////////////////////////////////////////////////141/100

    /**
     * @see compass.aurora.client.ui.actions.PerformableAction#doSomething
     *
     * @param e an event of initiating the action or null
     */
    protected void doSomething(ActionEvent e)
        throws Exception
    {
        // The active form must be a ClaimFormNew and its main view must hold a Claim, otherwise
        // the casts throw ClassCastException.
        ClaimFormNew form = (ClaimFormNew)application.getPaneContainer().getActivePane().getActiveForm();
        Claim claim = (Claim)form.getMainView().getBusinessObject();
        ProcessedClaim pClaim = new ProcessedClaim(claim);
		for (Object groupObj : pClaim.getGroups())
		{
			Group element = (Group) groupObj;
			for (Object itemObj : element)
			{
				BasicClaimItem cip = (BasicClaimItem) itemObj;
				// Items are marked without checking their previous value, so running the action
				// twice changes nothing further.
				cip.setAccepted(Boolean.TRUE);
			}
		}
		// The views are refreshed after all items are updated so the display shows the new flags.
		form.refreshViews();
    }

//////////////////////////////////////////////////////////////////////////////141/999
}
