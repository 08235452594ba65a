/*
 * Saves the PriceReprocessingList bound to the active form's main view, then reloads it through
 * GET_REPROCESSING_LIST. When the table reports changes, the user must first confirm in a dialog
 * about deleting the selected records. Declining leaves the next action cleared and saves nothing.
 */
package ceab.aurora.client.ui.manager.monitoring.actions;

import ceab.aurora.business.PriceReprocessingList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.client.ui.manager.monitoring.PriceReprocessingForm;
import ceab.aurora.service.ObjectStorage;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Action for updating list of prices for reprocessing on server
 */
public class UpdatePriceReprocessingListAction extends SimpleAction implements ThreadableAction
{
	public UpdatePriceReprocessingListAction( String name )
	{
		super( name );
	}

	/* (non-Javadoc)
	 * @see ceab.aurora.client.ui.actions.ThreadableAction#createProgressStepList()
	 */
	@Override
	public ProgressStepList createProgressStepList()
	{
		ProgressStepList psList = new ProgressStepList();
		psList.add( new ProgressStep( "Сохранение данных..." ) );
		// Two steps with the same label; doSomething takes one of them for the save.
		psList.add( new ProgressStep( "Сохранение данных..." ) );
		return psList;
	}

	@Override
	protected void doSomething( ActionEvent e ) throws Exception
	{
		setNextAction(null);
		boolean confirmed = true;
		AuForm form = getActiveForm();
		// Unlike the refresh action, this cast is unchecked, so it fails on any form other than
		// PriceReprocessingForm.
		boolean dataChanged = ((PriceReprocessingForm)form).checkTableChanges();
	    if(dataChanged)
	    {
		    if(showConfirmDialog(
			        "Вы уверены, что хотите удалить выбранные записи?",
			        "Удаление записей"
		    ) != JOptionPane.OK_OPTION)
		    {
			    confirmed = false;
		    }
		}
		// With no table changes, confirmed stays true and the save runs without a prompt.
		if (confirmed)
		{
		    View view = form.getMainView();
		    PriceReprocessingList list = (PriceReprocessingList)view.getBusinessObject();
		    ObjectStorage objectStorage = application.getObjectStorage();
		    objectStorage.saveBO(list, application.getProgressWatcher().getNextProgressStep());
			setNextAction(MonitoringActions.GET_REPROCESSING_LIST);
		}
	}
}
