/*
 * Edits an existing declaration by reusing the create flow. It supplies a declaration loaded from
 * the current selection instead of a new one, and afterwards records that declaration's category
 * as an application property.
 */
package ceab.aurora.client.ui.is;

import ceab.aurora.business.is.Declaration;
import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.ListView;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuWarningException;

import java.awt.event.ActionEvent;

public class EditDeclarationAction extends CreateDeclarationAction {
	public EditDeclarationAction() {
		putValue(SHORT_DESCRIPTION, "Редактировать");			
		putIcon("edit.gif");
		setActionCode(48);
	}
	
	protected Declaration createDoc(ObjectStorage storage) throws Exception {
		AuProgressWatcher pr = getApplication().getProgressWatcher();

		// The active form's main view must be a ListView, or the cast fails. Only the first
		// selected row is used.
		BusinessObject[] selection = ((ListView)getActiveForm().getMainView()).getSelectedObjects();

		if (selection.length == 0) throw new AuWarningException("Новость не выбрана");
		return (Declaration) storage.get(Declaration.class.getName(), selection[0].getOid(), pr.getNextProgressStep());		
	}
	
	public ProgressStepList createProgressStepList(){
		ProgressStepList list = super.createProgressStepList();
		
		list.add(new ProgressStep("Получение категорий"));
		// These two steps are appended after the ones the create action declares.
		list.add(new ProgressStep("Получение декларации"));		
		return list;
	}
	
	protected void afterDoing(ActionEvent e) throws Exception {
		super.afterDoing(e);

		// Expects the active form to be a DeclarationForm once the parent's afterDoing has run.
		// The category id of its bound Declaration is stored under DeclarationCategory.
		DeclarationForm form = (DeclarationForm) (getApplication().getPaneContainer().getActivePane().getActiveForm());
		Declaration doc = (Declaration) (form.getMainView().getBusinessObject());
		getApplication().putProperty("DeclarationCategory", doc.getCategoryId());
	}
}
