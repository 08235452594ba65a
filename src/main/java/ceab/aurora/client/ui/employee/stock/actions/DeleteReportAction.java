/*
 * Deletes the stock report or own-warehouse report selected in the stock days view, then refreshes
 * the day list through the inherited refresh action. doSomething reads the selected item and date
 * from the active form's StockDaysView. It picks a deletion path from the item and report type,
 * and returns early when the user cancels. The deletion takes the first progress step, which
 * createProgressStepList puts ahead of the refresh steps. The done flag carries the outcome to
 * afterDoing, which shows the success message.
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

public class DeleteReportAction
	extends RefreshStockDayListAction
{
	/**
	 * Day list fetched from the object storage on each run. Only the socrated path reads it, to
	 * find the stock day line for the item's warehouse.
	 */
	protected StockDayList daysList;
	/**
	 * Set only after a deletion went through, so afterDoing knows whether to report success. It is
	 * reset at the start of each run, so an earlier success does not carry into a cancelled run.
	 */
	protected boolean done = false;

	public DeleteReportAction(String text)
	{
		super(text);
	}

	public ProgressStepList createProgressStepList()
	{
		// The deletion step goes first because doSomething takes it from the progress watcher
		// before the refresh in super.doSomething takes the inherited steps.
		ProgressStepList result = new ProgressStepList(ProgressStepList.TO_SERVER);
		result.add(new ProgressStep("Удаление отчета"));
		result.addAll(super.createProgressStepList());
		return result;
	}

	protected void doSomething(ActionEvent e) throws Exception
	{
		done = false;
		//1. Determine the report for deleting
		if (!(getApplication().getPaneContainer().getActivePane().getActiveForm().getMainView() instanceof StockDaysView))
			throw new AuErrorException("Action must be used only for client.ui.employee.stock.StockDaysView");
		StockDaysView view = (StockDaysView)getApplication().getPaneContainer().getActivePane().getActiveForm().getMainView();
		ComplexReportItem item = (ComplexReportItem) view.getSelectedObject();
		AuDate date = view.getSelectedDate();

		// A selection with no report id for the chosen date has nothing to delete, so the run
		// stops with an error before the day list is read.
		if (item == null || date == null || item.getReportId(date) == null)
			throw new AuErrorException("Выберите отчет для удаления.");
		daysList = (StockDayList) getApplication().getObjectStorage().get(StockDayList.class.getName());
		if (item.getItemType() == 1) //Stock report
		{
			if (!deleteStockReport(false, item, date))
				return;
		}
		//Socrated stock report
		else if (item.getReportType() == 1)
		{
			if (!deleteStockReport(true, item, date))
				return;
		}
		else //Socrat report
		{
			if (!deleteSocratReport(item, date))
				return;
		}

		done = true;

		// The refresh runs only after a deletion, because every cancel path returns before this
		// call.
		super.doSomething(e);
	}

	protected void afterDoing(ActionEvent e) throws Exception
	{
		if (done)
			JOptionPane.showMessageDialog(getApplication().getVisualComponent(),
				"Отчет успешно удален.", "Удаление отчета", JOptionPane.INFORMATION_MESSAGE);
		super.afterDoing(e);
	}

	//возвращает true - если удаление было произведено
	private boolean deleteStockReport(boolean isSocrated, ComplexReportItem item, AuDate date) throws Exception {
		// A socrated report may be deleted only on the distributor's last report day, and only
		// when no real (non-dummy) own-warehouse report exists for the same warehouse and day.
		// Either violation throws instead of asking the user.
		if (isSocrated)
		{
			if (item.getLastReportDate().minusDate(date) > 0)
				throw new AuErrorException(
						"Последний отчетный день дистрибьютора " + item.getDistributor().getName() + " - " +
						item.getLastReportDate().toString() + ".\n" +
						"Перед удалением Отчета о движении товара за " + date.toString() +
						" удалите все последующие отчетные дни.");
			StockDay day = daysList.getStockDay(item.getDistributor().getOid(), date);
			if (day.getStockDayLine(item.getAddress().getOid()).getSocratReport() != null &&
				!day.getStockDayLine(item.getAddress().getOid()).getSocratReport().isDummy())
			{
				throw new AuErrorException(
					"У дистрибьютора " + item.getDistributor().getName() +
					" по складу \n" + StringUtil.wrap(item.getAddress().getName(), 150, "\n", true) + "\n" +
					"за " + date.toString() + " создан Отчет по собственному складу.\n" +
					"Перед удалением Отчета о движении товара за " + date.toString() +
					" удалите соответствующий Отчет по собственному складу.");
			}
		}
		// OK in an OK_CANCEL dialog returns 0, the same value as YES_OPTION, so the YES_OPTION
		// checks accept OK and reject cancel or closing the dialog.
		int confirm = JOptionPane.showConfirmDialog(getApplication().getVisualComponent(),
			"Удалить Отчет о движении товара за " + date.toString() +
			" у дистрибьютора " + item.getDistributor().getName() +
			(isSocrated ? " по складу\n" + StringUtil.wrap(item.getAddress().getName(), 150, "\n", true) : "") +
			"?", "Удаление отчета", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
		if (confirm != JOptionPane.YES_OPTION)
			return false;
		// Later report days do not block a plain stock report. Instead the user is warned that
		// later reports go too and must confirm a second time. For a socrated report, or when no
		// later day exists, confirm still holds the first answer, so the check below lets it pass.
		if (!isSocrated && item.getLastReportDate().minusDate(date) > 0)
		{
			confirm = JOptionPane.showConfirmDialog(getApplication().getVisualComponent(),
				"Последний отчетный день дистрибьютора " + item.getDistributor().getName() + " - " +
				item.getLastReportDate().toString() + ".\n" +
				" При удалении отчета за " + date.toString() + " будут удалены также все последующие отчеты.\n\n" +
				"Удалить?", "Удаление отчетного дня", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
		}
		if (confirm != JOptionPane.YES_OPTION)
			return false;
		OID oid = item.getReportId(date);
		if (oid == null)
			throw new AuErrorException("Error! No id for deleting report.");
		// Takes the deletion progress step that createProgressStepList placed first.
		getApplication().getObjectStorage().delete(StockReport.class.getName(), item.getReportId(date), getApplication().getProgressWatcher().getNextProgressStep());
		return true;
	}

	//возвращает true - если удаление было произведено
	private boolean deleteSocratReport(ComplexReportItem item, AuDate date) throws Exception {
		// Like socrated reports, own-warehouse reports can only be deleted on the last report day,
		// so a later day blocks the deletion with an error.
		if (item.getLastReportDate().minusDate(date) > 0)
			throw new AuErrorException(
					"Последний отчетный день дистрибьютора " + item.getDistributor().getName() + " - " +
					item.getLastReportDate().toString() + ".\n" +
					"Перед удалением Отчета по собственному складу за " + date.toString() +
					" удалите все последующие отчетные дни.");

		int confirm = JOptionPane.showConfirmDialog(getApplication().getVisualComponent(),
			"Удалить Отчет по собственному складу за " + date.toString() +
			" у дистрибьютора " + item.getDistributor().getName() + " по складу\n" +
			StringUtil.wrap(item.getAddress().getName(), 150, "\n", true) + "?", "Удаление отчета", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
		if (confirm != JOptionPane.YES_OPTION)
			return false;

		OID oid = item.getReportId(date);
		if (oid == null)
			throw new AuErrorException("Error! No id for deleting report.");
		getApplication().getObjectStorage().delete(SocratReport.class.getName(), item.getReportId(date), getApplication().getProgressWatcher().getNextProgressStep());
		return true;
	}
}
