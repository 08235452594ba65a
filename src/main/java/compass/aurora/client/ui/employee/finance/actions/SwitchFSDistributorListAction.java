/*
 * Threaded switch action that, before switching, asks the application's object storage for three
 * lists in order: the full region list, the actual distributor type list, then the full
 * distributor list. Each request takes the next step from the progress watcher, and
 * createProgressStepList builds exactly three steps in the same order, so adding, dropping or
 * reordering a request needs a matching change to the steps. Once all three requests return, the
 * inherited doSomething performs the switch.
 */
package compass.aurora.client.ui.employee.finance.actions;

import compass.aurora.business.DistributorList;
import compass.aurora.business.DistributorTypeList;
import compass.aurora.business.RegionList;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;

/**
 * Получение списка ФС дистрбьюторов.
 */
public class SwitchFSDistributorListAction
    extends SwitchAction
    implements ThreadableAction {

    public SwitchFSDistributorListAction(String s) {
        super(s);
    }

    /**
     * @return ProgressStepList
     */
    public ProgressStepList createProgressStepList() {
        ProgressStepList progressSteps = new ProgressStepList();
        progressSteps.add(new ProgressStep("Получение списка регионов"));
        progressSteps.add(new ProgressStep("Получение списка типов дистрибьюторов"));
        progressSteps.add(new ProgressStep("Получение списка дистрибьюторов"));
        return progressSteps;
    }

    /**
     * @param e ActionEvent
     * @throws Exception
     */
    protected void doSomething(ActionEvent e) throws Exception {
        // The value returned by each get is not used here. Each list is requested by its class
        // name and an OID that wraps one of that class's list constants.
        application.getObjectStorage().get(RegionList.class.getName(),
                                           new OID(Integer.valueOf(RegionList.
            FULL_LIST)),
                                           application.getProgressWatcher().
                                           getNextProgressStep());

        application.getObjectStorage().get(
            DistributorTypeList.class.getName(),
            new OID(Integer.valueOf(DistributorTypeList.ACTUAL_LIST)),
            application.getProgressWatcher().
                getNextProgressStep());

        application.getObjectStorage().get(DistributorList.class.getName(),
                                           new OID(Integer.valueOf(DistributorList.
            FULL_LIST)),
                                           application.getProgressWatcher().
                                           getNextProgressStep());

        // Runs only after all three requests succeed. An exception from any request propagates out
        // of this method, and the switch is skipped.
        super.doSomething(e);
    }
}
