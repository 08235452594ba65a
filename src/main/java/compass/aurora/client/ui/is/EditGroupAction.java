/*
 * Edit variant of the group-creation action. It loads the group selected in the active form's list
 * view, refuses special groups, and shows the group in GroupForm. Unlike the other edit actions,
 * it replaces the parent's progress steps with its own two-step list.
 */
package compass.aurora.client.ui.is;

import compass.aurora.business.is.Group;
import compass.aurora.business.is.SpecialGroup;
import compass.aurora.client.service.progress.AuProgressWatcher;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.AuObjectListView;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuWarningException;

public class EditGroupAction extends CreateGroupAction {
	public EditGroupAction() {
		putValue(SHORT_DESCRIPTION, "Редактировать");
		putIcon("edit.gif");
        // edit right code
        setActionCode(48);
		// Routes the result to GroupForm, whose resume reads the Group and RootGroup back from
		// storage.
		setFormClassName(GroupForm.class.getName());
	}
	
	protected Group createGroup() throws Exception {
		AuProgressWatcher progress = getApplication().getProgressWatcher();
        AuObjectListView view = (AuObjectListView)getActiveForm().getMainView();
        BusinessObject group = view.getSelectedObject();
        if (group == null) throw new AuWarningException("Группа не выбрана");
        // Checked before any storage call, so a special group never reaches the form.
        if (group instanceof SpecialGroup) 
        	throw new AuWarningException("Выбранная группа не может быть изменена");
        // The group is fetched through an OID criterion rather than by OID directly; this call
        // uses the first of the two progress steps.
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("OID", group.getOid());
        return (Group)getApplication().getObjectStorage().get(Group.class.getName(),
        	criteria, progress.getNextProgressStep());
	}

	public ProgressStepList createProgressStepList() {
		// A fresh list, not the parent's, so only these two steps are shown.
		ProgressStepList list = new ProgressStepList();
		list.add(new ProgressStep("Получить группу"));
		list.add(new ProgressStep("Получить список юзеров"));
		return list;
	}
}
