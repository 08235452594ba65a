/*
 * Deletes the claim selected in the active form's list after the user confirms. Only a claim in
 * state 0 may be deleted. The confirmation title and message are fixed fields and the setters
 * ignore their input.
 */
package compass.aurora.client.ui.distributor.claims;

import compass.aurora.business.claims.Claim;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.BusinessObjectListTableView;
import compass.aurora.client.ui.actions.ConfirmableAction;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.ThreadableAction;

import java.awt.event.ActionEvent;

public class DeleteClaimAction extends SimpleAction implements ThreadableAction, ConfirmableAction{

	/**
	 * Title of the confirmation dialog; constant because setConfirmationTitle does nothing.
	 */
	private String title = "Удаление претензии";
	/**
	 * Warns that deleting the claim also removes all of its related documents.
	 */
	private String message = "Удаление претензии повлечет за собой удаление ВСЕХ связанных с ней документов, Вы хотите это сделать ?";

	public DeleteClaimAction(String name)
	{
		super(name);
		
	}

	@Override
	protected void doSomething(ActionEvent e) throws Exception
	{
		// The main view must be a BusinessObjectListTableView; any other view fails at this cast.
		BusinessObjectListTableView view = (BusinessObjectListTableView)getApplication().getPaneContainer().getActivePane().getActiveForm().getMainView();
		Claim claim = (Claim)view.getSelectedObject();
		
		// An empty selection stops the action before the state check can dereference it.
		if (claim == null)
			throw new Exception("Выберите претензию для удаления.");
		
		// Any state other than 0 is refused, so claims in state 1, 2 or higher are kept.
		if (claim.getState() != 0)
		{
			throw new Exception ("Удалить можно только новую претензию.");
		}
		// Deletes by class name and OID, using the single step from the progress list.
		getApplication().getObjectStorage().delete(Claim.class.getName(), claim.getOid(), getApplication().getProgressWatcher().getNextProgressStep());
		
	}

	@Override
	public ProgressStepList createProgressStepList()
	{
		ProgressStepList pList = new ProgressStepList();
		
		pList.add(new ProgressStep("Удаление претензии"));
		return pList;
	}

	/**
	 * Returns the fixed warning; setConfirmationMessage cannot change it.
	 */
	@Override
	public String getConfirmationMessage()
	{
		return message;
	}

	@Override
	public String getConfirmationTitle()
	{
		return title;
	}

	/**
	 * Ignores its argument, so the fixed message is always shown.
	 */
	@Override
	public void setConfirmationMessage(String message)
	{

	}

	@Override
	public void setConfirmationTitle(String title)
	{

	}

}
