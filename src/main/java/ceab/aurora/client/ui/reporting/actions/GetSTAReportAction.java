/*
 * Fetches the STA report for the selected distributor, then the current period, from object
 * storage. It stamps the report with that period and with the signed-in user's full name as editor
 * before the inherited switch step runs. Each read takes the next step from the progress watcher,
 * so the step list names the report first, matching the order of the reads.
 */
package ceab.aurora.client.ui.reporting.actions;

import ceab.aurora.business.Period;
import ceab.aurora.business.reporting.STAReport;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public abstract class GetSTAReportAction
	extends  GetVMIObjectAction 
	implements ThreadableAction
{
	public GetSTAReportAction(String name)
	{
		super(name);
	}

	public ProgressStepList createProgressStepList()
	{
		ProgressStepList list=new ProgressStepList();
		list.add(new ProgressStep("Получение данных STA Report"));
		list.add(new ProgressStep("Получение периода"));
		
		return list;
	}
	
	protected void doSomething(ActionEvent e) throws Exception
	{
		// When done is false nothing is fetched and the view is not switched.
		if (!done) return;
		ObjectStorage s = getApplication().getObjectStorage();

		AuCriteria criteria;
		
		criteria = new AuCriteria();
		criteria.setCriterion("DistributorId",
				getDistributor().getOid().toString());
		
		STAReport report = (STAReport) s.get(
				STAReport.class.getName(),
				criteria, 
				getApplication().getProgressWatcher().getNextProgressStep());
		
		Period period;
		period = (Period) s.get(Period.class.getName(), new OID(0),
				getApplication().getProgressWatcher()
						.getNextProgressStep());
		
		report.setPeriod(period);
		report.setEditor(getApplication().getObjectStorage().getAuthorizedUser().getUserAccount().getFullName());
		
		super.doSomething(e);
	}	
}
