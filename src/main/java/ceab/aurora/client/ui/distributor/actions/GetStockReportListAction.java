/*
 * Switches the active pane to the stock report list of the logged-in distributor for one period.
 * doSomething first checks for a locally saved report and lets the user upload it or resume
 * editing it; resuming switches straight to the report editor. Otherwise it resolves the Period
 * for intPeriodId, publishes the period and list ids as application properties and switches to
 * StockReportListForm. Subclasses pick the period by setting intPeriodId in beforeDoing, and the
 * default 0 is sent to storage unchanged.
 */
package ceab.aurora.client.ui.distributor.actions;

import ceab.aurora.business.Period;
import ceab.aurora.business.stock.StockReport;
import ceab.aurora.business.stock.StockReportFactory;
import ceab.aurora.business.stock.StockReportList;
import ceab.aurora.client.service.DataBroker;
import ceab.aurora.client.service.localstore.LocalObjectBroker;
import ceab.aurora.client.service.localstore.StockReportLocalSavingBroker;
import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.client.ui.distributor.stock.EditStockReportForm;
import ceab.aurora.client.ui.distributor.stock.StockReportListForm;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Переключаем форму на список отчетов со склада.
 *
 */
public class GetStockReportListAction extends SwitchAction implements ThreadableAction
{
    //=========================PROPERTIES========================

    protected int intPeriodId = 0;

    //=========================CONSTRUCTORS========================

    /**
     * Конструктор по умолчанию
     */
    public GetStockReportListAction()
    {
        this("Выбрать отчет");
    }

    public GetStockReportListAction(String name)
    {
        super(name);
        // This list form is the target of the switchIt call at the end of doSomething.
        formClassName = StockReportListForm.class.getName();
        setActionCode(17);
    }

    //=========================MAIN ACTION STUFF FOR THREADABLE========================

    public ProgressStepList createProgressStepList()
    {
        // The three steps match the three getNextProgressStep calls in doSomething, in order:
        // local restore, period, report list.
        ProgressStepList psList = new ProgressStepList();

        psList.add(new ProgressStep("Восстановление локально сохраненного отчета"));
        psList.add(new ProgressStep("Получение данных о периоде"));
        psList.add(new ProgressStep("Получение списка отчетов"));

        return psList;
    }

    public void doSomething(ActionEvent e) throws Exception
    {
        ObjectStorage storage = getApplication().getObjectStorage();
        AuProgressWatcher watcher = getApplication().getProgressWatcher();

        // The first step may be null, so every update on it is guarded. It moves to 10, then to 80
        // and 90 while a local report is handled, and to 100 before the period lookup.
        ProgressStep step = watcher.getNextProgressStep();


        if (step != null)
        {
            step.setProgress(10);
        }

        //Process locally saved report
        if (((DataBroker)storage).isLocalSavingAllowed())
        {
            LoggerContainer.debug("look for locally saved object");

            StockReportLocalSavingBroker broker = new StockReportLocalSavingBroker();
            broker.setApplication(getApplication());
            StockReport report = (StockReport) broker.get();


            if (report != null)
            {
                String message = "<html>На вашем компьютере найден сохраненный ранее отчет.<br>";
                message += "Перед началом работы необходимо сохранить имеющийся отчет на сервере.</html>";

                // Option 0 uploads the report and then goes on to the list; option 1 resumes
                // editing. Closing the dialog returns CLOSED_OPTION (-1), which matches neither
                // branch, so the local copy is kept and the list loads normally.
                Object[] options = {"Сохранить отчет", "Продолжить редактирование отчета"};
                int option = JOptionPane.showOptionDialog(getApplication().getComponent(), message,
                        "Локальное сохранение данных",
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.INFORMATION_MESSAGE,
                        null,
                        options,
                        options[0]);

                //Save the report
                if (option == 0)
                {
                    LoggerContainer.debug("user's going to save the report");

                    // The report is completed, added to storage and saved with saveBO before its
                    // local copy is deleted, so the local copy is removed only after saveBO
                    // returns without throwing.
                    StockReportFactory.complete(report, storage);

                    if (step != null)
                    {
                        step.setProgress(80);
                    }
                    //Add BO as a last added
                    storage.add(report);
                    storage.saveBO(report);

                    if (step != null)
                    {
                        step.setProgress(90);
                    }
                    //Remove locally saved object
                    (new LocalObjectBroker()).delete(report);
                }
                //Put the report in the stock report editor
                else if (option == 1)
                {
                    LoggerContainer.debug("user's going to edit the report");

                    report.setFullList(true);

                    StockReportFactory.complete(report, storage);

                    if (step != null)
                    {
                        step.setProgress(80);
                    }

                    // When resuming, the report is only added to storage, not saved, and its local
                    // copy is still deleted. ReportId is published for the editor form, and the
                    // early return leaves the period and list steps untaken.
                    storage.add(report);

                    (new LocalObjectBroker()).delete(report);

                    AuPane pane = getApplication().getPaneContainer().getActivePane();
                    getApplication().putProperty("ReportId", report.getOid());
                    pane.switchForm(EditStockReportForm.class.getName());

                    return;
                }
            }
        }


        if (step != null)
        {
            step.setProgress(100);
        }

        // intPeriodId is wrapped in an OID for the request. Afterwards the field is overwritten
        // with the returned Period's own OID, so a request for 0 leaves the real period id in the
        // field and in the PeriodId property.
        Period period = (Period) storage.get(Period.class.getName(), new OID(Integer.valueOf(intPeriodId)),
                watcher.getNextProgressStep());

        intPeriodId = period.getOid().toInt();
        getApplication().putProperty("PeriodId", String.valueOf(intPeriodId));

        StockReportList stockReportList = loadStockReportList(storage,
                watcher.getNextProgressStep(),
                period);

        getApplication().putProperty("StockReportListId", stockReportList.getOid().toString());

        switchIt();
    }



    /**
     * Static helper that selects reports in selectByDistributor mode, using the authorized user's
     * OID as the only DistributorIds value plus the period's year and number, and reports progress
     * on the given step.
     */
    public static StockReportList loadStockReportList(ObjectStorage storage, ProgressStep ps,
                                                      Period period) throws AuException
    {
        AuCriteria criteria = new AuCriteria();

        criteria.setCriterion("searchMode", "selectByDistributor");

        criteria.setCriterion("DistributorIds", storage.getAuthorizedUser().getOid().toString());
        criteria.setCriterion("PeriodYear", String.valueOf(period.getYear()));
        criteria.setCriterion("PeriodNumber", String.valueOf(period.getNumber()));

        criteria.printState();

        return (StockReportList) storage.get(StockReportList.class.getName(), criteria, ps);
    }
}
