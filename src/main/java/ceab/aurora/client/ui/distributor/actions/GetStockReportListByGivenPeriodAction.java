package ceab.aurora.client.ui.distributor.actions;

import ceab.aurora.business.Period;
import ceab.aurora.client.ui.Calendar;

import java.awt.event.ActionEvent;

/**
 * Получить список отчетов путем выбора периода с {@link Calendar}
 *
 */
public class GetStockReportListByGivenPeriodAction extends GetStockReportListAction
{
    //=========================CONSTRUCTORS========================

    public GetStockReportListByGivenPeriodAction(String name)
    {
        super(name);
    }

    //=========================MAIN ACTION STUFF========================

    /**
     * Load time period from the calendar's period view and take
     * the period following it as the one to load
     * @param e ActionEvent
     * @throws Exception
     */
    protected void beforeDoing(ActionEvent e) throws Exception
    {
        Calendar calendar = (Calendar) getApplication().getPaneContainer()
            .getActivePane().getActiveForm().getMainView();
        //Обновляем данные бизнес-объекта
        calendar.getPeriodView().updateBO();
        Period period = (Period) calendar.
                getPeriodView().
                getBusinessObject();

        // The list is loaded for the period after the one shown in the calendar, not the shown
        // period itself.
        intPeriodId = Period.getOidByParams(period.getNextPeriodYear(),
                period.getNextPeriodNumber()).toInt();
    }
}
