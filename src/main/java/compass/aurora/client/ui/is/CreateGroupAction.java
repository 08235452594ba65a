/*
 * Creates a new addressee group and opens it in the group form with an addressee tree that
 * reflects the group's members. createGroup adds the group to storage first. getRootGroup then
 * builds the tree for that group under the only progress step and stores it. After that, the
 * tree's selection is cleared and set from the group's addressee list before the inherited
 * handling runs.
 */
package compass.aurora.client.ui.is;

import compass.aurora.business.is.Group;
import compass.aurora.business.is.RootGroup;
import compass.aurora.client.service.progress.AuProgressWatcher;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.actions.SwitchAction;
import compass.aurora.client.ui.actions.ThreadableAction;
import compass.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

public class CreateGroupAction extends SwitchAction implements ThreadableAction {
    public CreateGroupAction() {
        super();
        putValue(SHORT_DESCRIPTION, "Создать");
        putIcon("new.gif");
        setActionCode(48);
        setFormClassName(GroupForm.class.getName());
    }

    protected void doSomething(ActionEvent e) throws Exception {
        Group g = createGroup();
        RootGroup root = getRootGroup(g);
        // Clearing first means only this group's addressees end up marked in the tree.
        AddresseeUtil.clearSelectedAdresses(root);
        BusinessObjectList groupMembers = (BusinessObjectList) g.getAddressees();
        AddresseeUtil.setAddressee(groupMembers, root);
        super.doSomething(e);
    }


    protected RootGroup getRootGroup(Group g) throws Exception {
        AuProgressWatcher progress = getApplication().getProgressWatcher();
        ProgressStep getGroups = progress.getNextProgressStep();
        ObjectStorage stor = getApplication().getObjectStorage();
        RootGroup root = (RootGroup) AddresseeUtil.getAddresseeTree(stor, getGroups, g);
        stor.add(root);
        return root;
    }

    protected Group createGroup() throws Exception {
        OID oid = getApplication().getObjectStorage().getNextOid();
        // Both text arguments get the same placeholder, and the addressee list starts empty, so a
        // new group marks nothing in the tree.
        Group g = new Group(oid.toInt(), "Новая группа", "Новая группа", new ArrayList());
        getApplication().getObjectStorage().add(g);
        return g;
    }

    public ProgressStepList createProgressStepList() {
        ProgressStepList list = new ProgressStepList();
        // The only step, taken by getRootGroup.
        list.add(new ProgressStep("Получить список юзеров"));

        return list;
    }


}
