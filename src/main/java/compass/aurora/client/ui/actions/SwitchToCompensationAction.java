/*
 * Loads price-change compensation data for the active form's criteria into object storage, then
 * switches forms as a SwitchAction. It declares one progress step and uses one step from the
 * watcher during the load, so a threaded run reports the load under that step.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.business.finance.CompensationForPriceChange;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;

import core.aurora.service.AuCriteria;

import java.awt.event.ActionEvent;

public class SwitchToCompensationAction extends SwitchAction implements ThreadableAction {

    public SwitchToCompensationAction(String text) {
        super(text);
    }

    public ProgressStepList createProgressStepList() {
        ProgressStepList list = new ProgressStepList();
        list.add(new ProgressStep("Получение данных о компенсации"));
        return list;
    }

    protected void doSomething(ActionEvent e) throws Exception {
        AuCriteria criteria = getApplication().getPaneContainer().getActivePane().getActiveForm().getCriteria(10);
        getApplication().getObjectStorage().get(CompensationForPriceChange.class.getName(), criteria, getApplication().getProgressWatcher().getNextProgressStep());
        // The form switch comes only after the load returns, so an exception from storage skips
        // it.
        super.doSomething(e);


    }

}
