package ceab.aurora.client.ui.employee.stock.actions;

import ceab.aurora.business.Distributor;
import ceab.aurora.client.ui.actions.SystemActions;
import ceab.aurora.client.ui.employee.DistributorSelectionForm;

import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;

/**
 * Refresh list with distributors days with reports.
 */
public class RefreshStockDayListAction extends GetStockDayListAction
{
	/**
	 * Reuses the dates and distributor IDs stored by a previous GetStockDayListAction; those
	 * properties must already exist.
	 */
	public RefreshStockDayListAction(String actionName)
	{
		super(actionName);
		
		// don't refresh parameters from form, use the saved ones
		refreshFormParameters = false;
	 }

	
	/**
	 * Ignores its argument and returns the stored ID string.
	 */
	public String getDistributorIDs(Distributor[] distributors){
		return (String) getApplication().getProperty(DistributorSelectionForm.class.getSimpleName() + ".DISTRIBUTOR_IDs");
	}
	
	/**
	 * Parsed with AuDate's single-argument constructor, not the "dd.MM.yyyy" one used by the
	 * parent.
	 */
	public AuDate getStartDate(){
		return new AuDate((String) getApplication().getProperty(DistributorSelectionForm.class.getSimpleName() + ".START_DATE"));
	}

	public AuDate getFinishDate(){
		return new AuDate((String) getApplication().getProperty(DistributorSelectionForm.class.getSimpleName() + ".FINISH_DATE"));
	}
	
	/**
	 * If no reports are found, goes back to the previous form before rethrowing.
	 */
	protected void doSomething(ActionEvent event) throws Exception
	{
		try {
			super.doSomething(event);
		}
		catch (Exception e){
			// Going back only for an empty result leaves the user on the previous form; other
			// errors stay on the current one. All exceptions are rethrown.
			if (e instanceof NoReportsException)
				getApplication().getActionContainer().get(SystemActions.BACK).actionPerformed(new ActionEvent(this, -1, "return"));
	
			throw e;
		}
	}
}
