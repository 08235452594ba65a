/*
 * Reverts pending product list edits on the active form. Each product recorded in the form's
 * changed-product map is passed back to changeProductList with an OID built from its stored
 * integer, and the map is then cleared. It runs as a threadable action and takes its single
 * progress step before starting the loop.
 */
package ceab.aurora.client.ui.manager.actions;

import ceab.aurora.business.Product;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.SimpleAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.client.ui.manager.product.ChangeProductListForm;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;
import java.util.Map;

public class CancelChangedProductList extends SimpleAction implements ThreadableAction {
    
    public CancelChangedProductList(String name) {
        super(name);
    }
    
    protected void doSomething(ActionEvent e) throws Exception {
        getNextProgressStep();
        ChangeProductListForm form = (ChangeProductListForm) 
            application.getPaneContainer().getActivePane().getActiveForm();
        Map<Product, Integer> hash = form.getChangedProductHash();
        for (Product o : hash.keySet()) {
            form.changeProductList(new OID(hash.get(o)), o);
        }
        // The map is cleared only after the loop so that its key set is not changed while it is
        // being iterated.
        hash.clear();
    }

    @Override
    public ProgressStepList createProgressStepList() {
        return new ProgressStepList("Обработка запроса");
    }
}
