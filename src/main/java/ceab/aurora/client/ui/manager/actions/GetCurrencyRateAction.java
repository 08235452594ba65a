/*
 * Fetches currency rates for a date typed into the active CurrencyRateForm. It hands the parsed
 * date and the resulting CurrencyList back to that form for display. Any other active form is
 * rejected with an error before anything is requested.
 */
package ceab.aurora.client.ui.manager.actions;

import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuForm;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.client.ui.manager.currency.CurrencyRateForm;

import core.aurora.business.CurrencyList;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuErrorException;
import core.aurora.service.datatypes.AuDate;

import java.awt.event.ActionEvent;

public class GetCurrencyRateAction extends SimpleAction implements ThreadableAction {

    public GetCurrencyRateAction(String name) {
        super(name);
    }
    
    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Получение текущей даты"));
        psList.add(new ProgressStep("Получение списка SAP-типов"));
        return psList;
    }        

    protected void doSomething(ActionEvent e) throws Exception {
        AuForm form = application.getPaneContainer().getActivePane().getActiveForm();
        if (!(form instanceof CurrencyRateForm)) {
            throw new AuErrorException("Only for CurrencyRateForm");
        }
        String date = ((CurrencyRateForm) form).getNewDate();
        AuDate auDate;
        try {
            // Parsing also serves as validation. A string that cannot be parsed becomes a
            // user-facing error that states the DD.MM.YYYY format and wraps the original
            // exception.
            auDate = new AuDate(date);
        } catch (Exception ex) {
            throw new AuErrorException("Не верно введена дата. Формат 'DD.MM.YYYY'", ex);
        }
        AuCriteria criteria = new AuCriteria();
        // The criterion carries the raw string as typed, while refreshView receives the parsed
        // AuDate.
        criteria.setCriterion("Date", date);
        CurrencyList list = (CurrencyList) 
                application.getObjectStorage().get(
                        CurrencyList.class.getName(),
                        criteria,
                        application.getProgressWatcher().getNextProgressStep()
                );
        ((CurrencyRateForm) form).refreshView(auDate, list);
    }

}
