/*
 * Loads the stock day of the logged-in distributor for the date of the clicked calendar day, then
 * continues with the inherited ShowDialogAction behaviour. The single step declared in
 * createProgressStepList is the one the storage lookup takes. The progress watcher is then stopped
 * and released before the parent runs.
 */
package ceab.aurora.client.ui.distributor.actions;

import ceab.aurora.business.stock.StockDay;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.Calendar;
import ceab.aurora.client.ui.actions.ShowDialogAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.log.LoggerContainer;

import java.awt.event.ActionEvent;

/**
 * Необходимые действия для отображения формы отчетного дня
 */
public class GetStockDayAction extends ShowDialogAction implements ThreadableAction
{
    //=========================CONSTRUCTORS========================
    public GetStockDayAction(String name)
    {
        super(name);
    }

    //=========================MAIN ACTION STUFF FOR THREADABLE========================

    /**
     * Этапы необходимые для получения данных о дне отчета
     * @return ProgressStepList
     */
    public ProgressStepList createProgressStepList()
    {
        ProgressStepList list = new ProgressStepList();
        list.add(new ProgressStep("Получение данных об отчетном дне"));
        return list;
    }

    /**
     * Загрузка данных об отчетном дне
     * @param e ActionEvent
     * @throws Exception
     */
    protected void doSomething(ActionEvent e) throws Exception
    {
        //Определяем дату нового отчетного дня
        AuDate reportDate = ((Calendar.Day) e.getSource()).getDate();

        //Ищем день отчета
        ObjectStorage storage = getApplication().getObjectStorage();
        // The distributor is always the authorized user, and the date is the Calendar.Day's AuDate
        // in its toString form; an event source that is not a Calendar.Day fails on the cast
        // above.
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("DistributorId", storage.getAuthorizedUser().getOid().toString());
        criteria.setCriterion("Date", reportDate.toString());
        storage.get(StockDay.class.getName(), criteria, getApplication().getProgressWatcher().getNextProgressStep());

        stopProgress();

        super.doSomething(e);
    }

    private void stopProgress()
    {
        //Остановим процесс закрашивания полоски
        getApplication().getProgressWatcher().stop();
        // After stop(), the method polls isStopped() every millisecond. An interrupt is only
        // logged and polling goes on, so it returns only once the watcher reports stopped, after
        // which setUsed(false) releases the watcher.
        while (!getApplication().getProgressWatcher().isStopped())
        {
            try
            {
                LoggerContainer.debug("stopping progress from action");
                Thread.sleep(1);
            }
            catch (InterruptedException ex)
            {
                LoggerContainer.debug("InterruptedException in progress " + ex);
            }
        }
        getApplication().getProgressWatcher().setUsed(false);
    }
}
