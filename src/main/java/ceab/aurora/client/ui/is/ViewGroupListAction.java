/*
 * Fetches the UserGroupList with empty criteria, reporting on the single step from
 * createProgressStepList. It then hands over to the inherited doSomething, with GroupListForm as
 * the target form.
 */
package ceab.aurora.client.ui.is;

import ceab.aurora.business.is.UserGroupList;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.actions.SwitchAction;
import ceab.aurora.client.ui.actions.ThreadableAction;

import core.aurora.service.AuCriteria;

import java.awt.event.ActionEvent;

public class ViewGroupListAction extends SwitchAction implements ThreadableAction {
	public ViewGroupListAction() {
		decorate(null, "back.gif", "Адресаты");
		setActionCode(48);
		setFormClassName(GroupListForm.class.getName());
		setImage("adress.gif");
	}

	protected void doSomething(ActionEvent e) throws Exception {

		// The step is taken before the fetch, so createProgressStepList must keep exactly one step
		// for it.
		ProgressStep getGroups = getApplication().getProgressWatcher().getNextProgressStep();
		AuCriteria criteria = new AuCriteria();

		getApplication().getObjectStorage().
			get(UserGroupList.class.getName(), criteria,
				getGroups);
		// Reached only when the fetch returns without throwing.
		super.doSomething(e);
	}

	public ProgressStepList createProgressStepList() {
		ProgressStepList list = new ProgressStepList();
		list.add(new ProgressStep("Получить список групп"));
		return list;
	}
}
