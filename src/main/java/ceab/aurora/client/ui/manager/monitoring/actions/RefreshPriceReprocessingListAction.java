/*
 * Reloads the price reprocessing list. When the active PriceReprocessingForm reports unsaved table
 * edits, it first asks the user whether to drop them.
 */
package ceab.aurora.client.ui.manager.monitoring.actions;

import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.manager.monitoring.PriceReprocessingForm;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Action for refreshing list of prices for reprocessing;
 * checks changes on Table, warning message
 */
public class RefreshPriceReprocessingListAction extends SimpleAction
{
	public RefreshPriceReprocessingListAction(String name)
	{
		super(name);
	}

	@Override
	protected void doSomething(ActionEvent e) throws Exception
	{
		// Cleared first because the instance is reused; if the user declines, no follow-up action
		// runs.
		setNextAction(null);
		boolean confirmed = true;
		AuForm form = getActiveForm();
		// On any other form no check is made and the reload always goes ahead.
		if (form instanceof PriceReprocessingForm)
		{	
		    boolean dataChanged = ((PriceReprocessingForm)form).checkTableChanges();
		    if (dataChanged)
		    {
			    if(showConfirmDialog(
				        "При обновлении данных будут утеряны все изменения. Продолжить?",
				        "Обновление данных"
			    ) != JOptionPane.OK_OPTION)
			    {
				    confirmed = false;
			    }
		    }
		 }
		if (confirmed)
		{
			setNextAction(MonitoringActions.GET_REPROCESSING_LIST);
		}
	}
}
