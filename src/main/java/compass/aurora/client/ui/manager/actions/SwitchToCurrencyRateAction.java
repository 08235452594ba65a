/*
 * Before switching forms, loads the current period and the currency list for that period's date.
 * Each load is reported as one step of a two-step progress list.
 */
package compass.aurora.client.ui.manager.actions;

import compass.aurora.business.Period;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.actions.ThreadableAction;

import core.aurora.business.CurrencyList;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class SwitchToCurrencyRateAction extends SwitchAction implements ThreadableAction {

    public SwitchToCurrencyRateAction(String name) {
        super(name);
    }

    @Override
    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Получение сегодняшней даты"));
        psList.add(new ProgressStep("Получение списка SAP-типов"));
        return psList;
    }

    @Override
    protected void doSomething(ActionEvent event) throws Exception {
        // The two getNextProgressStep calls consume the two steps created above, in the same
        // order.
        Period period = (Period) application.getObjectStorage().get(Period.class.getName(), new OID(0), application.getProgressWatcher().getNextProgressStep());
        AuCriteria criteria = new AuCriteria();
        // The criterion is the toString text of the period's current date, so the currency list is
        // requested for that date.
        criteria.setCriterion("Date", period.getCurrentDate().toString());
        application.getObjectStorage().get(CurrencyList.class.getName(), criteria, application.getProgressWatcher().getNextProgressStep());
        // The inherited switch runs only after both loads return. An exception from either load
        // stops the switch.
        super.doSomething(event);
    }

}
