/*
 * Edits a news item through the CreateNewsAction flow, returning the selected news item loaded by
 * its oid in place of a new document.
 */
package ceab.aurora.client.ui.is;

import ceab.aurora.business.is.Document;
import ceab.aurora.business.is.News;
import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.client.ui.ListView;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuWarningException;

public class EditNewsAction extends CreateNewsAction {
	public EditNewsAction() {
		putValue(SHORT_DESCRIPTION, "Редактировать");			
		putIcon("edit.gif");
		setActionCode(48);
	}
	
	protected Document createDoc(ObjectStorage stor) throws Exception {
		AuProgressWatcher pr = getApplication().getProgressWatcher();

		// The active form's main view must be a ListView, or the cast fails. Only the first
		// selected row is used.
		BusinessObject[] selection = ((ListView)getActiveForm().getMainView()).getSelectedObjects();

		if (selection.length == 0) throw new AuWarningException("Новость не выбрана");
		return (Document) stor.get(News.class.getName(), selection[0].getOid(), pr.getNextProgressStep());
	}
	
	public ProgressStepList createProgressStepList() {	
		ProgressStepList list = super.createProgressStepList();
		// Inserted at index 0, so the news fetch step comes before every step the parent declares.
		list.add(0, new ProgressStep("Получение новости"));
		return list;
	}		
}
