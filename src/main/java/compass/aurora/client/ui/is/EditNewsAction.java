/*
 * Edit variant of the news-creation action. It loads the News item selected in the active form's
 * list view from storage and returns it as a Document. Its fetch step is inserted at the front of
 * the parent's progress list.
 */
package compass.aurora.client.ui.is;

import compass.aurora.business.is.Document;
import compass.aurora.business.is.News;
import compass.aurora.client.service.progress.AuProgressWatcher;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;
import compass.aurora.client.ui.ListView;
import compass.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuWarningException;

public class EditNewsAction extends CreateNewsAction {
	public EditNewsAction() {
		putValue(SHORT_DESCRIPTION, "Редактировать");
		putIcon("edit.gif");
        // edit right code
        setActionCode(48);
	}
	
	protected Document createDoc(ObjectStorage stor) throws Exception {
		AuProgressWatcher pr = getApplication().getProgressWatcher();
        BusinessObject[] selection = ((ListView)getActiveForm().getMainView()).getSelectedObjects();
        if (selection.length == 0) throw new AuWarningException("Новость не выбрана");
		// Fetched under the News class name although the declared return type is Document; the OID
		// comes from the first selected object.
		return (Document)stor.get(News.class.getName(),
        	selection[0].getOid(), pr.getNextProgressStep());
	}

	public ProgressStepList createProgressStepList() {
		ProgressStepList list = super.createProgressStepList();
		// Index 0 places this step ahead of every step supplied by the parent.
		list.add(0, new ProgressStep("Получение новости"));
		return list;
	}
}
