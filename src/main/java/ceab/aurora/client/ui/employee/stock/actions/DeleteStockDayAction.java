/*
 * Deletes a whole report day of the selected distributor, then refreshes the day list through the
 * inherited refresh action. doSomething checks that the active form shows a StockDaysView and
 * takes the selected item and date. It then asks for two or three confirmations and deletes the
 * StockDay by distributor id and date. The deletion step sits before the refresh steps in the
 * progress list, in the order doSomething consumes them. The done flag tells afterDoing whether to
 * show the success message.
 */
package ceab.aurora.client.ui.employee.stock.actions;

import ceab.aurora.business.stock.StockDay;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.employee.stock.ComplexReportItem;
import ceab.aurora.client.ui.employee.stock.StockDaysView;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class DeleteStockDayAction
	extends RefreshStockDayListAction
{
	/**
	 * Reset at the start of each run and set only after the storage delete returns.
	 */
	protected boolean done = false;

	public DeleteStockDayAction(String text)
	{
		super(text);
	}

	public ProgressStepList createProgressStepList()
	{
		ProgressStepList result = new ProgressStepList(ProgressStepList.TO_SERVER);
		result.add(new ProgressStep("Удаление отчетного дня"));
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

		//2. Confirm deleting
		if (item == null || date == null || item.getReportId(date) == null)
			throw new AuErrorException("Выберите отчетный день для удаления.");

		// Any cancel below returns before both the delete and the refresh, so done stays false and
		// no success message appears.
		int confirm = JOptionPane.showConfirmDialog(getApplication().getVisualComponent(),
			"Удалить отчетный день " + date.toString() +
			" у дистрибьютора " + item.getDistributor().getName() + "?", "Удаление отчетного дня", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
		if (confirm != JOptionPane.YES_OPTION)
			return;

		confirm = JOptionPane.showConfirmDialog(getApplication().getVisualComponent(),
			"При удалении отчетного дня будут удалены все отчеты за этот день.\n\n" +
			"Удалить?", "Удаление отчетного дня", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
		if (confirm != JOptionPane.YES_OPTION)
			return;

		// A third confirmation is asked only when the distributor has report days after the
		// selected one, which the message says will be deleted as well. Otherwise confirm keeps
		// the previous YES and the next check passes.
		if (item.getLastReportDate().minusDate(date) > 0)
		{
			confirm = JOptionPane.showConfirmDialog(getApplication().getVisualComponent(),
				"Последний отчетный день дистрибьютора " + item.getDistributor().getName() + " - " +
				item.getLastReportDate().toString() + ".\n" +
				" При удалении отчетного дня " + date.toString() + " будут удалены также все последующие отчетные дни.\n\n" +
				"Удалить?", "Удаление отчетного дня", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
		}
		if (confirm != JOptionPane.YES_OPTION)
			return;

		//3. Delete stock day
		AuCriteria crit = new AuCriteria();
		// The day is addressed by criteria rather than by a report id: the distributor's OID and
		// the date, both in their toString forms, select it.
		crit.setCriterion("DistributorId", item.getDistributor().getOid().toString());
		crit.setCriterion("Date", date.toString());
		getApplication().getObjectStorage().delete(StockDay.class.getName(), crit, getApplication().getProgressWatcher().getNextProgressStep());
		done = true;

		super.doSomething(e);
	}

	protected void afterDoing(ActionEvent e) throws Exception
	{
		if (done)
			JOptionPane.showMessageDialog(getApplication().getVisualComponent(),
				"Отчетный день успешно удален.", "Удаление отчета", JOptionPane.INFORMATION_MESSAGE);
		super.afterDoing(e);
	}

}
