/*
 * Saves an addressee group. beforeDoing puts the addressees ticked in the form's recipients tree
 * onto the edited group and rejects an empty choice. afterDoing merges that group into the
 * RootGroup held in object storage and then chains to the group list.
 */
package ceab.aurora.client.ui.is;

import ceab.aurora.business.is.Group;
import ceab.aurora.business.is.RootGroup;
import ceab.aurora.client.ui.actions.SaveAction;
import ceab.aurora.service.ObjectStorage;

import core.aurora.service.AuWarningException;

import java.awt.event.ActionEvent;
import java.util.List;

public class SaveGroupAction extends SaveAction {

	protected void afterDoing(ActionEvent event) throws Exception {
		super.afterDoing(event);

		ObjectStorage stor = getApplication().getObjectStorage();
		Group group = (Group) stor.get(Group.class.getName());
		RootGroup root = (RootGroup) stor.get(RootGroup.class.getName());
		
		Group treeGroup = root.findGroupOid(group);
		// If no node has the group's oid, the group is new and is appended; an existing node only
		// gets its addressee list replaced.
		if (treeGroup == null)
			root.addGroup(group);
		else
			treeGroup.setAddressees(group.getAddressees());
    
		setNextActionDinamically(InfoSupportActions.VIEW_GROUP_LIST);
	}

	public SaveGroupAction() {
		decorate(null, "save16x16.gif", "Сохранить");
		setActionCode(48);
	}

	public void beforeDoing(ActionEvent event) throws Exception {
		super.beforeDoing(event);
		Group g = (Group) getMainView().getBusinessObject();
		GroupForm form = (GroupForm) getActiveForm();
		RootGroup root = (RootGroup) form.recipientsView.getBusinessObject();

		List selected = AddresseeUtil.getSelectedAddressee(root);
		if (selected.size() == 0)
			throw new AuWarningException("Не выбраны адресаты");
			
		g.setAddressees(selected);
	}

}
