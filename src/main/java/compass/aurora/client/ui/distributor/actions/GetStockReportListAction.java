/*
 * Opens the distributor's stock report list for a period, after first dealing with a stock report
 * that may be saved on the local machine. If local saving is allowed and such a report exists, the
 * user either saves it to the server and continues to the list, or resumes editing it, which
 * switches straight to the edit form and skips the list. Otherwise the period given by intPeriodId
 * is loaded, its real OID is written back to intPeriodId, and the period and list ids are
 * published as application properties before switching to the list form. Subclasses set
 * intPeriodId in beforeDoing to choose the period.
 */
package compass.aurora.client.ui.distributor.actions;

import compass.aurora.business.Period;
import compass.aurora.business.stock.StockReport;
import compass.aurora.business.stock.StockReportFactory;
import compass.aurora.business.stock.StockReportList;
import compass.aurora.client.service.DataBroker;
import compass.aurora.client.service.localstore.LocalObjectBroker;
import compass.aurora.client.service.localstore.StockReportLocalSavingBroker;
import compass.aurora.client.service.progress.AuProgressWatcher;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.client.ui.distributor.stock.EditStockReportForm;
import compass.aurora.client.ui.distributor.stock.StockReportListForm;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class GetStockReportListAction extends SwitchAction implements ThreadableAction
{
    /**
     * OID value of the period to load; the storage resolves 0 to some period, and after loading
     * this holds that period's real OID.
     */
    protected int intPeriodId = 0;

    public GetStockReportListAction()
    {
        this("Выбрать отчет");
    }

    public GetStockReportListAction(String name)
    {
        super(name);
        formClassName = StockReportListForm.class.getName();
        setActionCode(17);
    }

    /**
     * Three steps in order: local-report check, period, list. doSomething fetches them in this
     * order.
     */
    public ProgressStepList createProgressStepList()
    {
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
        
        // The local-report step is optional; every progress update checks for null first.
        ProgressStep step = watcher.getNextProgressStep();
        if(step != null)
        {
            step.setProgress(10);
        }
        // The storage must be a DataBroker for this cast to succeed.
        if(((DataBroker)storage).isLocalSavingAllowed())
        {
            LoggerContainer.debug("look for locally saved object");
            StockReportLocalSavingBroker broker = new StockReportLocalSavingBroker();
            broker.setApplication(getApplication());
            StockReport report = (StockReport)broker.get();
            if(report != null)
            {
                String message = "<html>На вашем компьютере найден сохраненный ранее отчет.<br>";
                message += "Перед началом работы необходимо сохранить имеющийся отчет на сервере.</html>";
                Object[] options = {"Сохранить отчет", "Продолжить редактирование отчета"};
                int option = JOptionPane.showOptionDialog(getApplication().getComponent(), message,
                		"Локальное сохранение данных",
                		JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,
                		null, options, options[0]);
                // Option 0 saves the local report to the server and deletes the local copy, then
                // continues to the list. Closing the dialog returns -1, which matches neither
                // branch, so the local copy stays and the list is loaded.
                if(option == 0)
                {
                    LoggerContainer.debug("user's going to save the report");
                    // Сохранить отчет
                    StockReportFactory.complete(report, storage);
                    if(step != null)
                    {
                        step.setProgress(80);
                    }
                    storage.add(report);
                    storage.saveBO(report);
                    if(step != null)
                    {
                        step.setProgress(90);
                    }
                    new LocalObjectBroker().delete(report);
                }
                else if(option == 1)
                {
                    LoggerContainer.debug("user's going to edit the report");
                    // Загрузить сохраненный отчет для последующей редактировки
                    report.setFullList(true);
                    StockReportFactory.complete(report, storage);
                    if(step != null)
                    {
                        step.setProgress(80);
                    }
                    storage.add(report);
                    new LocalObjectBroker().delete(report);
                    AuPane pane = getApplication().getPaneContainer().getActivePane();
                    // The edit form is expected to find the report through the ReportId property,
                    // so it is set before the form switch.
                    getApplication().putProperty("ReportId", report.getOid());
                    
                    pane.switchForm(EditStockReportForm.class.getName()); 
                    
                    // Returns before the period and list steps, which are therefore never fetched
                    // on this path.
                    return;
                }
            }
        }
        if(step != null)
        {
            step.setProgress(100);
        }
        
        Period period = (Period) storage.get(Period.class.getName(),
                new OID(new Integer(intPeriodId)),
                watcher.getNextProgressStep());

        // Stores the period's real OID, so a requested id of 0 is replaced by the id of the period
        // actually returned.
        intPeriodId = period.getOid().toInt();

        getApplication().putProperty("PeriodId", String.valueOf(intPeriodId));

        StockReportList stockReportList = loadStockReportList(storage,
                watcher.getNextProgressStep(), period);

        getApplication().putProperty("StockReportListId", stockReportList.getOid().toString());
        switchIt();
    }
    
    /**
     * Selects the authorized user's reports for the period's year and number in
     * selectByDistributor mode. Shared as a static helper so callers can reuse it with their own
     * storage and progress step.
     */
    public static StockReportList loadStockReportList(ObjectStorage storage, ProgressStep ps, Period period) throws AuException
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
