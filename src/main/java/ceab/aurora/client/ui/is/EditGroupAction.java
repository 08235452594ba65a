/*
 * Edits a user group by reusing CreateGroupAction with the selected group reloaded from storage,
 * and opens GroupForm for it.
 */
package ceab.aurora.client.ui.is;

import ceab.aurora.business.is.Group;
import ceab.aurora.business.is.SpecialGroup;
import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.AuObjectListView;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuWarningException;

public class EditGroupAction extends CreateGroupAction {
	public EditGroupAction() {
		putValue(SHORT_DESCRIPTION, "Редактировать");			
		putIcon("edit.gif");

		setActionCode(48);
		setFormClassName(GroupForm.class.getName());		
	}
	
	protected Group createGroup() throws Exception {
		AuProgressWatcher progress = getApplication().getProgressWatcher();
		
		AuObjectListView view = (AuObjectListView) getActiveForm().getMainView();		
		BusinessObject group = view.getSelectedObject();
		
		if (group == null) throw new AuWarningException("Группа не выбрана");
		// An empty selection gives a warning. A SpecialGroup is rejected before any fetch, so such
		// groups never reach the form.
		if ( group instanceof SpecialGroup ) throw new AuWarningException("Выбранная группа не может быть изменена");

		AuCriteria criteria = new AuCriteria();
		// The group is reloaded through an OID criterion rather than taken from the list row.
		criteria.setCriterion("OID", group.getOid());

	   	return (Group) getApplication().getObjectStorage().get( Group.class.getName(), criteria, progress.getNextProgressStep() );				
	}
	
	public ProgressStepList createProgressStepList() {
		// Starts from an empty list instead of the parent's, so exactly these two steps are shown:
		// the group fetch, then one for the user list.
		ProgressStepList list = new ProgressStepList();
		list.add(new ProgressStep("Получить группу"));
		list.add(new ProgressStep("Получить список юзеров")); 
		return list;
	}		
}
