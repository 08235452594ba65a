/*
 * Loads the stock report list for the period after the one selected in the active form's calendar,
 * by setting intPeriodId before the inherited flow runs.
 */
package compass.aurora.client.ui.distributor.actions;

import compass.aurora.business.Period;
import compass.aurora.client.ui.Calendar;

import java.awt.event.ActionEvent;

public class GetStockReportListByGivenPeriodAction extends GetStockReportListAction
{

    public GetStockReportListByGivenPeriodAction(String name)
    {
        super(name);
    }

    protected void beforeDoing(ActionEvent e) throws Exception
    {
        Calendar calendar = (Calendar)getApplication().getPaneContainer().getActivePane().getActiveForm().getMainView();
        
        // updateBO is called before the period is read, so the business object reflects the
        // calendar's period view.
        calendar.getPeriodView().updateBO();
        
        Period period = (Period) calendar.getPeriodView().getBusinessObject();
        
        // The OID is built from the period's next year and number, not from the period itself.
        intPeriodId = (Period.getOidByParams(period.getNextPeriodYear(), period.getNextPeriodNumber())).toInt();
        
    }
    
    
    
}
