/*
 * Loads the StockDay of the authorized distributor for the calendar day that fired the event, then
 * stops the progress indicator and opens the inherited dialog. The event source must be a
 * Calendar.Day, or the cast fails. The loaded StockDay is not kept here. It is fetched through the
 * storage, whose get call receives the single progress step declared by createProgressStepList.
 */
package compass.aurora.client.ui.distributor.actions;

import compass.aurora.business.stock.StockDay;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.Calendar;
import compass.aurora.client.ui.actions.ShowDialogAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

public class GetStockDayAction extends ShowDialogAction implements ThreadableAction
{

    public GetStockDayAction(String name)
    {
        super(name);
    }

    public ProgressStepList createProgressStepList()
    {
        ProgressStepList list = new ProgressStepList();
        list.add(new ProgressStep("Получение данных об отчетном дне"));
        return list;
    }

    protected void doSomething(ActionEvent e)
            throws Exception
    {
        AuDate reportDate = ((Calendar.Day) e.getSource()).getDate();

        ObjectStorage storage = getApplication().getObjectStorage();

        AuCriteria criteria = new AuCriteria();

        // The logged-in user's OID serves as the distributor id.
        criteria.setCriterion("DistributorId", storage.getAuthorizedUser().getOid().toString());
        criteria.setCriterion("Date", reportDate.toString());

        // Загружаем данные об отчетном дне
        storage.get(StockDay.class.getName(),
                criteria, getApplication().getProgressWatcher().getNextProgressStep());

        // А потом останавливаем прогресс бар
        stopProgress();
        // Runs only after stopProgress has returned, so the dialog opens with the progress watcher
        // stopped and marked unused.
        super.doSomething(e);
    }
    
    /**
     * Requests a stop, then polls isStopped every millisecond, logging each pass. An interrupt is
     * logged and the loop keeps waiting, so the method returns only once the watcher reports
     * stopped. Only then is the watcher released with setUsed(false).
     */
    private void stopProgress()
    {
      
        getApplication().getProgressWatcher().stop();
        while(!getApplication().getProgressWatcher().isStopped())
        {
            try
            {
                LoggerContainer.debug("stopping progress from action");
                Thread.sleep(1);
            }
            catch (InterruptedException ex)
            {
                LoggerContainer.debug("InterruptedException in progress " +ex);
            }
        }
        getApplication().getProgressWatcher().setUsed(false);
    }

}
