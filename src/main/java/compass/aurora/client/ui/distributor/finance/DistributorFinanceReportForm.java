/*
 * Distributor finance report form that adds a refresh button bound to the finance report action.
 * After each base resume, it marks the report returned by getReport as a bill-to report.
 * getCriteria only delegates to the base form.
 */
package compass.aurora.client.ui.distributor.finance;

import compass.aurora.client.ui.AuPane;
import compass.aurora.client.ui.actions.FinanceActionContainer;
import compass.aurora.client.ui.finance.FinanceReportForm;

import core.aurora.service.AuCriteria;

public class DistributorFinanceReportForm extends FinanceReportForm
{
  private final boolean filterByBillTo = false;
	
  public DistributorFinanceReportForm(AuPane pane)
  {
    super(pane);
  }

  public AuCriteria getCriteria(int index)
  {
    return super.getCriteria(index);
  }

  public void prepare() throws Exception
  {
    super.prepare();
    createToolBarButton("Обновить", FinanceActionContainer.GET_FINANCE_REPORT);
  }

  public void resume() throws Exception
  {
    super.resume();
    getReport().setBillToReport(true);
  }


}
