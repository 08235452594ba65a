/*
 * Loads currency rates for the date typed into the active CurrencyRateForm and passes them back to
 * that form. The text is first parsed as an AuDate so bad input gives a readable error. It is then
 * sent as the Date criterion to fetch a CurrencyList, and both the parsed date and the list go to
 * refreshView.
 */
package compass.aurora.client.ui.manager.actions;

import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.AuForm;
import compass.aurora.client.ui.actions.SimpleAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.client.ui.manager.currency.CurrencyRateForm;

import core.aurora.business.CurrencyList;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;

public class GetCurrencyRateAction extends SimpleAction implements ThreadableAction
{
  public GetCurrencyRateAction(String name)
  {
    super(name);
  }

  public ProgressStepList createProgressStepList()
  {
    ProgressStepList psList = new ProgressStepList();

    psList.add(new ProgressStep("Получение текущей даты"));
    psList.add(new ProgressStep("Получение списка SAP-типов"));

    return psList;
  }

  protected void doSomething(ActionEvent event) throws Exception
  {
    AuForm form = application.getPaneContainer().getActivePane().getActiveForm();

    // Any other active form is refused before its input is read.
    if (!(form instanceof CurrencyRateForm))
      throw new AuErrorException("Only for CurrencyRateForm");

    String date = ((CurrencyRateForm) form).getNewDate();
    AuDate auDate;
    try
    {
      auDate = new AuDate(date);
    }
    catch (Exception ex)
    {
      // Parse failures are rethrown with the expected DD.MM.YYYY format, keeping the cause.
      throw new AuErrorException("Не верно введена дата. Формат 'DD.MM.YYYY'", ex);
    }

    AuCriteria criteria = new AuCriteria();
    // The criterion carries the raw text, not the parsed AuDate; parsing serves only as validation
    // and for the value passed to refreshView.
    criteria.setCriterion("Date", date);

    CurrencyList list = (CurrencyList) application.getObjectStorage().get(CurrencyList.class.getName(), criteria,
            application.getProgressWatcher().getNextProgressStep());

    ((CurrencyRateForm) form).refreshView(auDate, list);
  }
}
