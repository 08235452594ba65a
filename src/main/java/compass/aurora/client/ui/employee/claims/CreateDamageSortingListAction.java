/*
 * Creates a damage sorting list for the claim selected in the active form and passes the new
 * object's id on as a form parameter. getClaim() finds the claim from the active ClaimListFormNew,
 * or from the main view of any other form. doSomething() rejects a missing claim or one that
 * already has a list, then creates the object through object storage. The triggering button is
 * disabled while this runs.
 */
package compass.aurora.client.ui.employee.claims;

import compass.aurora.business.claims.Claim;
import compass.aurora.business.claims.DamageSortingList;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.AuButton;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.ListView;
import compass.aurora.client.ui.View;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class CreateDamageSortingListAction extends SimpleAction implements ThreadableAction
{

	public CreateDamageSortingListAction(String description)
	{
		super(description);
	}

	protected void doSomething(ActionEvent e) throws Exception
	{
		final Claim claim = getClaim();
		if (claim == null)
		{
			throw new AuErrorException("Выберите претензию для создания акта разбраковки");
		}
		// The event source is assumed to be an AuButton; any other source throws
		// ClassCastException.
		AuButton button = (AuButton)e.getSource();
		try
		{
			final AuCriteria c = new AuCriteria();
			// Disabled before the existence check; the finally block re-enables the button even
			// when "already exists" is thrown.
			button.setEnabled(false);
			c.setCriterion("ClaimId", claim.getOid().toString());
			// A nonzero damage sorting list state means a list already exists for this claim, so
			// no second one is created.
			if (claim.getDamageSortingListState() != 0)
			{
				throw new AuErrorException("Акт разбраковки уже существует.");
			}
			// Created from a criteria object that carries only the claim's OID under "ClaimId".
			final OID created = getApplication().getObjectStorage().create(DamageSortingList.class.getName(), c);
			addFormParameter("DamageSortingListId", created.toString());
		}
		finally
		{
			button.setEnabled(true);
		}
	}

	private Claim getClaim()
	{
		final AuPane pane = application.getPaneContainer().getActivePane();
		Claim claim = null;
		// ClaimListFormNew is checked first because its selection is held in the form, not in a
		// view.
		if (pane.getActiveForm() instanceof ClaimListFormNew)
		{
			ClaimListFormNew listForm = (ClaimListFormNew)pane.getActiveForm();
			claim = listForm.getSelectedClaim();
		}
		else
		{
			try
			{
				final View view = pane.getActiveForm().getMainView();
				if (view instanceof ListView)
				{
					// The selected object is cast to Claim, so a list of other objects throws
					// ClassCastException.
					claim = (Claim)((ListView)view).getSelectedObject();
				}
				else if (view instanceof View)
				{
					// A null view leaves claim null, which doSomething() reports as "select a
					// claim".
					claim = (Claim)view.getBusinessObject();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				// Checked exceptions from getMainView() are rethrown as unchecked so getClaim()
				// needs no throws clause.
				throw new RuntimeException("Unexpected error has occurred: " +e.toString() , e);
			}

		}
		return claim;
	}

	public ProgressStepList createProgressStepList()
	{
		// Progress is reported as a single step.
		ProgressStepList pList = new ProgressStepList();
		pList.add(new ProgressStep("Получение претензии"));
		return pList;
	}
}
