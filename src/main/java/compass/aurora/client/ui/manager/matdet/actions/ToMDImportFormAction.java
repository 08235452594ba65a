/*
 * Prepares the data before switching to the reconciliation form. An MDListBulkBO is added to
 * storage if it is not already there. The product list and then the distributor list are loaded,
 * each using one of the two progress steps in order. Only after that does the base switch run.
 */
package compass.aurora.client.ui.manager.matdet.actions;

import compass.aurora.business.DistributorList;
import compass.aurora.business.ProductList;
import compass.aurora.business.matdet.MDListBulkBO;
import compass.aurora.client.service.progress.NextStepException;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.ObjectNotFoundException;

import java.awt.event.ActionEvent;

public class ToMDImportFormAction extends SwitchAction implements ThreadableAction {

	@Override
	public ProgressStepList createProgressStepList() {
		ProgressStepList psList = new ProgressStepList();
		psList.add(new ProgressStep("Получение списка продуктов"));
		psList.add(new ProgressStep("Получение списка дистрибьюторов"));
		return psList;
	}

    public ToMDImportFormAction(String name) {
        super(name);
    }

    @Override
    protected void doSomething(ActionEvent e) throws Exception {
    	ensureMDListBulkExists();
    	
        // The two nextProgressStep calls match the two steps created above, in the same order.
        getStorage().get(ProductList.class.getName(), OID.POSITIVE, nextProgressStep());
        getStorage().get(DistributorList.class.getName(), OID.POSITIVE, nextProgressStep());
        super.doSomething(e);
    }
    private ProgressStep nextProgressStep() throws NextStepException {
        return getApplication().getProgressWatcher().getNextProgressStep();
    }
    
	/**
	 * Only ObjectNotFoundException leads to adding a new bulk object. Any other AuException from
	 * the lookup propagates.
	 */
	private void ensureMDListBulkExists() throws AuException {
		try {
    		// adds the bulk object to the storage if it is not there yet
    		getStorage().get(MDListBulkBO.class.getName());
    		
		} catch (ObjectNotFoundException e) {
			getStorage().add(new MDListBulkBO());
		}
	}

}
