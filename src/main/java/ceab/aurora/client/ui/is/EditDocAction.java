/*
 * Turns document creation into editing by handing CreateDocAction the document selected in
 * DocumentListForm, loaded from storage by its oid.
 */
package ceab.aurora.client.ui.is;

import ceab.aurora.business.is.Document;
import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuException;
import core.aurora.service.AuWarningException;

public class EditDocAction extends CreateDocAction {
	public EditDocAction() {
		putValue(SHORT_DESCRIPTION, "Редактировать");			
		putIcon("edit.gif");
	}
	
	protected Document createDoc(ObjectStorage stor) throws AuException {
		AuProgressWatcher pr = getApplication().getProgressWatcher();
		DocumentListForm form = (DocumentListForm) (getActiveForm());
		// Reads the table field directly, so the active form must be a DocumentListForm. With
		// several rows selected, only the first is edited.
		BusinessObject[] selection = form.docListView.getSelectedObjects();
		if (selection.length == 0) throw new AuWarningException("Документ не выбран");	  				
		return  (Document) stor.get(Document.class.getName(), selection[0].getOid(), pr.getNextProgressStep());
	}
	
	public ProgressStepList createProgressStepList(){
		ProgressStepList list = super.createProgressStepList();
		// Appended after the parent's steps. The fetch above consumes the next step from the
		// watcher.
		list.add(new ProgressStep("Получение объекта"));		
		return list;
	}		
}
