/*
 * A finance report form for the distributor. After the base preparation it adds a refresh button
 * bound to the get-finance-report action, and after each base resume it marks the current report
 * as a bill-to report.
 */
package ceab.aurora.client.ui.distributor.finance;

import ceab.aurora.client.ui.AuPane;
import ceab.aurora.client.ui.actions.FinanceActionContainer;
import ceab.aurora.client.ui.finance.FinanceReportForm;

import core.aurora.service.AuCriteria;

public class DistributorFinanceReportForm extends FinanceReportForm 
{
    private final boolean filterByBillTo = false;

    public DistributorFinanceReportForm(AuPane pane)
    {
        super(pane);        
    }
    
    @Override
    public AuCriteria getCriteria(int index)
    {
        AuCriteria criteria = super.getCriteria(index);
        return criteria;
    }
    
    @Override
    public void prepare() throws Exception 
    {
        super.prepare();
        
        createToolBarButton("Обновить", FinanceActionContainer.GET_FINANCE_REPORT);
    }

    @Override
    public void resume() throws Exception 
    {
        super.resume();
        getReport().setBillToReport(true);
    }
    
}
