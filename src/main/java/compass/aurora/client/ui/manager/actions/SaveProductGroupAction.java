/*
 * Saves the group being edited on the active ProductGroupListForm through the object storage and
 * sets the returned OID on it. It then merges the group into the stored ProductGroupList, drops
 * the stored ProductList and resumes the form. The active form must be a ProductGroupListForm, or
 * the cast fails.
 */
package compass.aurora.client.ui.manager.actions;

import compass.aurora.business.ProductGroup;
import compass.aurora.business.ProductGroupList;
import compass.aurora.business.ProductList;
import compass.aurora.client.ui.actions.SaveAction;
import compass.aurora.client.ui.manager.product.ProductGroupListForm;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class SaveProductGroupAction extends SaveAction {

    public SaveProductGroupAction(String name) {
        super(name);
    }

    @Override
    public void beforeDoing(ActionEvent event) throws Exception {
    }

    @Override
    protected void doSomething(ActionEvent event) throws Exception {
        ProductGroupListForm form = (ProductGroupListForm) application.getPaneContainer().getActivePane().getActiveForm();
        ProductGroup group = form.getSavingGroup();
        application.getObjectStorage().add(group);
        // The OID returned by the save is put on the group. A newly created group therefore has
        // its identity before the loop below compares OIDs.
        OID oid = application.getObjectStorage().saveBO(group, application.getProgressWatcher().getNextProgressStep());
        group.setOid(oid);
        // The display name joins both names. For example, international name "A" and national name
        // "B" give "A / B".
        group.setName(group.getInternationalName() + " / " + group.getNationalName());
        ProductGroupList groupList = (ProductGroupList) application.getObjectStorage().get(ProductGroupList.class.getName());
        boolean update = false;
        // Every entry whose OID equals the saved group's OID is replaced. If none matches, update
        // stays false and the group is appended as a new entry.
        for (int i = 0; i < groupList.size(); i++) {
            if (((ProductGroup) groupList.get(i)).getOid().equals(group.getOid())) {
                update = true;
                groupList.set(i, group);
            }
        }
        if (!update) {
            groupList.addBO(group);
        }
        // Drops the ProductList held under OID.POSITIVE from the storage once the group has
        // changed.
        application.getObjectStorage().remove(ProductList.class.getName(), OID.POSITIVE);
        form.resume();
        done = true;
    }
}
