/*
 * Turns the create-declaration action into an edit action. Instead of building a new declaration,
 * it loads the one selected in the active form's list view. It keeps the parent's progress steps
 * and appends two of its own. After the parent's post-processing it records the loaded
 * declaration's category as an application property.
 */
package compass.aurora.client.ui.is;

import compass.aurora.business.is.Declaration;
import compass.aurora.client.service.progress.AuProgressWatcher;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.ListView;
import compass.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuWarningException;

import java.awt.event.ActionEvent;

public class EditDeclarationAction extends CreateDeclarationAction {
    public EditDeclarationAction() {
		putValue(SHORT_DESCRIPTION, "Редактировать");
		putIcon("edit.gif");
        // edit right code
        setActionCode(48);
	}
	
	/**
	 * Only the first selected object is used; an empty selection stops the action with a warning
	 * before any storage call. The fetch takes the next step from the shared progress watcher, so
	 * it depends on the step list built by createProgressStepList.
	 */
	protected Declaration createDoc(ObjectStorage storage) throws Exception {
		AuProgressWatcher pr = getApplication().getProgressWatcher();
        BusinessObject[] selection = ((ListView)getActiveForm().getMainView()).getSelectedObjects();
        if (selection.length == 0) throw new AuWarningException("Новость не выбрана");
		return (Declaration)storage.get(Declaration.class.getName(),
        	selection[0].getOid(), pr.getNextProgressStep());
	}

	public ProgressStepList createProgressStepList() {
		// The two new steps are appended after the parent's, so the parent's steps stay in front.
		ProgressStepList list = super.createProgressStepList();
		list.add(new ProgressStep("Получение категорий"));
		list.add(new ProgressStep("Получение декларации"));
		return list;
	}
	
	protected void afterDoing(ActionEvent e) throws Exception {
		super.afterDoing(e);
		// Reads back the form that is active after the parent's post-processing; any active form
		// other than a DeclarationForm fails this cast.
		DeclarationForm form = (DeclarationForm)getApplication().getPaneContainer().getActivePane().getActiveForm();
		Declaration doc = (Declaration)form.getMainView().getBusinessObject();
		// Stored under the application-wide key "DeclarationCategory", where other code can read
		// the category through the application properties.
		getApplication().putProperty("DeclarationCategory", doc.getCategoryId());
	}
}
