/*
 * Shows the stock report list for a period shifted from the one currently shown. Before the
 * inherited flow runs, it loads the period of the active StockReportListForm, shifts it by the
 * configured amount, adds the result to the storage and sets intPeriodId to its OID. The inherited
 * doSomething then loads that period and its reports.
 */
package compass.aurora.client.ui.distributor.actions;

import compass.aurora.business.Period;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.client.ui.distributor.stock.StockReportListForm;

import java.awt.event.ActionEvent;

public class GetStockReportListByAnotherPeriodAction extends GetStockReportListAction implements ThreadableAction
{

    /**
     * Number of periods to move, passed to Period.shift; it stays 0 until setShift is called.
     */
    protected int shift = 0;

    public GetStockReportListByAnotherPeriodAction(String name)
    {
        super(name);
    }

    public ProgressStepList createProgressStepList()
    {
        ProgressStepList psList = new ProgressStepList();
        // An extra first step is needed because beforeDoing loads the current period before the
        // inherited steps are used.
        psList.add(new ProgressStep("Получение данных о периоде"));
        psList.addAll(super.createProgressStepList());
        return psList;
    }

    public void beforeDoing(ActionEvent e) throws Exception
    {
        // The active form must be a StockReportListForm, or the cast fails.
        StockReportListForm form = (StockReportListForm) (getApplication().getPaneContainer().getActivePane().getActiveForm());

        Period period = (Period) getApplication().getObjectStorage().get(Period.class.getName(),
                form.getPeriodId(),
                getApplication().getProgressWatcher().getNextProgressStep());

        Period nextPeriod = period.shift(shift);
        getApplication().getObjectStorage().add(nextPeriod);

        intPeriodId = nextPeriod.getOid().toInt();

    }

    public void setShift(int periods)
    {
        shift = periods;
    }
}
