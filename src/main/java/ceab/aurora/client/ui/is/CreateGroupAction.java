/*
 * Creates a new group and opens GroupForm on it. createGroup allocates the next OID and stores an
 * empty group. getRootGroup builds the addressee tree for that group, using the single progress
 * step from createProgressStepList, and stores the root. doSomething then clears all selections in
 * the tree and marks the group's members before switching forms, so the group must exist before
 * the tree is built.
 */
package ceab.aurora.client.ui.is;

import ceab.aurora.business.is.Group;
import ceab.aurora.business.is.RootGroup;
import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.actions.ThreadableAction;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

public class CreateGroupAction extends SwitchAction implements ThreadableAction {

	public CreateGroupAction() {
		putValue(SHORT_DESCRIPTION, "Создать");
		putIcon("new.gif");
		setActionCode(48);
		setFormClassName(GroupForm.class.getName());
	}

	protected void doSomething(ActionEvent e) throws Exception {
		Group g = createGroup();
		RootGroup root = getRootGroup(g);
		// Clearing before marking means that only this group's members end up selected in the
		// tree.
		AddresseeUtil.clearSelectedAdresses(root);
		BusinessObjectList groupMembers = (BusinessObjectList)g.getAddressees();
		AddresseeUtil.setAddressee(groupMembers, root);
		super.doSomething(e);
	}
	
	protected RootGroup getRootGroup(Group g) throws Exception {
		AuProgressWatcher progress = getApplication().getProgressWatcher();
		ProgressStep getGroups = progress.getNextProgressStep();
		ObjectStorage stor = getApplication().getObjectStorage();
		// The tree is built for the given group, unlike CreateNewsAction, which passes null here.
		RootGroup root = (RootGroup)AddresseeUtil.getAddresseeTree(stor, getGroups, g);
		stor.add(root);
		return root;
	}
	
	protected Group createGroup() throws Exception {
		OID oid = getApplication().getObjectStorage().getNextOid();
		Group g = new Group(oid.toInt(), "Новая группа", "Новая группа", new ArrayList());
		getApplication().getObjectStorage().add(g);
		return g;
	}
	
	public ProgressStepList createProgressStepList() {
		ProgressStepList list = new ProgressStepList();
		list.add(new ProgressStep("Получить список юзеров"));
		return list;
	}

}
