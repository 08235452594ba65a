/*
 * Turns the IDoc filter stored in MonitoringProperty into an AuCriteria and asks the application's
 * object storage to load an IdocTrackList for it. ParamedIdocListAction writes these values from
 * its dialog and chains here. MonitoringActions then chains this action to the switch to
 * IdocListForm. Each run also keeps its criteria in a static field that GetCurrentCriteria
 * exposes.
 */
package ceab.aurora.client.ui.manager.monitoring.actions;

import ceab.aurora.business.IdocTrackList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuToolkit;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.client.ui.manager.monitoring.MonitoringProperty;

import core.aurora.service.AuCriteria;
import core.aurora.service.StringUtil;
import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;

/**
 * Action for retrieving list of IDocs from server
 */
public class GetIdocListAction extends SimpleAction implements ThreadableAction
{
	/**
	 * Shared by all instances and replaced on every run; null until doSomething has run once.
	 */
	private static AuCriteria currentCriteria = null;
	
	public GetIdocListAction( String name )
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
		// One step, matched by the single getNextProgressStep call in doSomething.
		psList.add( new ProgressStep( "Получение списка документов" ) );
		return psList;
	}

	/* (non-Javadoc)
	 * @see ceab.aurora.client.ui.actions.AuAction#doSomething(java.awt.event.ActionEvent)
	 */
	@Override
	protected void doSomething( ActionEvent e ) throws Exception
	{
		final AuDate startDate = MonitoringProperty.getStartDate();
		final AuDate finishDate = MonitoringProperty.getFinishDate();
		final int error = MonitoringProperty.getError();
		final Integer[] docTypes = MonitoringProperty.getDocTypes();
		final String sapCode = MonitoringProperty.getSapCode();
		final String idocNumber = MonitoringProperty.getIdocNumber();
		AuCriteria criteria = new AuCriteria();
		// Dates and doc types are added only when set. The error value is always put, and SapCode
		// and IdocNumber are put whatever their value.
		if( startDate != null )
		    criteria.setCriterion( "DateFrom", String.valueOf(startDate) );
		if( finishDate != null )
		    criteria.setCriterion( "DateTo", String.valueOf(finishDate) );
		criteria.setCriterion( "error", String.valueOf(error) );
		if (docTypes != null) criteria.setCriterion("docTypes", StringUtil.toStringLine(docTypes, ","));
		criteria.setCriterion("SapCode", sapCode);
		criteria.setCriterion("IdocNumber", idocNumber);
		
		currentCriteria = criteria;
		
		AuToolkit.getApplication().getObjectStorage().get(IdocTrackList.class.getName(), criteria,
				AuToolkit.getApplication().getProgressWatcher().getNextProgressStep());
	}

	public static AuCriteria GetCurrentCriteria()
	{
		return currentCriteria;
	}
}
