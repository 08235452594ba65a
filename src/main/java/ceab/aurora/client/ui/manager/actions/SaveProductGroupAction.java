/*
 * Saves the product group being edited in the product group list form and merges it into the
 * cached product group list. The OID returned by saveBO is set on the group before the cached list
 * is searched by OID. Finally the ProductList entry under OID.POSITIVE is removed and the form
 * resumed.
 */
package ceab.aurora.client.ui.manager.actions;

import ceab.aurora.business.ProductGroup;
import ceab.aurora.business.ProductGroupList;
import ceab.aurora.business.ProductList;
import ceab.aurora.client.ui.actions.SaveAction;
import ceab.aurora.client.ui.manager.product.ProductGroupListForm;

import core.aurora.service.OID;

import java.awt.event.ActionEvent;

public class SaveProductGroupAction extends SaveAction {

    public SaveProductGroupAction(String name) {
        super(name);
    }

    public void beforeDoing(ActionEvent actionEvent) throws Exception {
    }

    protected void doSomething(ActionEvent actionEvent) throws Exception {
        ProductGroupListForm form =
                (ProductGroupListForm) application.getPaneContainer().getActivePane().getActiveForm();

        ProductGroup group = form.getSavingGroup();
        application.getObjectStorage().add(group);
        OID oid = application.getObjectStorage().saveBO(group, application.getProgressWatcher().getNextProgressStep());

        group.setOid(oid);
        // The display name joins both names with " / ", so international "Dairy" and national
        // "Milk" give "Dairy / Milk".
        group.setName(group.getInternationalName() + " / " + group.getNationalName());
        ProductGroupList groupList = (ProductGroupList)
                application.getObjectStorage().get(ProductGroupList.class.getName());
        boolean update = false;
        // Every entry whose OID equals the saved group's is replaced. If none matched, the group
        // is appended after the loop, so a newly created group joins the list.
        for (int i = 0; i < groupList.size(); i++) {
            if (((ProductGroup) groupList.get(i)).getOid().equals(group.getOid())) {
                update = true;
                groupList.set(i, group);
            }
        }

        if (!update)
            groupList.addBO(group);

        // Removes the ProductList stored under OID.POSITIVE once the group change has been saved.
        application.getObjectStorage().remove(ProductList.class.getName(), OID.POSITIVE);

        form.resume();
        done = true;
    }
}
