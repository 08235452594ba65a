/*
 * Prepares the data the quota import form needs and then runs the inherited switch behaviour.
 * doSomething first makes sure an ImportedQuota exists in storage. It then loads the product,
 * distributor and region lists in that order, and each load takes the next progress step from the
 * application's progress watcher. The three steps declared in createProgressStepList match these
 * three loads one for one, so adding or removing a load means changing that list as well.
 */
package compass.aurora.client.ui.manager.quota;

import compass.aurora.business.DistributorList;
import compass.aurora.business.ProductList;
import compass.aurora.business.RegionList;
import compass.aurora.business.quota.imp.ImportedQuota;
import compass.aurora.client.service.progress.NextStepException;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.ObjectNotFoundException;

import java.awt.event.ActionEvent;

public class ToQuotaImportFormAction extends SwitchAction implements ThreadableAction {

    @Override
    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Получение списка продуктов"));
        psList.add(new ProgressStep("Получение списка дистрибьюторов"));
        psList.add(new ProgressStep("Получение списка регионов"));
        return psList;
    }

    public ToQuotaImportFormAction(String name) {
        super(name);
    }

    @Override
    protected void doSomething(ActionEvent e) throws Exception {
        ensureImportedQuotaExists();
        getStorage().get(ProductList.class.getName(), OID.POSITIVE, nextProgressStep());
        getStorage().get(DistributorList.class.getName(), OID.POSITIVE, nextProgressStep());
        getStorage().get(RegionList.class.getName(), OID.POSITIVE, nextProgressStep());
        // The inherited action runs only after every load has returned, so any exception from
        // storage stops it.
        super.doSomething(e);
    }

    /**
     * Each call advances the watcher shared by the application by one step, so steps are taken
     * strictly in the order of the calls above.
     */
    private ProgressStep nextProgressStep() throws NextStepException {
        return getApplication().getProgressWatcher().getNextProgressStep();
    }

    /**
     * ObjectNotFoundException is read as "no imported quota yet", and a new ImportedQuota is added
     * so that later lookups by class name succeed; other AuExceptions propagate to the caller.
     */
    private void ensureImportedQuotaExists() throws AuException {
        try {
            getStorage().get(ImportedQuota.class.getName());
        } catch (ObjectNotFoundException ex) {
            getStorage().add(new ImportedQuota());
        }
    }

}
