/*
 * Unlocks the StockReport or SocratReport chosen in a StockDaysView for the selected date, then
 * reloads the report-day list through the inherited refresh path. Each unlock refuses to run if
 * the distributor has later report days, and it asks the user to confirm first. A cancelled
 * confirmation ends the action quietly. The done flag links doSomething to afterDoing, so the
 * success dialog appears only after both the unlock and the reload have finished.
 */
package ceab.aurora.client.ui.employee.stock.actions;

import ceab.aurora.business.stock.SocratReport;
import ceab.aurora.business.stock.StockDay;
import ceab.aurora.business.stock.StockDayList;
import ceab.aurora.business.stock.StockReport;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.employee.stock.ComplexReportItem;
import ceab.aurora.client.ui.employee.stock.StockDaysView;

import core.aurora.service.AuErrorException;
import core.aurora.service.OID;
import core.aurora.service.StringUtil;
import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class UnlockReportAction extends RefreshStockDayListAction
{
	/**
	 * Holds the StockDayList stored by an earlier GetStockDayListAction; the own-warehouse check
	 * in unlockStockReport reads from it.
	 */
	protected StockDayList daysList;

	/**
	 * Set only at the very end of doSomething, so any exception or cancellation leaves it false
	 * and suppresses the success message.
	 */
	protected boolean done = false;

	public UnlockReportAction(String name)
	{
		super(name);
	}

	public ProgressStepList createProgressStepList()
	{
		// The unlock step comes first because the server unlock uses the first step taken, before
		// the inherited fetch uses the next one.
		ProgressStepList l = new ProgressStepList(ProgressStepList.TO_SERVER);
		l.add(new ProgressStep("Разблокирование отчета"));
		l.addAll(super.createProgressStepList());
		return l;
	}

	protected void doSomething(ActionEvent event) throws Exception
	{
		// The flag is reset on each run, so a success left from an earlier run cannot show a
		// message after this one fails.
		done = false;
		if (!(getApplication().getPaneContainer().getActivePane().getActiveForm().getMainView() instanceof StockDaysView))
			throw new AuErrorException("Action must be used only for client.ui.employee.stock.StockDaysView");
		StockDaysView view = (StockDaysView) getApplication().getPaneContainer().getActivePane().getActiveForm().getMainView();
		ComplexReportItem item = (ComplexReportItem) (view).getSelectedObject();
		AuDate selectedDate = view.getSelectedDate();
		if (item == null || selectedDate == null)
			throw new AuErrorException("Выберите отчет для разблокирования.");
		// A null here would fail only in the socrated branch, when getStockDay is called on it.
		daysList = (StockDayList) getApplication().getObjectStorage().get(StockDayList.class.getName());
		// Item type 1 unlocks a plain StockReport. Otherwise, report type 1 unlocks a StockReport
		// after the own-warehouse check. Every other item unlocks a SocratReport.
		if (item.getItemType() == 1)
		{
			if (!unlockStockReport(false, item, selectedDate)) return;
		}
		else if (item.getReportType() == 1)
		{
			if (!unlockStockReport(true, item, selectedDate)) return;
		}
		else {
			if (!unlockSocratReport(item, selectedDate)) return;
		}
		// refresh report days list and switch to next form
		super.doSomething(event);
		// This is reached only after a confirmed unlock and a successful reload of the list.
		done = true;
	}

	protected void afterDoing(ActionEvent event) throws Exception
	{
		// The information dialog is shown only for a run that set done.
		if (done)
			JOptionPane.showMessageDialog(getApplication().getVisualComponent(), "Отчет успешно разблокирован.", "Удаление отчета",
					JOptionPane.INFORMATION_MESSAGE);
		super.afterDoing(event);
	}

	/**
	 * @return false if user don't confirm operation otherwise true
	 * @param isSocrated -
	 *          socrated StockReport
	 */
	private boolean unlockStockReport(boolean isSocrated, ComplexReportItem item, AuDate selectedDate) throws Exception
	{
		// A positive difference means the distributor's last report day is later than the selected
		// date, so the user is told to delete the later days first.
		if (item.getLastReportDate().minusDate(selectedDate) > 0)
		{
			throw new AuErrorException("Последний отчетный день дистрибьютора " + item.getDistributor().getName() + " - "
					+ item.getLastReportDate().toString() + ".\nПеред разблокированием Отчета о движении товара за "
					+ selectedDate.toString() + " удалите все последующие отчетные дни.");
		}

		if (isSocrated)
		{
			// In the socrated case, a non-dummy SocratReport on the same day and address blocks
			// the unlock until that report is deleted.
			StockDay day = daysList.getStockDay(item.getDistributor().getOid(), selectedDate);
			if (day.getStockDayLine(item.getAddress().getOid()).getSocratReport() != null && !day.getStockDayLine(item.getAddress().getOid()).getSocratReport().isDummy())
				throw new AuErrorException("У дистрибьютора "
						+ item.getDistributor().getName()
						+ " по складу \n"
						+ StringUtil.wrap(item.getAddress().getName(), 150, "\n", true)
						+ "\n за "
						+ selectedDate.toString()
						+ "создан Отчет по собственному складу.\nПеред разблокированием Отчета о движении товара за "
						+ selectedDate.toString() + " удалите соответствующий Отчет по собственному складу.");
		}
		int result = JOptionPane.showConfirmDialog(getApplication().getVisualComponent(), "Разблокировать Отчет о движении товара за "
				+ selectedDate.toString() + " у дистрибьютора " + item.getDistributor().getName()
				+ ((isSocrated) ? " по складу\n" + StringUtil.wrap(item.getAddress().getName(), 150, "\n", true) : "") + "?", "Разблокирование отчета", JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.QUESTION_MESSAGE);
		// Any answer other than OK, including closing the dialog, returns false, so no unlock call
		// is made.
		if (result != JOptionPane.OK_OPTION)
			return false;
		// unlock report on server

		OID reportId = item.getReportId(selectedDate);
		// The ID is checked here after the confirmation, so a missing ID surfaces only once the
		// user has agreed.
		if (reportId == null) throw new AuErrorException("Error! No id for unlocking report.");
		getApplication().getObjectStorage().unlock(StockReport.class.getName(), item.getReportId(selectedDate),
				getApplication().getProgressWatcher().getNextProgressStep());
		return true;
	}

	private boolean unlockSocratReport(ComplexReportItem item, AuDate selectedDate) throws Exception
	{
		// The same later-day rule as for stock reports applies, but there is no own-warehouse
		// check.
		if (item.getLastReportDate().minusDate(selectedDate) > 0)
			throw new AuErrorException("Последний отчетный день дистрибьютора " + item.getDistributor().getName() + " - "
					+ item.getLastReportDate().toString() + ".\nПеред разблокированием Отчета по собственному складу за "
					+ selectedDate.toString() + " удалите все последующие отчетные дни.");
		int result = JOptionPane.showConfirmDialog(getApplication().getVisualComponent(), "Разблокировать Отчет по собственному складу за "
				+ selectedDate.toString() + " у дистрибьютора " + item.getDistributor().getName() + " по складу\n"
				+ StringUtil.wrap(item.getAddress().getName(), 150, "\n", true) + "?", "Разблокирование отчета", JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.QUESTION_MESSAGE);
		if (result != JOptionPane.OK_OPTION)
			return false;
		OID reportId = item.getReportId(selectedDate);
		if (reportId == null) throw new AuErrorException("Error! No id for deleting report.");
		getApplication().getObjectStorage().unlock(SocratReport.class.getName(), item.getReportId(selectedDate),
				getApplication().getProgressWatcher().getNextProgressStep());
		return true;
	}
}
