/*
 * Saves a group edited in GroupForm and keeps the group tree held in the object storage in step
 * with it. beforeDoing takes the addressees selected in the form's recipients view and puts them
 * on the main view's Group. afterDoing finds the stored Group in the stored RootGroup, then sends
 * the user to the group list.
 */
package compass.aurora.client.ui.is;

import compass.aurora.business.is.Group;
import compass.aurora.business.is.RootGroup;
import compass.aurora.client.ui.actions.SaveAction;
import compass.aurora.service.ObjectStorage;

import core.aurora.service.AuWarningException;

import java.awt.event.ActionEvent;
import java.util.List;

/**
 * Действие сохранения группы
 */
public class SaveGroupAction extends SaveAction {

    protected void afterDoing(ActionEvent e) throws Exception {
        super.afterDoing(e);
        ObjectStorage stor = getApplication().getObjectStorage();
        Group group = (Group)stor.get(Group.class.getName());
        RootGroup root = (RootGroup)stor.get(RootGroup.class.getName());

        // findGroupOid returns null when the root has no group matching this one's oid, and that
        // case is handled as a new group.
        Group treeGroup = root.findGroupOid(group);
        if (treeGroup == null) {
            root.addGroup(group);
        } else {
            // An existing tree node keeps its identity and only takes the new addressee list.
            treeGroup.setAddressees(group.getAddressees());
      }

        setNextActionDinamically(InfoSupportActions.VIEW_GROUP_LIST);
    }

    public SaveGroupAction() {
        decorate(null, "save16x16.gif", "Сохранить");
        setActionCode(48);
    }

    public void beforeDoing(ActionEvent event) throws Exception {
        super.beforeDoing(event);
        Group g = (Group)getMainView().getBusinessObject();
        GroupForm form = (GroupForm)getActiveForm();
        RootGroup root = (RootGroup)form.recipientsView.getBusinessObject();
        List selected = AddresseeUtil.getSelectedAddressee(root);

        // Throwing here means the group's addressees are never replaced by an empty list.
        if (selected.size() == 0) {
            throw new AuWarningException("Не выбраны адресаты");
        }

        g.setAddressees(selected);
    }

}
