/*
 * Saves the reordered group list taken from the active ProductGroupListForm. It then re-registers
 * the list in the object storage under OID 1 and resumes the form. Finally it clears each group's
 * changed flag and drops the stored ProductList held under OID.POSITIVE.
 */
package compass.aurora.client.ui.manager.actions;

import compass.aurora.business.ProductGroup;
import compass.aurora.business.ProductGroupList;
import compass.aurora.business.ProductList;
import compass.aurora.client.ui.actions.SaveAction;
import compass.aurora.client.ui.manager.product.ProductGroupListForm;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class SaveProductGroupOrderList extends SaveAction {

    public SaveProductGroupOrderList(String name) {
        super(name);
    }

    @Override
    public void beforeDoing(ActionEvent event) throws Exception {
    }

    @Override
    protected void doSomething(ActionEvent event) throws Exception {
        ProductGroupListForm form = (ProductGroupListForm) application.getPaneContainer().getActivePane().getActiveForm();
        ProductGroupList newList = form.getNewGroupList();
        application.getObjectStorage().add(newList);
        application.getObjectStorage().saveBO(newList, application.getProgressWatcher().getNextProgressStep());
        // After the save, the list is given OID 1 and added again, so the storage holds this new
        // order under that identity.
        newList.setOid(new OID(1));
        application.getObjectStorage().add(newList);
        form.resume();
        // Changed flags are cleared only after the save has returned. If saveBO throws, every
        // group stays marked as changed.
        for (Object newListItem : newList) {
            ProductGroup group = (ProductGroup) newListItem;
            group.setChanged(false);
        }
        application.getObjectStorage().remove(ProductList.class.getName(), OID.POSITIVE);
        done = true;
    }
}
