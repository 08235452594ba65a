/*
 * Unlocks the stock or own-warehouse report selected in a StockDaysView, then reloads the day list
 * through the inherited refresh. doSomething resets done, checks the view and the selection, and
 * reads the cached StockDayList. It then dispatches by item and report type to one of two private
 * helpers. Each helper rejects dates before the distributor's last report day and asks the user to
 * confirm. A helper returns false on cancel, which ends the action without a reload. After a
 * successful unlock and reload, done is set and afterDoing shows the success message.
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

public class UnlockReportAction extends RefreshStockDayListAction {
    
    /**
     * Day list read from object storage; unlockStockReport uses it to look for an own-warehouse
     * report on the same day.
     */
    protected StockDayList daysList;
    /**
     * Set only after both unlock and reload finish. A cancel or an exception leaves it false, so
     * no success message appears.
     */
    protected boolean done = false;
    
    public UnlockReportAction(String name) {
        super(name);
    }
    
    /**
     * The unlock step is placed first because the unlock call takes a step before the inherited
     * reload takes the remaining ones.
     */
    public ProgressStepList createProgressStepList() {
        ProgressStepList list = new ProgressStepList(ProgressStepList.TO_SERVER);
        list.add(new ProgressStep("Разблокирование отчета"));
        list.addAll(super.createProgressStepList());
        return list;
    }
    
    protected void doSomething(ActionEvent e) throws Exception {
        done = false;
        // A cast failure is avoided by checking the main view type before reading the selection.
        if (!(getApplication().getPaneContainer().getActivePane().getActiveForm().getMainView() instanceof StockDaysView)) {
            throw new AuErrorException("Action must be used only for client.ui.employee.stock.StockDaysView");
        }
        StockDaysView view = (StockDaysView)getApplication().getPaneContainer().getActivePane().getActiveForm().getMainView();
        ComplexReportItem item = (ComplexReportItem)view.getSelectedObject();
        AuDate date = view.getSelectedDate();
        if (item == null || date == null) {
            throw new AuErrorException("Выберите отчет для разблокирования.");
        }

        daysList = (StockDayList)getApplication().getObjectStorage().get(StockDayList.class.getName());
        // Item type 1 unlocks a stock report without the warehouse check. Otherwise, report type 1
        // unlocks a stock report with that check (isSocrated true), and any other report type
        // unlocks a SocratReport.
        if(item.getItemType() == 1){
            // A false result means the user cancelled, so the reload and the done flag are
            // skipped.
            if(! unlockStockReport(false, item, date)) return;
        } else {
            if(item.getReportType() == 1){
                if(! unlockStockReport(true, item, date)) return;
            } else {
                if(! unlockSocratReport(item, date)) return;
            }
        }

        // reload the day list after unlocking
        super.doSomething(e);
        done = true;
    }
    
    protected void afterDoing(ActionEvent e) throws Exception {
        // The message appears only when done was set by a complete run of doSomething.
        if (done) JOptionPane.showMessageDialog(getApplication().getVisualComponent(), "Отчет успешно разблокирован.", "Удаление отчета", JOptionPane.INFORMATION_MESSAGE);
        super.afterDoing(e);
    }
    
    private boolean unlockStockReport(boolean isSocrated, ComplexReportItem item, AuDate date) throws Exception {
        // A positive minusDate result means the selected date is not the distributor's last report
        // day. The error asks the user to remove the later days first.
        if (item.getLastReportDate().minusDate(date) > 0) {
            throw new AuErrorException(""
                + "Последний отчетный день дистрибьютора "+item.getDistributor().getName() + " - " + item.getLastReportDate().toString()+".\n"
                + "Перед разблокированием Отчета о движении товара за " + date.toString() + " удалите все последующие отчетные дни.");
        }
        if(isSocrated){
            // The day line for the item's warehouse is looked up. A SocratReport on it that is
            // neither null nor dummy blocks the unlock.
            StockDay day = daysList.getStockDay(item.getDistributor().getOid(), date);
            if((day.getStockDayLine(item.getAddress().getOid()).getSocratReport() != null) &&
                    (!day.getStockDayLine(item.getAddress().getOid()).getSocratReport().isDummy())){
                throw new AuErrorException(""
                        + "У дистрибьютора " + item.getDistributor().getName()+ " по складу \n" 
                        + StringUtil.wrap(item.getAddress().getName(), 150, "\n", true) + "\n за " + date.toString()
                        + "создан Отчет по собственному складу.\nПеред разблокированием Отчета о движении товара за " + date.toString() + " удалите соответствующий Отчет по собственному складу.");
            }
        }
        
        // The warehouse name, wrapped at 150 characters, is added to the prompt only in the
        // per-warehouse case.
        int confirm = JOptionPane.showConfirmDialog(
            getApplication().getVisualComponent(), "Разблокировать Отчет о движении товара за " + date.toString()
            + " у дистрибьютора " + item.getDistributor().getName()
            + (isSocrated ? " по складу\n" + StringUtil.wrap(item.getAddress().getName(), 150, "\n", true) + "?" : "?"),
            "Разблокирование отчета", 
            JOptionPane.OK_CANCEL_OPTION, 
            JOptionPane.QUESTION_MESSAGE);

        // Any answer other than OK counts as cancel.
        if (confirm != JOptionPane.OK_OPTION) return false;

        // A missing report id for the date is an error. The check happens only after the user has
        // confirmed.
        OID deletedOid = item.getReportId(date);
        if (deletedOid == null) throw new AuErrorException("Error! No id for unlocking report.");
        // This consumes the first progress step, the one added at the front of the list in
        // createProgressStepList.
        getApplication().getObjectStorage().unlock(StockReport.class.getName(), item.getReportId(date), getApplication().getProgressWatcher().getNextProgressStep());

        return true;
    }
    
    private boolean unlockSocratReport(ComplexReportItem item, AuDate date) throws Exception {
        // The same last-report-day rule as for stock reports applies before the user is asked.
        if (item.getLastReportDate().minusDate(date) > 0) {
            throw new AuErrorException(""
                + "Последний отчетный день дистрибьютора "+item.getDistributor().getName() + " - " + item.getLastReportDate().toString()+".\n"
                + "Перед разблокированием Отчета по собственному складу за " + date.toString() + " удалите все последующие отчетные дни.");
        }
        
        int confirm = JOptionPane.showConfirmDialog(
                getApplication().getVisualComponent(), "Разблокировать Отчет по собственному складу за " + date.toString()
                + " у дистрибьютора " + item.getDistributor().getName()
                + " по складу\n" + StringUtil.wrap(item.getAddress().getName(), 150, "\n", true) + "?",
                "Разблокирование отчета", 
                JOptionPane.OK_CANCEL_OPTION, 
                JOptionPane.QUESTION_MESSAGE);

        if (confirm != JOptionPane.OK_OPTION) return false;

        OID deletedOid = item.getReportId(date);
        if (deletedOid == null) throw new AuErrorException("Error! No id for deleting report.");
        // Unlocks through the SocratReport class name, using the same progress step slot as the
        // stock unlock.
        getApplication().getObjectStorage().unlock(SocratReport.class.getName(), item.getReportId(date), getApplication().getProgressWatcher().getNextProgressStep());

        
        return true;
    }
}
