/*
 * Edit variant of the document-creation action. The document to work on is fetched from object
 * storage by the OID of the first object selected in the active DocumentListForm's list. One extra
 * progress step is appended for that fetch.
 */
package compass.aurora.client.ui.is;

import compass.aurora.business.is.Document;
import compass.aurora.client.service.progress.AuProgressWatcher;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.service.ObjectStorage;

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
        // The active form must be a DocumentListForm, because this reads its docListView field
        // directly rather than going through getMainView.
        DocumentListForm form = (DocumentListForm)getActiveForm();
        BusinessObject[] selection = form.docListView.getSelectedObjects();
        // An empty selection raises a warning and nothing is fetched; with several objects
        // selected, only the first counts.
        if (selection.length == 0) throw new AuWarningException("Документ не выбран");
		return (Document)stor.get(Document.class.getName(),
        	selection[0].getOid(), pr.getNextProgressStep());
	}

	public ProgressStepList createProgressStepList() {
		ProgressStepList list = super.createProgressStepList();
		list.add(new ProgressStep("Получение объекта"));
		return list;
	}
}
