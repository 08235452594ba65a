/*
 * Builds a new ProductList with OID 2 from the products changed in the product list form, placing
 * each product in a ProductGroup created from its group id, and saves it. The list is added to the
 * object storage even when nothing changed. saveBO runs only for a non-empty change map.
 */
package ceab.aurora.client.ui.manager.actions;

import ceab.aurora.business.Product;
import ceab.aurora.business.ProductGroup;
import ceab.aurora.business.ProductList;
import ceab.aurora.client.ui.actions.SaveAction;
import ceab.aurora.client.ui.manager.product.ChangeProductListForm;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;
import java.util.Map;

public class SaveProductListAction extends SaveAction {

    public SaveProductListAction(String name) {
        super(name);
    }

    public void beforeDoing(ActionEvent actionEvent) throws Exception {
    }

    protected void doSomething(ActionEvent actionEvent) throws Exception {
        ChangeProductListForm form = (ChangeProductListForm)
                application.getPaneContainer().getActivePane().getActiveForm();

        Map<Product, Integer> hash = form.getChangedProductHash();
        ProductList productList = new ProductList(new OID(2));
        for (Product product : hash.keySet()) {
            // A group is created the first time its id appears. Products with group ids 5, 5 and 7
            // give two groups, holding two products and one product.
            if (productList.getGroup(product.getGroupId()) == null) {
                ProductGroup group = new ProductGroup(product.getGroupId());
                productList.addGroup(group);
            }

            productList.getGroup(product.getGroupId()).addItem(product);
        }

        ObjectStorage objectStorage = application.getObjectStorage();
        objectStorage.add(productList);
        if (!hash.isEmpty()) {
            objectStorage.saveBO(productList, application.getProgressWatcher().getNextProgressStep());
        }
        // The map returned by the form is cleared after the save call, even when it was already
        // empty.
        hash.clear();
        done = true;
    }
}
