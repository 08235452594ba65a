/*
 * Loads a PriceReprocessingList from the application's object storage with no filter, under one
 * progress step. MonitoringActions chains it to the switch to PriceReprocessingForm, and the
 * refresh and update actions chain back to it.
 */
package ceab.aurora.client.ui.manager.monitoring.actions;

import ceab.aurora.business.PriceReprocessingList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.AuCriteria;

import java.awt.event.ActionEvent;

/**
 * Action for retrieving list of prices for reprocessing from server
 */
public class GetPriceReprocessingListAction extends SimpleAction implements ThreadableAction
{
	public GetPriceReprocessingListAction(String name)
	{
		super(name);
	}

	/* (non-Javadoc)
	 * @see ceab.aurora.client.ui.actions.ThreadableAction#createProgressStepList()
	 */
	@Override
	public ProgressStepList createProgressStepList()
	{
		ProgressStepList psList = new ProgressStepList();
		psList.add(new ProgressStep("Загрузка данных..."));
		return psList;
	}

	/* (non-Javadoc)
	 * @see ceab.aurora.client.ui.actions.AuAction#doSomething(java.awt.event.ActionEvent)
	 */
	@Override
	protected void doSomething(ActionEvent e) throws Exception
	{
		// The criteria stay empty, so the same request is sent each time; this uses the inherited
		// application field rather than AuToolkit.
		AuCriteria criteria = new AuCriteria();
		application.getObjectStorage().get(PriceReprocessingList.class.getName(), criteria,
				application.getProgressWatcher().getNextProgressStep());
	}
}
