/*
 * Fetches a CurrencyRateList for the currencies and date range of the FinanceReport already held
 * in object storage. beforeDoing builds new criteria instead of reading a form.
 */
package compass.aurora.client.ui.finance;

import compass.aurora.business.FinanceReport;
import compass.aurora.client.ui.actions.GetObjectListAction;
import compass.aurora.service.ObjectStorage;

import core.aurora.business.CurrencyRateList;
import core.aurora.service.AuCriteria;

import java.awt.event.ActionEvent;

public class GetCurrencyRatesAction
    extends GetObjectListAction {

    public GetCurrencyRatesAction(String name) {
        super(name, CurrencyRateList.class.getName());
        setSteps(new String[] {
                 "Получение списка курсов"});
    }

    protected void beforeDoing(ActionEvent event) throws Exception {
        ObjectStorage store = getApplication().getObjectStorage();
        // A FinanceReport must already be loaded, because its currency ids and dates are
        // dereferenced directly to build the criteria.
        FinanceReport report = (FinanceReport)store.get(FinanceReport.class.getName());
        criteria = new AuCriteria();
        criteria.setCriterion("CurrencyId",
                              report.getCurrencyId().toString());
        // The payment currency id goes under the "OID" key, next to the report currency under
        // "CurrencyId".
        criteria.setCriterion("OID", report.getPaymentCurrencyId().toString());
        criteria.setCriterion("DateFrom", report.getDateFrom().toString());
        criteria.setCriterion("DateTo", report.getDateTo().toString());
    }
}
