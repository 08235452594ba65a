/*
 * Threadable switch action that requests the product group list with an empty criteria before the
 * form switch. The request uses the single progress step declared in createProgressStepList.
 */
package ceab.aurora.client.ui.manager.actions;

import ceab.aurora.business.ProductGroupList;
import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuCriteria;

import java.awt.event.ActionEvent;

public class SwitchToGroupList extends SwitchAction implements ThreadableAction {

    public SwitchToGroupList(String name) {
        super(name);
    }

    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Получение списка AURORA-групп"));
        return psList;
    }

    protected void doSomething(ActionEvent actionEvent) throws Exception {
        ObjectStorage storage = application.getObjectStorage();
        AuProgressWatcher progress = application.getProgressWatcher();

        // The result is not kept here, so the call is made only for its effect on the object
        // storage. Any extra request would need another step in the list above.
        storage.get(ProductGroupList.class.getName(), new AuCriteria(), progress.getNextProgressStep());

        super.doSomething(actionEvent);
    }
}
