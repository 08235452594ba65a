/*
 * Threadable switch action that, before switching forms, loads the Period with OID 0 and then the
 * currency list for that period's current date. Each storage request takes the next progress step.
 * The two steps declared in createProgressStepList are consumed in the same order as the two get
 * calls.
 */
package ceab.aurora.client.ui.manager.actions;

import ceab.aurora.business.Period;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.actions.ThreadableAction;

import core.aurora.business.CurrencyList;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class SwitchToCurrencyRateAction extends SwitchAction implements ThreadableAction {

    public SwitchToCurrencyRateAction(String name) {
        super(name);
    }

    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Получение сегодняшней даты"));
        psList.add(new ProgressStep("Получение списка SAP-типов"));
        return psList;
    }

    protected void doSomething(ActionEvent actionEvent) throws Exception {

        Period period = (Period) application.getObjectStorage().get(
                Period.class.getName(),
                new OID(0),
                application.getProgressWatcher().getNextProgressStep());

        AuCriteria criteria = new AuCriteria();

        // The criterion value is the date's toString form, so the currency list is requested for
        // whatever date the Period reports as current.
        criteria.setCriterion("Date", period.getCurrentDate().toString());

        application.getObjectStorage().get( // CurrencyList
                CurrencyList.class.getName(),
                criteria,
                application.getProgressWatcher().getNextProgressStep());

        // The switch runs only after both requests have returned. An exception from either
        // propagates, and the form is not switched.
        super.doSomething(actionEvent);
    }
}
