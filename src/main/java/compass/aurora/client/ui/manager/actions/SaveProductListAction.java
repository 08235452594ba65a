/*
 * Collects the products changed on the active ChangeProductListForm into a new ProductList,
 * grouped by product group id. It adds that list to the object storage and saves it when anything
 * changed. It then clears the change map it got from the form.
 */
package compass.aurora.client.ui.manager.actions;

import compass.aurora.business.Product;
import compass.aurora.business.ProductGroup;
import compass.aurora.business.ProductList;
import compass.aurora.client.ui.actions.SaveAction;
import compass.aurora.client.ui.manager.product.ChangeProductListForm;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;
import java.util.Map;

public class SaveProductListAction extends SaveAction {

    public SaveProductListAction(String name) {
        super(name);
    }

    @Override
    public void beforeDoing(ActionEvent event) throws Exception {
    }

    @Override
    protected void doSomething(ActionEvent event) throws Exception {
        ChangeProductListForm form = (ChangeProductListForm) application.getPaneContainer().getActivePane().getActiveForm();
        Map<Product, Integer> hash = form.getChangedProductHash();
        // The list is built fresh under OID 2 and holds only the changed products.
        ProductList productList = new ProductList(new OID(2));
        for (Product product : hash.keySet()) {
            // A group is created the first time its id is met. For example, three products with
            // group ids 5, 5 and 7 yield two groups: 5 with two items and 7 with one.
            if (productList.getGroup(product.getGroupId()) == null) {
                ProductGroup group = new ProductGroup(product.getGroupId());
                productList.addGroup(group);
            }
            productList.getGroup(product.getGroupId()).addItem(product);
        }
        ObjectStorage objectStorage = application.getObjectStorage();
        objectStorage.add(productList);
        // With an empty map, the empty list is still added to the storage, but no save is sent.
        if (!hash.isEmpty()) {
            objectStorage.saveBO(productList, application.getProgressWatcher().getNextProgressStep());
        }
        // The map is cleared only after a save has returned without exception.
        hash.clear();
        done = true;
    }
}
