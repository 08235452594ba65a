/*
 * Loads the current period and then the Push Events list for the selected distributor from object
 * storage. It stamps the list with that period and the signed-in user's full name, then hands on
 * to the inherited switch step. Each storage read claims the next step from the application's
 * progress watcher, so the two steps are listed in the same order as the reads: period first.
 */
package ceab.aurora.client.ui.reporting.actions;

import ceab.aurora.business.Period;
import ceab.aurora.business.reporting.PushEventList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public abstract class GetPushEventsAction
	extends  GetVMIObjectAction 
	implements ThreadableAction
{
	public GetPushEventsAction(String name)
	{
		super(name);
	}

	public ProgressStepList createProgressStepList()
	{
		ProgressStepList list=new ProgressStepList();
		
		list.add(new ProgressStep("Получение периода"));
		list.add(new ProgressStep("Получение данных Push Events"));
		
		return list;
	}
	
	protected void doSomething(ActionEvent e) throws Exception
	{
		if (!done) return;
		ObjectStorage s = getApplication().getObjectStorage();

		Period period;
		period = (Period) s.get(Period.class.getName(), new OID(0),
				getApplication().getProgressWatcher()
						.getNextProgressStep());
		
		AuCriteria criteria = new AuCriteria();
		// Criteria values are strings, so the distributor OID and the period number and year are
		// converted before being set.
		criteria.setCriterion("DistributorId", getDistributor().getOid().toString());
		criteria.setCriterion("PeriodNumber", String.valueOf(period.getNumber()));
		criteria.setCriterion("PeriodYear", String.valueOf(period.getYear()));
		
		PushEventList eventList = (PushEventList)
			s.get( PushEventList.class.getName(), criteria,
				getApplication().getProgressWatcher()
					.getNextProgressStep());
		eventList.setPeriod(period);
		eventList.setCreatorName(s.getAuthorizedUser().getUserAccount().getFullName());
		super.doSomething(e);
	}	
}
