/*
 * Saves the reordered product group list taken from the product group list form. It then sets OID
 * 1 on the list and adds it to the object storage again. It resumes the form, resets each group's
 * changed flag and removes the ProductList stored under OID.POSITIVE.
 */
package ceab.aurora.client.ui.manager.actions;

import ceab.aurora.business.ProductGroup;
import ceab.aurora.business.ProductGroupList;
import ceab.aurora.business.ProductList;
import ceab.aurora.client.ui.actions.SaveAction;
import ceab.aurora.client.ui.manager.product.ProductGroupListForm;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class SaveProductGroupOrderList extends SaveAction {

    public SaveProductGroupOrderList(String name) {
        super(name);
    }

    public void beforeDoing(ActionEvent actionEvent) throws Exception {
    }

    protected void doSomething(ActionEvent actionEvent) throws Exception {
        ProductGroupListForm form = (ProductGroupListForm) application.getPaneContainer().getActivePane().getActiveForm();
        ProductGroupList newList = form.getNewGroupList();
        application.getObjectStorage().add(newList);
        application.getObjectStorage().saveBO(newList, application.getProgressWatcher().getNextProgressStep());
        // The OID is set only after saveBO returns, and the second add registers the list with OID
        // 1 in place.
        newList.setOid(new OID(1));
        application.getObjectStorage().add(newList);
        form.resume();
        // Runs after the save, so if saveBO throws, every group keeps its changed flag.
        for (Object newListItem : newList) ((ProductGroup) newListItem).setChanged(false);
        application.getObjectStorage().remove(ProductList.class.getName(), OID.POSITIVE);
        done = true;
    }
}
