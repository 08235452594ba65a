/*
 * Threadable switch action that requests the actual distributor type list and the SAP distributor
 * type list from the object storage before switching forms. Each request consumes the next
 * progress step, so the two declared steps must stay in the same order as the two get calls.
 */
package ceab.aurora.client.ui.manager.actions;

import ceab.aurora.business.DistributorTypeList;
import ceab.aurora.business.SapDistributorTypeList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class SwitchToDistributorTypesAction extends SwitchAction implements ThreadableAction {

    public SwitchToDistributorTypesAction(String name) {
        super(name);
    }

    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Получение списка AURORA-типов"));
        psList.add(new ProgressStep("Получение списка SAP-типов"));
        return psList;
    }

    protected void doSomething(ActionEvent actionEvent) throws Exception {

        // The Aurora list is requested by OID with the ACTUAL_LIST constant, while the SAP list
        // below uses an empty criteria.
        application.getObjectStorage().get( // DistributorTypeList
                DistributorTypeList.class.getName(),
                new OID(DistributorTypeList.ACTUAL_LIST),
                application.getProgressWatcher().getNextProgressStep());

        application.getObjectStorage().get( // SapDistributorTypeList
                SapDistributorTypeList.class.getName(),
                new AuCriteria(),
                application.getProgressWatcher().getNextProgressStep());

        // The base switch runs only after both get calls have returned. An exception from either
        // one stops the switch.
        super.doSomething(actionEvent);
    }
}
