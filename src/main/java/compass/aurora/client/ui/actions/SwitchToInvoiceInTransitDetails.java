/*
 * Loads invoice-in-transit details for the active form's criteria into object storage, using the
 * watcher's next progress step, then switches to the configured form. createProgressStepList
 * supplies the single step that this load uses.
 */
package compass.aurora.client.ui.actions;

import compass.aurora.business.finance.InvoiceInTransitDetails;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;

import core.aurora.service.AuCriteria;

import java.awt.event.ActionEvent;

public class SwitchToInvoiceInTransitDetails extends SwitchAction implements ThreadableAction {
    public SwitchToInvoiceInTransitDetails(String text) {
        super(text);
    }

    protected void doSomething(ActionEvent e) throws Exception {
        AuCriteria criteria = getApplication().getPaneContainer().getActivePane().getActiveForm().getCriteria(10);
        getApplication().getObjectStorage().get(InvoiceInTransitDetails.class.getName(), criteria, getApplication().getProgressWatcher().getNextProgressStep());
        // Runs only after the load, so an exception from storage prevents the form switch.
        super.doSomething(e);

    }

    public ProgressStepList createProgressStepList() {
        ProgressStepList list = new ProgressStepList();
        list.add(new ProgressStep("Получение данных о переоценке инвойса"));
        return list;
    }

}
