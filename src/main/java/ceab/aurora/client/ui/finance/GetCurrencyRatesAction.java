/*
 * Fetches a CurrencyRateList for the finance report already held in object storage, using the
 * report's currencies and date range as criteria.
 */
package ceab.aurora.client.ui.finance;

import ceab.aurora.business.FinanceReport;
import ceab.aurora.client.ui.actions.GetObjectListAction;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.CurrencyRateList;
import core.aurora.service.AuCriteria;

import java.awt.event.ActionEvent;

public class GetCurrencyRatesAction extends GetObjectListAction
{
  public GetCurrencyRatesAction(String name)
  {
    super(name, CurrencyRateList.class.getName());
    
    setSteps(new String[]{
      "Получение списка курсов"
    });
  }

  /**
   * Builds fresh criteria instead of taking the form's: the report's currency id, its payment
   * currency id under the key OID, and its dates. The report must already be stored, because its
   * getters are called without a check.
   */
  protected void beforeDoing(ActionEvent event) throws Exception
  {
    ObjectStorage os = getApplication().getObjectStorage();
    FinanceReport report = (FinanceReport)os.get(FinanceReport.class.getName());
    
    criteria = new AuCriteria();
    criteria.setCriterion("CurrencyId", report.getCurrencyId().toString());
    criteria.setCriterion("OID", report.getPaymentCurrencyId().toString());
    criteria.setCriterion("DateFrom", report.getDateFrom().toString());
    criteria.setCriterion("DateTo", report.getDateTo().toString());
  }
}
