/*
 * Loads the stock report days for the chosen distributors and date interval from the server and
 * leaves a client-side StockDayList in the application's object storage. The filter is read back
 * from application properties under keys prefixed with the DistributorSelectionForm class name.
 * When refreshFormParameters is set, the values are first copied there from the current selection.
 * RefreshStockDayListAction clears that flag, so a refresh reuses the last saved filter. The
 * parent action continues only when at least one stock day exists.
 */
package ceab.aurora.client.ui.employee.stock.actions;

import ceab.aurora.business.stock.StockDayList;
import ceab.aurora.business.stock.StockDayListServer;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.client.ui.employee.DistributorSelectionForm;
import ceab.aurora.client.ui.employee.actions.GetDistributorsObjectAction;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.DistributorNotSelectedException;
import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;

/**
 * Action for create StockDayList for given distributors in given period.
 */
public class GetStockDayListAction extends GetDistributorsObjectAction implements ThreadableAction
{
	public GetStockDayListAction(String actionName)
	{
		super(actionName);
	}

	/**
	 * Two progress steps, in order: fetching the day data, then building the report on the client.
	 */
	public ProgressStepList createProgressStepList()
	{
		ProgressStepList l = new ProgressStepList();
		l.add(new ProgressStep("Получение данных по отчетным дням"));
		l.add(new ProgressStep("Формирование отчета на клиенте"));
		return l;
	}

	/**
	 * Loads the stock day list for the selected distributors and interval from the server,
	 * stores it on the client and continues with the parent action.
	 */
	protected void doSomething(ActionEvent event) throws Exception
	{
		// The distributor check runs in both modes, so even a refresh needs distributors returned
		// by getDistributors().
		if (getDistributors().length == 0)
			throw DistributorNotSelectedException.newMultiple();

		// Only in this branch is the active form required to be a DistributorSelectionForm; a
		// refresh skips the check and the property writes.
		if (refreshFormParameters)
		{
			// save selected parameters
			AuForm form = getApplication().getPaneContainer().getActivePane().getActiveForm();
			if (!(form instanceof DistributorSelectionForm))
			{
				throw new AuErrorException("Use this action only for getting data from form "
						+ DistributorSelectionForm.class.getSimpleName());
			}

			// The dates are stored via toString and parsed below with "dd.MM.yyyy", so
			// AuDate.toString must give that pattern or the later parse breaks.
			getApplication().putProperty(DistributorSelectionForm.class.getSimpleName() + ".START_DATE", getStartDate().toString());
			getApplication().putProperty(DistributorSelectionForm.class.getSimpleName() + ".FINISH_DATE", getFinishDate().toString());
			getApplication().putProperty(DistributorSelectionForm.class.getSimpleName() + ".INTERVAL_NAME",
					DistributorSelectionForm.getIntervalName());
			getApplication().putProperty(DistributorSelectionForm.class.getSimpleName() + ".DISTRIBUTOR_IDs",
					getDistributorIDs(getDistributors()));
		}

		
		// The criteria are always built from the saved properties, not from the form, so both the
		// fresh and the refresh paths query with the same stored values.
		AuCriteria cr = new AuCriteria();
		cr.setCriterion("DistributorIds", getApplication().getProperty(
				DistributorSelectionForm.class.getSimpleName() + ".DISTRIBUTOR_IDs"));

		cr.setCriterion("DateFrom", getApplication().getProperty(
				DistributorSelectionForm.class.getSimpleName() + ".START_DATE"));
		cr.setCriterion("DateTo", getApplication().getProperty(
				DistributorSelectionForm.class.getSimpleName() + ".FINISH_DATE"));

		// The timeout is set on the shared object storage before the fetch and is not reset here,
		// so later storage calls keep it too.
		getApplication().getObjectStorage().setTimeout(999);

		// This fetch uses the first progress step of the list.
		StockDayListServer serverList = (StockDayListServer) getApplication().getObjectStorage()
						.get(StockDayListServer.class.getName(), cr, getApplication().getProgressWatcher().getNextProgressStep());

		AuDate startDate = new AuDate((String) getApplication().getProperty(DistributorSelectionForm.class.getSimpleName() + ".START_DATE"),
				"dd.MM.yyyy");
		AuDate finishDate = new AuDate((String) getApplication().getProperty(DistributorSelectionForm.class.getSimpleName() + ".FINISH_DATE"),
				"dd.MM.yyyy");

		// The client list is built before the server object is dropped from storage by its OID.
		StockDayList list = serverList.createStockDayList();
			
		// remove list from server
		getApplication().getObjectStorage().remove(
				StockDayListServer.class.getName(), serverList.getOid());

		// list initialization, save it for other forms and views
		list.setInterval(startDate, finishDate);
		// The list is added to storage before the empty check, so it stays stored even when
		// NoReportsException is thrown; UnlockReportAction later reads it by class name.
		list.initRefreshDatetime();
		getApplication().getObjectStorage().add(list);
		 
		// The empty result is raised as a warning-type exception, and the parent action is then
		// never run.
		if (!list.isAnyStockDay())
			throw new NoReportsException("Для выбранных дистрибьюторов в указанный интервал нет отчетов.");

		super.doSomething(event);
	}
}
