/*
 * Prepares the material-determination import form: doSomething makes sure an MDListBulkBO exists
 * in storage, loads the product and distributor lists, and then hands control to SwitchAction's
 * own doSomething. The two declared progress steps are used in order, products first, one per
 * storage get.
 */
package ceab.aurora.client.ui.manager.matdet.actions;

import ceab.aurora.business.DistributorList;
import ceab.aurora.business.MDListBulkBO;
import ceab.aurora.business.ProductList;
import ceab.aurora.client.service.progress.NextStepException;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.ObjectNotFoundException;

import java.awt.event.ActionEvent;

public class ToMDImportFormAction extends SwitchAction implements ThreadableAction{
    

    @Override
    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Получение списка продуктов"));
        psList.add(new ProgressStep("Получение списка дистрибьюторов"));
        return psList;
    }
    
    public ToMDImportFormAction(String notification) {
        super(notification);
    }
    
    protected void doSomething(ActionEvent e) throws Exception {
        
        ensureMDListBulkExists();
        
        getStorage().get(ProductList.class.getName(), OID.POSITIVE, nextProgressStep());
        getStorage().get(DistributorList.class.getName(), OID.POSITIVE, nextProgressStep());
        
        super.doSomething(e);
    }

    /**
     * Each call advances the application's progress watcher by one step, so calls must not
     * outnumber the steps in createProgressStepList.
     */
    private ProgressStep nextProgressStep() throws NextStepException {
        return getApplication().getProgressWatcher().getNextProgressStep();
    }
    
    /**
     * Adds a new MDListBulkBO only when the lookup throws ObjectNotFoundException; an existing one
     * is kept and any other AuException propagates.
     */
    private void ensureMDListBulkExists() throws AuException {
        try{
            getStorage().get(MDListBulkBO.class.getName());
        }
        catch(ObjectNotFoundException ex){
            getStorage().add(new MDListBulkBO());
        }
    }
}
