/*
 * Fills the object storage with the region, distributor and distributor type lists, then lets
 * SwitchAction continue. Each list is requested with OID.POSITIVE and takes the next progress
 * step, so the fetch order here must follow the step labels from createProgressStepList.
 */
package ceab.aurora.client.ui.manager.finance.actions;

import ceab.aurora.business.DistributorList;
import ceab.aurora.business.DistributorTypeList;
import ceab.aurora.business.RegionList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class ToServiceDistributorSelectionForm extends SwitchAction
        implements ThreadableAction {

    public ToServiceDistributorSelectionForm(String name) {
        super(name);
    }

    public ProgressStepList createProgressStepList() {
        ProgressStepList list = new ProgressStepList();
        list.add(new ProgressStep("Получение списка регионов"));
        list.add(new ProgressStep("Получение списка дистрибьюторов"));
        list.add(new ProgressStep("Получение списка типов дистрибьюторов"));
        return list;
    }

    protected void doSomething(ActionEvent e) throws Exception {
        // The fetches run one after another. A fetch that throws stops the action before
        // super.doSomething is reached, and any later lists are not loaded.
        getStorage().get(RegionList.class.getName(), OID.POSITIVE,
                getProgressWatcher().getNextProgressStep());
        getStorage().get(DistributorList.class.getName(), OID.POSITIVE,
                getProgressWatcher().getNextProgressStep());
        getStorage().get(DistributorTypeList.class.getName(), OID.POSITIVE,
                getProgressWatcher().getNextProgressStep());
        super.doSomething(e);
    }
}
