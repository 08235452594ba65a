/*
 * Preloads the region, distributor and distributor type lists into the object storage, then lets
 * SwitchAction switch forms. Each of the three requests uses OID.POSITIVE and takes the next
 * progress step, in the same order as the labels in createProgressStepList.
 */
package compass.aurora.client.ui.manager.finance.actions;

import compass.aurora.business.DistributorList;
import compass.aurora.business.DistributorTypeList;
import compass.aurora.business.RegionList;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class ToServiceDistributorSelectionForm extends SwitchAction implements ThreadableAction {

    public ToServiceDistributorSelectionForm(String name) {
        super(name);
    }

    @Override
    public ProgressStepList createProgressStepList() {
        ProgressStepList list = new ProgressStepList();
        list.add(new ProgressStep("Получение списка регионов"));
        list.add(new ProgressStep("Получение списка дистрибьюторов"));
        list.add(new ProgressStep("Получение списка типов дистрибьюторов"));
        return list;
    }

    @Override
    protected void doSomething(ActionEvent ae) throws Exception {
        // The fetches run one after another; if any of them throws, super.doSomething is never
        // reached, so the switch happens only after all three lists have loaded.
        getStorage().get(RegionList.class.getName(), OID.POSITIVE, getProgressWatcher().getNextProgressStep());
        getStorage().get(DistributorList.class.getName(), OID.POSITIVE, getProgressWatcher().getNextProgressStep());
        getStorage().get(DistributorTypeList.class.getName(), OID.POSITIVE, getProgressWatcher().getNextProgressStep());
        super.doSomething(ae);
    }
}
