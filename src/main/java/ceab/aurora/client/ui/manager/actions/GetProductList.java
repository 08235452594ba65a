/*
 * Fetches the product list and then the distributor division list from object storage under
 * OID.POSITIVE. Each fetch consumes one of the two progress steps created for the action. The
 * returned objects are not used here.
 */
package ceab.aurora.client.ui.manager.actions;

import ceab.aurora.business.DistributorDivisionList;
import ceab.aurora.business.ProductList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class GetProductList extends SimpleAction implements ThreadableAction {

    public GetProductList(String name) {
        super(name);
    }
    
    public ProgressStepList createProgressStepList() {
        ProgressStepList psList = new ProgressStepList();
        psList.add(new ProgressStep("Получение списка материалов"));
        psList.add(new ProgressStep("Получение списка дивизионов"));
        return psList;
    }    

    protected void doSomething(ActionEvent event) throws Exception {
        // The fetch order must match the step order in createProgressStepList, since each call
        // takes the next step: products first, then divisions.
        application.getObjectStorage().get(
                ProductList.class.getName(),
                OID.POSITIVE,
                application.getProgressWatcher().getNextProgressStep()
        );
        application.getObjectStorage().get(
                DistributorDivisionList.class.getName(),
                OID.POSITIVE,
                application.getProgressWatcher().getNextProgressStep()
        );
    }
    
    

}
