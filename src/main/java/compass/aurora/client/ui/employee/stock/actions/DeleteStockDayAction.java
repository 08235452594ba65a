/*
 * Deletes a whole reporting day for the distributor of the item selected in a StockDaysView, then
 * reloads the day list through the inherited refresh. doSomething validates the active view and
 * selection, asks up to three confirmations, deletes the StockDay by distributor and date
 * criteria, and sets done. afterDoing uses done to decide on the success message. The progress
 * step list places the day deletion step before the inherited refresh steps, matching the
 * delete-then-refresh order.
 */
package compass.aurora.client.ui.employee.stock.actions;

import compass.aurora.business.stock.StockDay;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.employee.stock.ComplexReportItem;
import compass.aurora.client.ui.employee.stock.StockDaysView;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class DeleteStockDayAction extends RefreshStockDayListAction {
    /**
     * False on entry to every doSomething and true only after the storage delete. Any cancel or
     * error leaves it false, so no success message appears.
     */
    protected boolean done = false;

    public DeleteStockDayAction(String name) {
        super(name);
    }

    public ProgressStepList createProgressStepList() {
        ProgressStepList list = new ProgressStepList(ProgressStepList.TO_SERVER);
        list.add(new ProgressStep("Удаление отчетного дня"));
        list.addAll(super.createProgressStepList());
        return list;
    }

    protected void doSomething(ActionEvent e) throws Exception {
        done = false;

        // Only a StockDaysView supplies the selected item and date, so any other main view is
        // rejected before the cast.
        if (!(getApplication().getPaneContainer().getActivePane().getActiveForm().getMainView() instanceof StockDaysView)) {
            throw new AuErrorException("Action must be used only for client.ui.employee.stock.StockDaysView");
        }
        StockDaysView view = (StockDaysView)getApplication().getPaneContainer().getActivePane().getActiveForm().getMainView();

        ComplexReportItem item = (ComplexReportItem)view.getSelectedObject();
        AuDate date            = view.getSelectedDate();

        // The only test that a day exists is that the selected item has a report id on the
        // selected date; otherwise the error asks the user to choose a reporting day.
        if ((item != null) && (date != null) && (item.getReportId(date) != null)) {
            //confirm delete
            int confirm = JOptionPane.showConfirmDialog(getApplication().getVisualComponent(),
                                                        "Удалить отчетный день " + date.toString() +
                                                        " у дистрибьютора " + item.getDistributor().getName() + "?",
                                                        "Удаление отчетного дня",
                                                        JOptionPane.OK_CANCEL_OPTION,
                                                        JOptionPane.QUESTION_MESSAGE);
            // OK returns 0, equal to YES_OPTION. Cancelling returns before done is set, so neither
            // the refresh nor the success message follows.
            if (confirm != JOptionPane.YES_OPTION) {
                return;
            }

            //warn deleting all reports
            confirm = JOptionPane.showConfirmDialog(getApplication().getVisualComponent(),
                                                    "При удалении отчетного дня будут удалены все отчеты за этот день.\n\nУдалить?",
                                                    "Удаление отчетного дня",
                                                    JOptionPane.OK_CANCEL_OPTION,
                                                    JOptionPane.QUESTION_MESSAGE);
            if (confirm != JOptionPane.YES_OPTION) {
                return;
            }

            //warn if last report date reach this day
            if (item.getLastReportDate().minusDate(date) > 0) {
                confirm = JOptionPane.showConfirmDialog(getApplication().getVisualComponent(),
                                                        "Последний отчетный день дистрибьютора " +
                                                        item.getDistributor().getName() + " - " +
                                                        item.getLastReportDate().toString() +
                                                        ".\n При удалении отчетного дня "
                                                        + date.toString() +
                                                        " будут удалены также все последующие отчетные дни.\n\nУдалить?",
                                                        "Удаление отчетного дня",
                                                        JOptionPane.OK_CANCEL_OPTION,
                                                        JOptionPane.QUESTION_MESSAGE);
            }

            // If the third dialog was skipped, confirm keeps the accepted answer from the second
            // dialog and this check passes.
            if (confirm != JOptionPane.YES_OPTION) {
                return;
            }

            //delete day
            AuCriteria criteria = new AuCriteria();
            criteria.setCriterion("DistributorId", item.getDistributor().getOid().toString());
            criteria.setCriterion("Date", date.toString());

            getApplication().getObjectStorage().delete(StockDay.class.getName(),
                                                    criteria,
                                                    getApplication().getProgressWatcher().getNextProgressStep());

            // Set before the inherited refresh, because the deletion has already happened at this
            // point.
            done = true;

            super.doSomething(e);
        } else {
            throw new AuErrorException("Выберите отчетный день для удаления.");
        }
    }

    /**
     * The success message depends on done from this run; the inherited afterDoing is called in
     * every case.
     */
    protected void afterDoing(ActionEvent e) throws Exception {
        if (done) {
            JOptionPane.showMessageDialog(getApplication().getVisualComponent(),
                                          "Отчетный день успешно удален.",
                                          "Удаление отчета",
                                          JOptionPane.INFORMATION_MESSAGE);

        }

        super.afterDoing(e);
    }
}
