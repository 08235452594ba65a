/*
 * Reloads the report list for a period a given number of periods away from the one shown in the
 * active StockReportListForm. beforeDoing fetches the form's Period, which is why one extra period
 * step is listed ahead of the parent's three. It then applies shift, adds the result to object
 * storage and stores its id in intPeriodId for the inherited doSomething.
 */
package ceab.aurora.client.ui.distributor.actions;

import ceab.aurora.business.Period;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.client.ui.distributor.stock.StockReportListForm;

import java.awt.event.ActionEvent;

/**
 * Переключение на другой период.
 *
 */
public class GetStockReportListByAnotherPeriodAction extends GetStockReportListAction implements ThreadableAction
{
    //=========================PROPERTIES========================

    /**
     * Число периодов,
     * на которое необходимо сместить дату управления.
     * По умолчанию, 0.
     */
    protected int shift = 0;

    //=========================CONSTRUCTORS========================

    public GetStockReportListByAnotherPeriodAction(String name)
    {
        super(name);
    }


    //=========================MAIN ACTION STUFF FOR THREADABLE========================

    public ProgressStepList createProgressStepList()
    {
        ProgressStepList psList = new ProgressStepList();

        psList.add(new ProgressStep("Получение данных о периоде"));
        psList.addAll(super.createProgressStepList());

        return psList;
    }


    public void beforeDoing(ActionEvent e) throws Exception
    {
        StockReportListForm form
                = (StockReportListForm)
                getApplication().getPaneContainer().getActivePane().getActiveForm();

        Period period = (Period) getApplication().getObjectStorage().
                get(Period.class.getName(),
                        form.getPeriodId(),
                        getApplication().getProgressWatcher().getNextProgressStep());


        // shift comes from setShift and defaults to 0; the id used later is taken from the Period
        // that shift returns, not from the form's period.
        Period nextPeriod = period.shift(shift);
        getApplication().getObjectStorage().add(nextPeriod);

        this.intPeriodId = nextPeriod.getOid().toInt();
    }

    public void setShift(int periods)
    {
        this.shift = periods;
    }
}
