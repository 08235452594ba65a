/*
 * Deletes the group selected in the active form's list view and switches back to GroupListForm.
 * Both checks throw warnings before the single progress step is taken, so a missing selection or a
 * SpecialGroup leaves storage and the list untouched.
 */
package ceab.aurora.client.ui.is;

import ceab.aurora.business.is.Group;
import ceab.aurora.business.is.SpecialGroup;
import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuObjectListView;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.actions.ThreadableAction;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuWarningException;

import java.awt.event.ActionEvent;

public class DeleteGroupAction extends SwitchAction implements ThreadableAction {
	
	public DeleteGroupAction() {
		putValue(SHORT_DESCRIPTION, "Удалить");
		putIcon("delete.gif");
		setActionCode(48);
		setFormClassName(GroupListForm.class.getName());
	}
	
	protected void doSomething(ActionEvent e) throws Exception {
		AuProgressWatcher pr = getApplication().getProgressWatcher();
		// Assumes the active form's main view is an AuObjectListView; any other view type fails
		// this cast.
		AuObjectListView view = (AuObjectListView)getActiveForm().getMainView();
		BusinessObject group = view.getSelectedObject();
		if (group == null) {
			throw new AuWarningException("Группа не выбрана");
		}
		if (group instanceof SpecialGroup) {
			throw new AuWarningException("Выбранная группа не может быть удалена");
		}
		ProgressStep step = pr.getNextProgressStep();
		// The storage delete runs first, and the view's list is edited only after that call
		// returns, so if the delete throws, the group stays listed.
		getApplication().getObjectStorage().delete(Group.class.getName(), group.getOid(), step);
		view.getBusinessObjectList().remove(group);
		showMessageDialog("Группа удалена", "Удаление");
		switchIt();
	}

	public ProgressStepList createProgressStepList() {
		ProgressStepList list = new ProgressStepList();
		list.add(new ProgressStep("Удалить группу"));
		return list;
	}
}
