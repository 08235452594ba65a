/*
 * Deletes the StockReport or SocratReport that the user selected in a StockDaysView for one date,
 * then reloads the day list with the inherited refresh. doSomething checks the active view and the
 * selection, and picks one of two private delete routines by item type and report type. It sets
 * done only when a deletion went through, and afterDoing reads done to decide whether to show the
 * success message. The progress step list puts a deletion step ahead of the inherited refresh
 * steps, matching the delete-then-refresh order, and each delete call takes the next step from the
 * progress watcher.
 */
package compass.aurora.client.ui.employee.stock.actions;

import compass.aurora.business.stock.SocratReport;
import compass.aurora.business.stock.StockDay;
import compass.aurora.business.stock.StockDayList;
import compass.aurora.business.stock.StockReport;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.employee.stock.ComplexReportItem;
import compass.aurora.client.ui.employee.stock.StockDaysView;

import core.aurora.service.AuErrorException;
import core.aurora.service.OID;
import core.aurora.service.StringUtil;
import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class DeleteReportAction extends RefreshStockDayListAction {
    /**
     * Day list taken from the application's object storage under the StockDayList class name on
     * each run with a valid selection. Only the isSocrated branch of deleteStockReport reads it,
     * to check whether a SocratReport exists for the item's address on that date.
     */
    protected StockDayList daysList;
    /**
     * Reset to false at the start of every doSomething and set true only after a delete routine
     * returned true. A cancelled dialog or a thrown error therefore leaves it false, and
     * afterDoing shows no success message.
     */
    protected boolean done = false;

    public DeleteReportAction(String name) {
        super(name);
    }

    /**
     * The deletion step is added first and the inherited refresh steps after it, in the same order
     * in which doSomething deletes and then calls super.doSomething.
     */
    public ProgressStepList createProgressStepList() {
        ProgressStepList list = new ProgressStepList(ProgressStepList.TO_SERVER);
        list.add(new ProgressStep("Удаление отчета"));
        list.addAll(super.createProgressStepList());
        return list;
    }

    protected void doSomething(ActionEvent e) throws Exception {
        done = false;

        // The selection is read from the active form's main view, so any other view type ends with
        // a readable error rather than a ClassCastException on the cast below.
        if (!(getApplication().getPaneContainer().getActivePane().getActiveForm().getMainView() instanceof StockDaysView)) {
            throw new AuErrorException("Action must be used only for client.ui.employee.stock.StockDaysView");
        }
        StockDaysView view = (StockDaysView)getApplication().getPaneContainer().getActivePane().getActiveForm().getMainView();

        // The cast is unchecked; a null selection passes through it and is caught by the test
        // below.
        ComplexReportItem item = (ComplexReportItem)view.getSelectedObject();
        AuDate date            = view.getSelectedDate();

        // A report must exist on the selected date. If getReportId returns null for that date,
        // there is nothing to delete and the same error as for an empty selection is thrown.
        if ((item != null) && (date != null) && (item.getReportId(date) != null)) {
            daysList = (StockDayList)getApplication().getObjectStorage().get(StockDayList.class.getName());

            // Item type 1 goes to deleteStockReport without the extra checks. Otherwise, report
            // type 1 goes to deleteStockReport with isSocrated true, and any other report type
            // goes to deleteSocratReport. A false result means the user cancelled, so the method
            // returns before done is set and before the refresh runs.
            if (item.getItemType() == 1) {
                if (!deleteStockReport(false, item, date)) {
                    return;
                }
            } else {
                if (item.getReportType() == 1) {
                    if (!deleteStockReport(true, item, date)) {
                        return;
                    }
                } else {
                    if (!deleteSocratReport(item, date)) {
                        return;
                    }
                }
            }

            // Reached only after a successful delete; super.doSomething then reloads the day list
            // with the inherited refresh logic.
            done = true;
            super.doSomething(e);
        } else {
            throw new AuErrorException("Выберите отчет для удаления.");
        }
    }

    /**
     * The success message depends on done from this run; the inherited afterDoing is called in
     * every case.
     */
    protected void afterDoing(ActionEvent e) throws Exception {
        if (done) {
            JOptionPane.showMessageDialog(getApplication().getVisualComponent(),
                                          "Отчет успешно удален.",
                                          "Удаление отчета",
                                          JOptionPane.INFORMATION_MESSAGE);

        }

        super.afterDoing(e);
    }


    /**
     * Asks for confirmation and deletes the StockReport for the item and date. It returns false if
     * the user cancels any dialog and true after the storage delete. With isSocrated true, it
     * first throws if a later last reporting day exists or if the day's line for the address holds
     * a non-dummy SocratReport. With isSocrated false, a later last reporting day only adds a
     * second confirmation warning that following reports will be removed too.
     */
    private boolean deleteStockReport(boolean isSocrated, ComplexReportItem item, AuDate date) throws Exception {
        int confirm;

        if (isSocrated) {
            // A positive minusDate result is what the message treats as the distributor having a
            // later last reporting day than the selected date; a result of zero or less lets
            // deletion go ahead.
            if (item.getLastReportDate().minusDate(date) > 0) {
                throw new AuErrorException("Последний отчетный день дистрибьютора " +
                                           item.getDistributor().getName() + " - " +
                                           item.getLastReportDate().toString() +
                                           ".\nПеред удалением Отчета о движении товара за " + date.toString() +
                                           " удалите все последующие отчетные дни.");
            }

            // The stock day is found by distributor OID and date in daysList, and its line for the
            // item's address decides whether a dependent SocratReport blocks the delete.
            StockDay day = daysList.getStockDay(item.getDistributor().getOid(), date);

            // A dummy SocratReport does not block deletion; only a real one must be removed first.
            if ((day.getStockDayLine(item.getAddress().getOid()).getSocratReport() != null) &&
                !day.getStockDayLine(item.getAddress().getOid()).getSocratReport().isDummy()) {
                throw new AuErrorException("У дистрибьютора " + item.getDistributor().getName() +
                                           " по складу \n" + StringUtil.wrap(item.getAddress().getName(), 150, "\n", true) +
                                           "\nза " + date.toString() + " создан Отчет по собственному складу.\n" +
                                           "Перед удалением Отчета о движении товара за " + date.toString() +
                                           " удалите соответствующий Отчет по собственному складу.");
            }
        }

        //confirm delete
        confirm = JOptionPane.showConfirmDialog(getApplication().getVisualComponent(),
                                                "Удалить Отчет о движении товара за " + date.toString() +
                                                " у дистрибьютора " + item.getDistributor().getName() +
                                                (isSocrated ? (" по складу\n" +
                                                 StringUtil.wrap(item.getAddress().getName(), 150, "\n", true)) : "") +
                                                "?",
                                                "Удаление отчета",
                                                JOptionPane.OK_CANCEL_OPTION,
                                                JOptionPane.QUESTION_MESSAGE);
        // The dialog offers OK and Cancel. OK returns 0, the same value as YES_OPTION, so this
        // test accepts OK and rejects Cancel or a closed dialog.
        if (confirm != JOptionPane.YES_OPTION) {
            return false;
        }

        //warn if last report date reach this day
        if (!isSocrated && (item.getLastReportDate().minusDate(date) > 0)) {
            confirm = JOptionPane.showConfirmDialog(getApplication().getVisualComponent(),
                                                    "Последний отчетный день дистрибьютора " +
                                                    item.getDistributor().getName() + " - " +
                                                    item.getLastReportDate().toString() +
                                                    ".\n При удалении отчета за "
                                                    + date.toString() +
                                                    " будут удалены также все последующие отчеты.\n\nУдалить?",
                                                    "Удаление отчетного дня",
                                                    JOptionPane.OK_CANCEL_OPTION,
                                                    JOptionPane.QUESTION_MESSAGE);
        }

        // When the second dialog was not shown, confirm still holds the accepted first answer and
        // this check passes. For example, with isSocrated false and the selected date equal to the
        // last reporting day, one dialog leads straight to deletion.
        if (confirm != JOptionPane.YES_OPTION) {
            return false;
        }

        OID deletedOid = item.getReportId(date);

        if (deletedOid == null) {
            throw new AuErrorException("Error! No id for deleting report.");
        }

        // The delete is addressed by the StockReport class name and the report OID.
        getApplication().getObjectStorage().delete(StockReport.class.getName(),
                                                   item.getReportId(date),
                                                   getApplication().getProgressWatcher().getNextProgressStep());
        return true;
    }

    /**
     * Deletes the SocratReport for the item and date after one confirmation. Unlike the stock
     * report path, it never offers to cascade: it throws when a later last reporting day exists,
     * so the user must delete reports from the latest day backwards.
     */
    private boolean deleteSocratReport(ComplexReportItem item, AuDate date) throws Exception {

        if (item.getLastReportDate().minusDate(date) > 0) {
            throw new AuErrorException("Последний отчетный день дистрибьютора " +
                                       item.getDistributor().getName() + " - " +
                                       item.getLastReportDate().toString() +
                                       ".\nПеред удалением Отчета по собственному складу за " + date.toString() +
                                       " удалите все последующие отчетные дни.");
        }

        //confirm delete
        int confirm = JOptionPane.showConfirmDialog(getApplication().getVisualComponent(),
                                                    "Удалить Отчет по собственному складу за " + date.toString() +
                                                    " у дистрибьютора " + item.getDistributor().getName() +" по складу\n" +
                                                    StringUtil.wrap(item.getAddress().getName(), 150, "\n", true) + "?",
                                                    "Удаление отчета",
                                                    JOptionPane.OK_CANCEL_OPTION,
                                                    JOptionPane.QUESTION_MESSAGE);
        if (confirm != JOptionPane.YES_OPTION) {
            return false;
        }

        // The id is checked again before the storage call, although doSomething already tested it.
        OID deletedOid = item.getReportId(date);

        if (deletedOid == null) {
            throw new AuErrorException("Error! No id for deleting report.");
        }

        getApplication().getObjectStorage().delete(SocratReport.class.getName(),
                                                   item.getReportId(date),
                                                   getApplication().getProgressWatcher().getNextProgressStep());
        return true;
    }
}
