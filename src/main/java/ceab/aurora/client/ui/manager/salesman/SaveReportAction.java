/*
 * Saves the report shown in the active dialog's main view. beforeDoing checks the controls and
 * copies the form into the business object. doSomething adds the report to storage, saves it, and
 * sets the returned OID on it. It then replaces or appends the report in the stored ReportList,
 * resumes the active form, and queues the dialog-close action.
 */
package ceab.aurora.client.ui.manager.salesman;

import ceab.aurora.business.Report;
import ceab.aurora.business.ReportList;
import ceab.aurora.client.ui.View;
import ceab.aurora.client.ui.actions.SaveAction;
import ceab.aurora.client.ui.actions.SystemActions;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class SaveReportAction extends SaveAction
{
	public SaveReportAction()
	{
		super("Сохранить");
		
		setActionCode(54);
		setNotification("Отчет сохранен");
	}
	
	@Override
	public void beforeDoing( ActionEvent e ) throws Exception
	{

		View view = application.getPaneContainer().getActivePane().getActiveDialog().getMainView();
		
		view.checkControls();
		view.updateBO();
	}	
	
	@Override
	protected void doSomething( ActionEvent ae ) throws Exception
	{
		Report report = (Report)application.getPaneContainer().getActivePane().getActiveDialog().getMainView().getBusinessObject();
		
		application.getObjectStorage().add( report );	
		OID oid = application.getObjectStorage().saveBO( report, application.getProgressWatcher().getNextProgressStep() );
		// The OID returned by the save is set on the report before the list search below, which
		// matches entries by this value.
		report.setOid( oid );
	
		ReportList reportList = (ReportList)application.getObjectStorage().get(ReportList.class.getName());
		boolean update = false;
		
		for (int i=0; i < reportList.size(); i++) 
		{
			// Entries are matched by int OID; if none matches, the report is appended after the
			// loop.
			if (((Report)reportList.get(i)).getOid().toInt() == report.getOid().toInt()) 
			{
				update = true;
				reportList.set(i,report);
			}
		}
		if (!update) 
		{
			reportList.addBO(report);
		}
		
		// Resuming the form lets it re-read the updated list.
		getApplication().getPaneContainer().getActivePane().getActiveForm().resume();
		
		done = true;		
		setNextAction(SystemActions.CLOSE_DIALOG);
	}
}
