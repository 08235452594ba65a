/*
 * Switches to the quota import form after making sure an ImportedQuota exists in storage and after
 * loading the product, distributor and region lists. The three declared progress steps are used by
 * the three storage gets in the same order, so adding a load needs a matching step. The superclass
 * switch runs only after every load has returned.
 */
package ceab.aurora.client.ui.manager.quota;

import ceab.aurora.business.DistributorList;
import ceab.aurora.business.ProductList;
import ceab.aurora.business.RegionList;
import ceab.aurora.business.quota.imp.ImportedQuota;
import ceab.aurora.client.service.progress.NextStepException;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.ObjectNotFoundException;

import java.awt.event.ActionEvent;

public class ToQuotaImportFormAction extends SwitchAction  implements ThreadableAction {


	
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
		// This must come first, because the import form's resume reads ImportedQuota from storage
		// and expects to find it.
		ensureImportedQuotaExists();
		getStorage().get(ProductList.class.getName(), OID.POSITIVE, nextProgressStep());
		getStorage().get(DistributorList.class.getName(), OID.POSITIVE, nextProgressStep());
		getStorage().get(RegionList.class.getName(), OID.POSITIVE, nextProgressStep());
		super.doSomething(e);
	}

	private ProgressStep nextProgressStep() throws NextStepException {
		return getApplication().getProgressWatcher().getNextProgressStep();
	}
	
    /**
     * Looks the ImportedQuota up by class name and adds a new empty one only when storage throws
     * ObjectNotFoundException; any other AuException propagates and stops the switch.
     */
    private void ensureImportedQuotaExists() throws AuException {
        try {
            getStorage().get(ImportedQuota.class.getName());
        }
        catch (ObjectNotFoundException ex) {
            getStorage().add(new ImportedQuota());
        }
    }
}
