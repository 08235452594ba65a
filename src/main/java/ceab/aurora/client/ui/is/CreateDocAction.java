/*
 * Extends the news creation flow to plain documents. The attribute list is made available in
 * storage first, then CreateNewsAction.doSomething runs with createDoc overridden so that it
 * builds a Document instead of a News. The attribute step is inserted at index 0 so that it is the
 * first step doSomething takes, ahead of the steps the parent consumes.
 */
package ceab.aurora.client.ui.is;

import ceab.aurora.business.is.AttributeList;
import ceab.aurora.business.is.Document;
import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.AuCriteria;
import core.aurora.service.AuException;
import core.aurora.service.ObjectNotFoundException;

import java.awt.event.ActionEvent;
import java.util.Date;

public class CreateDocAction extends CreateNewsAction {

	public CreateDocAction() {
		super();
		setActionCode(48);
		setFormClassName(DocumentForm.class.getName());
	}
	
	protected Document createDoc(ObjectStorage stor) throws AuException {
		Document doc = new Document(stor.getNextOid().toString(),
						"Еще один документ",
						stor.getAuthorizedUser().getUserAccount().getOid().toInt(),
						new BusinessObjectList(),
						null,
						new Date(),
						0,
						"?",
						null);
		doc.setPseudoBO(true);
		return doc;
	}

	protected void doSomething(ActionEvent e) throws Exception {
		AuProgressWatcher pr = getApplication().getProgressWatcher();
		ObjectStorage stor = getApplication().getObjectStorage();
		ProgressStep getAttrList = pr.getNextProgressStep();
		// A single-argument get looks only at what storage already holds. If the list is there,
		// the step is marked complete without a fetch; otherwise the catch loads it with empty
		// criteria and reports through the same step. DocumentForm.resume later reads the list
		// from storage.
		try {
			stor.get(AttributeList.class.getName());
			getAttrList.setProgress(100);
		}
		catch (ObjectNotFoundException ex) {
			stor.get(AttributeList.class.getName(), new AuCriteria(), getAttrList);
		}
		super.doSomething(e);
	}
	
	public ProgressStepList createProgressStepList() {
		ProgressStepList list = super.createProgressStepList();
		list.add(0, new ProgressStep("Получить список атрибутов"));
		return list;
	}
	
}
